package windinfo.android.bussiness.login;

import windinfo.android.bussiness.shell.ConfigSettingActivity;

/**
 * The privacy statement's web page (the remote agreement's language-specific URL): the app's web
 * page screen, which shows the page named by the "stock_commom_url" extra.
 */
public class PrivacyWebViewActivity extends ConfigSettingActivity {
}
