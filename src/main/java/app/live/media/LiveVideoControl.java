/*
 * Contract for a room's local camera and microphone module, which obtains its video views from
 * VideoViewProvider listeners and reports the current layout parameters.
 */
package app.live.media;

import com.selmetix.peacall.live.room.api.data.VideosLayoutParams;

import modules.ChatModule;

public interface LiveVideoControl extends ChatModule {

    void setListener(VideoViewProvider listener);

    void addListener(VideoViewProvider listener);

    /**
     * 开启本地预览视窗
     */
    void startPreview();

    /**
     * 切换相机状态
     */
    void toggleCamera();

    void toggleMic();

    void onScreenChange(int row);

    void switchCamera();

    void stopPreview();

    VideosLayoutParams getLayoutParams();

    void release();

    /**
     * Lets a listener hand this control the VideoLayoutView it uses.
     */
    interface VideoViewProvider {
        VideoLayoutView getVideoView();
    }
}
