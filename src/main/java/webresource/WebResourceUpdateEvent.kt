package webresource

/**
 * Posted on the app's message channel when the live module's web (H5) resources have been
 * updated: the pages that show them load again.
 */
class WebResourceUpdateEvent
