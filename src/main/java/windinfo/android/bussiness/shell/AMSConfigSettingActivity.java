package windinfo.android.bussiness.shell;

/**
 * The asset-management list page (function id 802300060001): the app's web page screen showing
 * the page that the "stock_commom_url" extra names.
 */
public class AMSConfigSettingActivity extends ConfigSettingActivity {
}
