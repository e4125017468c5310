package wind.android.f5.view.element;

import android.content.Context;
import android.util.AttributeSet;

import ui.bell.DinTextView;

/**
 * The security name in the quote detail screen's title: at most its tvWidth wide (the screen
 * sets it to three fifths of its width), a longer name is cut as its ellipsize says.
 */
public class F5StockNameTextView extends DinTextView {
    public F5StockNameTextView(Context context) {
        super(context);
    }

    public F5StockNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
