package wind.android.news.view;

import android.content.Context;
import android.widget.ScrollView;

/**
 * The scrolling page that holds one detail page's content; loop tells whether paging wraps from
 * the last page to the first.
 */
public class NewsDetailLoopScrollView extends ScrollView {
    public final boolean loop;

    public NewsDetailLoopScrollView(Context context, boolean loop) {
        super(context);
        this.loop = loop;
    }
}
