package windinfo.android.bussiness.alicechat;

import windinfo.android.bussiness.shell.ConfigSettingActivity;

/**
 * The Alice reader, which shows a document that the Alice chat opened: the app's web page screen
 * showing the page that the "stock_commom_url" extra names.
 */
public class AliceChatReaderActivity extends ConfigSettingActivity {
}
