package factory

/**
 * Common supertype of the view factories that are registered through AutoService and found
 * through ServiceLoader; it adds no members.
 */
interface ViewFactoryBase
