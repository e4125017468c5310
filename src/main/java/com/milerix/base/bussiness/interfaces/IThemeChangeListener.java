package com.milerix.base.bussiness.interfaces;

/**
 * Told when the app's theme (black or white style) changes.
 */
public interface IThemeChangeListener {
    void onThemeChange();
}
