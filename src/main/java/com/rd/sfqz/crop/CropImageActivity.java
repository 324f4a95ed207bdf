/*
 * Loads the chosen image downsampled so neither side exceeds 1024 px and hands it to CropView. On
 * confirm it cuts CropView's frame out of that bitmap. The frame coordinates are pixels of the
 * downsampled image, not of the file.
 */
package com.rd.sfqz.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像裁剪: shows the image of extra "path" with a square frame. Confirm saves the square, at most
 * 300x300, as a new JPEG in the cache dir and returns RESULT_OK with its path in extra "path"
 * ("" when the image could not be read or saved); cancel returns RESULT_CANCELED.
 */
public class CropImageActivity extends BaseActivity implements View.OnClickListener {
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        cropView = (CropView) findViewById(R.id.crop_view);
        findViewById(R.id.crop_btn_cancel).setOnClickListener(this);
        findViewById(R.id.crop_btn_confirm).setOnClickListener(this);

        String path = getIntent().getStringExtra("path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(path, options);
        // The smallest power-of-two sample that keeps both sides within 1024 px.
        while (options.outWidth / options.inSampleSize > 1024 || options.outHeight / options.inSampleSize > 1024) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // Returns null for a missing or unreadable file. The view then stays empty and confirm
        // returns an empty path.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            cropView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.crop_btn_confirm) {
            String path = "";
            if (cropView.bitmap != null) {
                // crop is in bitmap pixels, and CropView keeps it inside the bitmap, so these
                // bounds always fit.
                Bitmap bitmap = Bitmap.createBitmap(cropView.bitmap, cropView.crop.left, cropView.crop.top, cropView.crop.width(), cropView.crop.height());
                // Only width is checked because the crop is square. A 750 px side becomes 300x300,
                // and a 200 px side is kept.
                if (bitmap.getWidth() > 300) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, 300, 300, true);
                }
                File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                    path = file.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Confirm always reports RESULT_OK, so callers must check for an empty path.
            setResult(RESULT_OK, new Intent().putExtra("path", path));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
