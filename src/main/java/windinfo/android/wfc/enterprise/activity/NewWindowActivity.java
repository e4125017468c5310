package windinfo.android.wfc.enterprise.activity;

import android.os.Bundle;
import android.text.TextUtils;

import app.ids.LayoutRes2;
import app.ids.ViewIds;

import windinfo.android.wfc.enterprise.fragment.WFCFragment;

/**
 * A further page of the enterprise library, in a screen of its own: the page at KEY_URL
 * (EXTRA_URL) in a WFCFragment under KEY_WEB_VIEW_KEY, with EXTRA_TITLE as its title when given.
 */
public class NewWindowActivity extends WFCBaseActivity {
    public static final String KEY_URL = "url";
    public static final String KEY_WEB_VIEW_KEY = "webViewKey";
    public static final String KEY_NAVI_BAR = "naviBar";
    public static final String EXTRA_URL = KEY_URL;
    public static final String EXTRA_TITLE = "title";

    protected WFCFragment fragment;

    @Override
    public int getLayoutId() {
        return LayoutRes2.wfc_new_window_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setNavigationTitle(title);
        }
        fragment = WFCFragment.newInstance(getPageUrl(), getIntent().getStringExtra(KEY_WEB_VIEW_KEY));
        getSupportFragmentManager().beginTransaction().replace(ViewIds.fragment_holder, fragment).commitAllowingStateLoss();
    }

    /** The page to show. */
    protected String getPageUrl() {
        return getIntent().getStringExtra(KEY_URL);
    }

    public WFCFragment getWebFragment() {
        return fragment;
    }
}
