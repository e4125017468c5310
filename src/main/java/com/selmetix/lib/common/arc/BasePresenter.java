/*
 * Presenter base that ties itself and its model to the view's lifecycle when the view is a
 * LifecycleOwner. The constructor registers the presenter as an observer. Every lifecycle event
 * then tries once to register the model as well, because subclasses usually assign the model after
 * this constructor has run. On ON_DESTROY the presenter unregisters itself. The IPresenter
 * onDestroy, called by the owning screen, destroys the model and clears both references.
 */
package com.selmetix.lib.common.arc;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import logging.Logger2;

import mvp.IModel;
import mvp.IPresenter;
import mvp.IView;

public class BasePresenter<M extends IModel, V extends IView> implements IPresenter, LifecycleObserver {

    public final String tag = "Loong/" + getClass().getSimpleName();
    public M model;
    public V view;
    /**
     * Guards bindModel so the model is added as an observer at most once, even though ON_ANY fires
     * for every event.
     */
    private boolean modelBound;

    public BasePresenter(@NonNull V view) {
        this.view = view;
        // With a view but no model yet, this registers only the presenter; the model is picked up
        // by the next lifecycle event.
        bindLifecycle();
    }

    public BasePresenter() {
        // The view field is still null here, so bindLifecycle registers nothing; a presenter built
        // this way stays unobserved unless bindLifecycle is called again after view is set.
        bindLifecycle();
    }

    public void bindLifecycle() {
        if (view != null) {
            if (view instanceof LifecycleOwner) {
                ((LifecycleOwner) view).getLifecycle().addObserver(this);
                bindModel((LifecycleOwner) view);
            }

        }
    }

    /**
     * Registers a model assigned after construction once a later lifecycle event arrives.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_ANY)
    public void onLifecycleEvent(@NonNull LifecycleOwner owner) {
        bindModel(owner);
    }

    private void bindModel(@NonNull LifecycleOwner owner) {
        // Skips binding once the owner is DESTROYED, so a model assigned late is never attached to
        // a finished lifecycle.
        if (!modelBound && model instanceof LifecycleObserver
                && owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            modelBound = true;
            owner.getLifecycle().addObserver((LifecycleObserver) model);
        }
    }

    @Override
    public void onDestroy() {
        Logger2.debug(tag, "onDestroy");
        if (model != null) {
            model.onDestroy();
        }
        // Both references are cleared even when model was null, so a call made after destruction
        // sees null rather than a stale view.
        model = null;
        view = null;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Logger2.debug(tag, "onDestroy lifecycle");
        owner.getLifecycle().removeObserver(this);
    }

}
