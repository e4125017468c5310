/*
 * Simplest concrete base activity, using the plain LoadingViewModel obtained from a
 * ViewModelProvider scoped to this activity.
 */
package com.selmetix.lib.common.base;

import androidx.lifecycle.ViewModelProvider;

public abstract class PeacallSimpleActivity extends PeacallBaseActivity<LoadingViewModel> {

    @Override
    public LoadingViewModel createViewModel() {
        return new ViewModelProvider(this).get(LoadingViewModel.class);
    }
}
