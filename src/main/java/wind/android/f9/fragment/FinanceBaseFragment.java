package wind.android.f9.fragment;

import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;

import com.selmetix.base.F9BaseFragment;

/**
 * Base of the F9 finance pages that turn with the screen (F9ScreenChangeManager passes the new
 * orientation to applyOrientation): in landscape the table takes the whole screen, so the page's
 * title bar goes; back in portrait the window leaves full screen and the bar returns, as
 * FinanceDetailFragment does for its own table.
 */
public class FinanceBaseFragment extends F9BaseFragment {

    public void applyOrientation(int orientation) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (navigationBar != null) {
                navigationBar.setVisibility(View.GONE);
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (navigationBar != null) {
                navigationBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
