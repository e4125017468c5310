/*
 * Runs bulletin keyword searches and keeps a history of searches. doSearch checks the login state
 * and the keyword, creates a WelsaTiaSearchRequester on first use, and stores the id that
 * startRequest returns in requestId. OnSkyCallback passes on only replies whose serial number
 * matches that id, so the SearchCallback sees results for the latest request alone. Paging uses
 * pageIndex together with the requester's own page index, and nextPage and resetPage move both
 * once the requester exists. The history list lives in memory and is saved to historyStore after
 * each add or remove.
 */
package welsatia.net;

import android.text.TextUtils;

import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLoginManager;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.ArrayList;
import java.util.List;

import skydata.SkyResult;

import app.config.ListUtils;

import cache.CacheStore;

import wind.android.selfstocknews.allbulletin.model.BulletinHistoryModel;

/**
 * 搜索公告presenter
 */
public class BulletSearchPresenter implements ISkyDataListenerEx {

    /**
     * addHistory inserts at index 0. The list is never null after the constructor, because a
     * failed or empty load leaves an empty list.
     */
    public List<BulletinHistoryModel> history = null;

    // 当前页数
    public int pageIndex = 1;

    // 每页数量
    public int pageSize = 20;

    // 最近一次搜索关键字
    public String keyword;

    /**
     * Receives results and errors. Every use checks it for null, so a presenter built with null
     * reports nothing.
     */
    public SearchCallback callback;

    // 搜索请求id
    public int requestId = 0;

    /**
     * The first doSearch that passes its checks creates this requester, and later searches reuse
     * it, changing only its keyword and page index.
     */
    public WelsaTiaSearchRequester searchRequester;

    /**
     * The constructor and getHistory read the history as the first element of what load returns,
     * while save is given the history list itself.
     */
    public CacheStore historyStore = new CacheStore("bulletin", "search", "tip");


    /**
     * The history is loaded before the callback is set. A failure while loading is logged and the
     * history starts empty, so construction does not fail.
     */
    public BulletSearchPresenter(SearchCallback c) {
        try {
            if (historyStore.load() != null
                    && ListUtils.size(historyStore.load()) > 0) {
                history = (List) ListUtils.get(historyStore.load(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }

        if(history == null){
            history = new ArrayList<>();
        }

        callback = c;
    }

    @Override
    public void OnSkyCallback(SkyResult sky) {
        try {
            try {
                // A reply from an earlier search or page carries an older serial number and is
                // dropped here.
                if (sky == null || (sky.serialNum != requestId)) {
                    return;
                }
                ArrayList list = sky.dataList;
                // A reply whose dataList is null produces no callback at all, neither a result nor
                // an error.
                if (list != null && callback != null) {
                    callback.onResult((List<NewsTitleModel>) list, sky.hasMore);
                }

            } catch (Exception e) {
                // An exception thrown while handling the reply, including one from onResult
                // itself, is turned into onError.
                e.printStackTrace();
                if (callback != null) {
                    callback.onError();
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.welsatia.net.BulletSearchPresenter", e);
        }
    }

    /**
     * Transport errors are reported without checking requestId, so an error from a stale request
     * also reaches the callback.
     */
    @Override
    public void OnSkyError(int _errid, int _tag) {
        try {
            if (callback != null) {
                callback.onError();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.welsatia.net.BulletSearchPresenter", e);
        }
    }


    /**
     * Moves the presenter's counter and, once the requester exists, the requester's page index.
     */
    public void nextPage() {
        pageIndex++;
        if (searchRequester != null) {
            searchRequester.setCurrPageIndex(pageIndex);
        }
    }

    /**
     * The page asked for has been shown: a later reply to the same request (its serial number) is
     * dropped; the next search or page asks anew.
     */
    public void finishLoading() {
        requestId = 0;
    }

    public void addHistory(BulletinHistoryModel model) {
        try {
            // Removing model before inserting it at index 0 puts the entry at the head of the
            // list, and any copy that ListUtils.remove matches is taken out first.
            ListUtils.remove(history, model);
            ListUtils.add(history, 0, model);

            try {
                // A failed save is only logged. The in-memory list keeps the change, so memory and
                // store can differ until the next save succeeds.
                historyStore.save(history);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.welsatia.net.BulletSearchPresenter", e);
        }
    }

    public void removeHistory(BulletinHistoryModel model) {
        try {
            // The same save rule as addHistory applies: the removal stays in memory even if saving
            // fails.
            ListUtils.remove(history, model);

            try {
                historyStore.save(history);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.welsatia.net.BulletSearchPresenter", e);
        }
    }

    public void clearHistory() {
        try {
            try {
                // Both the stored copy and the in-memory history are cleared.
                history.clear();
                historyStore.save(null);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.welsatia.net.BulletSearchPresenter", e);
        }
    }

    /**
     * Reads the store afresh instead of the history field, so it shows what was last saved. It
     * returns an empty list when nothing is stored or loading fails, and null only when the outer
     * catch is reached.
     */
    public List<BulletinHistoryModel> getHistory() {
        try {
            List<BulletinHistoryModel> list = new ArrayList<>();
            try {
                if (historyStore.load() != null
                        && ListUtils.size(historyStore.load()) > 0) {
                    list = (List) ListUtils.get(historyStore.load(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
            return list;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.welsatia.net.BulletSearchPresenter", e);
            return null;
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }


    /**
     * Repeats the last accepted keyword at the current page, for example after nextPage. Before
     * any keyword is accepted, doSearch reports onError.
     */
    public void reSearch() {
        try {
            doSearch(keyword);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.welsatia.net.BulletSearchPresenter", e);
        }
    }

    /**
     * Works like reSearch but returns to page 1 first.
     */
    public void restartSearch() {
        try {
            resetPage();
            doSearch(keyword);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.welsatia.net.BulletSearchPresenter", e);
        }
    }

    /**
     * 搜索
     */
    public void doSearch(String searchKey) {
        try {
            // Any login state other than 0 stops the search with onError before a request is made.
            if (SkyLoginManager.getInstance().getState() != 0) {
                if (callback != null) {
                    callback.onError();
                }
                return;
            }

            if (TextUtils.isEmpty(searchKey)) {
                if (callback != null) {
                    callback.onError();
                }
                return;
            }

            // A new requester starts at page 1, whatever pageIndex holds at that moment.
            if (searchRequester == null) {
                LogHelper.i("NewsCmd", this + "=requestSearch pageNo=" + pageIndex);
                searchRequester = new WelsaTiaSearchRequester("more", searchKey);
                searchRequester.setCurrPageIndex(1);
            }

            searchRequester.setKeyword(searchKey);

            // keyword is stored only after the checks pass, so reSearch and restartSearch repeat
            // the last accepted keyword.
            keyword = searchKey;
            try {
                // If startRequest throws, requestId keeps its previous value.
                requestId = searchRequester.startRequest(this);
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError();
                }
            }

            // An id of 0 or below is treated as a failed start and reported through onError.
            if (requestId <= 0) {
                if (callback != null) {
                    callback.onError();
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.welsatia.net.BulletSearchPresenter", e);
        }
    }

    /**
     * Sets both the presenter counter and the requester, if it exists, back to page 1. It does not
     * start a search.
     */
    public void resetPage() {
        try {
            pageIndex = 1;
            if (searchRequester != null) {
                searchRequester.setCurrPageIndex(1);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.welsatia.net.BulletSearchPresenter", e);
        }
    }

    /**
     * onResult receives the reply's data list and its hasMore flag. onError covers a bad login
     * state, an empty keyword, a failed start and transport errors.
     */
    public interface SearchCallback {
        void onResult(List<NewsTitleModel> list, boolean more);

        void onError();
    }
}
