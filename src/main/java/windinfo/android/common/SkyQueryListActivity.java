package windinfo.android.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetix.base.BaseActivity;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.ArrayList;
import java.util.List;

import app.config.ResourceUtils2;
import skydata.SkyResult;
import windinfo.android.brimelin.R;

/**
 * A screen that shows the rows of one query on the main (sky) connection as a list, one line per
 * row (its cells side by side), or that there is no data when the query brings none (no session,
 * an error, no rows). Subclasses name the title and the query.
 */
public abstract class SkyQueryListActivity extends BaseActivity {
    public ListView listView;
    public TextView emptyView;
    public final List<String> lines = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    /** The screen's title. */
    protected abstract String getScreenTitle();

    /** The query's command, built from the intent's extras. */
    protected abstract String buildCommand();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sky_query_list);
        navigationBar.setTitle(getScreenTitle());
        listView = findViewById(R.id.query_list);
        emptyView = findViewById(R.id.query_empty);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        listView.setAdapter(adapter);
        load();
    }

    public void load() {
        showProgressMum();
        String command = buildCommand();
        SkyFund.request(command, new SkyLogInfo(command), new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult skyResult) {
                post(() -> show(toLines(skyResult)));
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
                post(() -> show(new ArrayList<>()));
            }
        });
    }

    public final void show(List<String> rows) {
        try {
            hideProgressMum();
            lines.clear();
            lines.addAll(rows);
            adapter.notifyDataSetChanged();
            boolean empty = lines.isEmpty();
            listView.setVisibility(empty ? View.GONE : View.VISIBLE);
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.common.SkyQueryListActivity", t);
        }
    }

    static List<String> toLines(SkyResult result) {
        List<String> rows = new ArrayList<>();
        if (result == null) {
            return rows;
        }
        for (Object row : result.data) {
            Object[] cells = row instanceof List ? ((List<?>) row).toArray() : row instanceof Object[] ? (Object[]) row : new Object[]{row};
            StringBuilder line = new StringBuilder();
            for (Object cell : cells) {
                if (cell != null && !String.valueOf(cell).isEmpty()) {
                    if (line.length() > 0) {
                        line.append("  ");
                    }
                    line.append(cell);
                }
            }
            if (line.length() > 0) {
                rows.add(line.toString());
            }
        }
        return rows;
    }

    protected static String text(int resId) {
        return ResourceUtils2.getString(resId);
    }
}
