package wind.android.org.main.view;

import android.content.Context;

/**
 * windinfo.android.bussiness.search.scan.MaxCountLayoutManager under the name the watch-list
 * views import.
 */
public class MaxCountLayoutManager extends windinfo.android.bussiness.search.scan.MaxCountLayoutManager {
    public MaxCountLayoutManager(Context context) {
        super(context);
    }
}
