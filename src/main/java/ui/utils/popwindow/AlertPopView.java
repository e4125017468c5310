package ui.utils.popwindow;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import windinfo.android.brimelin.R;

/**
 * A tip bubble under an anchor: a small arrow that points up at the anchor (its place along the
 * bubble's width set by the horizontal bias, 0 left to 1 right), then the tip's text and a button
 * that opens what the tip is about.
 */
public class AlertPopView extends LinearLayout {
    private final View arrow;
    private final TextView contentView;
    private final Button button;
    private View anchorView;

    public AlertPopView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int arrowSize = dp(10);
        int padding = dp(12);
        FrameLayout arrowRow = new FrameLayout(context);
        arrow = new View(context);
        arrow.setBackgroundColor(ContextCompat.getColor(context, R.color.alert_pop_background));
        arrow.setRotation(45f);
        arrowRow.addView(arrow, new FrameLayout.LayoutParams(arrowSize, arrowSize));
        addView(arrowRow, new LayoutParams(LayoutParams.MATCH_PARENT, arrowSize));

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(HORIZONTAL);
        body.setGravity(Gravity.CENTER_VERTICAL);
        body.setPadding(padding, padding, padding, padding);
        body.setBackgroundColor(ContextCompat.getColor(context, R.color.alert_pop_background));
        contentView = new TextView(context);
        contentView.setTextColor(ContextCompat.getColor(context, R.color.alert_pop_text));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        body.addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        button = new Button(context);
        button.setText(R.string.alert_notification_open);
        body.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /** Where the arrow stands along the bubble: 0 at its left edge, 1 at its right edge. */
    public void setHorizontalBias(float bias) {
        float clamped = Math.max(0f, Math.min(1f, bias));
        arrow.post(() -> arrow.setTranslationX(clamped * Math.max(0, getWidth() - arrow.getWidth())));
    }

    /** The view that the tip points at. */
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /** Hears a tap on the tip's button. */
    public void setButtonClick(OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
