package com.selmetix.base.cache;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ui.data.ImageViewModel;
import ui.data.TextViewModel;

import appcontext.AppContextHolder;

/**
 * Shared look of the bars: the back and home buttons of the navigation bars, and the tab bar's
 * titles and images, set by the shell plugin before the tab bar adds its items.
 */
public class ToolBarCache {
    public static TextViewModel backText;
    public static ImageViewModel backImage;
    public static TextViewModel homeText;
    public static ImageViewModel homeImage;

    /** The navigation bars' home button (UINavigationBar.resetHomeButton): its icon. */
    public static final HomeButton homeButton = new HomeButton();

    public static class HomeButton {
        /** The icon's drawable; 0 for the skin's own. */
        public int iconNormal;
    }

    /**
     * The app's key, config name and skin key that the news library reads (ko.AppInfoProvider,
     * ko.ThemeResolver); the host sets them, "" until it does.
     */
    public static String appKey = "";
    public static String configName = "";
    public static String themeKey = "";

    private static final ToolBarCache INSTANCE = new ToolBarCache();

    /** The app's channel (the main connection's). */
    public static String getChannelName() {
        return channel.ChannelInfo.getChannel();
    }

    private static final List<String> titles = new ArrayList<>();
    private static final List<Integer> images = new ArrayList<>();
    private static final List<Integer> focusImages = new ArrayList<>();

    /**
     * Replaces the tab bar's items: images, focused images and titles, index by index.
     */
    public static synchronized void setItems(List<Integer> imageList, List<Integer> focusImageList, List<String> titleList) {
        images.clear();
        images.addAll(imageList);
        focusImages.clear();
        focusImages.addAll(focusImageList);
        titles.clear();
        titles.addAll(titleList);
    }

    public static synchronized List<String> getTitles() {
        return new ArrayList<>(titles);
    }

    public static synchronized List<Integer> getImages() {
        return new ArrayList<>(images);
    }

    public static synchronized List<Integer> getFocusImages() {
        return new ArrayList<>(focusImages);
    }

    public static ToolBarCache getInstance() {
        return INSTANCE;
    }

    /**
     * The app's package name, to which the pages keep their own intents; null before the app
     * context is set.
     */
    public String getPackageName() {
        Context context = AppContextHolder.getContext();
        return context == null ? null : context.getPackageName();
    }

    /** The app's id (the main connection's app key). */
    public String getAppId() {
        return AppContextHolder.initConfig().appKey();
    }

    public String getDeviceId() {
        return AppContextHolder.initConfig().deviceId();
    }

    public String getVersion() {
        return AppContextHolder.initConfig().getVersion();
    }

    public long getBuildNumber() {
        return windinfo.android.WindInfoInit.getConfig().getBuildNumber();
    }
}
