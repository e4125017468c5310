package activityresult

/** The receiver of a started screen's result, under the package some screens import it from. */
typealias ActivityResultHandler = launcher.ActivityResultHandler
