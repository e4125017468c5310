package wind.wm.util

/** Where a chat-module log line is meant to go: the console only, or the app's log file too. */
enum class LogType {
    CONSOLE,
    FILE
}
