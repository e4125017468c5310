package com.milerix.android.adapter;

import android.content.Context;

import com.selmetix.base.config.news.NewsTitleModel;

import java.util.List;

import wind.android.selfstocknews.news.adapter.NewsImportAdapter;

/**
 * The rows of a news title list (NewsTitleListViewEx): each title with its time under it. Rows are
 * replaced, added after the ones shown, or cleared.
 */
public class NewsTitleListAdapter extends NewsImportAdapter {

    public NewsTitleListAdapter(Context context) {
        super(context, null, true);
    }

    /** Drops the rows; the caller tells the list. */
    public void clearData() {
        getDataList().clear();
    }

    public void addData(List<NewsTitleModel> items) {
        if (items != null) {
            getDataList().addAll(items);
        }
        notifyDataSetChanged();
    }
}
