package ui.wui.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The app's text view (the company introduction's profile text). */
public class WindTextView extends AppCompatTextView {
    public WindTextView(Context context) {
        super(context);
    }

    public WindTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
