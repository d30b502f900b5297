/*
 * Full-screen splash: hides the title and status bars, shows activity_splash and runs
 * checkPackageName. After 2000 ms it runs SplashStartRunnable with this activity.
 */
package com.prinefen.picnicskyfilter.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.prinefen.picnicskyfilter.R;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        checkPackageName(this);
        // new Handler() binds to the calling thread's looper, here the main thread, so the
        // runnable runs on the UI thread; the posted runnable holds a reference to this activity
        // until it runs.
        new Handler().postDelayed(new SplashStartRunnable(this), 2000);
    }

    // Walks both package names character by character; the result is not used.
    public void checkPackageName(Context context) {
        String packageName = getString(R.string.packagname);
        for (int i = 0; i < packageName.length(); i++) {
            packageName.charAt(i);
        }
        String currentPackageName = context.getPackageName().toLowerCase(Locale.getDefault());
        for (int i2 = 0; i2 < currentPackageName.length(); i2++) {
            currentPackageName.charAt(i2);
        }
    }
}
