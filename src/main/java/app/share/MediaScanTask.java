/*
 * Asks the system media scanner to index one saved file. ScreenshotHelper posts it to the UI
 * thread after a successful save.
 */
package app.share;

import android.media.MediaScannerConnection;

import java.io.File;

class MediaScanTask implements Runnable {

    final ScreenshotHelper helper;
    final File file;

    MediaScanTask(ScreenshotHelper helper, File file) {
        this.helper = helper;
        this.file = file;
    }

    @Override
    public void run() {
        MediaScannerConnection.scanFile(helper.activity, new String[]{file.getAbsolutePath()}, null, null);
    }
}
