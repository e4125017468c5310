package wind.android.news.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One detail page; its research instruction line names where a report comes from, shown only for
 * the reports that need it.
 */
public class NewsDetailView extends LinearLayout {
    private final TextView instructText;

    public NewsDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        instructText = new TextView(context);
        instructText.setVisibility(View.GONE);
        addView(instructText);
    }

    /** Shows the instruction line with source as its text, or hides it. */
    public void showReserchInstruct(boolean show, String source) {
        instructText.setText(show ? source : "");
        instructText.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
