package modules;

/**
 * One part ("case") of a live room screen, such as its video, document or room control. The
 * room's handle keeps its parts by name and creates each when the room starts.
 */
public interface ChatModule {
    void onCreate();
}
