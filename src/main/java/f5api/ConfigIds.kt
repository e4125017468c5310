package f5api

/**
 * Common supertype of the F5 service interfaces in this package: each is implemented by a
 * class registered through AutoService and found through ServiceProvider.
 */
interface ConfigIds
