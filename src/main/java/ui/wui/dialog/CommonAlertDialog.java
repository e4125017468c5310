package ui.wui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A title, a message, a cancel and a confirm button. Each button closes the dialog and then
 * calls its listener, with the button as the view.
 */
public class CommonAlertDialog extends DialogFragment {
    public static final String TAG = "CommonAlertDialog";

    public String title;
    public String message;
    public int titleRes;
    public int messageRes;
    public String cancelText;
    public String confirmText;
    public int confirmTextRes;
    public int cancelTextRes;
    public View.OnClickListener cancelListener;
    public View.OnClickListener confirmListener;
    /** How the message is placed; 0 leaves the dialog's own. */
    public int messageGravity;

    public static CommonAlertDialog createDialog(String title, String message) {
        CommonAlertDialog dialog = new CommonAlertDialog();
        dialog.title = title;
        dialog.message = message;
        return dialog;
    }

    public static CommonAlertDialog createDialog(int titleRes, int messageRes) {
        CommonAlertDialog dialog = new CommonAlertDialog();
        dialog.titleRes = titleRes;
        dialog.messageRes = messageRes;
        return dialog;
    }

    /** The message, centred in the dialog. */
    public void setContent(String message) {
        setContent(message, android.view.Gravity.CENTER);
    }

    /** The message, and how it is placed (a Gravity) in the dialog. */
    public void setContent(String message, int gravity) {
        this.message = message;
        this.messageRes = 0;
        this.messageGravity = gravity;
    }

    /** Shows the dialog without a title. */
    public void hideTitle() {
        this.title = null;
        this.titleRes = 0;
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setCancelListener(String text, View.OnClickListener listener) {
        this.cancelText = text;
        this.cancelListener = listener;
    }

    public void setCancelListener(int textRes, View.OnClickListener listener) {
        this.cancelTextRes = textRes;
        this.cancelListener = listener;
    }

    public CommonAlertDialog setConformListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public void setConformListener(String text, View.OnClickListener listener) {
        this.confirmText = text;
        this.confirmListener = listener;
    }

    public void setConformListener(int textRes, View.OnClickListener listener) {
        this.confirmTextRes = textRes;
        this.confirmListener = listener;
    }

    public void showDialog(FragmentActivity activity) {
        if (activity == null || activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        show(activity.getSupportFragmentManager(), TAG);
    }

    /** Shows the dialog over fragment's page; not while the fragment is not added. */
    public void showDialog(androidx.fragment.app.Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        showDialog(fragment.getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system makes again (a rotation, a restored page) has lost its texts and its
        // listeners, and no Bundle can keep a listener, so it closes; a page that needs it shows it again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String shownTitle = titleRes != 0 ? getString(titleRes) : title;
        String shownMessage = messageRes != 0 ? getString(messageRes) : message;
        if (TextUtils.isEmpty(cancelText) && cancelTextRes != 0) {
            cancelText = getString(cancelTextRes);
        }
        if (TextUtils.isEmpty(confirmText) && confirmTextRes != 0) {
            confirmText = getString(confirmTextRes);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setMessage(shownMessage)
                .setNegativeButton(TextUtils.isEmpty(cancelText) ? getString(android.R.string.cancel) : cancelText, null)
                .setPositiveButton(TextUtils.isEmpty(confirmText) ? getString(android.R.string.ok) : confirmText, null);
        if (!TextUtils.isEmpty(shownTitle)) {
            builder.setTitle(shownTitle);
        }
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(d -> {
            android.widget.TextView messageView = dialog.findViewById(android.R.id.message);
            if (messageView != null && messageGravity != 0) {
                messageView.setGravity(messageGravity);
            }
            bind(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), cancelListener);
            bind(dialog.getButton(AlertDialog.BUTTON_POSITIVE), confirmListener);
        });
        return dialog;
    }

    private void bind(Button button, View.OnClickListener listener) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
