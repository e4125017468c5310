package room;

/**
 * The part of a live room's handle that holds the room's own components, handed out by
 * LiveRoomHost.getRoomComponent().
 */
public interface RoomComponent {
}
