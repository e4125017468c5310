package com.selmetix.lib.pui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tip dialog: a message with a positive button and, when given a text, a negative one. Either
 * button runs its listener (if any) and closes the dialog.
 */
public class RtcTipsDialog extends Dialog {
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public RtcTipsDialog(Context context, String content, String positiveText) {
        this(context, content, positiveText, null);
    }

    public RtcTipsDialog(Context context, String content, String positiveText, String negativeText) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        TextView message = new TextView(context);
        message.setText(content);
        message.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        message.setTextSize(16);
        message.setGravity(Gravity.CENTER);
        int padding = (int) (24 * density);
        message.setPadding(padding, padding, padding, padding);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        if (!TextUtils.isEmpty(negativeText)) {
            buttons.addView(button(context, negativeText, Color.rgb(0x66, 0x66, 0x66), v -> {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                dismiss();
            }));
        }
        buttons.addView(button(context, positiveText, Color.rgb(0xE0, 0x3C, 0x3C), v -> {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
            dismiss();
        }));
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static TextView button(Context context, String text, int color, View.OnClickListener click) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(click);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return button;
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeListener = listener;
    }
}
