package listener

/**
 * Listens to a page of the message preview (pictures and videos of a chat); the page hands it the
 * user's actions.
 */
interface PreviewListener
