/*
 * Writes a bitmap as a full-quality JPEG into the shared pictures folder and hands back the path,
 * with any failure reported as null.
 */
package media.util.bitmap;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapStorage {

    /**
     * Writes the bitmap as a JPEG to a new file in the public pictures folder and returns its
     * absolute path, or null when the folder or the file cannot be written.
     */
    public static String save(Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result is ignored; if the folder still does not exist, opening the stream throws and
        // save returns null.
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream outStream = new FileOutputStream(file);
            // Quality 100 is the top of the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
