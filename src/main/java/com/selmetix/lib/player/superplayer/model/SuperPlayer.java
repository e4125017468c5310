package com.selmetix.lib.player.superplayer.model;

import com.tencent.rtmp.TXBitrateItem;
import com.selmetix.lib.player.superplayer.SuperPlayerDef;

import java.util.ArrayList;
import java.util.List;

import media.MediaModel;
import observer.SuperPlayerObserver;

/**
 * Player contract with play overloads for a URL, a cloud file id with an optional signature, or a
 * list starting at an index. State changes and progress reach the registered callbacks.
 */
public interface SuperPlayer {

    /**
     * 获取当前选择播放器类型
     */
    SuperPlayerDef.PlayerType getPlayerType();

    /**
     * 获取播放器模式
     *
     * @return 播放模式
     */
    SuperPlayerDef.PlayerMode getPlayerMode();

    /**
     * 获取播放器状态
     *
     * @return 播放状态
     */
    SuperPlayerDef.PlayerState getPlayerState();

    /**
     * 获取当前播放位置
     *
     * @return 播放位置
     */
    long getCurrentPosition();

    /**
     * 获取视频总长度
     *
     * @return 视频总长度
     */
    long getDuration();

    /**
     * 开始播放视频
     *
     * @param url 视频地址
     */
    void play(String url);

    /**
     * 快速开始腾讯云视频播放。
     *
     * @param appId  腾讯云账号 AppId
     * @param fileId 视频的唯一标识
     */
    void play(int appId, String fileId);

    /**
     * 快速开始腾讯云视频播放。
     *
     * @param appId  腾讯云账号 AppId
     * @param fileId 视频的唯一标识
     * @param psign  签名
     */
    void play(int appId, String fileId, String psign);

    /**
     * 播放多个视频
     *
     * @param appId      腾讯云账号AppId
     * @param mediaList  视频列表
     * @param startIndex 从第N个开始播放
     */
    void play(int appId, List<MediaModel.PlayItem> mediaList, int startIndex);

    /**
     * 开始播放
     */
    void reStart();

    /**
     * 是否正在播放
     *
     * @return true:正在播放，false:停止播放
     */
    boolean isPlaying();

    void pause();

    void pauseVod();

    /**
     * 恢复播放
     */
    void resume();

    /**
     * 设置倍速播放
     */
    void setRate(float rate);

    /**
     * 停止播放
     */

    void stop(boolean needNotify);

    /**
     * 销毁播放器
     */
    void destroy();

    /**
     * 从指定时间位置开始播放
     *
     * @param pos 时间位置
     */
    void seek(int pos);


    /**
     * 获取支持播放的码率
     *
     * @return 返回支持播放的码率
     */
    ArrayList<TXBitrateItem> getSupportedBitrate();

    /**
     * 获取当前码率索引
     */
    int getBitrateIndex();

    /**
     * 设置码率
     *
     * @param index 码率索引
     */
    void setBitrate(int index);

    /**
     * 获取缓冲时长
     */
    int getBufferDuration();

    /**
     * 添加状态切换的监听器
     */
    void addOnStatusCallback(StatusChangeCallback callback);

    /**
     * Progress listeners are kept apart from status listeners. Pair each add with
     * removePlayProgressCallback to stop updates.
     */
    void addPlayProgressCallback(PlayProgressCallback callback);

    /**
     * 移除播放进度的监听器
     */
    void removePlayProgressCallback(PlayProgressCallback callback);

    /**
     * 设置播放监听器
     *
     * @param listener 播放器相关事件的监听器
     */

    void setObserver(SuperPlayerObserver listener);

    /**
     * 在播放器状态切换后回调
     */
    interface StatusChangeCallback {
        /**
         * Receives the state the player has just switched to.
         */
        void onStatusChange(SuperPlayerDef.PlayerState newState);
    }

    /**
     * 播放进度回调
     */
    interface PlayProgressCallback {
        void onPlayProgress(long currentPosition, long duration);
    }
}
