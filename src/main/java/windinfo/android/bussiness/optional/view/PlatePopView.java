package windinfo.android.bussiness.optional.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * The input pop-up of the plate and optional-stock screens: a title and one line of text (e.g. a
 * group's name) with OK and Cancel. OK hands the text to the listener (PopListener or
 * OnGroupNameListener); the pop-up closes when the listener accepts it (true) and stays open
 * otherwise. The screen that owns a password pop-up checks each entered password through
 * PasswordListener.
 */
public class PlatePopView {

    /** Checks a password entered in the pop-up; true keeps the pop-up's input as accepted. */
    public interface PasswordListener {
        boolean validatePassword(String password);
    }

    /** Hears the text confirmed with OK; true accepts it and closes the pop-up. */
    public interface PopListener {
        boolean onInputConfirm(String text);
    }

    /** The same as PopListener, for a group's name. */
    public interface OnGroupNameListener {
        boolean onGroupNameConfirm(String name);

        /** The pop-up was closed with Cancel. */
        default void onGroupNameCancel() {
        }
    }

    private final Context context;
    private PopListener popListener;
    private OnGroupNameListener groupNameListener;
    private CharSequence title = "";
    private String content = "";
    private AlertDialog dialog;

    /** Shows over the screen in front at the time it is shown. */
    public PlatePopView() {
        this(null);
    }

    public PlatePopView(Context context) {
        this.context = context;
    }

    public void setPopListener(PopListener popListener) {
        this.popListener = popListener;
    }

    public void setOnGroupNameListener(OnGroupNameListener listener) {
        this.popListener = listener == null ? null : listener::onGroupNameConfirm;
        this.groupNameListener = listener;
    }

    public void setTitle(CharSequence title) {
        this.title = title == null ? "" : title;
    }

    /** Same as setTitle. */
    public void setTitleText(CharSequence title) {
        setTitle(title);
    }

    /** The text the input starts with; it is cleared after each showing. */
    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public void show() {
        Context context = this.context != null ? this.context : ActivityUtils.getTopActivity();
        if (context == null) {
            return;
        }
        dismiss();
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setSingleLine();
        input.setText(content);
        input.setSelection(input.getText().length());
        content = "";
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (groupNameListener != null) {
                        groupNameListener.onGroupNameCancel();
                    }
                })
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (popListener == null || popListener.onInputConfirm(input.getText().toString())) {
                dismiss();
            }
        }));
        dialog.show();
    }

    /** Same as show. */
    public void showPopup() {
        show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
