package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/item_record.xml.
 */
public final class ItemRecordBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvCount;

    private ItemRecordBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout itemLayout,
            @NonNull TextView tvName, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.tvName = tvName;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordBinding bind(@NonNull View rootView) {
        LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, R.id.itemLayout);
        TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
        TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tvCount);
        if (itemLayout == null || tvName == null || tvCount == null) {
            throw new NullPointerException("Missing required view in item_record");
        }
        return new ItemRecordBinding((FrameLayout) rootView, itemLayout, tvName, tvCount);
    }
}
