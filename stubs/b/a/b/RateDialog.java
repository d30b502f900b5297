// Small replacement (stand-in) for an outside app-rating dialog library (b.a.b), which no registry
// here serves: the rating dialog, built in code from plain Android views.
package b.a.b;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Rating dialog: stars and a close button. A rating of HIGH_RATING or more opens the app's store
 * page; a lower one offers a feedback e-mail. Each way the dialog ends is reported to the
 * RatingListener with the chosen rating.
 */
public class RateDialog extends DialogFragment {

    static final float HIGH_RATING = 4f;
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    private static final String ARG_PACKAGE = "package";
    private static final String ARG_APP_NAME = "app_name";
    private static final String ARG_TEXT_COLOR = "text_color";
    private static final String ARG_STAR_COLOR = "star_color";
    private static final String ARG_BACKGROUND_COLOR = "background_color";
    private static final String ARG_BUTTON_COLOR = "button_color";
    private static final String ARG_EMAIL = "email";
    private static final String ARG_ICON = "icon";
    private static final String ARG_SHARE = "share";
    private static final String ARG_CANCEL_OUTSIDE = "cancel_outside";
    private static final String ARG_LISTENER = "listener";

    private float rating;
    private boolean feedbackShown;
    private LinearLayout ratingPane;
    private LinearLayout feedbackPane;

    public RateDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        Context context = getActivity();
        int textColor = args.getInt(ARG_TEXT_COLOR);
        int buttonColor = args.getInt(ARG_BUTTON_COLOR);
        int pad = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(args.getInt(ARG_BACKGROUND_COLOR));
        root.setPadding(pad, pad / 2, pad, pad);

        TextView close = text(context, "\u2715", textColor, 22);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.END;
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(RatingListener.Status.DISMISSED_WITH_CROSS);
                dismiss();
            }
        });
        root.addView(close, closeParams);

        if (args.getInt(ARG_ICON) != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(args.getInt(ARG_ICON));
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(64), dp(64));
            iconParams.gravity = Gravity.CENTER_HORIZONTAL;
            root.addView(icon, iconParams);
        }
        root.addView(text(context, args.getString(ARG_APP_NAME), textColor, 20), centered());

        ratingPane = pane(context);
        ratingPane.addView(text(context, "How do you like this app?", textColor, 16), centered());
        RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1f);
        stars.setIsIndicator(false);
        stars.setProgressTintList(ColorStateList.valueOf(args.getInt(ARG_STAR_COLOR)));
        stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float value, boolean fromUser) {
                if (fromUser && value > 0) {
                    rated(value);
                }
            }
        });
        ratingPane.addView(stars, centered());
        if (args.getBoolean(ARG_SHARE)) {
            Button share = button(context, "Share", textColor, buttonColor);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT,
                            args.getString(ARG_APP_NAME) + " " + STORE_PAGE + args.getString(ARG_PACKAGE));
                    getActivity().startActivity(Intent.createChooser(intent, "Share"));
                    report(RatingListener.Status.SHARED_APP);
                    dismiss();
                }
            });
            ratingPane.addView(share, centered());
        }
        root.addView(ratingPane);

        feedbackPane = pane(context);
        feedbackPane.setVisibility(View.GONE);
        feedbackPane.addView(text(context, "Would you tell us what we could do better?", textColor, 16), centered());
        Button send = button(context, "Send feedback", textColor, buttonColor);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + args.getString(ARG_EMAIL)));
                intent.putExtra(Intent.EXTRA_SUBJECT, args.getString(ARG_APP_NAME) + " feedback");
                getActivity().startActivity(Intent.createChooser(intent, "Send feedback"));
                report(RatingListener.Status.LOW_RATING_GAVE_FEEDBACK);
                dismiss();
            }
        });
        feedbackPane.addView(send, centered());
        Button refuse = button(context, "No, thanks", textColor, buttonColor);
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(RatingListener.Status.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
                dismiss();
            }
        });
        feedbackPane.addView(refuse, centered());
        root.addView(feedbackPane);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCEL_OUTSIDE));
        return dialog;
    }

    /** Back key or a tap outside; after a low rating that declines the feedback e-mail. */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        report(feedbackShown ? RatingListener.Status.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK
                : RatingListener.Status.DISMISSED_WITH_BACK_OR_CLICK);
    }

    private void rated(float value) {
        rating = value;
        if (value >= HIGH_RATING) {
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(STORE_PAGE + getArguments().getString(ARG_PACKAGE))));
            report(RatingListener.Status.HIGH_RATING_WENT_TO_STORE);
            dismiss();
        } else {
            feedbackShown = true;
            ratingPane.setVisibility(View.GONE);
            feedbackPane.setVisibility(View.VISIBLE);
        }
    }

    private void report(RatingListener.Status status) {
        RatingListener listener = getArguments().getParcelable(ARG_LISTENER);
        if (listener != null) {
            listener.onDialogEnded(status, rating);
        }
    }

    private LinearLayout pane(Context context) {
        LinearLayout pane = new LinearLayout(context);
        pane.setOrientation(LinearLayout.VERTICAL);
        pane.setPadding(0, dp(8), 0, 0);
        return pane;
    }

    private TextView text(Context context, String value, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private Button button(Context context, String value, int textColor, int color) {
        Button view = new Button(context);
        view.setText(value);
        view.setTextColor(textColor);
        view.setBackgroundColor(color);
        return view;
    }

    private LinearLayout.LayoutParams centered() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = dp(8);
        return params;
    }

    private int dp(int value) {
        return Math.round(value * getActivity().getResources().getDisplayMetrics().density);
    }

    /** Builder of the rating dialog. */
    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(String packageName, String appName) {
            args.putString(ARG_PACKAGE, packageName);
            args.putString(ARG_APP_NAME, appName);
            args.putInt(ARG_TEXT_COLOR, Color.BLACK);
            args.putInt(ARG_STAR_COLOR, Color.rgb(255, 193, 7));
            args.putInt(ARG_BACKGROUND_COLOR, Color.WHITE);
            args.putInt(ARG_BUTTON_COLOR, Color.LTGRAY);
        }

        /** Text colour. */
        public Builder textColor(int color) {
            args.putInt(ARG_TEXT_COLOR, color);
            return this;
        }

        /** Star colour. */
        public Builder starColor(int color) {
            args.putInt(ARG_STAR_COLOR, color);
            return this;
        }

        /** Background colour. */
        public Builder backgroundColor(int color) {
            args.putInt(ARG_BACKGROUND_COLOR, color);
            return this;
        }

        /** Button colour. */
        public Builder buttonColor(int color) {
            args.putInt(ARG_BUTTON_COLOR, color);
            return this;
        }

        /** Address of the feedback e-mail offered after a low rating. */
        public Builder feedbackEmail(String email) {
            args.putString(ARG_EMAIL, email);
            return this;
        }

        /** Icon drawable resource. */
        public Builder icon(int iconRes) {
            args.putInt(ARG_ICON, iconRes);
            return this;
        }

        /** Whether a Share button is offered. */
        public Builder share(boolean share) {
            args.putBoolean(ARG_SHARE, share);
            return this;
        }

        /** Whether a tap outside closes the dialog. */
        public Builder cancelOnTouchOutside(boolean cancelOutside) {
            args.putBoolean(ARG_CANCEL_OUTSIDE, cancelOutside);
            return this;
        }

        public Builder listener(RatingListener listener) {
            args.putParcelable(ARG_LISTENER, listener);
            return this;
        }

        /** Builds the dialog fragment; the caller shows it. */
        public RateDialog build() {
            RateDialog dialog = new RateDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
