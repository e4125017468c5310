package windinfo.android.bussiness.home.newbondissues.model;

import java.util.List;

/**
 * The new bond issues of one day as they are posted to subscribers and cached; empty (no list)
 * when the request failed or found none.
 */
public class NewBondIssuesData {
    public List<NewBondIssueModel> listModels;
    public String date;
}
