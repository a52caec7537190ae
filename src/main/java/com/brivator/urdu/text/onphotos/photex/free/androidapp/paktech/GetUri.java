/*
 * Gives the one fixed file URI that the gallery pick is told to write and that the result handler
 * reads back, so every pick overwrites the same file.
 */
package com.brivator.urdu.text.onphotos.photex.free.androidapp.paktech;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * The file in external storage where the gallery picker writes the cropped picture, and where
 * onActivityResult reads it back.
 */
public class GetUri {

    public static Uri getTempUri() {
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                "temp_photo.jpg"));
    }
}
