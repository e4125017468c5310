package windinfo.android.bussiness.home.bondopinion.model;

import java.util.List;

import com.selmetix.base.config.news.NewsTitleModel;

/**
 * The bond risk card's data: the day (yyyyMMdd) and that day's risk news, one item a row, each
 * naming its bond (windCode, stockName) and its risk tags (mktsentimentList).
 */
public class BondRiskModel {
    public String date;
    public List<NewsTitleModel> itemInfoList;
}
