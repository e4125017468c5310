/*
 * Contract for any object that reports a group id as a string.
 */
package app.wind.callback;

public interface GroupIdProvider {

    String getGroupId();
}
