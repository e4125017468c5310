package iwindlink;

/**
 * Told of each event of the iWind link, by its type.
 */
public interface IWindEventListener {
    void onEvent(int eventType);
}
