package common

/**
 * Common supertype of the host interfaces that pages are handed (such as F9Host).
 */
interface ConfigIds
