package app.live.media;

import java.util.List;

import rtc.api.command.IShowMessage;

import contract.ChatContract;
import modules.ChatModule;

/**
 * isMuted, isRecording and isCameraOn report state. setMicEnabled changes microphone state.
 * Presenters are bound and unbound as pairs.
 */
public interface MeetingControlView extends ChatModule {

    boolean isMuted();

    /**
     * 是否是采集状态
     *
     * @return true 表示采集中，false 表示停止
     */
    boolean isRecording();

    /**
     * 设置麦克风状态
     *
     * @param enable true 麦克风开启，false麦克风关闭
     */
    void setMicEnabled(boolean enable);

    List<IShowMessage> getMessages();

    void clear();

    void showToast(String text, String eventName);

    boolean isCameraOn();

    /**
     * 绑定 rtc 的控制器
     * @param presenter
     */
    void addPresenter(ChatContract.Presenter presenter);

    /**
     * 解绑 rtc 的控制器
     * @param presenter
     */
    void removePresenter(ChatContract.Presenter presenter);
    /**
     * 设置 会议成员信息
     * @param memberList 会议成员列表
     */
    void setMemberList(List<String> memberList);

    /**
     * 更新成员状态
     *
     * @param userIds 当前在麦上成员
     * @param cmd     tim 消息
     */
    void updateMembers(List<String> userIds, String cmd);


}
