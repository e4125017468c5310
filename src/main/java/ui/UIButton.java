package ui;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import ui.data.ImageViewModel;
import ui.listener.TouchEventListener;

/**
 * An image button: the model's image, its focus image while pressed. A tap (the finger lifted
 * over it) is told to the touch listener with the button as the sender.
 */
public class UIButton extends AppCompatImageView {
    private TouchEventListener touchListener;
    private ImageViewModel imageModel;

    public UIButton(Context context) {
        this(context, null);
    }

    public UIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
        setClickable(true);
    }

    public void setImageModel(ImageViewModel model) {
        imageModel = model;
        if (model == null) {
            setImageDrawable(null);
            return;
        }
        StateListDrawable states = new StateListDrawable();
        if (model.focusImageId != 0) {
            states.addState(new int[]{android.R.attr.state_pressed},
                    ContextCompat.getDrawable(getContext(), model.focusImageId));
        }
        if (model.imageId != 0) {
            states.addState(new int[]{}, ContextCompat.getDrawable(getContext(), model.imageId));
        }
        setImageDrawable(states);
    }

    public ImageViewModel getImageModel() {
        return imageModel;
    }

    public void setTouchListener(TouchEventListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && touchListener != null
                && event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight()) {
            touchListener.touchEvent(this, event);
        }
        return handled;
    }
}
