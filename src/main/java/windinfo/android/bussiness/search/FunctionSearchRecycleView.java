package windinfo.android.bussiness.search;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The function search's hits, one name a row, with the part that matches the search text in the
 * highlight colour.
 */
public class FunctionSearchRecycleView extends RecyclerView {
    /** The colour of the matched part of a name. */
    public static final int HIGHLIGHT_COLOR = Color.rgb(0xFF, 0x8A, 0x00);

    private final List<SearchItem> items = new ArrayList<>();
    private String searchText = "";

    public FunctionSearchRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public FunctionSearchRecycleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
                row.setPadding(padding, padding, padding, padding);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(highlight(items.get(position).name));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText == null ? "" : searchText;
    }

    public void setDataList(List<SearchItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        getAdapter().notifyDataSetChanged();
    }

    /** The name with each place that holds the search text (any case) in the highlight colour. */
    public CharSequence highlight(String name) {
        if (name == null) {
            return "";
        }
        SpannableString text = new SpannableString(name);
        if (TextUtils.isEmpty(searchText)) {
            return text;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        String key = searchText.toLowerCase(Locale.ROOT);
        for (int at = lower.indexOf(key); at >= 0; at = lower.indexOf(key, at + key.length())) {
            text.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), at, at + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
