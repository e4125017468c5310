package ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The content of a small tip dialog: a message and a close button under it. The owner of the
 * dialog hears the close button (setCloseClickListener) and dismisses the dialog.
 */
public class SimpleTipPopView extends LinearLayout {

    private final TextView messageView;
    private final TextView closeView;

    public SimpleTipPopView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(16);
        setPadding(pad, pad, pad, dp(8));
        messageView = new TextView(context);
        messageView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(messageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        closeView = new TextView(context);
        closeView.setText(android.R.string.ok);
        closeView.setGravity(Gravity.CENTER);
        closeView.setTextColor(Color.rgb(0x2E, 0x7D, 0xD2));
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        closeView.setPadding(0, dp(12), 0, dp(8));
        addView(closeView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
