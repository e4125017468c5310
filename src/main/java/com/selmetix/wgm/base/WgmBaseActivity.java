package com.selmetix.wgm.base;

import com.selmetix.base.BaseActivity;

/**
 * The base of the wealth and global market module's screens: the app's screen (title bar, body,
 * progress indicator, back handling) as BaseActivity gives it.
 */
public class WgmBaseActivity extends BaseActivity {
}
