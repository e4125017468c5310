package wind.android.org.org.business.configurable.fragment;

import com.selmetix.base.BaseFragment;

/**
 * Base of the watch-list (self-stock) quotation pages.
 */
public abstract class BaseQuotationFragment extends BaseFragment {
    /**
     * Set by the main screen just before it shows the watch-list tab because the user tapped the
     * tab, so the page can tell a tab tap from other ways of reaching it.
     */
    public static boolean fromTabClick;
}
