package windinfo.android.bussiness.home.hot3cmeeting.model;

import java.util.List;

import ui.data.Hot3CMeetingModel;

/**
 * The hot 3C meetings the home card shows: the live (latest) meetings and the history ones, as the
 * meeting list request reads them. Posted on the message channel for the card.
 */
public class Hot3CListModel {
    public List<Hot3CMeetingModel> listLiveData;
    public List<Hot3CMeetingModel> listHistoryData;
}
