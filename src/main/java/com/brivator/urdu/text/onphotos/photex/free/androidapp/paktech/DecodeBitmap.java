/*
 * Decodes a content URI into a bitmap in two passes over the stream. The first pass reads only the
 * picture's size. The second decodes it with a sample size chosen against the screen's pixel size.
 * decodeFile picks the size, and decode opens, decodes and closes a stream for each pass.
 */
package com.brivator.urdu.text.onphotos.photex.free.androidapp.paktech;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a picked picture scaled down to fit the screen.
 */
public class DecodeBitmap {

    private final Context context;

    public DecodeBitmap(Context context) {
        this.context = context;
    }

    /**
     * Reads the bounds first, then decodes with the largest power-of-two sample size that still
     * leaves the picture at least as large as the screen. A missing file throws
     * FileNotFoundException.
     */
    public Bitmap decodeFile(Uri uri) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass returns no bitmap; it only fills outWidth and outHeight, which the loop below
        // reads.
        decode(uri, options);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        options.inSampleSize = 1;
        // Doubles the sample size while the next halving would still cover the screen in both
        // directions. Example on a W by H screen: 4W+8 halves to 2W+4 and quarters to W+2, but an
        // eighth falls below W, so the picture decodes at W+2 by H+2.
        while (options.outWidth / (options.inSampleSize * 2) >= metrics.widthPixels
                && options.outHeight / (options.inSampleSize * 2) >= metrics.heightPixels) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return decode(uri, options);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws FileNotFoundException {
        // Each pass opens a new stream, because the bounds pass has already read from the first
        // one.
        InputStream stream = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
