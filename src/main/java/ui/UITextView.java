package ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the app's UI kit; the screens re-colour it when the black/white style changes.
 */
public class UITextView extends AppCompatTextView {

    public UITextView(Context context) {
        super(context);
    }

    public UITextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UITextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text colour that the style's colour key names; the app's skin names no colours of its
     * own, so the given colour shows.
     */
    public void setTextColor(String colorKey, int color) {
        setTextColor(color);
    }
}
