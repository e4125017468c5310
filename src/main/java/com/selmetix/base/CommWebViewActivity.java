package com.selmetix.base;

import windinfo.android.bussiness.shell.ConfigSettingActivity;

/**
 * The common web page screen; it shows the "stock_commom_url" page like ConfigSettingActivity.
 */
public class CommWebViewActivity extends ConfigSettingActivity {
}
