package com.selmetix.peacall.home;

import android.os.Bundle;

import com.selmetix.lib.common.base.PeacallBaseFragment;

import vo.HomeTabFragment;

/**
 * A tab page of the live home (PeacallHomeActivity): tapping its tab again shows its newest
 * content, and opening the home again on this tab hands the page the new extras.
 */
public abstract class BaseHomeFragment extends PeacallBaseFragment implements HomeTabFragment {

    /** Loads the page's content again. */
    public void refresh() {
    }

    @Override
    public void refreshOnReselect() {
        refresh();
    }

    @Override
    public boolean canHandleBack() {
        return false;
    }

    @Override
    public void updateArguments(Bundle extras) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putAll(extras);
        if (!isStateSaved()) {
            setArguments(args);
        }
        refresh();
    }
}
