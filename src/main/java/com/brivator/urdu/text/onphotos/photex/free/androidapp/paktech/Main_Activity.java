/*
 * Runs the editing screen where text, stickers and a background image are put together on
 * photoSorter and then saved or shared as a PNG. Text reaches the canvas as a bitmap. The single
 * TextView tv is styled from the current TextViewClass, drawn by getBitmapFromView and passed
 * through textBitmapImage as type 3. Tapped sticker thumbnails take the same path as type 2. Menus
 * built in onCreate and a thumbnail strip filled by addViewsScrollView drive these edits, with
 * mSelected recording the open toggle and fontPosition the font getTypeFace loads next. The static
 * Utility.IMG2 holds the index of the text object that color and font edits redraw: init sets it
 * to 0, MoveTOFirst sets it from a chosen object, and DeleteText sets it to -1, which makes those
 * edits skip rendering.
 */
package com.brivator.urdu.text.onphotos.photex.free.androidapp.paktech;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.photex.urdu.textonphotos.photosortr.PhotoSortrView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Implements PhotoSortrView.onShowDialog so photoSorter can ask this activity, through
 * onDialogAlert, to show the delete and bring-to-front dialog for one of its objects; init
 * registers this activity with setonShowDialog.
 */
public class Main_Activity extends Activity implements
        PhotoSortrView.onShowDialog {

    /**
     * Request code of the storage permission request and the gallery pick, matched in
     * onRequestPermissionsResult and onActivityResult.
     */
    final int RQS_IMAGE = 1;
    /**
     * Static, set in onCreate to the latest created activity and passed as the context of the save
     * and share dialogs; it refers to the same object as instance.
     */
    static Context context;
    /**
     * Full-size stickers for the third sticker menu entry; the strip shows gnThm, and a tap on
     * thumbnail i decodes gnId[i].
     */
    public int[] gnId = {R.drawable.gn1, R.drawable.gn2, R.drawable.gn3, R.drawable.gn4, R.drawable.gn5,
            R.drawable.gn6, R.drawable.gn7, R.drawable.gn8, R.drawable.gn9, R.drawable.gn10, R.drawable.gn11,
            R.drawable.gn12, R.drawable.gn13, R.drawable.gn14, R.drawable.gn15, R.drawable.gn16, R.drawable.gn17,
            R.drawable.gn18, R.drawable.gn19, R.drawable.gn20};
    /**
     * Thumbnails shown for gnId; both arrays must keep the same length and order, since the strip
     * loops over this one and indexes the other with the same i.
     */
    public int[] gnThm = {R.drawable.gn1, R.drawable.gn2, R.drawable.gn3, R.drawable.gn4, R.drawable.gn5,
            R.drawable.gn6, R.drawable.gn7, R.drawable.gn8, R.drawable.gn9, R.drawable.gn10, R.drawable.gn11,
            R.drawable.gn12, R.drawable.gn13, R.drawable.gn14, R.drawable.gn15, R.drawable.gn16, R.drawable.gn17,
            R.drawable.gn18, R.drawable.gn19, R.drawable.gn20};
    /**
     * 20 full-size stickers offered by the second sticker menu entry and decoded by index on tap.
     */
    public int[] flowersId = {R.drawable.fl1, R.drawable.fl2, R.drawable.fl3, R.drawable.fl4, R.drawable.fl5,
            R.drawable.fl6, R.drawable.fl7, R.drawable.fl8, R.drawable.fl9, R.drawable.fl10, R.drawable.fl11,
            R.drawable.fl12, R.drawable.fl13, R.drawable.fl14, R.drawable.fl15, R.drawable.fl16, R.drawable.fl17,
            R.drawable.fl18, R.drawable.fl19, R.drawable.fl20};
    /**
     * Thumbnails parallel to flowersId, holding the same ids in the same order.
     */
    public int[] flowersThumb = {R.drawable.fl1, R.drawable.fl2, R.drawable.fl3, R.drawable.fl4, R.drawable.fl5,
            R.drawable.fl6, R.drawable.fl7, R.drawable.fl8, R.drawable.fl9, R.drawable.fl10, R.drawable.fl11,
            R.drawable.fl12, R.drawable.fl13, R.drawable.fl14, R.drawable.fl15, R.drawable.fl16, R.drawable.fl17,
            R.drawable.fl18, R.drawable.fl19, R.drawable.fl20};
    /**
     * 24 full-size stickers for the fourth sticker menu entry.
     */
    public int[] loveId = {R.drawable.l1, R.drawable.l2, R.drawable.l3, R.drawable.l4, R.drawable.l5, R.drawable.l6,
            R.drawable.l7, R.drawable.l8, R.drawable.l9, R.drawable.l10, R.drawable.l11, R.drawable.l12,
            R.drawable.l13, R.drawable.l14, R.drawable.l15, R.drawable.l16, R.drawable.l17, R.drawable.l18,
            R.drawable.l19, R.drawable.l20, R.drawable.l21, R.drawable.l22, R.drawable.l23, R.drawable.l24};
    /**
     * Thumbnails parallel to loveId; adding a sticker means adding it to both arrays at the same
     * index.
     */
    public int[] loveThm = {R.drawable.l1, R.drawable.l2, R.drawable.l3, R.drawable.l4, R.drawable.l5, R.drawable.l6,
            R.drawable.l7, R.drawable.l8, R.drawable.l9, R.drawable.l10, R.drawable.l11, R.drawable.l12,
            R.drawable.l13, R.drawable.l14, R.drawable.l15, R.drawable.l16, R.drawable.l17, R.drawable.l18,
            R.drawable.l19, R.drawable.l20, R.drawable.l21, R.drawable.l22, R.drawable.l23, R.drawable.l24};
    /**
     * 15 border stickers offered by the first sticker menu entry.
     */
    public int[] borderId = {R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5,
            R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.b10, R.drawable.b11,
            R.drawable.b12, R.drawable.b13, R.drawable.b14, R.drawable.b15};
    /**
     * Thumbnails parallel to borderId.
     */
    public int[] borderThm = {R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5,
            R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.b10, R.drawable.b11,
            R.drawable.b12, R.drawable.b13, R.drawable.b14, R.drawable.b15};
    /**
     * Previews for the font strip, 25 of them. Preview i must match case i of getTypeFace, which
     * covers 0 to 24, so a new font needs both an entry here and a case there. Example: the tenth
     * preview, index 9, loads xebec.ttf.
     */
    public int[] fontResourceIds = {R.drawable.noorinastlaeeq, R.drawable.akram, R.drawable.aseer,
            R.drawable.electron, R.drawable.irqam, R.drawable.khatesulasa, R.drawable.masjid, R.drawable.sulas,
            R.drawable.diwani, R.drawable.exbec, R.drawable.makkah_contour, R.drawable.ruqa, R.drawable.sadaf,
            R.drawable.talat, R.drawable.trade_arabic_bold, R.drawable.carton, R.drawable.dsleter,
            R.drawable.edbsi, R.drawable.egyptienn, R.drawable.ferrorosso, R.drawable.flash,
            R.drawable.fruitopia, R.drawable.quadaptor, R.drawable.sfsportsnight, R.drawable.thematchine};
    /**
     * Canvas view holding the composed objects, looked up in init; textBitmapImage does nothing
     * while it is null.
     */
    protected PhotoSortrView photoSorter;
    /**
     * Background menu, offering a gallery pick or FireFrames.
     */
    AlertDialog.Builder builder;
    AlertDialog.Builder builder1;
    /**
     * Styles and colors menu for text color, shadow color, font strip and the object dialog.
     */
    AlertDialog.Builder builder2;
    /**
     * Sticker menu choosing which sticker set fills the strip.
     */
    AlertDialog.Builder builder3;
    private LinearLayout LLViews;
    /**
     * The one TextView used to render text into bitmaps. creatTextView replaces it, and
     * getBitmapFromView sets it GONE after each drawing.
     */
    TextView tv;
    private LinearLayout save_layout;
    private LinearLayout LLShare;
    Button btnText;
    Button btnColor;
    Button btnSticker;
    Button btnBackground;
    /**
     * Style of the text object being edited. MoveTOFirst replaces it with the chosen object's
     * tvclass, so later color and font choices apply to that object.
     */
    TextViewClass tvClass;
    Uri source1 = null;
    /**
     * Shows the background: a drawable set in onCreate, a gallery image from onActivityResult, or
     * a bitmap chosen through Image_Alltypes.
     */
    public ImageView backgroundView;
    String id;
    AlertDialog alertbox;
    AlertDialog alertshare;
    AlertDialog alertsave;
    /**
     * Index given to the text object made by creatTextView's cancel listener; init resets it to 0.
     */
    public static int counter;
    HorizontalScrollView sv;
    /**
     * Interstitial shown as soon as it loads, through the listener set in onCreate; the other one,
     * interstitialAds, is shown only on back press.
     */
    private InterstitialAd interstitial;

    View logo;
    /**
     * Case number for getTypeFace. It is set from the tapped font preview, and every case of
     * getTypeFace puts it back to 0 after loading a font.
     */
    int fontPosition = 0;

    private InterstitialAd interstitialAds = null;

    EditText edText;

    int imgid = 0;

    /**
     * Which toggle is open: -1 none, 2 sticker menu, 3 background menu or font strip. Tapping the
     * same toggle again resets it to -1.
     */
    private int mSelected = -1;
    View lineViewText;
    View lineViewSticker;
    View lineViewBackground;
    View lineViewColor;

    Button button;
    /**
     * Color dialog widgets. Both color dialogs reassign them each time one opens, so they refer to
     * the most recently opened dialog.
     */
    private ColorPicker picker;
    private SVBar svBar;
    private OpacityBar opacityBar;

    public int[] genralThm;
    public int[] genrlId;

    public int[] islamId;
    public int[] islamThumb;
    public int[] cornerId;
    public int[] cornerThm;
    public int[] poetryBId;
    public int[] poetryBThm;
    public int[] headingId;
    public int[] headingThm;
    public int[] islamBId;
    public int[] islamBThm;

    /**
     * Set in onCreate; getInstance hands it out as the most recently created activity.
     */
    static Main_Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // One AdRequest serves both interstitials, and each starts loading right away so it can be
        // ready before it is needed.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAds = new InterstitialAd(this);
        interstitialAds.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAds.loadAd(adRequest);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitial.loadAd(adRequest);
        // When interstitial finishes loading it is shown at once through displayInterstitial,
        // which checks isLoaded again before showing.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

        // context and instance are static, so they keep pointing at this activity until another
        // instance runs onCreate.
        context = this;
        instance = this;

        LLViews = findViewById(R.id.LLViews);

        // The strip starts hidden; addViewsScrollView shows it and changeButtonsState hides it
        // again.
        LLViews.setVisibility(View.GONE);

        sv = findViewById(R.id.sv);

        btnText = findViewById(R.id.btnText);

        btnColor = findViewById(R.id.btnColor);
        btnSticker = findViewById(R.id.btnSticker);

        btnBackground = findViewById(R.id.btnBackground);

        save_layout = findViewById(R.id.save_layout12);

        LLShare = findViewById(R.id.LLShare12);

        lineViewText = findViewById(R.id.lineViewText);

        lineViewSticker = findViewById(R.id.lineViewSticker);
        lineViewBackground = findViewById(R.id.lineViewBackground);
        lineViewColor = findViewById(R.id.lineViewColor);

        backgroundView = findViewById(R.id.imageView12);

        logo = findViewById(R.id.imagelogo);
        backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);

        // img_id is 0 when the extra is absent. Example: with no extra, bg1 becomes the background
        // and the string extra za is read into id; with a nonzero value that resource id is used
        // as the background instead.
        imgid = getIntent().getIntExtra("img_id", 0);
        if (imgid == 0) {
            backgroundView.setBackgroundResource(R.drawable.bg1);
            id = getIntent().getStringExtra("za");
        } else
            backgroundView.setBackgroundResource(imgid);

        // init must run before any menu is used, because it creates tvClass and looks up
        // photoSorter, both read by the handlers below, and it renders the starting text once.
        init();

        builder = new AlertDialog.Builder(this);

        builder2 = new AlertDialog.Builder(this);
        builder3 = new AlertDialog.Builder(this);

        // Entry 0 opens the gallery to choose a background; entry 1 switches to FireFrames.
        builder.setTitle("Select Background")
                .setItems(R.array.colors_array,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                switch (which) {

                                    case 0:
                                        Intent intent;
                                        // requestPermissions returns at once and its answer
                                        // arrives later, so the pick intent below is started
                                        // without waiting for it.
                                        ActivityCompat.requestPermissions(
                                                Main_Activity.this,
                                                new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                                                RQS_IMAGE);
                                        intent = new Intent(
                                                Intent.ACTION_PICK,
                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        intent.setType("image/*");
                                        // crop and output ask the picking app to crop and write
                                        // its result to the temp uri from GetUri; onActivityResult
                                        // reads the image back from that same uri.
                                        intent.putExtra("crop", "true");
                                        intent.putExtra("output",
                                                GetUri.getTempUri());
                                        intent.putExtra(
                                                "outputFormat",
                                                Bitmap.CompressFormat.JPEG
                                                        .toString());
                                        // RQS_IMAGE routes the result to the matching case in
                                        // onActivityResult.
                                        startActivityForResult(intent, RQS_IMAGE);
                                        break;
                                    case 1:
                                        Intent fr = new Intent(
                                                Main_Activity.this,
                                                FireFrames.class);
                                        startActivity(fr);
                                        // finish removes this editor, so leaving FireFrames does
                                        // not return to it.
                                        finish();
                                        break;
                                }
                            }
                        });

        // Entry 0 sets the text color, 1 the shadow color, 2 toggles the font strip and 3 opens
        // the object dialog.
        builder2.setTitle("Styles and Colors").setItems(R.array.colors_array2,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {

                            case 0:

                                // Each opening builds a new dialog from colorpicker_layout with a
                                // transparent window background and no title, so only the picker
                                // layout shows.
                                final Dialog dialog1 = new Dialog(
                                        Main_Activity.this);
                                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog1.getWindow().setBackgroundDrawable(
                                        new ColorDrawable(Color.TRANSPARENT));
                                dialog1.setContentView(R.layout.colorpicker_layout);

                                picker = dialog1
                                        .findViewById(R.id.picker);
                                svBar = dialog1.findViewById(R.id.svbar);
                                opacityBar = dialog1
                                        .findViewById(R.id.opacitybar);
                                button = dialog1
                                        .findViewById(R.id.button1);

                                dialog1.show();

                                // Linking the bars makes them adjust the color that
                                // picker.getColor returns when the button is pressed.
                                picker.addSVBar(svBar);
                                picker.addOpacityBar(opacityBar);

                                button.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        // An IMG2 of -1 means no text object is selected, so the
                                        // dialog closes and no style changes.
                                        if (Utility.IMG2 == -1) {
                                            dialog1.dismiss();
                                        } else {
                                            // The color is kept in tvClass, the style record of
                                            // the selected text, before the view is touched.
                                            tvClass.color = picker.getColor();
                                            if (tv == null) {
                                                creatTextView();
                                                Log.d("*****", "tv class is calledd");
                                            } else {
                                                tv.setTextColor(tvClass.color);
                                                // Re-renders tv as a bitmap and hands it to
                                                // photoSorter as type 3 (text) at index IMG2.
                                                textBitmapImage(getBitmapFromView(tv), 3,
                                                        Utility.text, Utility.IMG2, tvClass);
                                                dialog1.dismiss();
                                            }

                                        }

                                    }
                                });
                                break;
                            case 1:
                                final Dialog dialog2 = new Dialog(Main_Activity.this);
                                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog2.getWindow().setBackgroundDrawable(
                                        new ColorDrawable(Color.TRANSPARENT));
                                dialog2.setContentView(R.layout.colorpicker_layout);

                                picker = dialog2
                                        .findViewById(R.id.picker);
                                svBar = dialog2.findViewById(R.id.svbar);
                                opacityBar = dialog2
                                        .findViewById(R.id.opacitybar);
                                button = dialog2
                                        .findViewById(R.id.button1);

                                dialog2.show();

                                picker.addSVBar(svBar);
                                picker.addOpacityBar(opacityBar);

                                button.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        if (Utility.IMG2 == -1) {
                                            dialog2.dismiss();
                                        } else {
                                            // The shadow color is kept in tvClass.sColor. The
                                            // shadow set here has radius 3 and offset 1,1, smaller
                                            // than the radius 6 and offset 4,4 that creatTextView
                                            // uses.
                                            tvClass.sColor = picker.getColor();
                                            if (tv == null) {
                                                creatTextView();
                                            } else {
                                                tv.setShadowLayer(3, 1, 1, tvClass.sColor);
                                                textBitmapImage(getBitmapFromView(tv), 3,
                                                        Utility.text, Utility.IMG2, tvClass);
                                                dialog2.dismiss();
                                            }

                                        }
                                    }
                                });
                                break;
                            case 2:
                                // Tapping this entry while mSelected is 3 only resets it to -1.
                                // Otherwise it fills the strip with the 25 font previews as type
                                // 3.
                                if (mSelected == 3) {
                                    mSelected = -1;
                                } else {
                                    mSelected = 3;
                                    addViewsScrollView(fontResourceIds,
                                            fontResourceIds, 3);
                                }
                                break;
                            case 3:

                                // If photoSorter.im is null, only a log line is written. Otherwise
                                // it is passed to ondialogAlert.
                                if (photoSorter.im == null) {
                                    Log.i("wapas jao", "Move");
                                } else
                                    ondialogAlert(photoSorter.im);
                                break;

                        }
                    }
                });

        // Each entry fills the strip with one sticker set as type 2, so every thumbnail tap adds a
        // new sticker object.
        builder3.setTitle("Select Sticker").setItems(R.array.array3,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {

                            case 0:
                                addViewsScrollView(borderThm, borderId, 2);
                                break;
                            case 1:
                                addViewsScrollView(flowersThumb, flowersId, 2);
                                break;
                            case 2:
                                addViewsScrollView(gnThm, gnId, 2);
                                break;

                            case 3:
                                addViewsScrollView(loveThm, loveId, 2);
                                break;
                        }
                    }
                });

        // Each toolbar handler first calls changeButtonsState, so only the tapped button shows its
        // selected drawable and underline.
        btnText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                changeButtonsState();
                btnText.setBackgroundResource(R.drawable.t_1);
                lineViewText.setVisibility(View.VISIBLE);

                // Text is typed in KeyboardActivity; it is started without a request code, so no
                // result comes back here.
                Intent i = new Intent(Main_Activity.this, KeyboardActivity.class);
                startActivity(i);
            }
        });

        btnColor.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                changeButtonsState();
                // When mSelected is 3, as after opening the background menu or font strip, the tap
                // only resets it to -1 and the menu stays closed; otherwise builder2 is shown.
                // This handler never sets mSelected itself.
                if (mSelected == 3) {
                    mSelected = -1;
                } else {
                    btnColor.setBackgroundResource(R.drawable.btn_logo_1);
                    lineViewColor.setVisibility(View.VISIBLE);
                    builder2.show();
                }

            }
        });

        btnSticker.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                changeButtonsState();
                // Example: the first tap sets mSelected to 2 and shows the sticker menu. A second
                // tap, with it still 2, only resets it to -1, and changeButtonsState has already
                // hidden the strip.
                if (mSelected == 2) {
                    mSelected = -1;
                } else {
                    mSelected = 2;
                    btnSticker.setBackgroundResource(R.drawable.sticker_1);
                    lineViewSticker.setVisibility(View.VISIBLE);
                    builder3.show();
                }
            }
        });

        btnBackground.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                changeButtonsState();
                // Shares the value 3 with the font strip, so after the font strip was opened the
                // first tap here only resets mSelected.
                if (mSelected == 3) {
                    mSelected = -1;
                } else {
                    mSelected = 3;
                    btnBackground.setBackgroundResource(R.drawable.bg_1);
                    lineViewBackground.setVisibility(View.VISIBLE);
                    builder.show();
                }
            }
        });

        // Saving and sharing go through confirmation dialogs and capture the canvas only when Yes
        // is pressed.
        save_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                saveDialog(context);
            }
        });

        LLShare.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                shareDialog(context);
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only RQS_IMAGE is handled. A grant needs nothing here because the gallery pick has
        // already started. A denial, or an empty result from an interrupted request, only shows a
        // toast.
        switch (requestCode) {
            case RQS_IMAGE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this,
                            "Permission denied to read your External storage",
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Decodes the full-size resource at index position. An index past the end of the array throws
     * ArrayIndexOutOfBoundsException.
     */
    private Bitmap getBitmap(int position, int[] resourceIds) {
        return BitmapFactory.decodeResource(
                this.getResources(), resourceIds[position]);
    }

    // Fills the scroll strip with thumbnails; clicking one applies the
    // matching item according to image_type
    private void addViewsScrollView(int resourceIds_thmb[], int resourceIds[],
                                    int image_type) {
        // The strip is cleared first, so a new set replaces the previous one instead of being
        // appended to it.
        LLViews.removeAllViews();
        sv.setVisibility(View.VISIBLE);
        LLViews.setVisibility(View.VISIBLE);
        // One card is made per thumbnail. The loop runs over the thumbnail array, so resourceIds
        // needs at least as many entries. An empty array leaves the strip visible but empty.
        for (int i = 0; i < resourceIds_thmb.length; i++) {
            View view = getLayoutInflater().inflate(R.layout.item_card, null);

            ImageView iv = view.findViewById(R.id.iv);

            iv.setBackgroundResource(resourceIds_thmb[i]);

            iv.setScaleType(ScaleType.FIT_XY);

            // The tag stores index i, which Image_Alltypes reads back to pick resourceIds[i].
            iv.setTag(i);
            // Every card gets its own listener, but all of them share the same resourceIds array
            // and image_type.
            iv.setOnClickListener(new Image_Alltypes(resourceIds, image_type));
            LLViews.addView(view);
        }
    }

    /**
     * Puts the toolbar back to its unselected look: every button gets its plain drawable, and
     * every underline and the strip are hidden. Each handler calls it before marking its own
     * button.
     */
    private void changeButtonsState() {
        LLViews.setVisibility(View.GONE);
        sv.setVisibility(View.GONE);
        btnText.setBackgroundResource(R.drawable.t);
        btnSticker.setBackgroundResource(R.drawable.sticker);
        btnBackground.setBackgroundResource(R.drawable.bg);
        btnColor.setBackgroundResource(R.drawable.btn_logo);

        lineViewText.setVisibility(View.GONE);
        lineViewSticker.setVisibility(View.GONE);
        lineViewBackground.setVisibility(View.GONE);
        lineViewColor.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {

        // A shown ad does not stop the exit dialog, which is built and shown right after either
        // way.
        if (interstitialAds.isLoaded()) {
            interstitialAds.show();
        }

        exitByBackKey("", "");

    }

    public void exitByBackKey(String message, String action) {

        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setTitle("Write Urdu On Picture");

        alertbox.setMessage("Do you want to exit.?");

        alertbox.setIcon(R.drawable.icon_s);

        // Yes ends the activity.
        alertbox.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                    }
                });

        // More Apps opens a store page with ACTION_VIEW and leaves this activity running under it.
        alertbox.setNeutralButton("More Apps",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        String url = "https://play.google.com/store/apps/developer?id=Example+Developer";
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);

                    }
                });

        // The empty handler only lets the dialog close, so editing goes on.
        alertbox.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        alertbox.show();

    }

    /**
     * setCancelable(false) means only Yes or No closes the dialog.
     */
    public void saveDialog(Context context) {

        alertsave = new AlertDialog.Builder(context)
                .setTitle("Write Urdu On Images")
                .setIcon(R.drawable.icon_s)
                .setCancelable(false)
                .setMessage("Do you want to save")

                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // The toolbar is reset before the capture is taken.
                                changeButtonsState();
                                FrameLayout layout = findViewById(R.id.framely);
                                // The logo is visible only around the capture, so it is drawn into
                                // the saved bitmap and hidden again on screen right after.
                                logo.setVisibility(View.VISIBLE);

                                // The drawing cache renders the current layout into a bitmap. A
                                // copy is made before the cache is disabled, because disabling it
                                // destroys the cache.
                                layout.setDrawingCacheEnabled(true);
                                Bitmap bm = Bitmap.createBitmap(layout
                                        .getDrawingCache());
                                logo.setVisibility(View.GONE);
                                layout.setDrawingCacheEnabled(false);
                                // createImage returns null, after its own message, when the file
                                // cannot be written; the toast below follows a written file only.
                                File filePath = createImage(bm);
                                if (filePath == null)
                                    return;
                                Toast.makeText(
                                        getApplicationContext(),
                                        "Image Saved into Write Urdu On images Folder",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                )
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

    }

    /**
     * Uses the same capture as saveDialog, then offers the written file to other apps through
     * ACTION_SEND and a chooser. Nothing is sent when createImage fails.
     */
    public void shareDialog(Context context) {
        alertshare = new AlertDialog.Builder(context)
                .setTitle("Write Urdu On Picture")
                .setIcon(R.drawable.icon_s)
                .setCancelable(false)
                .setMessage("Do you want to share image")

                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                changeButtonsState();
                                FrameLayout framely = findViewById(R.id.framely);
                                logo.setVisibility(View.VISIBLE);

                                framely.setDrawingCacheEnabled(true);
                                Bitmap bm = Bitmap.createBitmap(framely
                                        .getDrawingCache());
                                logo.setVisibility(View.GONE);
                                framely.setDrawingCacheEnabled(false);
                                File shareFilePath = createImage(bm);
                                if (shareFilePath == null)
                                    return;
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("image/*");
                                share.putExtra(Intent.EXTRA_STREAM,
                                        Uri.fromFile(shareFilePath));
                                // An exception from starting the chooser is shown to the user.
                                try {
                                    startActivity(Intent.createChooser(share,
                                            "Share photo"));
                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(),
                                            "Image could not be shared",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                )
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for RQS_IMAGE with a non-null data intent changes anything; a cancelled
        // pick leaves the background as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case RQS_IMAGE:
                    if (data != null) {
                        // The image is read from the temp uri given as the output extra, not from
                        // the uri inside data.
                        Uri uri = GetUri.getTempUri();

                        // DecodeBitmap decodes the uri; only FileNotFoundException is handled
                        // here.
                        DecodeBitmap decodebitmap = new DecodeBitmap(this);
                        Bitmap scaled = null;
                        try {
                            scaled = decodebitmap.decodeFile(uri);
                        } catch (FileNotFoundException e) {
                            // An image that cannot be read back is reported and the current
                            // one stays.
                            e.printStackTrace();
                            Toast.makeText(this, "Image could not be opened",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // setImageBitmap replaces the view's image content; the background
                        // resource set in onCreate stays behind it.
                        backgroundView.setImageBitmap(scaled);
                    }
                    break;
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Returns the activity stored by the latest onCreate, or null if none has run yet.
     */
    public static Main_Activity getInstance() {
        return instance;
    }

    // call the class where Bitmap is generated
    protected void textBitmapImage(Bitmap bit, int type, String text, int index,
                                   TextViewClass tvClass) {
        // type is 2 for stickers and 3 for text. index is -1 for stickers, Utility.IMG2 when an
        // existing text is redrawn, and counter for the text made by creatTextView.
        if (photoSorter != null)
            photoSorter.loadImages(this, bit, type, text, index, tvClass);
    }

    /**
     * Maps fontPosition 0 to 24 onto font files in the app's assets; any other value leaves tf
     * null, and null is returned. Each call reads the font file again.
     */
    private Typeface getTypeFace() {
        Typeface tf = null;

        switch (fontPosition) {

            case 0:
                tf = Typeface.createFromAsset(this.getAssets(), "jameel.ttf");
                Log.i("fontposition", "here");
                // Every case resets fontPosition to 0, so a later call with no new choice loads
                // jameel.ttf.
                fontPosition = 0;
                break;
            case 1:
                tf = Typeface.createFromAsset(this.getAssets(), "Akram.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;
            case 2:
                tf = Typeface.createFromAsset(this.getAssets(), "Aseer.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                tv.setTypeface(tf);
                break;
            case 3:
                tf = Typeface
                        .createFromAsset(this.getAssets(), "Electron.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;

            case 4:
                tf = Typeface.createFromAsset(this.getAssets(), "Iqram.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;

            case 5:
                tf = Typeface.createFromAsset(this.getAssets(),
                        "Khat-e-Sulas Shipped.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;

            case 6:
                tf = Typeface.createFromAsset(this.getAssets(), "Masjid.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;

            case 7:
                tf = Typeface.createFromAsset(this.getAssets(), "Sulus.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;
            case 8:
                tf = Typeface.createFromAsset(this.getAssets(), "diwani.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;
            case 9:
                tf = Typeface.createFromAsset(this.getAssets(), "xebec.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;
            case 10:
                tf = Typeface.createFromAsset(this.getAssets(), "makkah.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                tv.setTypeface(tf);
                break;

            case 11:
                tf = Typeface.createFromAsset(this.getAssets(), "rouqa.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;

            case 12:
                tf = Typeface.createFromAsset(this.getAssets(), "sadaf.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;

            case 13:
                tf = Typeface.createFromAsset(this.getAssets(), "talat.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;

            case 14:
                tf = Typeface.createFromAsset(this.getAssets(),
                        "tradarabicbold.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;

            case 15:
                tf = Typeface.createFromAsset(this.getAssets(), "carton.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;
            case 16:
                tf = Typeface.createFromAsset(this.getAssets(), "dsleter.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;
            case 17:
                tf = Typeface.createFromAsset(this.getAssets(), "edbsi.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                tv.setTypeface(tf);
                break;

            case 18:
                tf = Typeface.createFromAsset(this.getAssets(),
                        "egyptienne.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;

            case 19:
                tf = Typeface.createFromAsset(this.getAssets(),
                        "ferrorosso.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;

            case 20:
                tf = Typeface.createFromAsset(this.getAssets(), "flash.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;

            case 21:
                tf = Typeface.createFromAsset(this.getAssets(), "fruitopia.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;

            case 22:
                tf = Typeface.createFromAsset(this.getAssets(), "quadaptor.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;
            case 23:
                tf = Typeface.createFromAsset(this.getAssets(),
                        "sfsportsnight.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;
            case 24:
                tf = Typeface.createFromAsset(this.getAssets(),
                        "themachine.ttf");
                Log.i("fontposition", "here");
                fontPosition = 0;
                break;
        }

        // Logs the typeface found, which is null when fontPosition was out of range.
        Log.i("withoutfont", "" + tf);

        return tf;
    }

    // return bitmap from view
    protected Bitmap getBitmapFromView(View v) {

        // The text comes from tvClass.text through KeyboardActivity before any styling, so the
        // bitmap shows the stored text rather than what the view last held.
        KeyboardActivity.setTextInTextView((TextView) v, this, tvClass.text);

        ((TextView) v).setMinLines(1);

        Log.w("text", ((TextView) v).getText().toString());

        // Each flag is either ORed in or masked out with AND NOT, because the same tv is reused;
        // without the else branches, a style turned off in tvClass would stay on from an earlier
        // render. Example: isBold true and then false first sets and then clears
        // FAKE_BOLD_TEXT_FLAG.
        if (tvClass.isStrick) {
            ((TextView) v).setPaintFlags(((TextView) v).getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            ((TextView) v).setPaintFlags(((TextView) v).getPaintFlags()
                    & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (tvClass.isUnderline) {
            ((TextView) v).setPaintFlags(((TextView) v).getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            ((TextView) v).setPaintFlags(((TextView) v).getPaintFlags()
                    & ~Paint.UNDERLINE_TEXT_FLAG);
        }

        if (tvClass.isBold) {
            ((TextView) v).setPaintFlags(((TextView) v).getPaintFlags()
                    | Paint.FAKE_BOLD_TEXT_FLAG);
        } else {
            ((TextView) v).setPaintFlags(((TextView) v).getPaintFlags()
                    & ~Paint.FAKE_BOLD_TEXT_FLAG);
        }

        ((TextView) v).setGravity(tvClass.gravity1 | tvClass.gravity2);

        // Size used when measuring throws. A measured or laid-out size of 0 is replaced separately
        // below.
        int width = 100;
        int height = 7;

        try {
            // Up to API 25, and whenever the view is not in a window (tv's dialog is cancelled
            // before any layout pass), the view is measured with spec 0 (UNSPECIFIED) and laid out
            // at its natural size. Otherwise later versions use the size from its last layout pass.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 || !v.isAttachedToWindow()) {
                v.measure(0, 0);

                width = v.getMeasuredWidth();
                height = v.getMeasuredHeight();
                v.layout(0, 0, width, height);
            }

            else {
                width = v.getWidth();
                height = v.getHeight();
            }
            // Example: a size of 0 by 0 becomes 100 by 70, and 250 by 0 becomes 250 by 70.
            if (width == 0)
                width = 100;
            if (height == 0)
                height = 70;
        } catch (Exception e) {
            width = 100;
            height = 7;
        }

        Log.v("v size", "v sizes is : w = " + width + " H = " + height);

        // ARGB_8888 takes 4 bytes per pixel, so 100 by 70 needs 28,000 bytes. The new bitmap
        // starts fully transparent, and v.draw paints the view onto it at that size.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        final Canvas c = new Canvas(b);
        v.draw(c);

        final int opacity = (255 - tvClass.alpha) * 2;
        c.drawColor(((opacity & 1) << 24), PorterDuff.Mode.DST_OUT);

        c.save();
        c.rotate(90, 0, 0);
        // The view is hidden once drawn; only the returned bitmap is shown on the canvas.
        v.setVisibility(View.GONE);
        c.restore();

        return b;
    }

    /**
     * Order matters here: tvClass must exist before creatTextView reads its size, font and shadow
     * color, and photoSorter must be found before the first rendered text is passed to it.
     */
    private void init() {

        // Creating TextViewClass also loads the font for the current fontPosition, which is 0 on
        // the first run.
        tvClass = new TextViewClass();
        tvClass.text = Utility.text;

        // IMG2 of 0 selects the first text object for later color and font edits, and counter 0 is
        // the index given to the text made below.
        Utility.IMG2 = 0;
        counter = 0;

        photoSorter = findViewById(R.id.surface);
        // From here on photoSorter can call onDialogAlert on this activity.
        photoSorter.setonShowDialog(this);

        creatTextView();

    }

    // create TextView
    private void creatTextView() {

        tv = new TextView(this.getApplicationContext());
        tv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // setTextSize takes scaled pixels: 75 on API 17 and later, 40 before.
        tv.setTextSize(tvClass.textSize);
        tv.setTextColor(Color.BLACK);
        tv.setText(Utility.text);

        try {
            // The font is tvClass.textFont, captured when tvClass was created. A null font keeps
            // the default typeface.
            Typeface tf = tvClass.textFont;

            if (tf != null)
                tv.setTypeface(tf);

        } catch (Exception e) {
            Log.v("createTextV Exception", e.getMessage());
            e.printStackTrace();
        }

        tv.setShadowLayer(6, 4, 4, tvClass.sColor);

        // The dialog is shown and then cancelled at once. Cancelling runs the listener set below,
        // which, when tv's text is not the empty string, renders tv and adds it to photoSorter as
        // type 3 at index counter.
        Dialog d = new Dialog(this);
        d.setContentView(tv);

        WindowManager.LayoutParams layoutParams = d.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        d.getWindow().setAttributes(layoutParams);

        d.show();

        d.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

                if (!tv.getText().equals("")) {

                    textBitmapImage(getBitmapFromView(tv), 3, "", counter,
                            tvClass);
                }

            }
        });

        d.cancel();

    }

    /**
     * Style record for one text object. MoveTOFirst puts an object's tvclass back into tvClass,
     * and getBitmapFromView reads it on every render.
     */
    public class TextViewClass {

        int color = Color.WHITE;
        boolean isStrick = false;
        boolean isUnderline = false;
        boolean isBold = false;
        /**
         * Read by getBitmapFromView when the opacity of the rendered text is computed.
         */
        int alpha = 0;
        int lineSpace = 1;
        String text = "";
        /**
         * getBitmapFromView ORs gravity1 and gravity2; the defaults put text at the bottom,
         * centered horizontally.
         */
        int gravity1 = Gravity.BOTTOM;
        int gravity2 = Gravity.CENTER_HORIZONTAL;
        int reflectorAlpha = 0;
        int rotation = 0;
        /**
         * 0 is a fully transparent color, so no shadow is visible until a shadow color is chosen.
         */
        int sColor = 0;
        Utility utilObject;
        int textSize;

        /**
         * Field initializers, textFont included, run before this body. textFont is therefore
         * loaded from the fontPosition of that moment, and getTypeFace then sets fontPosition back
         * to 0.
         */
        public TextViewClass() {
            textSize = setdeftextsize();
        }

        int gravity = Gravity.BOTTOM;

        Typeface textFont = getTypeFace();

        /**
         * Example: on API 16 the default is 40; on API 17 or later it is 75.
         */
        public int setdeftextsize() {
            int textsize;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textsize = 40;
            } else {
                textsize = 75;
            }
            return textsize;
        }
    }

    /**
     * Listener for the bring-to-front button of the object dialog; it holds the dialog to close
     * and the object to move.
     */
    class MoveTOFirst implements OnClickListener {

        private final Dialog dialog;
        private final PhotoSortrView.Img img;

        MoveTOFirst(Dialog dialog, PhotoSortrView.Img img) {
            this.dialog = dialog;
            this.img = img;
        }

        @Override
        public void onClick(View v) {

            dialog.cancel();

            // For a text object (type 3), its counter and tvclass become the selected index and
            // style, so the next color or font choice redraws this object. Other objects are only
            // moved.
            if (img.getType() == 3) {

                Utility.IMG2 = img.counter;
                tvClass = img.tvclass;
                photoSorter.objectMoveToFront(img);

            } else
                photoSorter.objectMoveToFront(img);

        }
    }

    /**
     * Click handler for strip thumbnails, where the view tag holds the index into resourceIds.
     * image_type 1 sets the background image, 2 adds a sticker object (index -1, no tvClass), and
     * 3 selects a font.
     */
    class Image_Alltypes implements OnClickListener {
        private final int[] resourceIds;
        private final int image_type;

        Image_Alltypes(int[] resourceIds, int image_type) {
            this.resourceIds = resourceIds;
            this.image_type = image_type;
        }

        @Override
        public void onClick(View v) {
            // The tag was set to the loop index and is read back through toString and valueOf.
            // Example: tag 4 picks resourceIds[4].
            int position = Integer.valueOf(v.getTag().toString());
            if (image_type == 1) {

                backgroundView.setScaleType(ScaleType.FIT_XY);

                backgroundView.setImageBitmap(getBitmap(position, resourceIds));

                // A transparent background color replaces the earlier background drawable, so only
                // the new bitmap shows.
                backgroundView.setBackgroundColor(Color.TRANSPARENT);

            } else if (image_type == 2) {

                // Each tap adds a new sticker object, decoded at full size.
                textBitmapImage(getBitmap(position, resourceIds),
                        image_type, "vvv", -1, null);

            } else if (image_type == 3) {

                // For fonts, resourceIds is not used; the index itself selects the case in
                // getTypeFace.
                fontPosition = Integer.valueOf(v.getTag().toString());
                // With no text selected, meaning IMG2 is -1, the font is not applied, and
                // fontPosition keeps the tapped index until the next getTypeFace call.
                if (Utility.IMG2 != -1) {
                    if (tv == null) {
                        creatTextView();
                    } else {
                        try {
                            // getTypeFace resets fontPosition to 0 after loading. Any exception is
                            // ignored, leaving tv's typeface as it was.
                            tv.setTypeface(getTypeFace());

                        } catch (Exception e) {
                        }

                        textBitmapImage(getBitmapFromView(tv), 3,
                                Utility.text, Utility.IMG2, tvClass);

                    }
                }

            }
        }
    }

    /**
     * Listener for the delete button of the object dialog.
     */
    class DeleteText implements OnClickListener {

        private final Dialog dialog;
        private final PhotoSortrView.Img img;

        DeleteText(Dialog dialog, PhotoSortrView.Img img) {
            this.dialog = dialog;
            this.img = img;
        }

        @Override
        public void onClick(View v) {

            dialog.cancel();
            // IMG2 of -1 makes later color and font choices skip rendering until MoveTOFirst
            // selects a text again.
            Utility.IMG2 = -1;
            photoSorter.deletObject(img);
        }
    }

    /**
     * Callback from PhotoSortrView.onShowDialog. It builds the same dialog as ondialogAlert, with
     * delete and bring-to-front bound to img.
     */
    @Override
    public void onDialogAlert(PhotoSortrView.Img img) {

        Dialog dialog = new Dialog(Main_Activity.this);
        dialog.setContentView(R.layout.dialog);

        // The system title divider is looked up by name, so its line can be made transparent along
        // with the window background.
        int dividerId = dialog.getContext()
                .getResources()
                .getIdentifier("android:id/titleDivider", null,
                        null);
        View divider = dialog.findViewById(dividerId);
        divider.setBackgroundColor(Color.TRANSPARENT);

        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Touching outside cancels the dialog and changes nothing.
        dialog.setCanceledOnTouchOutside(true);

        dialog.findViewById(R.id.button_delet)
                .setOnClickListener(new DeleteText(
                        dialog, img));

        dialog.findViewById(R.id.button_movetofront)
                .setOnClickListener(new MoveTOFirst(dialog,
                        img));

        dialog.show();

    }

    /**
     * Builds the same dialog as onDialogAlert; it is reached from the styles menu.
     */
    public void ondialogAlert(PhotoSortrView.Img img) {

        Dialog dialog = new Dialog(Main_Activity.this);
        dialog.setContentView(R.layout.dialog);

        int dividerId = dialog.getContext()
                .getResources()
                .getIdentifier("android:id/titleDivider", null,
                        null);
        View divider = dialog.findViewById(dividerId);
        divider.setBackgroundColor(Color.TRANSPARENT);

        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);

        dialog.findViewById(R.id.button_delet)
                .setOnClickListener(new DeleteText(
                        dialog, img));

        dialog.findViewById(R.id.button_movetofront)
                .setOnClickListener(new MoveTOFirst(dialog,
                        img));

        dialog.show();

    }

    /*
     * saving code for bitmap save into the storage and sharing to social
     * platforms
     */

    public File createImage(Bitmap bm) {

        // The current time in milliseconds goes into the name, so each save gets a new file.
        long ctime = System.currentTimeMillis();
        // The folder sits at the root of external storage and is created, with any parents, on the
        // first save.
        File file = new File(Environment.getExternalStorageDirectory(),
                "Write Urdu On Picture");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Example: a ctime of 123456 gives the file name Write Urdu On Picture123456.png inside
        // that folder.
        File f = new File(file.getAbsolutePath() + File.separator
                + "Write Urdu On Picture" + ctime + ".png");

        FileOutputStream ostream1 = null;
        try {
            ostream1 = new FileOutputStream(f);
            // PNG is lossless, so the quality argument 10 does not change the output.
            bm.compress(Bitmap.CompressFormat.PNG, 10, ostream1);

        } catch (FileNotFoundException e) {
            // If the file cannot be opened nothing is written: the user is told and null is
            // returned.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image could not be saved",
                    Toast.LENGTH_SHORT).show();
            return null;
        }
        try {
            // Errors while flushing or closing are only printed, and the file is still returned.
            ostream1.flush();
            ostream1.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return f;

    }

    /**
     * Shows the ad only if it is loaded; the listener calls this once loading finishes.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
