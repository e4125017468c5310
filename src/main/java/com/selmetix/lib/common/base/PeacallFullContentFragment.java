package com.selmetix.lib.common.base;

import androidx.fragment.app.Fragment;

/**
 * A page that covers the screen's content from a back stack entry named with the
 * "full_content_fragment_stack" prefix; back closes it (PeacallBaseActivity.onBackPressed).
 */
public class PeacallFullContentFragment extends Fragment {

    /** Takes this page off: its back stack entry is popped. */
    public void handleBackPressed() {
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }
}
