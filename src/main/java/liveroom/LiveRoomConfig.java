package liveroom;

/**
 * Settings a live room page is given for the room it opens; the live detail page applies none of
 * its own.
 */
public class LiveRoomConfig {
}
