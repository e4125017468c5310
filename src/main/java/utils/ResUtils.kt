package utils

/** The app's resources by id: [app.config.ResourceUtils2], under the package the chat screen imports. */
typealias ResUtils = app.config.ResourceUtils2
