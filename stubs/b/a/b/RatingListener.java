// Small replacement (stand-in) for an outside app-rating dialog library (b.a.b), which no registry
// here serves: the listener the dialog reports to. It is Parcelable because it travels in the
// dialog fragment's arguments.
package b.a.b;

import android.os.Parcelable;

public interface RatingListener extends Parcelable {

    /** How the dialog ended, with the chosen rating (0 when none was chosen). */
    void onDialogEnded(Status status, float rating);

    /** The ways the rating dialog can end. */
    enum Status {
        /** High rating: the app's store page was opened. */
        HIGH_RATING_WENT_TO_STORE,
        /** Low rating: a feedback e-mail was started. */
        LOW_RATING_GAVE_FEEDBACK,
        /** Low rating: the feedback e-mail was declined. */
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        /** The app's store link was shared. */
        SHARED_APP,
        /** Closed with the back key or a tap outside. */
        DISMISSED_WITH_BACK_OR_CLICK,
        /** Closed with the close button. */
        DISMISSED_WITH_CROSS
    }
}
