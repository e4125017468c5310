/*
 * Holds the state of a live room page as LiveData and runs the room's actions. These are joining
 * and switching lives, loading and editing the room's external links, subscribing to a column, an
 * anchor or a roadshow, and writing calendar events. Most actions read the LiveRoomInfo held in
 * roomInfo, change that same object in place and post it again so observers redraw. Network calls
 * subscribe on the IO scheduler and deliver on the main thread. Column subscription, column
 * polling and recommended lives are handed to presenters that are each given this view model.
 * setRoomInfo takes in a new room and also starts column polling and the link load for it.
 */
package com.selmetix.peacall.live.room;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.util.AppUtils;
import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.lib.active.smartwind.data.LinkData;
import com.selmetix.lib.common.base.LoadingViewModel;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.utils.permission.PermissionConstants;
import com.selmetix.lib.utils.permission.PermissionManager;
import com.selmetix.lib.utils.permission.PermissionRationale;
import com.selmetix.lib.utils.permission.RationaleCallback;
import com.selmetix.peacall.live.cache.LiveMedia;
import com.selmetix.peacall.live.column.api.data.LiveColumnListBean;
import com.selmetix.peacall.live.room.api.data.JoinLiveInfo;
import com.selmetix.peacall.live.room.api.data.LiveNoPermissionMeta;
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo;
import com.selmetix.peacall.live.room.api.data.LiveStatus;
import com.selmetix.peacall.live.room.api.data.RecordInfo;
import com.selmetix.peacall.live.room.api.data.RoomMeta;

import callback.Callback;

import channel.ChannelInfo;

import app.live.api.LiveTopContentApi;

import live.api.LiveApi;

import live.recommend.LiveRecommendPresenter;

import network.ApiFactory;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import rtc.api.data.RoomInfo;
import rtc.api.netservice.ResponseListBody;
import rtc.api.netservice.SimpleResponse;

import schedulers.IoScheduler;

import mainthread.MainSchedulers;

import subscribe.SubscribeStore;

import observer.ResponseObserver;

import tracking.EventTracker;
import tracking.PageSource;

import utils.CalendarUtils;

import res.LiveStrings;

public class LiveRoomViewModel extends LoadingViewModel {
    public MutableLiveData<Integer> switchState = new MutableLiveData<>();
    public MutableLiveData<List<LiveColumnListBean>> columnList = new MutableLiveData<>();
    public MutableLiveData<List<LiveColumnListBean>> recommendedColumnList = new MutableLiveData<>();
    /**
     * Starts at 0 in the constructor.
     */
    public MutableLiveData<Integer> pageIndex = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Starts as an empty LiveRoomInfo, so getValue is non-null until something replaces it; the
     * add and set methods still fall back to a new LiveRoomInfo when it is null.
     */
    public MutableLiveData<LiveRoomInfo> roomInfo = new MutableLiveData<>();
    //直播权限数据
    public MutableLiveData<LiveNoPermissionMeta> noPermissionMeta = new MutableLiveData<>();
    //进入新直播间的相关信息
    public MutableLiveData<JoinLiveInfo> joinLiveInfo = new MutableLiveData<>();
    /** The id of the live the room shows, from the join info the page sets. */
    public MutableLiveData<Integer> liveId = new MutableLiveData<>();

    public MutableLiveData<LiveStatus> liveStatus = new MutableLiveData<>();

    /** The live status, under the name the document pages read it. */
    public MutableLiveData<LiveStatus> getStatus() {
        return liveStatus;
    }
    /**
     * Room links other than content type 22, which loadLinkList keeps apart in specialLinkList;
     * addLink and the remove and top methods below change only this list.
     */
    public MutableLiveData<List<LinkData>> linkList = new MutableLiveData<>();
    public MutableLiveData<List<LinkData>> specialLinkList = new MutableLiveData<>();

    public MutableLiveData<Boolean> registered = new MutableLiveData<>();
    /**
     * Sends column subscribe and unsubscribe requests; its disposables are cleared in onCleared.
     */
    public SubscribePresenter columnSubscriber;
    /**
     * Fetches the recommended lives for both loadLiveData and setPlayerOption.
     */
    public LiveRecommendPresenter playbackController;
    public MutableLiveData<RecordInfo> recordInfo = new MutableLiveData<>();
    public MutableLiveData<List<RoomMeta.SpeakerInfo>> speakerList = new MutableLiveData<>();
    public MutableLiveData<List<LiveDataBean>> liveDataList = new MutableLiveData<>();
    public MutableLiveData<List<LiveDataBean>> liveDataListSecondary = new MutableLiveData<>();
    //从上个直播间转来的对象
    public LiveNoPermissionMeta lastNoPermissionMeta;

    public MutableLiveData<Integer> resultCode = new MutableLiveData<>();

    public MutableLiveData<LiveMedia> liveMedia = new MutableLiveData<>();
    public MutableLiveData<Boolean> playing = new MutableLiveData<>();

    /**
     * Null until the first startColumnTask and kept afterwards; every other column-task method
     * does nothing while it is null.
     */
    public LiveListPresenter columnPoller;

    /**
     * Set by switchLive to the live being left (its id, title and start time) before the new live
     * is requested.
     */
    public JoinLiveInfo currentLiveInfo;

    /** The room page a user asked to open (enterPage), by name. */
    public MutableLiveData<String> page = new MutableLiveData<>();

    /**
     * setValue must run on the main thread, so the view model has to be built there. loading and
     * registered are posted instead, so their getValue stays null until the main loop delivers the
     * post.
     */
    public LiveRoomViewModel() {
        super();
        this.columnSubscriber = new SubscribePresenter(this);
        this.playbackController = new LiveRecommendPresenter(this);
        roomInfo.setValue(new LiveRoomInfo());
        liveStatus.setValue(new LiveStatus());
        columnList.setValue(new ArrayList<>());
        recommendedColumnList.setValue(new ArrayList<>());
        speakerList.setValue(new ArrayList<>());
        loading.postValue(false);
        registered.postValue(false);
        pageIndex.setValue(0);
        resultCode.setValue(-2);
        playing.setValue(false);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Clears the subscriber's pending requests so they don't outlive the view model.
        columnSubscriber.disposables.clear();
    }

    /**
     * 添加新的外链实体
     */
    public void addLink(LinkData link) {
        // Only the newest link keeps the new flag: every old one is reset and the new link goes
        // last. For example, [A(new)] plus B gives [A, B(new)]. A fresh list is posted, but the
        // old LinkData objects are changed in place.
        link.setNew(true);
        List<LinkData> resultList = new ArrayList<>();
        List<LinkData> links = linkList.getValue();
        if (links != null) {
            for (LinkData oldLink : links) {
                oldLink.setNew(false);
                resultList.add(oldLink);
            }
        }
        resultList.add(link);
        linkList.postValue(resultList);
    }

    /** The lives recommended beside this one: filtered ones go to liveDataListSecondary, the others to liveDataList. */
    public void loadLiveData(int liveId, boolean isFiltered) {
        playbackController.fetchRecommendedLives(liveId, isFiltered);
    }

    /** Loads the recommendations of the current live again. */
    public void refreshLiveData() {
        // Does nothing until addJoinLiveInfo has set liveId; a refresh always asks for the
        // unfiltered list.
        Integer id = liveId.getValue();
        if (id != null) {
            loadLiveData(id, false);
        }
    }

    /** The room refused the user: its no-permission meta is kept and shown. */
    public void onNoPermission(LiveNoPermissionMeta meta) {
        // The meta is kept three ways: in lastNoPermissionMeta, posted to noPermissionMeta for
        // observers, and merged into roomInfo.
        lastNoPermissionMeta = meta;
        noPermissionMeta.postValue(meta);
        addNoPermissionMeta(meta);
    }

    public void clearLinks() {
        // Both lists become empty rather than null, so the remove and top methods still find a
        // list to work on once the posts are delivered.
        linkList.postValue(new ArrayList<>());
        specialLinkList.postValue(new ArrayList<>());
    }

    /** A link of the room changed on the server: the room's links are asked again. */
    public void updateLink(int linkId) {
        // The whole link list of the current live is fetched again and both link lists are
        // replaced. Nothing happens before liveId is set.
        Integer id = liveId.getValue();
        if (id != null) {
            loadLinkList(id, null);
        }
    }

    public void enterPage(String pageName) {
        page.postValue(pageName);
    }

    /**
     * 移除置顶消息
     */
    public void removeTopLinks() {
        // Drops every link flagged top and keeps the order of the rest; with no list yet there is
        // nothing to post.
        List<LinkData> linksRaw = linkList.getValue();
        if (linksRaw == null) {
            return;
        }
        List<LinkData> links = new ArrayList<>();
        for (LinkData link : linksRaw) {
            if (link.getIsTop()) {
                continue;
            }
            links.add(link);
        }
        linkList.postValue(links);
    }

    /**
     * 移除一条消息
     */
    public void removeLink(int linkId) {
        // Removes every link with this id, duplicates included; an id not in the list posts an
        // equal copy.
        List<LinkData> linksRaw = linkList.getValue();
        if (linksRaw == null) {
            return;
        }
        List<LinkData> links = new ArrayList<>();
        for (LinkData link : linksRaw) {
            if (link.getLinkId() == linkId) {
                continue;
            }
            links.add(link);
        }
        linkList.postValue(links);
    }

    /**
     * 置顶指定消息，其余的消息取消置顶
     */
    public void setTopLink(int linkId) {
        // Example: ids 1, 2 (top), 3 with linkId 3 give the same order with only 3 on top. An id
        // not in the list leaves no link on top.
        List<LinkData> linksRaw = linkList.getValue();
        if (linksRaw == null) {
            return;
        }
        List<LinkData> links = new ArrayList<>();
        for (LinkData link : linksRaw) {
            if (link.getLinkId() == linkId) {
                link.setIsTop(true);
            } else {
                link.setIsTop(false);
            }
            links.add(link);
        }
        linkList.postValue(links);
    }

    /**
     * 取消置顶
     */
    public void unsetTopLink(int linkId) {
        // Unlike setTopLink, the other links keep their top flag.
        List<LinkData> linksRaw = linkList.getValue();
        if (linksRaw == null) {
            return;
        }
        List<LinkData> links = new ArrayList<>();
        for (LinkData link : linksRaw) {
            if (link.getLinkId() == linkId) {
                link.setIsTop(false);
            }
            links.add(link);
        }
        linkList.postValue(links);
    }

    public void startColumnTask(int pclColumnId) {
        // The poller is built only once, with the first column id; later calls just refresh that
        // poller, whatever id they pass.
        if (columnPoller == null) {
            columnPoller = new LiveListPresenter(this, pclColumnId);
        }
        columnPoller.refresh();
    }

    public void stopColumnTask(int pclColumnId) {
        if (columnPoller != null) {
            columnPoller.loadMore();
        }
    }

    public void pauseColumnTask() {
        if (columnPoller != null) {
            columnPoller.filterAll();
        }
    }

    public void resumeColumnTask() {
        if (columnPoller != null) {
            columnPoller.filterLive();
        }
    }

    public void cancelColumnTask() {
        if (columnPoller != null) {
            columnPoller.filterReplay();
        }
    }

    public void loadLinkList(int liveId, Callback<List<LinkData>> callback) {
        Map<String, Integer> params = new HashMap<>();
        params.put("liveId", liveId);
        // Once per call, the server is asked for all links of the given live; results arrive on
        // the main thread.
        ApiFactory.INSTANCE.create(LiveTopContentApi.class)
                .queryLinkList(params)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseListBody<LinkData>>() {
                    @Override
                    public void onNext(ResponseListBody<LinkData> response) {
                        // A null response or a nonzero code is dropped: the lists stay as they
                        // were and the callback is not called.
                        if (response != null && response.code == 0) {
                            List<LinkData> linkList = new ArrayList<>();
                            List<LinkData> specialLinkList = new ArrayList<>();
                            // Content type 22 goes to specialLinkList and all others to linkList.
                            // setValue is allowed because observeOn delivers on the main thread.
                            // The callback gets the unsplit data.
                            for (LinkData linkData : response.data) {
                                if (linkData.getContentType() == 22) {
                                    specialLinkList.add(linkData);
                                } else {
                                    linkList.add(linkData);
                                }
                            }
                            LiveRoomViewModel.this.linkList.setValue(linkList);
                            LiveRoomViewModel.this.specialLinkList.setValue(specialLinkList);
                            if (callback != null) {
                                callback.onSuccess(response.data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure only the callback hears of it; the link lists are untouched.
                        super.onError(t);
                        if (callback != null) {
                            callback.onError(t);
                        }
                    }
                });
    }

    public final void addLiveToCalendar(RoomMeta.LiveInfo liveInfo) {
        if (liveInfo == null) {
            return;
        }
        // Returns quietly when there is no live info or no foreground activity to ask permissions
        // from.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        // 仅在日历权限均已授予时写入日历
        for (String permission : PermissionConstants.PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        // The event is written only from onPermissionGot, built from the live's id, title and
        // times; both denial callbacks do nothing.
        PermissionManager.requestPermissions(activity, PermissionConstants.PERMISSIONS, new PermissionManager.PermissionCallback() {
            @Override
            public void onPermissionGot() {
                CalendarUtils.CalendarEvent calendarEvent = new CalendarUtils.CalendarEvent();
                calendarEvent.type = "live";
                calendarEvent.id = liveInfo.getLiveId();
                calendarEvent.title = liveInfo.getTitle();
                calendarEvent.startTime = liveInfo.getStartTime();
                calendarEvent.endTime = liveInfo.getEndTime();
                calendarEvent.description = liveInfo.getTitle();
                calendarEvent.reminder = 5;
                CalendarUtils.addLiveEvent(activity, calendarEvent);
            }

            @Override
            public void onPermissionDeniedAndNeverAskAgain() {

            }

            @Override
            public void onPermissionDenied(String permission) {

            }
        }, false, "");

    }

    public final void addJoinLiveInfo(JoinLiveInfo info) {
        // Merges the join info into the held room info and sets liveId before setting roomInfo.
        // Both use setValue, so callers must be on the main thread.
        LiveRoomInfo roomInfo = this.roomInfo.getValue();
        if (roomInfo == null) {
            roomInfo = new LiveRoomInfo();
        }
        roomInfo.addJoinLiveInfo(info);
        liveId.setValue(info.liveId);
        this.roomInfo.setValue(roomInfo);
    }

    public final void addNoPermissionMeta(LiveNoPermissionMeta noPermissionMeta) {
        // Like addRoomMeta and setupTxSdkParams, this changes the held object in place and posts
        // that same instance; the post is what makes observers run again.
        LiveRoomInfo roomInfo = this.roomInfo.getValue();
        if (roomInfo == null) {
            roomInfo = new LiveRoomInfo();
        }
        roomInfo.addLiveNoPermissionMeta(noPermissionMeta);
        this.roomInfo.postValue(roomInfo);
    }

    public final void addRoomMeta(RoomMeta meta) {
        LiveRoomInfo roomInfo = this.roomInfo.getValue();
        if (roomInfo == null) {
            roomInfo = new LiveRoomInfo();
        }
        roomInfo.addRoomMeta(meta);
        this.roomInfo.postValue(roomInfo);
    }

    public final void setupTxSdkParams(RoomMeta.TrtcJoinAuthInfo authInfo) {
        LiveRoomInfo roomInfo = this.roomInfo.getValue();
        if (roomInfo == null) {
            roomInfo = new LiveRoomInfo();
        }
        roomInfo.setupTxSdkParams(authInfo);
        this.roomInfo.postValue(roomInfo);
    }

    public void subscribeColumn() {
        // Nothing is sent unless the room meta has a column detail. On success the detail's
        // isSubcrible flag is set and roomInfo reposted, while errors are ignored.
        LiveRoomInfo roomInfo = this.roomInfo.getValue();
        if (roomInfo == null) {
            return;
        }
        RoomMeta meta = roomInfo.getLiveMeta();
        if (meta == null) {
            return;
        }
        RoomMeta.LivePclColumnDetail columnDetail = meta.getLivePclColumnDetail();
        if (columnDetail == null) {
            return;
        }
        int pclColumnId = columnDetail.pclColumnId;
        columnSubscriber.subscribe(pclColumnId, new Callback<Object>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onSuccess(Object o) {
                PUIToast.showShortToast(LiveStrings.toast_subscribe_success);
                LiveRoomInfo roomInfo = LiveRoomViewModel.this.roomInfo.getValue();
                if (roomInfo != null) {
                    roomInfo.getLiveMeta().getLivePclColumnDetail().isSubcrible = true;
                    LiveRoomViewModel.this.roomInfo.postValue(roomInfo);
                }
            }
        });
    }

    public boolean switchLive(int liveId, PageSource pageSource) {
        // Returns false with a toast when the id is not positive, the room or live info is
        // missing, or the id is the live already shown. Example: showing live 100, switchLive(100,
        // …) toasts and returns false. switchLive(200, …) stores 100 in currentLiveInfo, posts a
        // JoinLiveInfo with id 200 and the source's name, and returns true.
        if (liveId <= 0) {
            PUIToast.showShortToast(LiveStrings.live_player_error_net);
            return false;
        }
        LiveRoomInfo roomInfo = this.roomInfo.getValue();
        if (roomInfo == null) {
            PUIToast.showShortToast(LiveStrings.live_player_error_net);
            return false;
        }
        RoomMeta meta = roomInfo.getLiveMeta();
        if (meta == null) {
            PUIToast.showShortToast(LiveStrings.live_player_error_net);
            return false;
        }
        RoomMeta.LiveInfo liveInfo = meta.getLiveInfo();
        if (liveInfo == null) {
            PUIToast.showShortToast(LiveStrings.live_player_error_net);
            return false;
        }
        int currentLiveId = liveInfo.getLiveId();
        if (liveId == currentLiveId) {
            PUIToast.showShortToast(LiveStrings.lib_live_current_playing);
            return false;
        }

        currentLiveInfo = new JoinLiveInfo();
        currentLiveInfo.liveId = currentLiveId;
        currentLiveInfo.title = liveInfo.getTitle();
        currentLiveInfo.startTime = liveInfo.getStartTime();

        JoinLiveInfo joinLiveInfo = new JoinLiveInfo();
        joinLiveInfo.liveId = liveId;
        joinLiveInfo.pageSourceName = pageSource.sourceName();
        this.joinLiveInfo.postValue(joinLiveInfo);
        return true;
    }

    public final void registerRoadshow(String from) {
        // The held LiveRoomInfo is read as a RoomInfo for rtcRoomId, which serves as the live id
        // in both the tracked event and the request.
        RoomInfo roomInfo = this.roomInfo.getValue();
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("From", from);
        params.put("LiveID", String.valueOf(roomInfo.rtcRoomId));
        EventTracker.trackEvent("922603190091", params);
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("isSubscribe", true);
        requestParams.put("liveId", roomInfo.rtcRoomId);
        // appid is sent only when non-empty; deviceType is always sent.
        if (!TextUtils.isEmpty(ChannelInfo.getAppId())) {
            requestParams.put("appid", ChannelInfo.getAppId());
        }
        requestParams.put("deviceType", ChannelInfo.getDeviceType());

        LiveApi.LiveApiHolder.getApi().updateAction(requestParams)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingOnSubscribe)
                .doFinally(this::dismissLoading)
                .subscribe(new ResponseObserver<SimpleResponse>() {
                    @Override
                    public void onNext(SimpleResponse response) {
                        // On code 0 both the member's subscribe flag and SubscribeStore record the
                        // registration, roomInfo is reposted and the calendar flow with its
                        // rationale starts. The success toast shows even when member data is
                        // missing. Any other code shows the server message and code.
                        if (response.code == 0) {
                            LiveRoomInfo roomInfo = LiveRoomViewModel.this.roomInfo.getValue();
                            if (roomInfo != null && roomInfo.getLiveMeta() != null && roomInfo.getLiveMeta().getLiveMember() != null) {
                                roomInfo.getLiveMeta().getLiveMember().setIsSubscribe(true);
                                SubscribeStore.setSubscribed(roomInfo.rtcRoomId, true);
                                LiveRoomViewModel.this.roomInfo.postValue(roomInfo);
                                addRoadshowCalendarOnRegister(LiveRoomViewModel.this, roomInfo.getLiveMeta().getLiveInfo());
                            }
                            PUIToast.showTopShortToast(LiveStrings.roadshow_register_success);
                        } else {
                            PUIToast.showShortToast(response.msg + ":" + response.code);
                        }
                    }
                });
    }

    /**
     * Registration goes through addRoadshowCalendarWithTip, which shows a rationale before asking
     * for calendar permission.
     */
    public static void addRoadshowCalendarOnRegister(LiveRoomViewModel viewModel, RoomMeta.LiveInfo liveInfo) {
        viewModel.addRoadshowCalendarWithTip(liveInfo);
    }

    /**
     * Delegates to addLiveToCalendar, which writes only when calendar permissions are already
     * granted and shows no rationale.
     */
    public static void addLiveCalendarOnCancel(LiveRoomViewModel viewModel, RoomMeta.LiveInfo liveInfo) {
        viewModel.addLiveToCalendar(liveInfo);
    }

    public void unsubscribeColumn() {
        // Mirrors subscribeColumn with the same guards: on success isSubcrible is cleared and
        // roomInfo reposted, and errors are ignored.
        LiveRoomInfo roomInfo = this.roomInfo.getValue();
        if (roomInfo == null) {
            return;
        }
        RoomMeta meta = roomInfo.getLiveMeta();
        if (meta == null) {
            return;
        }
        RoomMeta.LivePclColumnDetail columnDetail = meta.getLivePclColumnDetail();
        if (columnDetail == null) {
            return;
        }
        int pclColumnId = columnDetail.pclColumnId;
        columnSubscriber.unsubscribe(pclColumnId, new Callback<Object>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onSuccess(Object o) {
                PUIToast.showShortToast(LiveStrings.toast_cancel_subscribe);
                LiveRoomInfo roomInfo = LiveRoomViewModel.this.roomInfo.getValue();
                if (roomInfo != null) {
                    roomInfo.getLiveMeta().getLivePclColumnDetail().isSubcrible = false;
                    LiveRoomViewModel.this.roomInfo.postValue(roomInfo);
                }
            }
        });
    }

    public void setAnchorSubscribe(boolean isAnchorSubscribe) {
        // The flag goes on the column detail when the room has one, else on the first anchor of
        // the live info. Any missing piece returns before roomInfo is posted.
        LiveRoomInfo roomInfo = this.roomInfo.getValue();
        if (roomInfo == null) {
            return;
        }
        RoomMeta meta = roomInfo.getLiveMeta();
        if (meta == null) {
            return;
        }
        if (meta.getLivePclColumnDetail() != null) {
            meta.getLivePclColumnDetail().isAnchorSubscribe = isAnchorSubscribe;
        } else {
            RoomMeta.LiveInfo liveInfo = meta.getLiveInfo();
            if (liveInfo == null) {
                return;
            }
            List<RoomMeta.Anchor> anchors = liveInfo.getAnchors();
            if (anchors == null) {
                return;
            }
            RoomMeta.Anchor anchor = CollectionsKt.firstOrNull(anchors);
            if (anchor == null) {
                return;
            }
            anchor.isAnchorSubscribe = isAnchorSubscribe;
        }
        this.roomInfo.postValue(roomInfo);
    }

    public void setPlayerOption(int liveId, boolean isSubscribed) {
        // Makes the same presenter call as loadLiveData, passing isSubscribed as its second
        // argument.
        playbackController.fetchRecommendedLives(liveId, isSubscribed);
    }

    public void setRoomInfo(LiveRoomInfo liveRoomInfo) {
        // A null argument is ignored. The room info is posted, column polling starts only for a
        // positive column id, and the live's links are loaded.
        if (liveRoomInfo == null) {
            return;
        }
        roomInfo.postValue(liveRoomInfo);
        RoomMeta meta = liveRoomInfo.getLiveMeta();
        if (meta != null && meta.getLivePclColumnDetail() != null && meta.getLivePclColumnDetail().pclColumnId > 0) {
            startColumnTask(meta.getLivePclColumnDetail().pclColumnId);
        }

        //打点统计查看外链
        if (meta != null && meta.getLiveInfo() != null) {
            loadLinkList(meta.getLiveInfo().getLiveId(), new Callback<List<LinkData>>() {
                @Override
                public void onSuccess(List<LinkData> data) {
                    if (data != null) {
                        // The argument is used rather than roomInfo.getValue, so the tracked id
                        // comes from the room this call set up. Links of content type 20 are not
                        // tracked; each other link sends one event with its wind code.
                        LiveRoomInfo roomInfo = liveRoomInfo;
                        String liveId = String.valueOf(roomInfo.rtcRoomId);
                        for (LinkData linkData : data) {
                            if (linkData.getContentType() == 20) {
                                continue;
                            }

                            Map<String, String> params = new HashMap<>();
                            params.put("LiveID", liveId);
                            params.put("WindCode", linkData.getWindCode());
                            EventTracker.trackEvent("922603190631", params);
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {

                }
            });
        }
    }

    public final void cancelRoadshowRegister() {
        // Sends the same request as registerRoadshow with isSubscribe false and no tracking event.
        RoomInfo roomInfo = this.roomInfo.getValue();
        if (roomInfo == null) {
            return;
        }
        int rtcRoomId = roomInfo.rtcRoomId;
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("isSubscribe", false);
        requestParams.put("liveId", rtcRoomId);
        if (!TextUtils.isEmpty(ChannelInfo.getAppId())) {
            requestParams.put("appid", ChannelInfo.getAppId());
        }
        requestParams.put("deviceType", ChannelInfo.getDeviceType());
        LiveApi.LiveApiHolder.getApi().updateAction(requestParams)
                .doOnSubscribe(this::showLoadingOnUnsubscribe)
                .doFinally(this::dismissLoading)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new ResponseObserver<SimpleResponse>() {
                    @Override
                    public void onNext(SimpleResponse response) {
                        // On code 0 the member flag and SubscribeStore are cleared, roomInfo is
                        // reposted and the live calendar write runs through
                        // addLiveCalendarOnCancel.
                        if (response.code == 0) {
                            LiveRoomInfo roomInfo = LiveRoomViewModel.this.roomInfo.getValue();
                            if (roomInfo != null && roomInfo.getLiveMeta() != null && roomInfo.getLiveMeta().getLiveMember() != null) {
                                roomInfo.getLiveMeta().getLiveMember().setIsSubscribe(false);
                                SubscribeStore.setSubscribed(roomInfo.rtcRoomId, false);
                                LiveRoomViewModel.this.roomInfo.postValue(roomInfo);
                                addLiveCalendarOnCancel(LiveRoomViewModel.this, roomInfo.getLiveMeta().getLiveInfo());
                            }
                            PUIToast.showTopShortToast(LiveStrings.roadshow_cancel_register_success);
                        } else {
                            PUIToast.showShortToast(response.msg + ":" + response.code);
                        }
                    }
                });
    }

    public void updatePlayingColumns(LiveNoPermissionMeta meta) {
        // Marks as playing, in place, only the column entries whose liveId matches the meta's
        // live, then reposts the same list. Example: entries for lives 5, 7, 9 and meta live 7
        // leave only 7 playing.
        int liveId = meta.liveInfo.getLiveId();
        List<LiveColumnListBean> columnLiveBeans = this.columnList.getValue();
        for (int i = 0; i < columnLiveBeans.size(); i++) {
            if (columnLiveBeans.get(i).liveId == liveId) {
                columnLiveBeans.get(i).isPlaying = true;
            } else {
                columnLiveBeans.get(i).isPlaying = false;
            }
        }
        this.columnList.postValue(columnLiveBeans);
        // The previous noPermissionMeta is saved before the new one is posted, so
        // lastNoPermissionMeta holds the one being replaced.
        lastNoPermissionMeta = this.noPermissionMeta.getValue();
        this.noPermissionMeta.postValue(meta);

    }

    public void updateSpeakerSubscribe(int speakId, boolean isSubscribe) {
        // Changes only the first speaker with this id and reposts the same list; an id not found
        // posts nothing.
        List<RoomMeta.SpeakerInfo> list = speakerList.getValue();
        if (list == null) {
            return;
        }
        for (RoomMeta.SpeakerInfo speakInfo : list) {
            if (speakInfo.speakerId == speakId) {
                speakInfo.isSubscribe = isSubscribe;
                speakerList.postValue(list);
                break;
            }
        }
    }

    public final void addRoadshowCalendarWithTip(RoomMeta.LiveInfo liveInfo) {
        // A rationale naming the app is shown first, and calendar permissions are requested only
        // on confirm. On grant a click is tracked and a roadshow event is written; on a plain
        // denial another click is tracked. Cancel and never-ask-again do nothing.
        if (liveInfo == null) {
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        PermissionRationale.INSTANCE.request(
                activity,
                PermissionConstants.PERMISSIONS,
                activity.getString(LiveStrings.lib_utils_permission_tip_calendar_roadshow, AppUtils.getAppNameWithLanguage()),
                new RationaleCallback() {
                    @Override
                    public void onConfirm() {
                        PermissionManager.requestPermissions(activity, PermissionConstants.PERMISSIONS, new PermissionManager.PermissionCallback() {
                            @Override
                            public void onPermissionGot() {
                                Map<String, String> params = new HashMap<>();
                                params.put("Page", "路演详情页");
                                EventTracker.trackClick("922603190256", params);
                                CalendarUtils.CalendarEvent calendarEvent = new CalendarUtils.CalendarEvent();
                                calendarEvent.type = "live";
                                calendarEvent.id = liveInfo.getLiveId();
                                calendarEvent.title = liveInfo.getTitle();
                                calendarEvent.startTime = liveInfo.getStartTime();
                                calendarEvent.endTime = liveInfo.getEndTime();
                                calendarEvent.description = liveInfo.getTitle();
                                calendarEvent.reminder = 5;
                                CalendarUtils.addRoadshowEvent(activity, calendarEvent);
                            }

                            @Override
                            public void onPermissionDeniedAndNeverAskAgain() {

                            }

                            @Override
                            public void onPermissionDenied(String permission) {
                                Map<String, String> params = new HashMap<>();
                                params.put("Page", "路演详情页");
                                EventTracker.trackClick("922603190255", params);
                            }
                        }, false, activity.getString(LiveStrings.rtc_request_calendar));
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        );
    }

    public boolean isColumnTaskRunning() {
        // False before the first startColumnTask; afterwards it follows the poller's hasMore.
        return columnPoller != null && columnPoller.getHasMore();
    }

    /**
     * Fits an RxJava Consumer of Disposable so it can be passed to doOnSubscribe as a method
     * reference; the disposable is not used.
     */
    public final void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        showLoading();
    }

    public final void showLoadingOnUnsubscribe(Disposable disposable) throws Exception {
        showLoading();
    }
}
