/*
 * Drives the editor as a user would: through its buttons, the list dialogs they open, the keyboard
 * and frames screens, and the photo view's objects. It checks the results on objects, bitmaps,
 * dialogs, toasts, started intents and files. Each test gets a new editor from Launcher. The
 * helpers below press a button and pick a list item, set and confirm a colour, or answer a yes/no
 * dialog and then let the main looper run.
 */
package com.brivator.urdu.text.onphotos.photex.free.androidapp.paktech;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.photex.urdu.textonphotos.photosortr.Layers;
import com.photex.urdu.textonphotos.photosortr.PhotoSortrView.Img;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Native graphics mode means bitmaps are really drawn and decoded, so sameAs and getPixel compare
 * actual pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    Main_Activity activity;

    @Before
    public void start() throws Exception {
        activity = Launcher.start();
    }

    @Test
    public void startsWithTheDefaultBackgroundTheButtonsAndTheFirstText() {
        assertShowsBackground(activity, R.drawable.bg1);
        for (View button : new View[]{activity.btnText, activity.btnColor, activity.btnSticker,
                activity.btnBackground}) {
            assertTrue(button.isShown());
        }
        // The editor starts with one text object, and its bitmap differs from a new blank bitmap
        // of the same size, so the text was actually drawn.
        List<Img> objects = objects();
        assertEquals(1, objects.size());
        assertEquals(3, objects.get(0).getType());
        Bitmap text = Layers.bitmap(objects.get(0));
        assertFalse(text.sameAs(Bitmap.createBitmap(text.getWidth(), text.getHeight(),
                text.getConfig())));
    }

    @Test
    public void textButtonAddsTheTypedTextAndAnEmptyEntryNothing() {
        addText("سلام دنیا");
        assertEquals(2, objects().size());
        Img added = objects().get(1);
        assertEquals(3, added.getType());
        // The added text becomes the current TextViewClass and has its own, separate from the
        // first text's.
        assertSame(activity.tvClass, added.tvclass);
        assertEquals("سلام دنیا", added.tvclass.text);
        assertNotSame(objects().get(0).tvclass, added.tvclass);
        // The test expects this text to render wider than the starting one.
        assertTrue(Layers.bitmap(added).getWidth() > Layers.bitmap(objects().get(0)).getWidth());

        // Empty input closes the keyboard screen without adding an object.
        addText("");
        assertEquals(2, objects().size());
    }

    @Test
    public void textColourReRendersTheCurrentTextOrOnlyClosesAfterADelete() {
        // Item 0 is the text colour: the picked colour lands in the current TextViewClass.
        assertEquals(pickReRendersTheText(0), activity.tvClass.color);

        // Deleting the only object leaves no current text, so a colour picked afterwards closes
        // the picker and changes nothing.
        activity.onDialogAlert(objects().get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_delet).performClick();
        int colour = activity.tvClass.color;
        assertFalse(pickColour(0, Color.BLUE).isShowing());
        assertEquals(colour, activity.tvClass.color);
        assertTrue(objects().isEmpty());
    }

    @Test
    public void shadowColourReRendersTheCurrentText() {
        // Item 1 sets the shadow colour, which is kept in sColor.
        assertEquals(pickReRendersTheText(1), activity.tvClass.sColor);
    }

    @Test
    public void fontStripReRendersTheCurrentTextAndStylesClosesIt() {
        // Item 2 opens a strip of 25 fonts below the buttons, and tapping one re-renders the
        // current text at once.
        chooseItem(activity.btnColor, 2);
        ViewGroup strip = (ViewGroup) activity.findViewById(R.id.LLViews);
        assertEquals(25, strip.getChildCount());
        assertTrue(strip.isShown());
        Img text = objects().get(0);
        Bitmap before = Layers.bitmap(text);
        strip.getChildAt(1).performClick();
        assertFalse(before.sameAs(Layers.bitmap(text)));

        Dialog last = ShadowDialog.getLatestDialog();
        // While the strip is showing, the Styles button only hides it and opens no new dialog.
        activity.btnColor.performClick();
        assertFalse(strip.isShown());
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void deleteOrMoveToFrontOpensForTheSelectedObjectOnly() {
        // Item 3 with nothing selected yet opens nothing, so the latest dialog is still the menu.
        Dialog menu = chooseItem(activity.btnColor, 3);
        assertSame(menu, ShadowDialog.getLatestDialog());

        // A tap at the centre selects the starting text, which sits there; item 3 then opens the
        // delete and move-to-front dialog.
        Layers.tap(activity.photoSorter, activity.photoSorter.getWidth() / 2f,
                activity.photoSorter.getHeight() / 2f);
        chooseItem(activity.btnColor, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_delet).performClick();
        assertTrue(objects().isEmpty());
    }

    @Test
    public void textMovedToFrontTakesTheNextColour() {
        addText("سلام");
        Img older = objects().get(0);
        Img newer = objects().get(1);
        Bitmap olderBitmap = Layers.bitmap(older);
        Bitmap newerBitmap = Layers.bitmap(newer);

        // Moving the older text to the front makes it the target of colour changes. Its bitmap is
        // redrawn and it takes over the current TextViewClass, while the newer text keeps the very
        // same bitmap object.
        activity.onDialogAlert(older);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_movetofront).performClick();
        assertSame(older, objects().get(1));
        pickColour(0, Color.BLUE);
        assertSame(activity.tvClass, older.tvclass);
        assertFalse(olderBitmap.sameAs(Layers.bitmap(older)));
        assertSame(newerBitmap, Layers.bitmap(newer));
    }

    @Test
    public void stickerStripAddsTheTappedStickerAndTheButtonClosesIt() {
        // Item 1 opens a strip with one card per thumbnail, and card 3 adds the fl4 sticker, type
        // 2, on top.
        chooseItem(activity.btnSticker, 1);
        ViewGroup strip = (ViewGroup) activity.findViewById(R.id.LLViews);
        assertEquals(activity.flowersThumb.length, strip.getChildCount());
        strip.getChildAt(3).performClick();
        assertEquals(2, objects().size());
        Img sticker = objects().get(1);
        assertEquals(2, sticker.getType());
        assertTrue(Layers.bitmap(sticker).sameAs(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.fl4)));

        // Pressing the Sticker button while the strip is showing hides it.
        activity.btnSticker.performClick();
        assertFalse(strip.isShown());
    }

    @Test
    public void galleryAsksForStoragePicksAndShowsTheCroppedPicture() throws Exception {
        // Item 0 asks for storage read permission and starts the pick at once, telling the picker
        // to crop and to write to the temp file.
        chooseItem(activity.btnBackground, 0);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                request.requestedPermissions);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("true", pick.intent.getStringExtra("crop"));
        assertEquals(GetUri.getTempUri(), pick.intent.getParcelableExtra("output"));

        // A denial shows a toast.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to read your External storage",
                ShadowToast.getTextOfLatestToast());

        // A cancelled result leaves the picture unset even though a file is waiting. OK then shows
        // it at its own 40 by 30, because a picture smaller than the screen decodes at sample size
        // 1.
        writePicture(40, 30);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, new Intent());
        assertNull(activity.backgroundView.getDrawable());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        Bitmap shown = ((BitmapDrawable) activity.backgroundView.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }

    @Test
    public void pickedPictureIsScaledToTheScreenAndAMissingOneKeepsIt() throws Exception {
        chooseItem(activity.btnBackground, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;

        // 4W+8 by 4H+8 decodes at sample size 4 to W+2 by H+2, the smallest halving that still
        // covers the screen.
        writePicture(screenWidth * 4 + 8, screenHeight * 4 + 8);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
        Bitmap shown = ((BitmapDrawable) activity.backgroundView.getDrawable()).getBitmap();
        assertEquals(screenWidth + 2, shown.getWidth());
        assertEquals(screenHeight + 2, shown.getHeight());

        // With the temp file gone, an OK result leaves the earlier bitmap in place.
        assertTrue(new File(GetUri.getTempUri().getPath()).delete());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertSame(shown, ((BitmapDrawable) activity.backgroundView.getDrawable()).getBitmap());
    }

    @Test
    public void framesOpenANewEditorWithTheTappedFrame() throws Exception {
        // Item 1 starts the frames screen and finishes this editor.
        chooseItem(activity.btnBackground, 1);
        Intent frames = shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.isFinishing());
        Activity fireFrames = Launcher.start(frames);
        assertSame(FireFrames.class, fireFrames.getClass());

        ((ViewGroup) fireFrames.findViewById(R.id.LLFrames)).getChildAt(1).performClick();
        assertTrue(fireFrames.isFinishing());
        Intent editor = shadowOf(fireFrames).getNextStartedActivity();
        assertEquals(R.drawable.frame1, editor.getIntExtra("img_id", 0));
        assertShowsBackground((Main_Activity) Launcher.start(editor), R.drawable.frame1);
    }

    @Test
    public void saveWritesThePictureAfterYesOnly() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Write Urdu On Picture");
        // No saves nothing, so the folder is never made.
        answer(activity.findViewById(R.id.save_layout12), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(folder.exists());

        // A plain file where the folder should be makes the save fail, with a toast.
        assertTrue(folder.createNewFile());
        answer(activity.findViewById(R.id.save_layout12), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertTrue(folder.delete());

        // Yes writes one PNG the size of framely, with the logo drawn into it and hidden again
        // afterwards.
        answer(activity.findViewById(R.id.save_layout12), DialogInterface.BUTTON_POSITIVE);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = decode(saved[0]);
        View framely = activity.findViewById(R.id.framely);
        assertEquals(framely.getWidth(), picture.getWidth());
        assertEquals(framely.getHeight(), picture.getHeight());
        View logo = activity.findViewById(R.id.imagelogo);
        assertEquals(Color.rgb(46, 125, 50), picture.getPixel(logo.getLeft() + logo.getWidth() / 2,
                logo.getTop() + logo.getHeight() / 2));
        assertFalse(logo.isShown());
        assertEquals("Image Saved into Write Urdu On images Folder",
                ShadowToast.getTextOfLatestToast());

        // With 1000 more numbered files already in the folder, a save still adds its own file: 1 +
        // 1000 + 1 = 1002.
        for (int millisecond = 0; millisecond < 1000; millisecond++) {
            new File(folder, "Write Urdu On Picture" + millisecond + ".png").createNewFile();
        }
        answer(activity.findViewById(R.id.save_layout12), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1002, folder.list().length);
    }

    @Test
    public void shareSendsTheWrittenPicture() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Write Urdu On Picture");
        // A plain file blocking the folder means nothing is shared.
        assertTrue(folder.createNewFile());
        answer(activity.findViewById(R.id.LLShare12), DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(folder.delete());

        // Otherwise the share wraps a send intent in a chooser, and its stream is a picture as
        // wide as framely.
        answer(activity.findViewById(R.id.LLShare12), DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.findViewById(R.id.framely).getWidth(),
                decode(new File(stream.getPath())).getWidth());
    }

    @Test
    public void backAsksBeforeExiting() {
        // No keeps the editor open, the neutral button opens the store page in a view intent
        // without finishing, and yes finishes.
        activity.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        press(DialogInterface.BUTTON_NEUTRAL);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                store.getDataString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the view's live list, bottom layer first, so later calls see objects added or
     * removed since.
     */
    private List<Img> objects() {
        return Layers.of(activity.photoSorter);
    }

    private static void assertShowsBackground(Main_Activity editor, int drawable) {
        // Checks the view's background by decoded pixels rather than by resource id.
        Bitmap background = ((BitmapDrawable) editor.backgroundView.getBackground()).getBitmap();
        assertTrue(background.sameAs(
                BitmapFactory.decodeResource(editor.getResources(), drawable)));
    }

    /**
     * Presses button, then picks item which of the list dialog it shows; returns that dialog.
     */
    private static Dialog chooseItem(View button, int which) {
        button.performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the list row at position which, with the id also set to which.
        menu.getListView().performItemClick(null, which, which);
        return menu;
    }

    private Dialog pickColour(int which, int colour) {
        chooseItem(activity.btnColor, which);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ColorPicker) picker.findViewById(R.id.picker)).setColor(colour);
        // button1 is the picker's OK.
        picker.findViewById(R.id.button1).performClick();
        return picker;
    }

    /**
     * Picks red with Styles and Colors item which: OK closes the picker and re-renders the
     * editor's only text. Returns the picked colour.
     */
    private int pickReRendersTheText(int which) {
        Img text = objects().get(0);
        Bitmap before = Layers.bitmap(text);
        Dialog picker = pickColour(which, Color.RED);
        assertFalse(picker.isShowing());
        assertFalse(before.sameAs(Layers.bitmap(text)));
        return ((ColorPicker) picker.findViewById(R.id.picker)).getColor();
    }

    /**
     * Builds the keyboard screen from the intent the Text button started, types the text and
     * presses Done; the screen must finish either way.
     */
    private void addText(String text) {
        activity.btnText.performClick();
        Intent keyboard = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeyboardActivity.class.getName(), keyboard.getComponent().getClassName());
        KeyboardActivity screen =
                Robolectric.buildActivity(KeyboardActivity.class, keyboard).setup().get();
        screen.edText.setText(text);
        screen.findViewById(R.id.btnDone).performClick();
        assertTrue(screen.isFinishing());
    }

    private static void answer(View button, int which) {
        button.performClick();
        press(which);
    }

    private static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Runs the work the dialog click posted, so the save, share or exit it starts is done
        // before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap decode(File png) throws Exception {
        try (FileInputStream in = new FileInputStream(png)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static void writePicture(int width, int height) throws Exception {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // Writes a red JPEG where the picker would have put the cropped picture.
        try (FileOutputStream out = new FileOutputStream(GetUri.getTempUri().getPath())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
