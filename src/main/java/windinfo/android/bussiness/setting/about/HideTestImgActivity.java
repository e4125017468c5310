package windinfo.android.bussiness.setting.about;

import windinfo.android.common.BaseActivity4WindInfo;

/**
 * The page of the image compression test that the debug settings open. The first commit gives none of its content, so it
 * shows the bare page.
 */
public class HideTestImgActivity extends BaseActivity4WindInfo {
}
