package com.brivator.urdu.text.onphotos.photex.free.androidapp.paktech;

/**
 * Text state shared by the editor and KeyboardActivity.
 */
public class Utility {

    /**
     * Text of the newest text object. It starts non-empty, so the editor starts with a live text
     * object.
     */
    public static String text = "اردو";

    /**
     * Index of the current text object, the one that colour, shadow and font changes re-render.
     * It is -1 after a delete.
     */
    public static int IMG2;
}
