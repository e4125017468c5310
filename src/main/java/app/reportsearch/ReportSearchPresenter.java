/*
 * Presenter contract for report search: it runs keyword searches within a byte scope and manages a
 * saved list of search history entries.
 */
package app.reportsearch;

import java.util.List;

import mvp.BasePresenter;

import windinfo.android.bussiness.report.search.domain.model.ReportSearchHistoryModel;

public interface ReportSearchPresenter extends BasePresenter {
    //搜索研报
    void search(String keyword, byte scope);
    void deleteHistory(ReportSearchHistoryModel item);
    List<ReportSearchHistoryModel> getHistory();
    void clearHistory();
    void saveHistory(ReportSearchHistoryModel item);
}
