/*
 * Fragment base for MVP screens. It creates the presenter in onCreate and destroys it in
 * onDestroy, with the same ordering as the activity base.
 */
package com.selmetix.lib.common.arc.imp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.selmetix.lib.common.base.PeacallBaseFragment;

import mvp.IMvpFragment;
import mvp.IPresenter;

public abstract class BaseMVPFragment<P extends IPresenter> extends PeacallBaseFragment implements IMvpFragment {

    public final String tag = "Loong/" + getClass().getSimpleName();
    @Nullable
    public P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // IMvpFragment is implemented without a type argument, so the created presenter is cast to
        // P here without a check.
        this.presenter = (P) this.createPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.onDestroy();
        }

        this.presenter = null;
    }
}
