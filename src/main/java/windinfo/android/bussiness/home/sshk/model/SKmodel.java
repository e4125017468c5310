package windinfo.android.bussiness.home.sshk.model;

import java.util.List;

import wind.android.f9.view.base.FinancingTrendData;

/**
 * One page of the home SSHK (Shanghai/Shenzhen-Hong Kong connect) card: its kind ("1" the
 * Shanghai and Shenzhen connects, "2" the Hong Kong connect), its title, and its two daily series
 * of net buying (list: the Shanghai one, then the Shenzhen one), in units of 100 million yuan.
 * Kept in the card's cache as JSON.
 */
public class SKmodel {
    public String type;
    public String title;
    public List<FinancingTrendData> list;

    public String getTitle() {
        return title;
    }
}
