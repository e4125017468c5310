package wind.android.f5.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A notice over the whole screen: a card with title, message and two buttons, over a blurred
 * picture of the screen behind it (setBlurBackground). A button closes the dialog and tells its
 * listener.
 */
public class PrivacyAlertDialog extends Dialog {

    private PrivacyAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private Bitmap blurBackground;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /** The picture of the screen to show, blurred, behind the card. */
        public Builder setBlurBackground(Bitmap screen) {
            this.blurBackground = screen;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public PrivacyAlertDialog create() {
            final PrivacyAlertDialog dialog = new PrivacyAlertDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int pad = dp(16);
            LinearLayout card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setBackgroundColor(0xFFFFFFFF);
            card.setPadding(pad, pad, pad, pad);
            if (title != null) {
                TextView titleView = text(title, 17, 0xFF262626);
                titleView.setGravity(Gravity.CENTER);
                card.addView(titleView);
            }
            if (message != null) {
                TextView messageView = text(message, 14, 0xFF505050);
                messageView.setPadding(0, pad / 2, 0, pad);
                card.addView(messageView);
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE, 0xFF707070);
            addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE, 0xFF1E88E5);
            card.addView(buttons);

            FrameLayout root = new FrameLayout(context);
            FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                    context.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            root.addView(card, cardParams);
            card.setClickable(true);
            final boolean cancelOnTap = canceledOnTouchOutside;
            root.setOnClickListener(v -> {
                if (cancelOnTap) {
                    dialog.cancel();
                }
            });
            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (blurBackground != null && blurBackground.getWidth() > 0 && blurBackground.getHeight() > 0) {
                    // Scaled down to an eighth and drawn back up filtered: a soft blur of the screen.
                    Bitmap small = Bitmap.createScaledBitmap(blurBackground,
                            Math.max(1, blurBackground.getWidth() / 8), Math.max(1, blurBackground.getHeight() / 8), true);
                    window.setBackgroundDrawable(new BitmapDrawable(context.getResources(), small));
                } else {
                    window.setBackgroundDrawable(new ColorDrawable(0x99000000));
                }
            }
            return dialog;
        }

        public PrivacyAlertDialog show() {
            PrivacyAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        private void addButton(final PrivacyAlertDialog dialog, LinearLayout buttons, CharSequence label,
                               final DialogInterface.OnClickListener listener, final int which, int color) {
            if (label == null) {
                return;
            }
            TextView button = text(label, 15, color);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, dp(10), 0, dp(10));
            button.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        private TextView text(CharSequence value, int sizeDp, int color) {
            TextView view = new TextView(context);
            view.setText(value);
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
            view.setTextColor(color);
            return view;
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
