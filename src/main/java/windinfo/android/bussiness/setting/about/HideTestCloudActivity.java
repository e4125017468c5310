package windinfo.android.bussiness.setting.about;

import windinfo.android.common.BaseActivity4WindInfo;

/**
 * The page of the cloud test that the debug settings open. The first commit gives none of its content, so it
 * shows the bare page.
 */
public class HideTestCloudActivity extends BaseActivity4WindInfo {
}
