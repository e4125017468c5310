package ui.view.settingitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A row of a settings page: a text on the left (android:text in the layout, or the model's
 * leftText) and, on the right, a switch for a switch row (model type 2) or else a text. Turning
 * the switch, or tapping a plain row, tells the listener.
 */
public class SettingsItem extends LinearLayout {
    private final TextView leftView;
    private final TextView rightView;
    private final SwitchCompat switchView;
    private SettingModel model;
    private IListener listener;
    private boolean settingSwitch;

    public SettingsItem(Context context) {
        this(context, null);
    }

    public SettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        leftView = new TextView(context);
        addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightView = new TextView(context);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        switchView = new SwitchCompat(context);
        switchView.setVisibility(GONE);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            leftView.setText(a.getText(0));
            a.recycle();
        }
        switchView.setOnCheckedChangeListener(this::onSwitchChanged);
        setOnClickListener(v -> {
            if (!isSwitchRow() && listener != null) {
                listener.perform(new IListener.Event(this, model));
            }
        });
    }

    private void onSwitchChanged(CompoundButton button, boolean checked) {
        if (!settingSwitch && listener != null) {
            listener.perform(new IListener.Event(this, checked));
        }
    }

    private boolean isSwitchRow() {
        return model != null && model.type == SettingModel.TYPE_SWITCH;
    }

    public void setModel(SettingModel model) {
        this.model = model;
        boolean switchRow = isSwitchRow();
        switchView.setVisibility(switchRow ? VISIBLE : GONE);
        rightView.setVisibility(switchRow ? GONE : VISIBLE);
        if (model != null) {
            if (model.leftText != null) {
                leftView.setText(model.leftText);
            }
            rightView.setText(model.rightText);
        }
    }

    public SettingModel getModel() {
        return model;
    }

    /** Returns this row, so the lookup, the listener and the assignment can share one line. */
    public SettingsItem setListener(IListener listener) {
        this.listener = listener;
        return this;
    }

    /** Sets the switch without telling the listener. */
    public void setSwitchValue(boolean on) {
        settingSwitch = true;
        switchView.setChecked(on);
        settingSwitch = false;
    }

    public void setLeftText(String text) {
        if (model != null) {
            model.leftText = text;
        }
        leftView.setText(text);
    }

    /** The right text in at most maxLines lines, shortened at ellipsize when longer. */
    public void setRightText(String text, android.text.TextUtils.TruncateAt ellipsize, int maxLines) {
        rightView.setEllipsize(ellipsize);
        rightView.setMaxLines(maxLines);
        setRightText(text);
    }

    public void setRightText(String text) {
        if (model != null) {
            model.rightText = text;
        }
        rightView.setText(text);
    }
}
