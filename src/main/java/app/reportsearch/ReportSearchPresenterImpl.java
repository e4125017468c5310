/*
 * Drives the report search screen: it fetches suggestion groups for a keyword and pushes them, or
 * an empty state, to the view, and it keeps a most-recent-first search history. The history list
 * lives in memory and is written through to a CacheStore after each change, so the constructor,
 * which loads it, must run before any history method. Each interface method catches and logs every
 * Throwable, so callers never see a failure.
 */
package app.reportsearch;

import cache.CacheStore;

import com.alibaba.android.arouter.utils.TextUtils;
import com.selmetix.base.config.report.ReportSearchTipGroup;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.milerix.android.model.SkyResearchReport;

import java.util.ArrayList;
import java.util.List;

import mvp.Repository;

import skydata.SkyResult;

import windinfo.android.bussiness.report.search.domain.model.ReportSearchHistoryModel;

public class ReportSearchPresenterImpl implements ReportSearchPresenter {
    public final Repository repository;
    /**
     * Keyed by the three strings passed in the constructor, which reads the stored history from
     * the first element that load returns.
     */
    public CacheStore cache;
    /**
     * Most recent search first; non-null once the constructor finishes.
     */
    public List<ReportSearchHistoryModel> history = null;
    public ReportSearchView view;

    public ReportSearchPresenterImpl(Repository repository, ReportSearchView view) {
        this.repository = repository;
        this.view = view;
        // Registers itself with the view before loading history, so the view holds this presenter
        // even if loading fails.
        view.setPresenter(this);
        cache = new CacheStore("report","search","tip");
        try {
            // load is called up to three times here; any exception, including a failed cast of the
            // first element, is logged and leaves history null, which the check below replaces
            // with an empty list.
            if (cache.load() != null && cache.load().size()>0) {
                history = (List<ReportSearchHistoryModel>) cache.load().get(0);
            }
        }
        catch (Exception e){
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }

        if (history == null) {
            history = new ArrayList<ReportSearchHistoryModel>();
        }
    }

    @Override
    public void search(String keyword,final byte scope) {
        try {
            // Results come back through the listener; the view is updated from the callback, not
            // from this method.
            SkyResearchReport.searchReport(keyword,scope, new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult skyResult) {
                    try {
                        // A null result, a null or empty results list, or a null first entry all
                        // count as no suggestions.
                        if(skyResult == null||skyResult.results == null||skyResult.results.size()==0||skyResult.results.get(0)==null){
                            view.showEmpty();
                        }else {
                            // Only the first result entry is used, taken as the list of suggestion
                            // groups.
                            List<ReportSearchTipGroup> tips = (List<ReportSearchTipGroup>)skyResult.results.get(0);
                            view.showTips(tips);
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.report.search.ReportSearchPresenter$1", e);
                    }
                }

                @Override
                public void OnSkyError(int nRequestID, int nErrID) {

                }
            },new SkyLogInfo("获取智能提示"));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.report.search.ReportSearchPresenter", e);
        }

    }

    @Override
    public void deleteHistory(ReportSearchHistoryModel item) {
        try {
            // Removal relies on the model's equals; an item not in the list leaves it unchanged,
            // but the list is still saved.
            history.remove(item);
            try {
                cache.save(history);
            }catch (Exception e){
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.report.search.ReportSearchPresenter", e);
        }

    }

    @Override
    public List<ReportSearchHistoryModel> getHistory() {
        try {
            // After construction history is non-null, so this branch only runs if the public field
            // was set to null; the fresh empty list is returned, not stored.
            if(history == null){
                return new ArrayList<ReportSearchHistoryModel>();
            }
            return history;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.report.search.ReportSearchPresenter", e);
        }
        return null;
    }

    @Override
    public void clearHistory() {
        try {
            if(history != null){
                history.clear();
            }
            try {
                // The cache is given null rather than the emptied list.
                cache.save(null);
            }catch (Exception e){
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.report.search.ReportSearchPresenter", e);
        }
    }

    @Override
    public void saveHistory(ReportSearchHistoryModel item) {
        try {
            //判断是否是空字符串
            if (TextUtils.isEmpty(item.getName().trim())) {
                //如果空字符串，直接return，不做处理
                return;
            }
            // Removing and then inserting at the front moves an existing equal entry to the top
            // instead of duplicating it: with history [A, B, C], saving B gives [B, A, C].
            history.remove(item);
            history.add(0, item);
            try {
                cache.save(history);
            }catch (Exception e){
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.report.search.ReportSearchPresenter", e);
        }
    }

}
