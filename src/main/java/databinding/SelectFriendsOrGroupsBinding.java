package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import windinfo.android.brimelin.R;
import wind.wm.select.SelectFriendsOrGroupsActivityViewModel;
import wind.wm.widget.RowClickRecyclerView;

/**
 * Binding of layout/select_friends_or_groups.xml. setViewModel ties the views to the view model
 * as the layout's data binding would: the search box's visibility and its text (the keyword), the
 * switch button's text and visibility, the confirm button (multiple selection only) and the
 * picked row's adapter.
 */
public final class SelectFriendsOrGroupsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final TextView switchButton;

    @NonNull
    public final RowClickRecyclerView friendOrGroupList;

    @NonNull
    public final RecyclerView selectedList;

    @NonNull
    public final Button confirmButton;

    @Nullable
    private SelectFriendsOrGroupsActivityViewModel viewModel;

    @Nullable
    private Observable.OnPropertyChangedCallback renderCallback;

    @Nullable
    private TextWatcher keywordWatcher;

    private SelectFriendsOrGroupsBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
            @NonNull TextView switchButton, @NonNull RowClickRecyclerView friendOrGroupList,
            @NonNull RecyclerView selectedList, @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.switchButton = switchButton;
        this.friendOrGroupList = friendOrGroupList;
        this.selectedList = selectedList;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public void setViewModel(@Nullable SelectFriendsOrGroupsActivityViewModel viewModel) {
        SelectFriendsOrGroupsActivityViewModel old = this.viewModel;
        if (old != null && renderCallback != null) {
            old.getSearchVisibility().removeOnPropertyChangedCallback(renderCallback);
            old.getSwitchVisibility().removeOnPropertyChangedCallback(renderCallback);
            old.getSwitchText().removeOnPropertyChangedCallback(renderCallback);
            old.getEnabled().removeOnPropertyChangedCallback(renderCallback);
            old.getSelectedAdapter().removeOnPropertyChangedCallback(renderCallback);
        }
        renderCallback = null;
        if (keywordWatcher != null) {
            searchInput.removeTextChangedListener(keywordWatcher);
            keywordWatcher = null;
        }
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        Observable.OnPropertyChangedCallback render = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                render();
            }
        };
        renderCallback = render;
        viewModel.getSearchVisibility().addOnPropertyChangedCallback(render);
        viewModel.getSwitchVisibility().addOnPropertyChangedCallback(render);
        viewModel.getSwitchText().addOnPropertyChangedCallback(render);
        viewModel.getEnabled().addOnPropertyChangedCallback(render);
        viewModel.getSelectedAdapter().addOnPropertyChangedCallback(render);
        keywordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (SelectFriendsOrGroupsBinding.this.viewModel != null) {
                    SelectFriendsOrGroupsBinding.this.viewModel.getSearchKeyword().set(s.toString());
                }
            }
        };
        searchInput.addTextChangedListener(keywordWatcher);
        render();
    }

    private void render() {
        SelectFriendsOrGroupsActivityViewModel model = viewModel;
        if (model == null) {
            return;
        }
        Integer searchVisibility = model.getSearchVisibility().get();
        searchInput.setVisibility(searchVisibility == null ? View.VISIBLE : searchVisibility);
        Integer switchVisibility = model.getSwitchVisibility().get();
        switchButton.setVisibility(switchVisibility == null ? View.VISIBLE : switchVisibility);
        switchButton.setText(model.getSwitchText().get());
        confirmButton.setVisibility(Boolean.FALSE.equals(model.getEnabled().get()) ? View.GONE : View.VISIBLE);
        if (selectedList.getAdapter() != model.getSelectedAdapter().get()) {
            selectedList.setAdapter(model.getSelectedAdapter().get());
        }
    }

    @NonNull
    public static SelectFriendsOrGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectFriendsOrGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.select_friends_or_groups, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectFriendsOrGroupsBinding bind(@NonNull View rootView) {
        return new SelectFriendsOrGroupsBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.searchInput), rootView.findViewById(R.id.switchButton),
                rootView.findViewById(R.id.friendOrGroupList), rootView.findViewById(R.id.selectedList),
                rootView.findViewById(R.id.confirmButton));
    }
}
