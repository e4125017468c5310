package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.viewbinding.ViewBinding;
import windinfo.android.brimelin.R;
import wind.wm.select.FriendOrGroupItem;
import wind.wm.widget.WMAvatarView;

/**
 * Binding of layout/item_friend_or_group.xml. bind shows a row as the layout's data binding
 * would, and again whenever the row changes (selected, filtered): the section letter on the first
 * row of a section, the check box (checked when selected, disabled when filtered), the name and
 * the divider.
 */
public final class ItemFriendOrGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView sectionTv;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final WMAvatarView avatar;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final View divider;

    @Nullable
    private FriendOrGroupItem item;

    private final Observable.OnPropertyChangedCallback changed = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            render();
        }
    };

    private ItemFriendOrGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView sectionTv,
            @NonNull CheckBox checkBox, @NonNull WMAvatarView avatar, @NonNull TextView nameTv, @NonNull View divider) {
        this.rootView = rootView;
        this.sectionTv = sectionTv;
        this.checkBox = checkBox;
        this.avatar = avatar;
        this.nameTv = nameTv;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public void bind(@NonNull FriendOrGroupItem item) {
        if (this.item != null) {
            this.item.removeOnPropertyChangedCallback(changed);
        }
        this.item = item;
        item.addOnPropertyChangedCallback(changed);
        render();
    }

    private void render() {
        FriendOrGroupItem row = item;
        if (row == null) {
            return;
        }
        sectionTv.setVisibility(row.getSectionKey().isEmpty() ? View.GONE : View.VISIBLE);
        sectionTv.setText(row.getSectionKey());
        checkBox.setVisibility(row.isMultiSelect() ? View.VISIBLE : View.GONE);
        checkBox.setChecked(row.isSelected());
        checkBox.setEnabled(!row.isFiltered());
        nameTv.setText(row.getName());
        divider.setVisibility(row.getHidden() ? View.GONE : View.VISIBLE);
    }

    @NonNull
    public static ItemFriendOrGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_friend_or_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriendOrGroupBinding bind(@NonNull View rootView) {
        return new ItemFriendOrGroupBinding((LinearLayout) rootView, rootView.findViewById(R.id.sectionTv),
                rootView.findViewById(R.id.checkBox), rootView.findViewById(R.id.avatar),
                rootView.findViewById(R.id.nameTv), rootView.findViewById(R.id.divider));
    }
}
