package mh

/** [navigation.ChatNavigator] under the package some chat rows import it from. */
typealias ChatNavigator = navigation.ChatNavigator
