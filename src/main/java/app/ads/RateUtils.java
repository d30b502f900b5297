package app.ads;

import android.app.Activity;
import android.content.Context;

import b.a.b.l;

import com.prinefen.picnicskyfilter.R;

public class RateUtils {

    /**
     * Builds and shows the dialog immediately, so it must be called while the Activity can still
     * commit fragment transactions.
     */
    public static void showRateDialog(Context context) {
        buildRateDialog(context);
    }

    private static void buildRateDialog(Context context) {

        // The dialog is keyed by the package name and titled with app_name.
        l.a_2 aBuilder = new l.a_2(context.getPackageName(), context.getString(R.string.app_name));
        aBuilder.c(context.getResources().getColor(com.prinefen.picnicskyfilter.R.color.colorDark));
        aBuilder.a(context.getResources().getColor(com.prinefen.picnicskyfilter.R.color.white));
        aBuilder.b(context.getResources().getColor(com.prinefen.picnicskyfilter.R.color.colorAccent));
        aBuilder.a("feedback@mail.example");
        aBuilder.e(com.prinefen.picnicskyfilter.R.mipmap.ic_launcher);
        aBuilder.b(true);
        aBuilder.a(true);
        aBuilder.a(new RateDialogListener(context));
        aBuilder.d(context.getResources().getColor(com.prinefen.picnicskyfilter.R.color.colorAccent));
        aBuilder.b(true);
        android.app.DialogFragment fragment = aBuilder.a();
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        fragment.show(((Activity) context).getFragmentManager(), "custom-dialog");

    }

}
