/*
 * Builds a rating dialog themed from app colors, icon and name, and shows it as a DialogFragment
 * tagged "custom-dialog". Outcomes go to RateDialogListener.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import b.a.b.RateDialog;

import com.prinefen.picnicskyfilter.R;

public class RateUtils {

    /**
     * The context must be an Activity, because the fragment is shown with that Activity's fragment
     * manager. Any other context fails with a ClassCastException at the cast.
     */
    public static void showRateDialog(Context context) {
        buildRateDialog(context);
    }

    private static void buildRateDialog(Context context) {

        RateDialog.Builder aBuilder = new RateDialog.Builder(context.getPackageName(), context.getString(R.string.app_name));
        aBuilder.backgroundColor(context.getResources().getColor(com.prinefen.picnicskyfilter.R.color.colorDark));
        aBuilder.textColor(context.getResources().getColor(com.prinefen.picnicskyfilter.R.color.white));
        aBuilder.starColor(context.getResources().getColor(com.prinefen.picnicskyfilter.R.color.colorAccent));
        aBuilder.feedbackEmail("feedback@mail.example");
        aBuilder.icon(com.prinefen.picnicskyfilter.R.mipmap.ic_launcher);
        aBuilder.cancelOnTouchOutside(true);
        aBuilder.share(true);
        // The listener gets this same context and later reads its application context.
        aBuilder.listener(new RateDialogListener(context));
        aBuilder.buttonColor(context.getResources().getColor(com.prinefen.picnicskyfilter.R.color.colorAccent));
        aBuilder.cancelOnTouchOutside(true);
        android.app.DialogFragment fragment = aBuilder.build();
        fragment.show(((Activity) context).getFragmentManager(), "custom-dialog");

    }

}
