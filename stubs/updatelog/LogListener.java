/*
 * Stand-in for the log hook of the maker's app update library (EasyUpdate, served by no
 * registry): the app hands it a listener that writes the library's messages to the app's log.
 */
package updatelog;

public interface LogListener {
    void debug(String tag, String msg);

    void info(String tag, String msg);

    void error(String tag, String msg);
}
