/*
 * Sits in PhotoSortrView's package, so tests can read its package-private object list and bitmaps.
 * It also builds real multi-finger MotionEvents that go through dispatchTouchEvent into
 * onTouchEvent.
 */
package com.photex.urdu.textonphotos.photosortr;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.List;

/**
 * Test access to the objects of a PhotoSortrView, bottom layer first, and touches on it.
 */
public class Layers {

    public static List<PhotoSortrView.Img> of(PhotoSortrView view) {
        // Returns the live list, not a copy.
        return view.images;
    }

    public static Bitmap bitmap(PhotoSortrView.Img img) {
        return img.bitmap;
    }

    /**
     * Sends one touch event; xy holds x, y of each finger down.
     */
    public static void touch(PhotoSortrView view, int action, long downTime, float... xy) {
        // Each finger takes two values; an odd last value is dropped.
        int fingers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Finger i gets pointer id i, so ids match pointer indices.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The arguments after coords are meta state, button state, x and y precision, device id,
        // edge flags, source and flags.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void tap(PhotoSortrView view, float x, float y) {
        // Down and up share one time with no wait between them, so no long press fires.
        long downTime = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, downTime, x, y);
        touch(view, MotionEvent.ACTION_UP, downTime, x, y);
    }
}
