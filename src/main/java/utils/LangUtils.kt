package utils

/**
 * Strings in the app's current language: the resources of [app.config.ResourceUtils2] already
 * follow the language set at start, so this is that class under the name the chat screen uses.
 */
typealias LangUtils = app.config.ResourceUtils2
