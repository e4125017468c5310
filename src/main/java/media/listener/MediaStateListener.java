package media.listener;

/**
 * 媒体开关状态相关的事件监听
 */

public interface MediaStateListener {
    /**
     * Every callback defaults to a no-op, so implementers override only the events they need.
     */
    default void onMicStateChanged(boolean enableMic){}
    default void onCameraStateChanged(boolean enableCamera){}
    default void onSpeakerStateChanged(boolean enableSpeaker){}
    //有参会人员说话
    default void onParticipantStateChanged(boolean enableSpeaker,String mScreenUrl){}
}
