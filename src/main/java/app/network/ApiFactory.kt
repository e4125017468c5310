package app.network

/**
 * The live server's API factory ([network.ApiFactory]) under the package the user permission API
 * imports it from.
 */
typealias ApiFactory = network.ApiFactory
