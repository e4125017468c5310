package windinfo.android.bussiness.shell;

/**
 * The web page screen of the pages that may be shared ("needShare"), such as a company's one-page
 * finance report (function id 922601750120): the page that the "stock_commom_url" extra names.
 */
public class ShareConfigSettingActivity extends ConfigSettingActivity {
}
