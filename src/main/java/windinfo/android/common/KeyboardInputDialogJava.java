package windinfo.android.common;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The keyboard input box that a hardware keyboard opens on the main screen (a double press of
 * space): the user types a code or name, and Enter opens the search page with it.
 */
public class KeyboardInputDialogJava extends DialogFragment {
    private final Activity activity;

    public KeyboardInputDialogJava() {
        this(null);
    }

    public KeyboardInputDialogJava(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Activity host = activity != null ? activity : requireActivity();
        EditText input = new EditText(host);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
                return false;
            }
            search(input.getText().toString().trim());
            return true;
        });
        return new AlertDialog.Builder(host).setView(input).create();
    }

    private void search(String word) {
        if (!TextUtils.isEmpty(word)) {
            ARouter.getInstance().build("/windinfo/search")
                    .withString("searchResultWord", word)
                    .navigation(activity != null ? activity : getActivity());
        }
        dismissAllowingStateLoss();
    }
}
