package activityresult

/** Starting a screen for its result: [launcher.ActivityLauncher], under the package some screens import. */
typealias ActivityLauncher = launcher.ActivityLauncher
