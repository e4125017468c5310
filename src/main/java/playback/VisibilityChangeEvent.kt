package playback

/** The player's controls are to show (visible) or hide. */
class VisibilityChangeEvent(val visible: Boolean)
