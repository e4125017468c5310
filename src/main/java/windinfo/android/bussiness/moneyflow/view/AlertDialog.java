/*
 * Builds a fluent, custom-styled alert dialog from the view_alertdialog layout. build() must be
 * called first: it inflates the layout, hides every part, creates the Dialog, sizes it to 85% of
 * the display width and caps the message area at 65% of the display height. The setters fill in
 * texts, record which parts were set and wrap the button listeners so the dialog dismisses after
 * them. show() then calls updateViews to reveal only those parts, chooses button backgrounds by
 * how many buttons exist, and shows the dialog only for an Activity context that is not finishing.
 */
package windinfo.android.bussiness.moneyflow.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.StyleIds;
import app.ids.ViewIds;

import ui.ScrollView4Dialog;

public class AlertDialog {

    public Context context;
    public Dialog dialog;
    public View contentView;

    public TextView titleView;
    public TextView msgView;
    public Button positiveButton, negativeButton;
    public View dividerLine;

    /**
     * Set by the setters and read only by updateViews to decide visibility; they start false, so
     * parts that were never set stay hidden.
     */
    public boolean hasTitle = false;
    public boolean hasMessage = false;
    public boolean hasPositive = false;
    public boolean hasNegative = false;

    /**
     * The default display captured at construction; build() takes the dialog's width and the
     * message area's height cap from it.
     */
    public Display display;

    public AlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ScrollView4Dialog msgScrollView;

    /**
     * Every setter and show() use the views or the dialog created here, so build() has to run
     * before any of them.
     */
    public AlertDialog build() {
        LayoutInflater inflater = LayoutInflater.from(context);


        View view = inflater.inflate(LayoutRes2.view_alertdialog, null);
        contentView = view.findViewById(ViewIds.lLayout_bg);

        // 获取自定义Dialog布局中的控件
        titleView = view.findViewById(ViewIds.txt_title);
        // Every part starts GONE; updateViews later makes visible only what the setters
        // configured.
        titleView.setVisibility(View.GONE);
        msgScrollView = view.findViewById(ViewIds.msg_lay);
        msgScrollView.setVisibility(View.GONE);
        msgView = view.findViewById(ViewIds.txt_msg);
        msgView.setVisibility(View.GONE);
        negativeButton = view.findViewById(ViewIds.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = view.findViewById(ViewIds.btn_pos);
        positiveButton.setVisibility(View.GONE);
        dividerLine = view.findViewById(ViewIds.img_line);
        dividerLine.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, StyleIds.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(p);
        // 调整scrollView 最大高度
        msgScrollView.setMaxHeight((int) (display.getHeight() * 0.65));
        return this;
    }

    public AlertDialog setTitle(String title) {
        hasTitle = true;
        // A null or empty title falls back to a fixed placeholder text, but the title still counts
        // as set.
        if (TextUtils.isEmpty(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Delegates with textSize -1, which leaves the text size alone.
     */
    public AlertDialog setMessage(CharSequence msg, int grivaty) {
        return setMessageWithStyle(msg, grivaty, -1);
    }

    public AlertDialog setMessageWithStyle(CharSequence msg, int grivaty, int textSize) {
        hasMessage = true;
        if (TextUtils.isEmpty(msg)) {
            msgView.setText("内容");
        } else {
            msgView.setText(msg);
        }
        // Gravity is applied only when positive and is OR'd with CENTER_VERTICAL, so the caller
        // picks the horizontal alignment; for example, Gravity.LEFT gives left-aligned, vertically
        // centred text, and 0 keeps the layout's gravity.
        if (grivaty > 0) {
            msgView.setGravity(Gravity.CENTER_VERTICAL | grivaty);
        }
        if (textSize > 0) {
            // textSize is taken in raw pixels, not scaled sp.
            msgView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        hasPositive = true;

        if (TextUtils.isEmpty(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        // The caller's listener runs first and then the dialog is dismissed in every case; with a
        // null listener the click only dismisses.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        hasNegative = true;
        if (TextUtils.isEmpty(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }

        negativeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Runs from show(), so all setters must be called before show() for their parts to appear.
     */
    public final void updateViews() {

        // 设置按钮隐藏与block 显示
        if (!hasTitle && !hasMessage) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasMessage) {
            msgScrollView.setVisibility(View.VISIBLE);
            msgView.setVisibility(View.VISIBLE);
        }

        // With no buttons configured, a single positive button with fixed text is shown, and it
        // only dismisses the dialog.
        if (!hasPositive && !hasNegative) {
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(DrawableRes2.alertdialog_single_selector);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // Two buttons use the left and right backgrounds with the divider between them; one button
        // alone uses the single-button background.
        if (hasPositive && hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(DrawableRes2.alertdialog_right_selector);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(DrawableRes2.alertdialog_left_selector);
            dividerLine.setVisibility(View.VISIBLE);
        }

        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(DrawableRes2.alertdialog_single_selector);
        }

        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(DrawableRes2.alertdialog_single_selector);
        }
    }

    public void show() {
        updateViews();
        // With any context other than an unfinished Activity, show() does nothing.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }

    }

}
