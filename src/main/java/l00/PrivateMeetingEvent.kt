package l00

/** Posted when a private meeting is about to open, so a small-window player gives way. */
class PrivateMeetingEvent
