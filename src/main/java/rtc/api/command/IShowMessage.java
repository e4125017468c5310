package rtc.api.command;

/**
 * A message of the live room that its chat list shows.
 */
public interface IShowMessage {
    /** The id of the user who sent it. */
    String getFromUserId();
}
