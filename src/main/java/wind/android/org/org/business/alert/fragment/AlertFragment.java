package wind.android.org.org.business.alert.fragment;

import wind.android.baseselfstock.fragment.BaseSelfFragment;

/**
 * The watch list's alert page. The first commit holds no alert content for it, so it shows the
 * base page only.
 */
public class AlertFragment extends BaseSelfFragment {
}
