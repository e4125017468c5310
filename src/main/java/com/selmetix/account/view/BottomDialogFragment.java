package com.selmetix.account.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A confirm dialog at the bottom of the screen: a title, a hint (its own title and text), a
 * positive and a negative button. The buttons run the listeners they were given; neither closes
 * the dialog by itself.
 */
public class BottomDialogFragment extends DialogFragment {
    private String title;
    private String hintTitle;
    private String hintContent;
    private String positiveText;
    private String negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public BottomDialogFragment() {
    }

    public BottomDialogFragment(Context context) {
    }

    public BottomDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public BottomDialogFragment setHintTitle(String hintTitle) {
        this.hintTitle = hintTitle;
        return this;
    }

    public BottomDialogFragment setHintContent(String hintContent) {
        this.hintContent = hintContent;
        return this;
    }

    public BottomDialogFragment setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public BottomDialogFragment setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public BottomDialogFragment setPositiveClickListener(View.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public BottomDialogFragment setNegativeClickListener(View.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        addText(root, title, 18, Color.BLACK, Gravity.CENTER);
        addText(root, hintTitle, 15, Color.BLACK, Gravity.START);
        addText(root, hintContent, 14, Color.DKGRAY, Gravity.START);
        TextView positive = addText(root, positiveText, 17, Color.RED, Gravity.CENTER);
        if (positive != null) {
            positive.setPadding(0, pad, 0, pad);
            positive.setOnClickListener(v -> {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
            });
        }
        TextView negative = addText(root, negativeText, 17, Color.BLACK, Gravity.CENTER);
        if (negative != null) {
            negative.setPadding(0, pad, 0, pad);
            negative.setOnClickListener(v -> {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
            });
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private static TextView addText(LinearLayout root, String text, int sp, int color, int gravity) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        TextView view = new TextView(root.getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(gravity);
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
