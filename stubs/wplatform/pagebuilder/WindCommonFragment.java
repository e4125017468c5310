package wplatform.pagebuilder;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.base.BaseFragment;

/**
 * Stand-in for the W platform page builder's page (not in the first commit and served by no
 * registry): the page of a security that the page builder builds from its page id. The builder
 * itself is not here, so the page shows its id and nothing else. Its fragment tag is the page id,
 * so one screen holds one fragment per page.
 */
public class WindCommonFragment extends BaseFragment {
    private static final String KEY_WIND_CODE = "windCode";
    private static final String KEY_PAGE_ID = "pageId";

    public WindCommonFragment() {
    }

    public WindCommonFragment(String windCode, String pageId) {
        Bundle args = new Bundle();
        args.putString(KEY_WIND_CODE, windCode);
        args.putString(KEY_PAGE_ID, pageId);
        setArguments(args);
    }

    public String getWindCode() {
        return getArguments() != null ? getArguments().getString(KEY_WIND_CODE) : null;
    }

    public String getPageId() {
        return getArguments() != null ? getArguments().getString(KEY_PAGE_ID) : null;
    }

    /** The tag the page's fragment is added under: its page id. */
    public String getFragmentTag() {
        String id = getPageId();
        return id != null ? id : getClass().getSimpleName();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(getPageId());
        return view;
    }
}
