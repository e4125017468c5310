package rtc.api;

/**
 * The state of the live room's connection, as the room's handle reports it.
 */
public class RoomStatus {
}
