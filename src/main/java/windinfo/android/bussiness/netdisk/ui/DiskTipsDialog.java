package windinfo.android.bussiness.netdisk.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The cloud disk's warning dialog, e.g. before a large upload over a mobile network: a title, a
 * message, and cancel and confirm buttons. Set it up, call build, then show it.
 */
public class DiskTipsDialog extends Dialog {
    private String title;
    private String message;
    private Integer messageColor;
    private int messageSizeSp = 14;
    private View.OnClickListener confirmListener;
    private String confirmText;
    private boolean singleButton;
    private boolean built;

    public DiskTipsDialog(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageColor(int color) {
        this.messageColor = color;
    }

    public void setMessageSize(int sizeSp) {
        this.messageSizeSp = sizeSp;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /** The confirm button's text; none set: OK. */
    public void setConfirmText(String text) {
        this.confirmText = text;
    }

    /** Only the confirm button, no cancel. */
    public void setSingleButton() {
        this.singleButton = true;
    }

    /** Lays itself out when first shown, unless build was called. */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!built) {
            build();
        }
    }

    /** Lays the dialog out from what was set. */
    public void build() {
        built = true;
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSizeSp);
        if (messageColor != null) {
            messageView.setTextColor(messageColor);
        }
        messageView.setPadding(0, pad, 0, pad);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> cancel());
        if (!singleButton) {
            buttons.addView(cancel);
        }
        Button confirm = new Button(context);
        if (confirmText != null) {
            confirm.setText(confirmText);
        } else {
            confirm.setText(android.R.string.ok);
        }
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            } else {
                dismiss();
            }
        });
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }
}
