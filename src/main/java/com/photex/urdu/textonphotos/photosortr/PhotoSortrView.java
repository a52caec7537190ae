/*
 * Keeps a list of bitmaps, each with a centre and a scale, and draws them in list order. Touches
 * become moves and scales of the object under the first finger. The list is the layer order:
 * loadImages adds on top, objectMoveToFront moves an object to the end, and objectAt searches from
 * the end, so whatever is drawn last is also hit first. onTouchEvent carries the touched object,
 * the last finger position and the finger span between events, while a GestureDetector fed the
 * same events reports long presses.
 */
package com.photex.urdu.textonphotos.photosortr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brivator.urdu.text.onphotos.photex.free.androidapp.paktech.Main_Activity;

import java.util.ArrayList;

/**
 * The text and sticker objects over the picture, drawn in layer order, last on top. One finger
 * drags the object under it and makes it im, two fingers scale it, and a long press on an object
 * hands it to onShowDialog.
 */
public class PhotoSortrView extends View {

    /**
     * Receives the object under a long press; nothing is called while no listener is set.
     */
    public interface onShowDialog {
        void onDialogAlert(Img img);
    }

    /**
     * The object last touched, null until one is.
     */
    public Img im;
    ArrayList<Img> images = new ArrayList<Img>();
    private onShowDialog showDialog;
    private final GestureDetector gestureDetector;
    /**
     * The object under the first finger of the current gesture, and the last finger position and
     * two-finger span it moves and scales by.
     */
    private Img touched;
    private float lastX, lastY, lastSpan;

    public PhotoSortrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public void onLongPress(MotionEvent e) {
                        // Uses the same hit test as a drag, so a long press on overlapping objects
                        // reports the topmost one.
                        Img img = objectAt(e.getX(), e.getY());
                        if (img != null && showDialog != null)
                            showDialog.onDialogAlert(img);
                    }
                });
    }

    public void setonShowDialog(onShowDialog showDialog) {
        this.showDialog = showDialog;
    }

    /**
     * Adds a bitmap as a new object on top. A text object (type 3) whose index a text object
     * already has replaces that object's bitmap and tvclass instead, keeping its place, size and
     * layer.
     */
    public void loadImages(Context context, Bitmap bitmap, int type, String text, int index,
                           Main_Activity.TextViewClass tvClass) {
        for (Img img : images) {
            // Only a text object matches on index; a sticker always becomes a new object.
            if (type == 3 && img.type == 3 && img.counter == index) {
                img.bitmap = bitmap;
                img.tvclass = tvClass;
                invalidate();
                return;
            }
        }
        Img img = new Img();
        img.bitmap = bitmap;
        img.type = type;
        img.counter = index;
        img.tvclass = tvClass;
        // Before the view has a size these are 0,0, and onSizeChanged then moves such objects to
        // the real centre.
        img.centerX = getWidth() / 2f;
        img.centerY = getHeight() / 2f;
        images.add(img);
        invalidate();
    }

    public void objectMoveToFront(Img img) {
        // Removing and re-adding puts the object last: on top for drawing and first for hit tests.
        images.remove(img);
        images.add(img);
        invalidate();
    }

    public void deletObject(Img img) {
        images.remove(img);
        invalidate();
    }

    /**
     * Objects loaded before the view had its size go to its centre.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first sizing, from 0 by 0, recentres objects; later size changes keep the
        // positions the user set.
        if (oldw == 0 && oldh == 0) {
            for (Img img : images) {
                img.centerX = w / 2f;
                img.centerY = h / 2f;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Img img : images) {
            canvas.save();
            // Translate, then scale, then draw offset by half the bitmap, so the object scales
            // about its own centre; restore keeps one object's transform off the next.
            canvas.translate(img.centerX, img.centerY);
            canvas.scale(img.scale, img.scale);
            canvas.drawBitmap(img.bitmap, -img.bitmap.getWidth() / 2f,
                    -img.bitmap.getHeight() / 2f, null);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so long presses work alongside drags.
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // When the first finger lifts, the other one goes on.
        int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        // After the first finger lifts, the remaining one becomes pointer 0 in later events, so
        // recording its position here keeps the next move from jumping.
        float x = event.getX(index);
        float y = event.getY(index);
        if (action == MotionEvent.ACTION_DOWN) {
            // A touch on empty space leaves touched null, so moves do nothing, and im keeps the
            // earlier selection.
            touched = objectAt(x, y);
            if (touched != null)
                im = touched;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            lastSpan = span(event);
        } else if (action == MotionEvent.ACTION_MOVE && touched != null) {
            if (event.getPointerCount() == 1) {
                touched.centerX += x - lastX;
                touched.centerY += y - lastY;
            } else {
                float span = span(event);
                // Scale grows by the change in span: fingers moving from 40 px apart to 80 px
                // apart double it.
                touched.scale *= span / lastSpan;
                lastSpan = span;
            }
            invalidate();
        }
        // Updated on every event, including the down, so the first move measures from the down
        // point.
        lastX = x;
        lastY = y;
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * The topmost object under x, y, or null.
     */
    private Img objectAt(float x, float y) {
        for (int i = images.size() - 1; i >= 0; i--) {
            Img img = images.get(i);
            // The hit box is the scaled bitmap's rectangle around its centre: a 64 px bitmap at
            // scale 2 reaches 64 px each way.
            if (Math.abs(x - img.centerX) <= img.bitmap.getWidth() * img.scale / 2
                    && Math.abs(y - img.centerY) <= img.bitmap.getHeight() * img.scale / 2)
                return img;
        }
        return null;
    }

    /**
     * One object: a text (type 3, with its index and style) or a sticker (type 2).
     */
    public static class Img {
        Bitmap bitmap;
        int type;
        public int counter;
        public Main_Activity.TextViewClass tvclass;
        float centerX, centerY;
        float scale = 1;

        public int getType() {
            return type;
        }
    }
}
