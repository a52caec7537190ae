/*
 * Checks PhotoSortrView's touch handling, its dialog callback and its in-place text replacement on
 * the running editor's own view. The setup puts a 64 px sticker at the centre, over the editor's
 * first text. Layers builds the touches, and a long press comes from letting the main looper run
 * past the long-press timeout.
 */
package com.photex.urdu.textonphotos.photosortr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.brivator.urdu.text.onphotos.photex.free.androidapp.paktech.Launcher;
import com.brivator.urdu.text.onphotos.photex.free.androidapp.paktech.Main_Activity;
import com.brivator.urdu.text.onphotos.photex.free.androidapp.paktech.R;
import com.brivator.urdu.text.onphotos.photex.free.androidapp.paktech.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSortrViewTest {

    Main_Activity activity;
    PhotoSortrView view;
    PhotoSortrView.Img text;
    PhotoSortrView.Img sticker;
    float x, y;

    /**
     * The editor's first text, with a 64 px sticker over its centre, the centre of the view.
     */
    @Before
    public void start() throws Exception {
        activity = Launcher.start();
        view = (PhotoSortrView) activity.findViewById(R.id.surface);
        // Type 2 with index -1 and no style makes a sticker, added on top of the text at the
        // view's centre.
        view.loadImages(activity, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), 2,
                "vvv", -1, null);
        text = view.images.get(0);
        sticker = view.images.get(1);
        x = view.getWidth() / 2f;
        y = view.getHeight() / 2f;
    }

    @Test
    public void oneFingerDragsAndSelectsTheTopmostObjectTwoFingersScaleIt() {
        assertNull(view.im);
        long downTime = SystemClock.uptimeMillis();
        // The down at the centre hits the sticker, not the text under it, and the move shifts only
        // the sticker by 30, 20.
        Layers.touch(view, MotionEvent.ACTION_DOWN, downTime, x, y);
        Layers.touch(view, MotionEvent.ACTION_MOVE, downTime, x + 30, y + 20);
        Layers.touch(view, MotionEvent.ACTION_UP, downTime, x + 30, y + 20);
        assertSame(sticker, view.im);
        assertEquals(x + 30, sticker.centerX, 0.01);
        assertEquals(y + 20, sticker.centerY, 0.01);
        assertEquals(x, text.centerX, 0.01);

        x += 30;
        y += 20;
        downTime = SystemClock.uptimeMillis();
        Layers.touch(view, MotionEvent.ACTION_DOWN, downTime, x, y);
        // The second finger comes down 40 px away, which sets the starting span. Moving it to 80
        // px away makes the scale 80/40 = 2 without moving the centre.
        Layers.touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                downTime, x, y, x + 40, y);
        Layers.touch(view, MotionEvent.ACTION_MOVE, downTime, x, y, x + 80, y);
        assertEquals(2, sticker.scale, 0.01);
        assertEquals(1, text.scale, 0.01);
        assertEquals(x, sticker.centerX, 0.01);
    }

    @Test
    public void longPressOpensTheDialogWhoseButtonsDeleteOrMoveToFront() {
        // 50 px left of centre is beyond the 64 px sticker's half-width of 32 but still on the
        // text.
        longPress(x - 50, y);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_movetofront).performClick();
        // Move to front puts the text last and makes it the current text.
        assertSame(text, view.images.get(1));
        assertEquals(text.counter, Utility.IMG2);

        // The text is now on top at the centre, so this long press hits it; delete leaves the
        // sticker and sets IMG2 to -1.
        longPress(x, y);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_delet).performClick();
        assertEquals(1, view.images.size());
        assertSame(sticker, view.images.get(0));
        assertEquals(-1, Utility.IMG2);
    }

    @Test
    public void aTextWithAKnownIndexIsReplacedInPlaceOtherwiseObjectsAreAdded() {
        view.objectMoveToFront(text);
        text.centerX = 10;
        Bitmap rerendered = Bitmap.createBitmap(50, 20, Bitmap.Config.ARGB_8888);
        // Same type and index as the text, so the bitmap is swapped in place, keeping the layer,
        // the list size and the centre.
        view.loadImages(activity, rerendered, 3, "", text.counter, text.tvclass);
        assertEquals(2, view.images.size());
        assertSame(text, view.images.get(1));
        assertSame(rerendered, text.bitmap);
        assertEquals(10, text.centerX, 0.01);

        // A sticker and a text with a new index are both added, making four objects.
        view.loadImages(activity, rerendered, 2, "vvv", -1, null);
        view.loadImages(activity, rerendered, 3, "", text.counter + 1, text.tvclass);
        assertEquals(4, view.images.size());
        assertNotSame(text, view.images.get(3));
    }

    private void longPress(float x, float y) {
        Dialog before = ShadowDialog.getLatestDialog();
        long downTime = SystemClock.uptimeMillis();
        Layers.touch(view, MotionEvent.ACTION_DOWN, downTime, x, y);
        // Running the looper past the timeout lets the detector's delayed long press fire before
        // the up.
        shadowOf(Looper.getMainLooper())
                .idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        Layers.touch(view, MotionEvent.ACTION_UP, downTime, x, y);
        assertNotSame(before, ShadowDialog.getLatestDialog());
    }
}
