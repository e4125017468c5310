package jn

/**
 * Common supertype of the bond module's tasks that are registered through AutoService and found
 * through ServiceLoader; it adds no members.
 */
interface MessageParser
