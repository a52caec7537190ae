/*
 * Shows each frame drawable as a tappable card in one row. A tap starts the editor with that
 * drawable's resource id as the img_id extra and finishes this screen, so only the new editor
 * remains.
 */
package com.brivator.urdu.text.onphotos.photex.free.androidapp.paktech;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

/**
 * Frames to choose from. The one tapped opens a new editor with it as the background, through
 * the "img_id" extra.
 */
public class FireFrames extends Activity {

    /**
     * This order sets the card order, so the card at index 1 is frame1.
     */
    public int[] frameIds = {R.drawable.bg1, R.drawable.frame1, R.drawable.frame2};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fire_frames);

        LinearLayout LLFrames = findViewById(R.id.LLFrames);
        for (final int frameId : frameIds) {
            View view = getLayoutInflater().inflate(R.layout.item_card, null);
            view.findViewById(R.id.iv).setBackgroundResource(frameId);
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FireFrames.this, Main_Activity.class);
                    // frameId is a final loop variable, so each card's listener keeps its own id.
                    intent.putExtra("img_id", frameId);
                    startActivity(intent);
                    finish();
                }
            });
            LLFrames.addView(view);
        }
    }
}
