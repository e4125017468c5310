/*
 * View contract for report search: it shows suggestion groups from a search, or an empty state.
 */
package app.reportsearch;

import com.selmetix.base.config.report.ReportSearchTipGroup;

import java.util.List;

import mvp.BaseView;

public interface ReportSearchView  extends BaseView<ReportSearchPresenter> {
    /**
     * 显示提示
     */
    void showTips(List<ReportSearchTipGroup> result);

    /**
     * 如果没有提示
     */
    void showEmpty();
}
