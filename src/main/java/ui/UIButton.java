package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import ui.data.TextViewModel;

/**
 * The button of the app's UI kit: its text, colour and size come from a TextViewModel, and a
 * touch listener hears each touch (the button still takes clicks).
 */
public class UIButton extends AppCompatTextView {

    /** Hears each touch on the button. */
    public interface TouchListener {
        void onTouch(View v, MotionEvent event);
    }

    public UIButton(Context context) {
        super(context);
    }

    public UIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextModel(TextViewModel model) {
        if (model == null) {
            return;
        }
        setText(model.text);
        setTextColor(isPressed() ? model.focusColor : model.color);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, model.textSize);
        float density = getResources().getDisplayMetrics().density;
        setPadding((int) (model.margin_left * density), (int) (model.margin_top * density),
                (int) (model.margin_right * density), (int) (model.margin_bottom * density));
    }

    public void setTouchListener(TouchListener listener) {
        setOnTouchListener(listener == null ? null : (v, event) -> {
            listener.onTouch(v, event);
            return false;
        });
    }
}
