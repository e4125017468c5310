/*
 * Activity base for MVP screens. It creates the presenter right after the parent onCreate, exposes
 * it, and destroys it when the activity is destroyed. The presenter comes from createPresenter, so
 * each subclass decides which presenter to build.
 */
package com.selmetix.lib.common.arc.imp;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger2;

import com.selmetix.lib.common.base.PeacallSimpleActivity;

import mvp.IMvpActivity;
import mvp.IPresenter;

public abstract class BaseMVPActivity<P extends IPresenter> extends PeacallSimpleActivity implements IMvpActivity<P> {

    public final String tag = "Loong/" + getClass().getSimpleName();
    @Nullable
    public P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger2.info("onCreate:" + getLocalClassName());
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the view model, window and insets controller set up by the
        // parent already exist when the presenter is built.
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context,
                             @NonNull AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is nulled after it is destroyed, so getPresenter returns null from then
        // on.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }

    }

    public P getPresenter() {
        return presenter;
    }
}
