/*
 * Receives the outcome of room creation and of the meeting report sent on joining.
 */
package wind.iwind.voicecall;

import wind.iwind.voicecall.net.CreatePrivateRoomResponse;

public interface RoomCreateCallback {

    void onCreateSuccess(CreatePrivateRoomResponse response);

    void onCreateFailed(String error);

    void onMeetingInfoReported();
}
