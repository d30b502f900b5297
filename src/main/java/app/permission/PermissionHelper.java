/*
 * Requests runtime permissions one at a time by request code, keeping state in static fields
 * across the system prompt or the rationale dialog. A granted permission gets its callback at
 * once. Otherwise either a rationale dialog is posted after 200 ms, or the system request is made
 * and the permission is recorded as pending. processPendingPermissions runs when a rationale
 * dialog is canceled. It reports the pending result, then either builds a combined rationale from
 * rationaleIndices or reports results for multiPermissionIndices.
 */
package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.Html;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.prinefen.picnicskyfilter.R;

import java.util.ArrayList;

public class PermissionHelper {

    /**
     * Request codes are 1-based positions in permissions: code 1 is INTERNET and code 4 is CAMERA.
     * The two arrays must keep the same length and order.
     */
    static Integer[] requestCodes = {1, 2, 3, 4, 5, 6};

    static String[] permissions = {
            android.Manifest.permission.INTERNET,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.ACCESS_NETWORK_STATE,
            android.Manifest.permission.FLASHLIGHT,
    };

    public static int pendingRequestCode;
    public static String pendingPermission;
    static AlertDialog rationaleDialog, rationaleListDialog;
    /**
     * Both index lists hold 1-based request codes, read with index - 1 into permissions and into
     * the permission_words array.
     */
    static ArrayList<Integer> rationaleIndices;
    static ArrayList<Integer> multiPermissionIndices;
    private static PermissionCallback permissionCallback;
    private static MultiPermissionCallback multiPermissionCallback;

    /**
     * The result comes from the first permission given, because checkSelfPermission returns either
     * granted or denied. An empty argument list gives denied.
     */
    private static int checkPermissionState(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
                return PackageManager.PERMISSION_GRANTED;
            else if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED)
                return PackageManager.PERMISSION_DENIED;
        }
        return PackageManager.PERMISSION_DENIED;
    }

    static String permissionForRequestCode(int requestCode) {
        // Codes outside 1..6 give null: 0 and 7 both return null, while 3 returns
        // WRITE_EXTERNAL_STORAGE.
        return requestCode <= 0 || requestCode > requestCodes.length ? null : permissions[requestCode - 1];
    }

    public static void requestPermission(final Activity activity, int requestCode, PermissionCallback callback) {
        // The callback is stored before the code is validated, replacing any earlier one even when
        // the request is rejected.
        permissionCallback = callback;
        String p = permissionForRequestCode(requestCode);
        if (p != null) {
            if (checkPermissionState(activity, p) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRationale(activity, p)) {
                    // new Handler() binds to the calling thread's Looper, so this must run on a
                    // thread that has one, such as the main thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new RationaleRunnable(p, requestCode, activity), 200);
                } else {
                    // The system request always uses request code 6. The caller's code is kept in
                    // pendingRequestCode and reported through the callback.
                    ActivityCompat.requestPermissions(activity, new String[]{p}, 6);
                    pendingPermission = p;
                    pendingRequestCode = requestCode;
                }
            } else {
                if (permissionCallback != null)
                    permissionCallback.onResult(requestCode, true);
            }
        } else {
            Toast.makeText(activity, R.string.wrongPermissionRequestMessage, Toast.LENGTH_SHORT).show();
        }
    }


    public static void processPendingPermissions(Context context) {
        // The single-permission result is reported once. The pending permission and the callback
        // are nulled afterwards, so a second cancel skips this block.
        if (pendingPermission != null && permissionCallback != null) {
            int permissionState = checkPermissionState(context, pendingPermission);
            if (permissionState == PackageManager.PERMISSION_GRANTED)
                permissionCallback.onResult(pendingRequestCode, true);
            else
                permissionCallback.onResult(pendingRequestCode, false);
            pendingPermission = null;
            permissionCallback = null;

            if (rationaleDialog != null && rationaleDialog.isShowing())
                rationaleDialog.dismiss();
        }
        if (rationaleIndices != null && rationaleIndices.size() > 0 && multiPermissionCallback != null) {
            // With indices 2 and 4, words[1] and words[3] are each appended followed by ", ". The
            // substring then drops the last ", " before ". " and message2 are added. A word
            // already present in the message is not added again.
            String rationaleMessage = context.getString(R.string.permission_list_rationale_message1) + " ";
            String[] words = context.getResources().getStringArray(R.array.permission_words);
            for (int index : rationaleIndices) {
                if (!rationaleMessage.contains(words[index - 1]))
                    rationaleMessage += words[index - 1] + ", ";
            }

            showRationaleList(context, rationaleMessage.substring(0, rationaleMessage.length() - 2) + ". " + context.getString(R.string.permission_list_rationale_message2));

            // Nulling the list lets a later call reach the multi-permission branch, since
            // multiPermissionCallback is kept here.
            rationaleIndices.clear();
            rationaleIndices = null;
        } else if (multiPermissionIndices != null && multiPermissionIndices.size() > 0 && multiPermissionCallback != null) {
            // These are parallel lists: position i of grants holds a request code, and position i
            // of list holds whether that permission is granted.
            ArrayList<Integer> grants = new ArrayList<>();
            ArrayList<Boolean> list = new ArrayList<>();
            for (int index : multiPermissionIndices) {
                grants.add(index);
                int permissionState = checkPermissionState(context, permissions[index - 1]);

                list.add(permissionState == PackageManager.PERMISSION_GRANTED);
            }
            multiPermissionCallback.onResult(grants, list);
            multiPermissionCallback = null;
            multiPermissionIndices.clear();
            multiPermissionIndices = null;
        }
    }

    static void showRationale(Context context, String rationale) {

        // A dialog is built only when none is showing, so rationale posts that arrive while one is
        // visible are ignored. The text is parsed as HTML.
        if (rationaleDialog == null || !rationaleDialog.isShowing()) {
            rationaleDialog = new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.allow_permission))
                    .setMessage(Html.fromHtml(rationale))
                    .setPositiveButton(context.getString(R.string.app_settings), new PermissionSettingsListener(context))
                    .setCancelable(true)
                    .create();
            rationaleDialog.setOnCancelListener(new PermissionCancelListener(context));
            rationaleDialog.show();
        }
    }

    /**
     * Returns true if any one permission needs a rationale, and false for an empty list.
     */
    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    static void showRationaleList(Context context, String rationale) {

        if (rationaleListDialog == null || !rationaleListDialog.isShowing()) {
            rationaleListDialog = new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.allow_permission))
                    .setMessage(Html.fromHtml(rationale))
                    .setPositiveButton(context.getString(R.string.app_settings), new RationaleSettingsListener(context))
                    .setCancelable(true)
                    .create();
            rationaleListDialog.setOnCancelListener(new RationaleCancelListener(context));
            rationaleListDialog.show();
        }
    }

    public interface PermissionCallback {
        void onResult(int requestCode, boolean isGranted);
    }

    public interface MultiPermissionCallback {
        void onResult(ArrayList<Integer> requestCode, ArrayList<Boolean> isGranted);
    }
}
