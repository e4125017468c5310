package windinfo.android.bussiness.favTest;

import windinfo.android.common.BaseActivity4WindInfo;

/**
 * The collection test page that the debug settings open. The first commit gives none of its
 * content, so it shows the bare page.
 */
public class FavTestActivity extends BaseActivity4WindInfo {
}
