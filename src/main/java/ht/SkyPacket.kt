package ht

/** The Sky request packet [com.selmetix.sky.api.data.SkyPacket], under the package some requests import it from. */
typealias SkyPacket = com.selmetix.sky.api.data.SkyPacket
