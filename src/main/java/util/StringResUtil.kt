package util

/** The app's strings by id: [app.config.ResourceUtils2], under the name some chat rows use. */
typealias StringResUtil = app.config.ResourceUtils2
