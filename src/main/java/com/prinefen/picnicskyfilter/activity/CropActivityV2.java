/*
 * Crop screen that loads the image named by the imageuri extra into a bitmap, hands it to the
 * layout through a posted CropLayoutRunnable, and wires the five ratio tabs and the save and close
 * buttons to separate listener classes. Decoding is synchronous, on the UI thread inside onCreate.
 * After decoding, a file existing at the raw extra path is deleted, so the source is consumed once
 * read.
 */
package com.prinefen.picnicskyfilter.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.adconfig.AdConfig;
import app.ads.InterstitialAdManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.edmodo.cropper.CropImageView;
import com.prinefen.picnicskyfilter.R;

import java.io.File;

public class CropActivityV2 extends androidx.appcompat.app.AppCompatActivity {
    private RelativeLayout layoutRatioFree;
    private RelativeLayout layoutRatio1x1;
    private RelativeLayout layoutRatio3x2;
    private RelativeLayout layoutRatio16x9;
    private RelativeLayout layoutRatio9x16;
    public InterstitialAdManager loaderHelper;
    private ImageLoader imageLoader;
    View.OnClickListener ratioClickListener;
    public DisplayImageOptions displayOptions = AdConfig.options8888;
    CropImageView cropView;
    Bitmap bitmap;
    RelativeLayout mainLayout;
    RelativeLayout cropperLayout;
    ImageView closeButton;
    ImageView saveButton;
    RelativeLayout cropResizeLayout;


    /**
     * Posting to mainLayout queues CropLayoutRunnable on the view's message queue, so it runs
     * after onCreate returns; a null bitmap from a failed load posts nothing.
     */
    private void postBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            mainLayout.post(new CropLayoutRunnable(this, bitmap));
        }
    }

    /**
     * onCreate calls this right after setContentView, because findViewById needs the inflated
     * layout and imageLoader must be set before it is initialised below.
     */
    public void initViews() {
        imageLoader = ImageLoader.getInstance();

        cropView = (CropImageView) findViewById(R.id.iv_cropview);
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        cropperLayout = (RelativeLayout) findViewById(R.id.rl_cropper_layout);
        closeButton = (ImageView) findViewById(R.id.closeBtn);
        saveButton = (ImageView) findViewById(R.id.saveBtn);
        layoutRatioFree = (RelativeLayout) findViewById(R.id.rl_ratio_free);
        layoutRatio1x1 = (RelativeLayout) findViewById(R.id.rl_ration_1_1);
        layoutRatio3x2 = (RelativeLayout) findViewById(R.id.rl_ration_3_2);
        layoutRatio16x9 = (RelativeLayout) findViewById(R.id.rl_ration_16_9);
        layoutRatio9x16 = (RelativeLayout) findViewById(R.id.rl_ration_9_16);
        cropResizeLayout = (RelativeLayout) findViewById(R.id.rl_cropresize);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crop_v2);
        initViews();
        loaderHelper = new InterstitialAdManager(getApplicationContext());
        // The loader gets its default configuration here; this has to happen before loadImageSync
        // is called below.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // One shared listener instance is attached to all five ratio tabs.
        ratioClickListener = new CropRatioClickListener(this);
        saveButton.setOnClickListener(new CropConfirmListener(this));
        closeButton.setOnClickListener(new CropCancelListener(this));
        layoutRatioFree.setOnClickListener(ratioClickListener);
        layoutRatio1x1.setOnClickListener(ratioClickListener);
        layoutRatio3x2.setOnClickListener(ratioClickListener);
        layoutRatio16x9.setOnClickListener(ratioClickListener);
        layoutRatio9x16.setOnClickListener(ratioClickListener);
        String stringExtra = getIntent().getStringExtra("imageuri");
        if (stringExtra.contains("content")) {
            bitmap = imageLoader.loadImageSync(stringExtra, displayOptions);
        } else {
            bitmap = imageLoader.loadImageSync("file://" + stringExtra, displayOptions);
        }

        postBitmap(bitmap);
        // The delete step runs only after the bitmap is decoded into memory; a false result from
        // delete is only logged.
        File file = new File(stringExtra);
        if (!file.exists()) {
            return;
        }
        Log.i("delete_file_camera", file.delete() ? "deleted" : "not deleted");
    }

}
