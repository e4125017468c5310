package rtc.api.command;

/**
 * A message of the live room that its chat list shows.
 */
public interface IShowMessage {
}
