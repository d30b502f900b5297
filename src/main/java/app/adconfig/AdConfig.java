package app.adconfig;

import android.graphics.Bitmap;

import b.e.a.b.a.d;
import b.e.a.b.d_2;

/**
 * Static holders for ad identifiers and two image option sets that differ only in bitmap config.
 */
public class AdConfig {
    public static d_2 options8888, options4444;
    public static String appId = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    public static String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String secondaryAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String publisherId = "pub-XXXXXXXXXXXXXXXX";

    static {
        d_2.a_2 builder8888 = new d_2.a_2();
        builder8888.a(true);
        builder8888.b(true);
        builder8888.c(true);
        builder8888.a(d.IN_SAMPLE_POWER_OF_2);
        builder8888.a(Bitmap.Config.ARGB_8888);
        options8888 = builder8888.a();

        d_2.a_2 builder4444 = new d_2.a_2();
        builder4444.a(true);
        builder4444.b(true);
        builder4444.c(true);
        builder4444.a(d.IN_SAMPLE_POWER_OF_2);
        // ARGB_4444 uses 2 bytes per pixel against 4 for ARGB_8888, so a 1000x1000 image takes
        // about 2 MB instead of 4 MB.
        builder4444.a(Bitmap.Config.ARGB_4444);
        options4444 = builder4444.a();
    }
}
