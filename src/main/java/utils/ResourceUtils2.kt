package utils

/** The app's resources by id: [app.config.ResourceUtils2], under the package some chat rows import. */
typealias ResourceUtils2 = app.config.ResourceUtils2
