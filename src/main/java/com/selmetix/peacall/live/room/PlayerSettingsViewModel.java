/*
 * Holds a live player's settings as LiveData: the bitrate menu and its selection, menu and
 * more-menu visibility, landscape, a loading flag, background playback and playback speed. Speed
 * choices are built in the constructor from three parallel static arrays (speed values, label ids
 * and icon ids), matched by index, and start at the 1.0x entry. The constructor sets initial
 * values directly, while setters post theirs. Background playback is read from and written to
 * SpHelper under one key.
 */
package com.selmetix.peacall.live.room;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import speed.SpeedInfo;

import com.selmetix.lib.common.base.LoadingViewModel;
import com.selmetix.lib.player.Bitrate;

import res.LiveDrawables;

import utils.SpHelper;

public class PlayerSettingsViewModel extends LoadingViewModel {
    public final MutableLiveData<Bitrate[]> menuItems;
    public final MutableLiveData<Bitrate> selectedItem;
    public final MutableLiveData<Boolean> menuVisible;
    public final MutableLiveData<Boolean> playInBackground;
    public final MutableLiveData<Boolean> landscape;
    public final MutableLiveData<Boolean> moreMenuVisible;
    public final MutableLiveData<SpeedInfo> currentSpeed;
    public final MutableLiveData<Boolean> loadingFlag;
    /**
     * Speeds and the two id arrays below must keep the same length and order, since index i of
     * each describes one option.
     */
    public static final float[] playbackSpeeds = {1.f, 1.25f, 1.5f, 1.75f, 2f, 2.5f, 3f};
    /**
     * Static, but every constructor refills it with new SpeedInfo objects.
     */
    public static final SpeedInfo[] speedOptions = new SpeedInfo[playbackSpeeds.length];
    public static final int[] speedLabelIds = new int[]{
            LiveDrawables.lib_live_more_sheet_speed, LiveDrawables.lib_live_more_sheet_speed_1_25, LiveDrawables.lib_live_more_sheet_speed_1_5,
            LiveDrawables.lib_live_more_sheet_speed_1_75, LiveDrawables.lib_live_more_sheet_speed_2,
            LiveDrawables.lib_live_more_sheet_speed_2_5, LiveDrawables.lib_live_more_sheet_speed_3
    };
    public static final int[] speedIconIds = new int[]{
            LiveDrawables.lib_live_ic_speed_1, LiveDrawables.lib_live_ic_speed_1_25, LiveDrawables.lib_live_ic_speed_1_5,
            LiveDrawables.lib_live_ic_speed_1_75, LiveDrawables.lib_live_ic_speed_2,
            LiveDrawables.lib_live_ic_speed_2_5, LiveDrawables.lib_live_ic_speed_3
    };

    public PlayerSettingsViewModel() {
        currentSpeed = new MutableLiveData<>();
        menuItems = new MutableLiveData<>();
        selectedItem = new MutableLiveData<>();
        menuVisible = new MutableLiveData<>();
        playInBackground = new MutableLiveData<>();
        landscape = new MutableLiveData<>();
        moreMenuVisible = new MutableLiveData<>();
        loadingFlag = new MutableLiveData<>();
        for (int i = 0; i < playbackSpeeds.length; i++) {
            // The label is the float followed by x, so 1.f gives 1.0x, 1.25f gives 1.25x and 2f
            // gives 2.0x; the index is the option's position.
            SpeedInfo info = new SpeedInfo(playbackSpeeds[i], i, playbackSpeeds[i] + "x");
            speedOptions[i] = info;
            info.labelId = speedLabelIds[i];
            info.iconId = speedIconIds[i];
        }
        // Must come after the loop, since findNormalSpeed searches speedOptions; here it yields
        // the first entry, 1.0x.
        currentSpeed.setValue(findNormalSpeed());

        menuVisible.setValue(true);
        // Defaults to true when nothing has been stored yet.
        playInBackground.setValue(SpHelper.getInstance().getBoolean("key_live_play_background", true));
        landscape.setValue(false);
        moreMenuVisible.setValue(false);
        // An empty array rather than null, which setMenuItems also keeps.
        menuItems.setValue(new Bitrate[0]);
        loadingFlag.setValue(false);
    }

    public void setMenuItems(Bitrate[] items) {
        if (items == null) {
            menuItems.postValue(new Bitrate[0]);
        } else {
            menuItems.postValue(items);
        }
    }

    public void setSelectedItem(Bitrate item) {
        selectedItem.postValue(item);
    }

    public void setLandscape(boolean portrait) {
        landscape.postValue(portrait);
    }

    public void setMoreMenuVisible(boolean visible) {
        moreMenuVisible.postValue(visible);
    }

    public LiveData<SpeedInfo> getCurrentSpeed() {
        return currentSpeed;
    }

    public void setMenuVisible(boolean visible) {
        menuVisible.postValue(visible);
    }

    public void toggleBackgroundPlay() {
        // A missing value becomes false; otherwise the current value is flipped, so true becomes
        // false. The same value is both posted and saved.
        boolean toggle = playInBackground.getValue() == null ? false : !playInBackground.getValue();
        playInBackground.postValue(toggle);
        //进程重启时，依旧保持上一次操作状态
        SpHelper.getInstance().putBoolean("key_live_play_background", toggle);

    }

    public void setCurrentSpeed(SpeedInfo current) {
        currentSpeed.postValue(current);
    }

    public LiveData<Bitrate[]> getMenuItems() {
        return menuItems;
    }

    public LiveData<Boolean> getBackgroundPlay() {
        return playInBackground;
    }

    public LiveData<Boolean> backgroundPlay() {
        return getBackgroundPlay();
    }

    public LiveData<Bitrate> getSelectedItem() {
        return selectedItem;
    }

    /**
     * Built fresh on each call and not added to menuItems.
     */
    public Bitrate createEmptyItem() {
        Bitrate bitrate = new Bitrate();
        bitrate.label = "";
        bitrate.id = -1;
        return bitrate;
    }

    public SpeedInfo findNormalSpeed() {
        for (SpeedInfo speed : speedOptions) {
            // The exact comparison matches because 1.f in playbackSpeeds is the same float; null
            // comes back only if 1.0 left the array.
            if (speed.speed == 1.0f) {
                return speed;
            }
        }
        return null;
    }

    public LiveData<Boolean> getMenuVisible() {
        return menuVisible;
    }

    public LiveData<Boolean> getLandscape() {
        return landscape;
    }

    public LiveData<Boolean> getLoadingFlag() {
        return loadingFlag;
    }

    public LiveData<Boolean> getMoreMenuVisible() {
        return moreMenuVisible;
    }
}
