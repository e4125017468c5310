package windinfo.android.bussiness.shell;

import windinfo.android.bussiness.shell.ConfigSettingActivity;

/**
 * The page of an AI brief's details: the app's web page screen showing the page that the
 * "stock_commom_url" extra names.
 */
public class AIBriefDetailWebActivity extends ConfigSettingActivity {
}
