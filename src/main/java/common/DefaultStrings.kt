package common

/** The chat module's fixed texts, under the package some callers import them from. */
typealias DefaultStrings = strings.DefaultStrings
