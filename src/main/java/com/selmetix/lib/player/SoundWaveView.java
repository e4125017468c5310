package com.selmetix.lib.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The sound wave shown over an audio player: a row of bars that rise and fall while the sound
 * plays (startAnimation) and stand still, low, once it stops (stopAnimation).
 */
public class SoundWaveView extends View {
    private static final int BARS = 5;
    private static final long FRAME_MILLIS = 120L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean animating;
    private int frame;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            frame++;
            invalidate();
            if (animating) {
                postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public SoundWaveView(Context context) {
        this(context, null);
    }

    public SoundWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void startAnimation() {
        if (animating) {
            return;
        }
        animating = true;
        post(nextFrame);
    }

    public void stopAnimation() {
        animating = false;
        removeCallbacks(nextFrame);
        frame = 0;
        invalidate();
    }

    public boolean isAnimating() {
        return animating;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animating) {
            removeCallbacks(nextFrame);
            post(nextFrame);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(nextFrame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float slot = width / (float) (BARS * 2 - 1);
        for (int i = 0; i < BARS; i++) {
            // Still: every bar a fifth high; playing: each bar's height steps through 1..5 fifths.
            int level = animating ? 1 + (frame + i * 2) % BARS : 1;
            float barHeight = height * level / (float) BARS;
            float left = i * 2 * slot;
            canvas.drawRect(left, height - barHeight, left + slot, height, paint);
        }
    }
}
