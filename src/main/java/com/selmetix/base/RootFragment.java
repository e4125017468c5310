package com.selmetix.base;

/**
 * RootWindFragment, the root of the app's pages inside a screen, under the name that the pages
 * extend.
 */
public class RootFragment extends RootWindFragment {
}
