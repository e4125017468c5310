package com.selmetix.bondf5impl.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bond calculator's input dialog: a title, a number field holding the value to change, and a
 * confirm button whose click goes to the listener given with g; d reads what was typed and f puts
 * the cursor in the field with the keyboard up.
 */
public class CalculatorEditDialog extends Dialog {
    private final EditText input;
    private final TextView confirm;

    public CalculatorEditDialog(Context context, String content, String title) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 32, 40, 24);
        root.setBackgroundColor(Color.rgb(0x2A, 0x2A, 0x2A));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        root.addView(titleView);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        input.setText(content);
        input.setTextColor(Color.WHITE);
        root.addView(input);
        confirm = new TextView(context);
        confirm.setText(context.getString(windinfo.android.brimelin.R.string.bond_option_confirm));
        confirm.setTextColor(Color.rgb(0x34, 0x98, 0xDB));
        confirm.setGravity(Gravity.END);
        confirm.setPadding(0, 24, 0, 0);
        root.addView(confirm);
        setContentView(root);
    }

    /** Sets what the confirm button does; the dialog closes after it. */
    public void setOnConfirmListener(View.OnClickListener listener) {
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
    }

    /** Puts the cursor at the end of the value and brings the keyboard up. */
    public void showKeyboard() {
        input.requestFocus();
        input.setSelection(input.getText().length());
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /** What the field holds, trimmed. */
    public String getInputText() {
        return input.getText().toString().trim();
    }
}
