/*
 * Takes typed text and, on Done, builds a new text object in the running editor through its static
 * instance and shared counters, then closes. The counter is raised before rendering, so the new
 * object gets the next index instead of reusing the current text's index.
 */
package com.brivator.urdu.text.onphotos.photex.free.androidapp.paktech;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The screen the Text button opens. Done with some text adds that text to the editor as a new
 * text object, which becomes the current one.
 */
public class KeyboardActivity extends Activity {

    EditText edText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyboard);

        edText = findViewById(R.id.edText);
        findViewById(R.id.btnDone).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String text = edText.getText().toString();
                // An empty entry adds nothing, as creatTextView's check does.
                if (!text.equals("")) {
                    // Works directly on the editor instance that Main_Activity holds, rather than
                    // sending a result back.
                    Main_Activity main = Main_Activity.getInstance();
                    Utility.text = text;
                    Main_Activity.counter++;
                    // IMG2 now names the new object, so later colour, shadow and font changes go
                    // to it.
                    Utility.IMG2 = Main_Activity.counter;
                    // Each text object keeps its own TextViewClass.
                    main.tvClass = main.new TextViewClass();
                    main.tvClass.text = text;
                    main.textBitmapImage(main.getBitmapFromView(main.tv), 3,
                            Utility.text, Main_Activity.counter, main.tvClass);
                }
                // Also reached for empty text, so Done always closes the screen.
                finish();
            }
        });
    }

    /**
     * Puts text into tv. getBitmapFromView calls it before rendering tv.
     */
    public static void setTextInTextView(TextView tv, Context context, String text) {
        tv.setText(text);
    }
}
