/*
 * Subscribes to or unsubscribes from a column through one endpoint, with isSubscribe set to true
 * or false. Each request shows the view's loading state when it starts and hides it when it ends,
 * on success, error or dispose. Its Disposable is kept in disposables. On success, the optional
 * callback gets the response first, then a SubscribeEvent with the column id and new state is
 * posted on the default MessageChannel. On error, the callback's onError runs after the observer's
 * own handling.
 */
package com.selmetix.peacall.live.room;

import com.selmetix.lib.messagechannel.processor.MessageChannel;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import rtc.api.netservice.SimpleResponse;

import callback.Callback;

import column.ColumnApi;

import schedulers.IoScheduler;

import mainthread.MainSchedulers;

import network.ApiFactory;

import event.SubscribeEvent;

import observer.ResponseObserver;

public class SubscribePresenter extends BasePresenter {

    public CompositeDisposable disposables;

    public SubscribePresenter(LiveRoomViewModel view) {
        super(view);
        disposables = new CompositeDisposable();
    }

    public void subscribe(int columnId, final Callback<Object> callback) {

        Map<String, Object> params = new HashMap<>();
        params.put("isSubscribe", true);
        params.put("pclColumnId", columnId);
        // doFinally runs after success, error or disposal, so loading is always dismissed once it
        // was shown.
        ApiFactory.INSTANCE
            .create(ColumnApi.class)
            .subscribeColumn(params)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.main())
            .doOnSubscribe(this::onSubscribeStart)
            .doFinally(this::onRequestFinish)
            .subscribe(new ResponseObserver<SimpleResponse>() {
                @Override
                public void onNext(SimpleResponse response) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                    // The event is posted only on success, so listeners never see a state the
                    // server rejected.
                    MessageChannel.getDefault().post(new SubscribeEvent(columnId, true));
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            });
    }

    /**
     * throws Exception matches the RxJava Consumer and Action signatures used by doOnSubscribe and
     * doFinally.
     */
    public final void onSubscribeStart(Disposable disposable) throws Exception {
        disposables.add(disposable);
        view.showLoading();
    }

    public final void onRequestFinish() throws Exception {
        view.dismissLoading();
    }

    public final void onUnsubscribeStart(Disposable disposable) throws Exception {
        disposables.add(disposable);
        view.showLoading();
    }

    public final void onUnsubscribeFinish() throws Exception {
        view.dismissLoading();
    }

    /**
     * Same flow as subscribe, but sends isSubscribe false and posts a SubscribeEvent with false.
     */
    public void unsubscribe(int columnId, final Callback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("isSubscribe", false);
        params.put("pclColumnId", columnId);
        ApiFactory.INSTANCE
            .create(ColumnApi.class)
            .subscribeColumn(params)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.main())
            .doOnSubscribe(this::onUnsubscribeStart)
            .doFinally(this::onUnsubscribeFinish)
            .subscribe(new ResponseObserver<SimpleResponse>() {
                @Override
                public void onNext(SimpleResponse response) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                    MessageChannel.getDefault().post(new SubscribeEvent(columnId, false));
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            });
    }
}
