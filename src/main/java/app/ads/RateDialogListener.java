/*
 * Logs every rating-dialog outcome by status name under the tag "Rate". It acts only on the listed
 * dismissal, refusal and share statuses. RateUtils hands it to the dialog builder.
 */
package app.ads;

import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import b.a.b.RatePreferences;
import b.a.b.RatingListener;

import com.prinefen.picnicskyfilter.activity.SaveActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Statuses in the list set SaveActivity.navigationMode to -1 and pass false to
 * RatePreferences.setShowDialog with the application context.
 */
final class RateDialogListener implements RatingListener {
    final Context context;

    RateDialogListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDialogEnded(RatingListener.Status status, float rating) {
        Log.d("Rate", status.name());
        List<String> refusedStatuses = Arrays.asList("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", "SHARED_APP", "DISMISSED_WITH_BACK_OR_CLICK", "DISMISSED_WITH_CROSS",
                "SHARED_APP");

        // Matching is by the enum's name string. Any status whose name is not spelled exactly as
        // listed, such as a rating that was given, leaves both values unchanged.
        if (refusedStatuses.contains(status.name())) {

            SaveActivity.navigationMode = -1;
            RatePreferences.setShowDialog(context.getApplicationContext(), false);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeToParcel writes nothing, so a parcel of this listener holds nothing of its context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
