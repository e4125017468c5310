package com.lorletec.wfcinfo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text option that carries a new-item marker: while its state is UNREAD a small red dot shows at
 * its top right corner; once READED (the user has tapped it) the dot is gone.
 */
public class ReadView extends AppCompatTextView {
    public enum State {
        UNREAD,
        READED
    }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private State readState = State.READED;

    public ReadView(Context context) {
        super(context);
        dotPaint.setColor(Color.RED);
    }

    public ReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.RED);
    }

    public ReadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotPaint.setColor(Color.RED);
    }

    public void setReadState(State state) {
        readState = state == null ? State.READED : state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (readState == State.UNREAD) {
            float radius = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - radius * 2, radius * 2, radius, dotPaint);
        }
    }
}
