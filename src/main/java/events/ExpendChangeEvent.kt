package events

/** Posted when a room content sheet (contentPath) is expanded or collapsed, so the others follow. */
class ExpendChangeEvent(val contentPath: String, val expanded: Boolean)
