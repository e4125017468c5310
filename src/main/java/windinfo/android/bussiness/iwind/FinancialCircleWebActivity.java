package windinfo.android.bussiness.iwind;

import windinfo.android.bussiness.shell.ConfigSettingActivity;

/**
 * The financial circle's own pages (the "add a post" page that the circle's right button opens): the
 * app's web page screen showing the page that the "stock_commom_url" extra names.
 */
public class FinancialCircleWebActivity extends ConfigSettingActivity {
}
