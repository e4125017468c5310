/*
 * Pages through a column's live list, 20 items per request, filtered as all, live or replay.
 * refresh, loadMore and the filter setters adjust page and filter state, then call requestList.
 * Successful responses go to applyList, which marks the room's current live as playing and
 * publishes into the view model. Page 1 replaces columnList, later pages are appended to it. A
 * failed request steps page back so loadMore can retry.
 */
package com.selmetix.peacall.live.room;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.peacall.live.column.api.data.ColumnLiveListData;
import com.selmetix.peacall.live.column.api.data.LiveColumnListBean;
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo;
import com.selmetix.peacall.live.room.api.data.RoomMeta;

import column.ColumnApi;

import java.util.ArrayList;
import java.util.List;

import mainthread.MainSchedulers;

import network.ApiFactory;

import rtc.api.netservice.ResponseBody;

import schedulers.IoScheduler;

import observer.ResponseObserver;

public class LiveListPresenter extends BasePresenter {

    public int page = 1;
    public boolean hasMore = false;
    public int filterType = 0;//0全部 1直播中 2回放

    public int columnId;

    public LiveListPresenter(LiveRoomViewModel view, int columnId) {
        super(view);
        this.columnId = columnId;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public final void requestList() {
        // The page is captured at send time so a late failure can tell whether page has moved on
        // since.
        final int requestPage = page;
        ApiFactory.INSTANCE
            .create(ColumnApi.class)
            .queryColumnLiveList(columnId, page, 20, filterType)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.main())
            .subscribeWith(new ResponseObserver<ResponseBody<ColumnLiveListData>>() {
                @Override
                public void onNext(ResponseBody<ColumnLiveListData> t) {
                    // A non-zero code counts as failure: the page is rolled back and the server
                    // message is shown.
                    if (t.code != 0) {
                        rollbackPage(requestPage);
                        PUIToast.showShortToast(t.msg);
                        return;
                    }
                    if (t.data != null) {
                        applyList(t.data.list);
                        // totalSize is posted to pageIndex only when data is present.
                        view.pageIndex.postValue(t.data.totalSize);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    rollbackPage(requestPage);
                }
            });
    }

    private void rollbackPage(int requestPage) {
        // Example: loadMore moves page to 3 and the request fails, so page returns to 2. If
        // refresh has reset page to 1 meanwhile, page no longer equals 3 and stays put. A failed
        // page 1 is never rolled back.
        if (requestPage > 1 && page == requestPage) page = requestPage - 1;
    }

    public void refresh() {
        page = 1;
        // hasMore is assumed true until applyList counts the first page.
        hasMore = true;
        requestList();
    }

    public void loadMore() {
        page++;
        requestList();
    }

    public final void applyList(List<LiveColumnListBean> data) {
        if (data == null) {
            return;
        }

        // A full page of 20 implies more may follow; a short page ends paging.
        hasMore = data.size() >= 20;
        LiveRoomInfo liveCourseAudienceInfo = view.roomInfo.getValue();
        // Without room info, the current live id, or any of its parents, nothing is published and
        // the lists stay as they were.
        if (liveCourseAudienceInfo == null) {
            return;
        }
        RoomMeta liveCourseMeta = liveCourseAudienceInfo.getLiveMeta();
        if (liveCourseMeta == null) {
            return;
        }
        RoomMeta.LiveInfo liveInfo = liveCourseMeta.getLiveInfo();
        if (liveInfo == null) {
            return;
        }
        int liveId = liveInfo.getLiveId();
        for (LiveColumnListBean liveData : data) {
            if (liveData.liveId == liveId) {
                liveData.isPlaying = true;
            } else {
                liveData.isPlaying = false;
            }
        }

        // The recommended list takes only an unfiltered first page.
        if (page == 1 && filterType == 0) {
            view.recommendedColumnList.setValue(data);
        }

        if (page == 1) {
            view.columnList.setValue(data);
        } else {
            // Later pages are appended to a new list, not the stored one, so columnList observers
            // get a new value.
            ArrayList<LiveColumnListBean> allData = new ArrayList<>();
            List<LiveColumnListBean> value = view.columnList.getValue();
            if (value != null) {
                allData.addAll(value);
            }
            allData.addAll(data);
            view.columnList.setValue(allData);
        }
    }

    public void filterAll() {
        setFilter(0);
    }

    public void filterLive() {
        setFilter(1);
    }

    public void filterReplay() {
        setFilter(2);
    }

    public final void setFilter(int filterType) {
        this.filterType = filterType;
        // hasMore stays false until the new first page arrives and applyList recounts it.
        hasMore = false;
        page = 1;
        requestList();
    }
}
