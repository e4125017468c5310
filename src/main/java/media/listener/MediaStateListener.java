/*
 * Callback interface for mic, camera and speaker switches, a participant speaking, and results of
 * stock-list edits. Every method has an empty default, so implementers override only what they
 * need.
 */
package media.listener;

/**
 * 媒体开关状态相关的事件监听
 */

public interface MediaStateListener {
    default void onMicStateChanged(boolean enableMic){}
    default void onCameraStateChanged(boolean enableCamera){}
    default void onSpeakerStateChanged(boolean enableSpeaker){}
    //有参会人员说话
    default void onParticipantStateChanged(boolean enableSpeaker,String mScreenUrl){}
    //自选股编辑结果：添加、删除一组，移除一只
    default void onStocksAdded(boolean success){}
    default void onStocksDeleted(boolean success){}
    default void onStockRemoved(boolean success,String windCode){}
}
