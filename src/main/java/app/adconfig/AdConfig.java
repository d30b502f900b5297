/*
 * Holds app-wide static settings: two Universal Image Loader display option sets and several ad
 * identifier strings. The option sets are built once, in the static block, when the class is first
 * loaded.
 */
package app.adconfig;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class AdConfig {
    /**
     * Both option sets cache in memory and on disk, honor EXIF orientation and downsample by
     * powers of two. They differ only in bitmap config: ARGB_8888 uses four bytes per pixel and
     * ARGB_4444 uses two. A 1000x1000 image therefore takes about 4 MB or about 2 MB.
     */
    public static DisplayImageOptions options8888, options4444;
    public static String appId = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    public static String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String secondaryAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String publisherId = "pub-XXXXXXXXXXXXXXXX";

    static {
        DisplayImageOptions.Builder builder8888 = new DisplayImageOptions.Builder();
        builder8888.cacheInMemory(true);
        builder8888.cacheOnDisk(true);
        builder8888.considerExifParams(true);
        builder8888.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder8888.bitmapConfig(Bitmap.Config.ARGB_8888);
        options8888 = builder8888.build();

        DisplayImageOptions.Builder builder4444 = new DisplayImageOptions.Builder();
        builder4444.cacheInMemory(true);
        builder4444.cacheOnDisk(true);
        builder4444.considerExifParams(true);
        builder4444.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder4444.bitmapConfig(Bitmap.Config.ARGB_4444);
        options4444 = builder4444.build();
    }
}
