package wind.wm.http

/** Whether the app is in the foreground, which decides how file transfers are run. */
enum class AppState {
    Foreground,
    Background,
    All
}
