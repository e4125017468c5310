package ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import windinfo.android.brimelin.R;

/**
 * A search box: the edit field (uiEditView) and, to its right, a cancel text. The listener hears
 * each change of the text (onTextChange, or onClear once it is emptied) and a tap on cancel, which
 * empties the box and hides the cancel text.
 */
public class SearchLayout extends LinearLayout {

    /** Hears the search box. */
    public interface TextChangeListener {
        void onTextChange(String content);

        void cancel();

        void onClear();
    }

    private final UIEditView uiEditView;
    private final TextView cancelText;
    private TextChangeListener textChangeListener;

    public SearchLayout(Context context) {
        this(context, null);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        uiEditView = new UIEditView(context);
        addView(uiEditView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        cancelText = new TextView(context);
        cancelText.setText(R.string.cancel);
        cancelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        cancelText.setPadding(pad, pad / 2, pad, pad / 2);
        cancelText.setVisibility(GONE);
        addView(cancelText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        cancelText.setOnClickListener(v -> {
            uiEditView.setText("");
            setCancelTextVisibility(GONE);
            if (textChangeListener != null) {
                textChangeListener.cancel();
            }
        });
        uiEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener == null) {
                    return;
                }
                if (s.length() == 0) {
                    textChangeListener.onClear();
                } else {
                    textChangeListener.onTextChange(s.toString());
                }
            }
        });
    }

    public UIEditView getUiEditView() {
        return uiEditView;
    }

    public void setHint(String hint) {
        uiEditView.setHint(hint);
    }

    /** Shows (View.VISIBLE) or hides the cancel text. */
    public void setCancelTextVisibility(int visibility) {
        cancelText.setVisibility(visibility);
    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }
}
