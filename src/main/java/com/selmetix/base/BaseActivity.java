package com.selmetix.base;

/**
 * Base of the app's ordinary (non-main) screens: a RootWindActivity, so it shows the app's style,
 * passes key and touch input to onInput/onTouch and can put a progress indicator over its body.
 */
public class BaseActivity extends RootWindActivity {
}
