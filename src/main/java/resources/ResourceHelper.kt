package resources

/** The app's resources by id: [app.config.ResourceUtils2], under the name the text row uses. */
typealias ResourceHelper = app.config.ResourceUtils2
