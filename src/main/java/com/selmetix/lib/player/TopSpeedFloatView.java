package com.selmetix.lib.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** The badge over the player while it plays at top speed: the speed, on a dark round box. */
public class TopSpeedFloatView extends AppCompatTextView {

    public TopSpeedFloatView(Context context) {
        this(context, null);
    }

    public TopSpeedFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        if (getText().length() == 0) {
            setText("2x >>");
        }
    }
}
