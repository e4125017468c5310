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
}
