package com.selmetix.sky.serverconfig

/** The server list's entry under the name the Kotlin loaders import. */
typealias AddressEntry = com.selmetix.sky.ServerConfig.AddressEntry
