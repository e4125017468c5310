package ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import android.graphics.drawable.StateListDrawable;

import androidx.appcompat.widget.AppCompatTextView;

import ui.data.ImageViewModel;
import ui.data.TextViewModel;
import ui.listener.TouchEventListener;

/**
 * The button of the app's UI kit: its text, colour and size come from a TextViewModel, and a
 * touch listener hears each touch (the button still takes clicks); an ImageViewModel shows an image.
 */
public class UIButton extends AppCompatTextView {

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
        setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{model.focusColor, model.color}));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, model.textSize);
        float density = getResources().getDisplayMetrics().density;
        setPadding((int) (model.margin_left * density), (int) (model.margin_top * density),
                (int) (model.margin_right * density), (int) (model.margin_bottom * density));
    }

    /** Shows the model's image (its focus image while pressed), at the model's size when one is given. */
    public void setImageModel(ImageViewModel model) {
        if (model == null) {
            return;
        }
        StateListDrawable image = new StateListDrawable();
        if (model.focusImageId != 0) {
            image.addState(new int[]{android.R.attr.state_pressed}, getContext().getDrawable(model.focusImageId));
        }
        image.addState(new int[0], getContext().getDrawable(model.imageId));
        if (model.width > 0 && model.height > 0) {
            image.setBounds(0, 0, model.width, model.height);
            setCompoundDrawables(image, null, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(image, null, null, null);
        }
    }

    public void setTouchListener(TouchEventListener listener) {
        setOnTouchListener(listener == null ? null : (v, event) -> {
            listener.touchEvent(v, event);
            return false;
        });
    }
}
