/*
 * Handles Universal Image Loader callbacks for a sticker. On success it shows the bitmap stretched
 * to fill, saves a copy through clipArtEntity and sets a load state. On failure it falls back to
 * the copy saved earlier; if there is none, it marks the entity failed and shows a centered
 * loading image.
 */
package com.prinefen.picnicskyfilter.customview;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.prinefen.picnicskyfilter.R;

class ImageLoadListener implements ImageLoadingListener {
  final ClipArtView sticker;

  ImageLoadListener(ClipArtView sticker) {
    this.sticker = sticker;
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {

  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    // A completed load can still bring a null bitmap; that case goes straight to the failed
    // placeholder without trying the saved copy.
    if (loadedImage != null) {
      sticker.showBitmap(loadedImage);
      sticker.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      sticker.clipArtEntity.saveBitmap(sticker.context, loadedImage);
      sticker.clipArtEntity.setLoadState(-1);
    } else {
      sticker.clipArtEntity.setLoadFailed(true);
      sticker.imageView.setImageResource(R.drawable.ic_loading);
      sticker.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    // The copy written by saveBitmap in an earlier successful load is reused here, and the scale
    // type is left as it was.
    Bitmap bitmap = sticker.clipArtEntity.loadBitmap(sticker.context);
    if (bitmap != null) {
      sticker.showBitmap(bitmap);
    } else {
      sticker.clipArtEntity.setLoadFailed(true);
      sticker.imageView.setImageResource(R.drawable.ic_loading);
      sticker.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {

  }
}
