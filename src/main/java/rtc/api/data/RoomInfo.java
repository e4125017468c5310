package rtc.api.data;

/**
 * A room the user is in: the server's room id, who the user is in it, and the credentials that the
 * RTC engine joins with. Kinds of room (live, meeting) extend it and report their own type.
 */
public class RoomInfo {
    /** The room's id on the server (for a live room, the live id). */
    public int rtcRoomId;
    public String title;
    public String shareUrl;
    public String preImageUrl;

    public String userToken;
    public int userId;
    public String myName;
    public boolean isAdmin;
    public boolean isSpeakerRole;

    /** What the room supports, as the server's join answer gives it. */
    public int mSupport;

    /** RTC engine credentials. */
    public int sdkAppId;
    public String privateMapKey;
    public String token;
    public int txRoomId;
    public String inputStreamId;

    /**
     * A plain room is type 0; kinds of room override this.
     */
    public int getRoomType() {
        return 0;
    }

    /** Whether this is a live room (type 2). */
    public boolean isLiveRoom() {
        return getRoomType() == 2;
    }
}
