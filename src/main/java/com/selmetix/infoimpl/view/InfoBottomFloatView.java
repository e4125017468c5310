package com.selmetix.infoimpl.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The "keep as float" target that a swipe-back of an info page shows: a quarter circle of radius
 * floatRadius in the screen's bottom-right corner, over the page. It grows with the swipe's progress
 * and is highlighted while the finger is inside it (the page then keeps its item as a news float).
 */
public class InfoBottomFloatView {
    /** The target's radius in pixels (160dp on the last screen that made one). */
    public static int floatRadius = 480;

    private static final int COLOR_OUT = 0xCC5A6270;
    private static final int COLOR_IN = 0xFFE8A23A;

    private final Activity activity;
    private final CornerView view;
    private boolean showing;

    public InfoBottomFloatView(Activity activity) {
        this.activity = activity;
        floatRadius = (int) (160 * activity.getResources().getDisplayMetrics().density);
        view = new CornerView(activity);
    }

    public boolean isShowing() {
        return showing;
    }

    public void showFloat() {
        if (showing || activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (view.getParent() == null) {
            decor.addView(view, new FrameLayout.LayoutParams(floatRadius, floatRadius, Gravity.BOTTOM | Gravity.END));
        }
        view.setVisibility(View.VISIBLE);
        showing = true;
    }

    public void hideFloat() {
        view.setVisibility(View.GONE);
        showing = false;
    }

    /** inZone: the finger is over the target; progress: the swipe's progress, at most 0.5. */
    public void updateFloatState(boolean inZone, float progress) {
        view.inZone = inZone;
        view.scale = 0.5f + Math.min(progress, 0.5f);
        view.invalidate();
    }

    public void dispose() {
        hideFloat();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static final class CornerView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boolean inZone;
        float scale = 0.6f;

        CornerView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(inZone ? COLOR_IN : COLOR_OUT);
            canvas.drawCircle(getWidth(), getHeight(), getWidth() * scale, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(getWidth() / 8f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("浮窗", getWidth() * 0.7f, getHeight() * 0.75f, paint);
        }
    }
}
