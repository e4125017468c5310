package ui.newkeyboard;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.voice.VoiceTouchButton;
import windinfo.android.brimelin.R;

/**
 * The app's own keyboard for search fields (codes and pinyin initials): digits, letters, delete, a
 * key that hands over to the system keyboard for Chinese, the hold-to-talk voice button and the
 * search key. It is inflated from layoutId into container, and builds its keys in the view
 * keyboardId of that layout. A field given with putEditText types through it instead of the system
 * keyboard, and tapping the field opens it.
 */
public class SafeKeyboard {
    private static final String[] ROWS = {"1234567890", "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};

    /** Hears the keyboard's own keys. */
    public interface KeySearchListener {
        /** The voice button exists: the listener may now set its listeners. */
        void onVoiceButtonInit();

        void searchEvent();

        /** The user switched to the system keyboard for Chinese. */
        void selectCHN();

        /** The user came back to the letter keyboard. */
        void selectENG();
    }

    private final Context context;
    private final ViewGroup container;
    private final View rootView;
    private final VoiceTouchButton voiceTouchButton;
    private EditText editText;
    private KeySearchListener listener;
    private boolean chinese;

    public SafeKeyboard(Context context, ViewGroup container, int layoutId, int keyboardId, View rootView) {
        this.context = context;
        this.container = container;
        this.rootView = rootView;
        View layout = LayoutInflater.from(context).inflate(layoutId, container, false);
        container.addView(layout);
        LinearLayout keys = layout.findViewById(keyboardId);
        for (String row : ROWS) {
            LinearLayout line = newRow(keys);
            for (int i = 0; i < row.length(); i++) {
                final String letter = String.valueOf(row.charAt(i));
                addKey(line, letter, 1, v -> insert(letter));
            }
            if (row.startsWith("Z")) {
                addKey(line, context.getString(R.string.safe_keyboard_delete), 2, v -> delete());
            }
        }
        LinearLayout bottom = newRow(keys);
        addKey(bottom, context.getString(R.string.safe_keyboard_chinese), 2, v -> switchToChinese());
        voiceTouchButton = new VoiceTouchButton(context);
        voiceTouchButton.setText(R.string.safe_keyboard_voice);
        bottom.addView(voiceTouchButton, new LinearLayout.LayoutParams(0, keyHeight(), 4));
        addKey(bottom, context.getString(R.string.safe_keyboard_search), 2, v -> {
            if (listener != null) {
                listener.searchEvent();
            }
        });
        container.setVisibility(View.GONE);
    }

    public VoiceTouchButton getVoiceTouchButton() {
        return voiceTouchButton;
    }

    public void setKeyBoardSearchListener(KeySearchListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onVoiceButtonInit();
        }
    }

    /** The field that the keys type into; tapping it opens this keyboard. */
    public void putEditText(EditText editText) {
        this.editText = editText;
        if (editText == null) {
            return;
        }
        editText.setShowSoftInputOnFocus(false);
        editText.setOnClickListener(v -> showKeyboard());
    }

    public void showKeyboard() {
        if (chinese) {
            chinese = false;
            if (editText != null) {
                editText.setShowSoftInputOnFocus(false);
            }
            if (listener != null) {
                listener.selectENG();
            }
        }
        hideSystemKeyboard();
        container.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        container.setVisibility(View.GONE);
        hideSystemKeyboard();
    }

    private void switchToChinese() {
        chinese = true;
        container.setVisibility(View.GONE);
        if (listener != null) {
            listener.selectCHN();
        }
        if (editText != null) {
            editText.setShowSoftInputOnFocus(true);
            editText.requestFocus();
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private void hideSystemKeyboard() {
        View focus = editText != null ? editText : rootView;
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && focus != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    private void insert(String text) {
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }

    private void delete() {
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if (start != end) {
            editable.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            editable.delete(start - 1, start);
        }
    }

    private LinearLayout newRow(LinearLayout keys) {
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        keys.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return line;
    }

    private void addKey(LinearLayout line, String label, float weight, View.OnClickListener onClick) {
        TextView key = new TextView(context);
        key.setText(label);
        key.setGravity(android.view.Gravity.CENTER);
        key.setOnClickListener(onClick);
        line.addView(key, new LinearLayout.LayoutParams(0, keyHeight(), weight));
    }

    private int keyHeight() {
        return (int) (44 * context.getResources().getDisplayMetrics().density);
    }
}
