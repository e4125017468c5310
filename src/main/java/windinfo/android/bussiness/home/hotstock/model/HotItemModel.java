package windinfo.android.bussiness.home.hotstock.model;

/**
 * One ranked stock of the hot stock request's reply; F_001 is its wind code.
 */
public class HotItemModel {
    private String F_001;

    public String getF_001() {
        return F_001;
    }

    public void setF_001(String f_001) {
        F_001 = f_001;
    }
}
