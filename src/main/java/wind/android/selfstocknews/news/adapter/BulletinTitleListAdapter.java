package wind.android.selfstocknews.news.adapter;

import android.content.Context;

import com.selmetix.base.config.news.ICommTitleModel;
import com.selmetix.base.config.news.NewsTitleModel;

import java.util.ArrayList;
import java.util.List;

import ui.listener.OnRowClickListener;

/**
 * The rows of a bulletin title list (the bulletin search's results): each title with its time under
 * it; a tapped row is reported as its list position, the list's header being row 0.
 */
public class BulletinTitleListAdapter extends NewsImportAdapter {

    public BulletinTitleListAdapter(Context context, List<NewsTitleModel> items) {
        super(context, items, true);
    }

    public void setOnRowClickListener(OnRowClickListener listener) {
        setRowClickListener(listener);
    }

    /** Replaces the rows by the news titles among items; the caller tells the list. */
    public void setData(List<? extends ICommTitleModel> items) {
        List<NewsTitleModel> titles = new ArrayList<>();
        if (items != null) {
            for (ICommTitleModel item : items) {
                if (item instanceof NewsTitleModel) {
                    titles.add((NewsTitleModel) item);
                }
            }
        }
        setDataList(titles);
    }
}
