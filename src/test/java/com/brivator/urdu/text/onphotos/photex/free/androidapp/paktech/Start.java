/*
 * Launches the editor and saves a PNG of its whole window, drawn into a bitmap the size of the
 * decor view.
 */
package com.brivator.urdu.text.onphotos.photex.free.androidapp.paktech;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): runs the app from the launcher and writes what its window shows to
 * target/start.png. It is left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        View window = Launcher.start().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                Bitmap.Config.ARGB_8888);
        // draw renders the laid-out view tree into the bitmap, and native graphics mode makes
        // these real pixels.
        window.draw(new Canvas(bitmap));
        // The absolute path is what gets printed, so it can be opened from any directory.
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The editor's window: " + png);
    }
}
