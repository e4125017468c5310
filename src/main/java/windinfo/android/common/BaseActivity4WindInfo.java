package windinfo.android.common;

import com.selmetix.base.BaseActivity;

/**
 * windinfo's name for the app's ordinary screen base: the title bar, body, onBack and message
 * handling all come from BaseActivity.
 */
public class BaseActivity4WindInfo extends BaseActivity {
}
