package lh

/** [ralrator.ServiceLocator] under the package some chat rows import it from. */
typealias ServiceLocator = ralrator.ServiceLocator
