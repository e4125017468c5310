package windinfo.android.bussiness.setting.service;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The "find the service you need" entry at the bottom of the home page: the services offered to
 * the user's roles. They come from the intelligent home server, which this build has no
 * connection to, so a refresh finds none and the entry stays hidden.
 */
public class NeedServiceView extends LinearLayout {

    public NeedServiceView(Context context) {
        this(context, null);
    }

    public NeedServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    /** Loads the services again. */
    public void refresh() {
        removeAllViews();
        setVisibility(GONE);
    }
}
