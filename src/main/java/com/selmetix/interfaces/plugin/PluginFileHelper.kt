package com.selmetix.interfaces.plugin

/**
 * The path of an installed configuration file (plugin), found through [ConfigIds].
 */
object PluginFileHelper {
    /**
     * The file's path; empty when no installed plugin carries that name.
     */
    @JvmStatic
    fun getFilePath(fileName: String): String {
        return ConfigIds.getPluginPaths(arrayOf(fileName)).firstOrNull() ?: ""
    }
}
