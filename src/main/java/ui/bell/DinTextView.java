package ui.bell;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view the quote figures and titles are shown in. The app's DIN number font is not
 * shipped with this build, so it draws in the default typeface.
 */
public class DinTextView extends AppCompatTextView {
    public DinTextView(Context context) {
        super(context);
    }

    public DinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int tvWidth;

    /** The width the text has to fit in (its largest width), in px. */
    public void setTvWidth(int width) {
        tvWidth = width;
        setMaxWidth(width);
    }

    public int getTvWidth() {
        return tvWidth;
    }
}
