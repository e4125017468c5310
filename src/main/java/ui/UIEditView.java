package ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ui.listener.TouchEventListener;

/**
 * A one-line text field with a button at its right end. While there is text the button is the
 * delete button: a tap clears the text and tells the delete listener. While the field is empty the
 * button is the scan button, once a scan listener is set, and a tap tells that listener.
 */
public class UIEditView extends RelativeLayout {
    private final EditText editText;
    private final ImageView rightButton;
    private TouchEventListener deleteListener;
    private TouchEventListener scanListener;

    public UIEditView(Context context) {
        this(context, null);
    }

    public UIEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int buttonSize = (int) (32 * getResources().getDisplayMetrics().density);
        rightButton = new ImageView(context);
        rightButton.setId(View.generateViewId());
        rightButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams buttonParams = new LayoutParams(buttonSize, buttonSize);
        buttonParams.addRule(ALIGN_PARENT_END);
        buttonParams.addRule(CENTER_VERTICAL);
        addView(rightButton, buttonParams);

        editText = new EditText(context);
        editText.setBackground(null);
        editText.setSingleLine(true);
        LayoutParams editParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        editParams.addRule(START_OF, rightButton.getId());
        addView(editText, editParams);

        rightButton.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onRightButton(v, event);
            }
            return true;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshRightButton();
            }
        });
        refreshRightButton();
    }

    private void onRightButton(View button, MotionEvent event) {
        if (!TextUtils.isEmpty(editText.getText())) {
            editText.setText("");
            if (deleteListener != null) {
                deleteListener.touchEvent(button, event);
            }
        } else if (scanListener != null) {
            scanListener.touchEvent(button, event);
        }
    }

    private void refreshRightButton() {
        if (!TextUtils.isEmpty(editText.getText())) {
            rightButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            rightButton.setVisibility(VISIBLE);
        } else if (scanListener != null) {
            rightButton.setImageResource(android.R.drawable.ic_menu_camera);
            rightButton.setVisibility(VISIBLE);
        } else {
            rightButton.setVisibility(INVISIBLE);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setSelection(int index) {
        editText.setSelection(Math.min(index, editText.length()));
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setHintTextColor(int color) {
        editText.setHintTextColor(color);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setImeOptions(int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    /** Told when the delete button cleared the text. */
    public void setRightDeleteButton(TouchEventListener listener) {
        deleteListener = listener;
    }

    /** Told when the scan button is tapped; the button shows while the field is empty. */
    public void setRightScanButton(TouchEventListener listener) {
        scanListener = listener;
        refreshRightButton();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return editText.requestFocus(direction, previouslyFocusedRect);
    }
}
