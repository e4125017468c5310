package com.selmetix.interfaces.plugin

import base.data.IData

/**
 * @Description 插件实体类
 *
 * @param fileName      文件名
 * @param fileType      文件类型，2=zip包，本地解压
 * @param fileSize      文件大小
 * @param fileGfsPath   文件存放路径
 * @param fileVersion   文件版本，如1.0
 * @param fileHashValue 文件hash值
 *
 */
data class PluginModel(
    var fileName: String?,
    val fileGfsPath: String?,
    val fileHashValue: String?,
    val fileSize: Int,
    val fileType: Int,
    var fileVersion: Float,
) : IData {
    private var state: Int = 0

    var isAsset = false

    /**
     * plugin绝对路径
     */
    var absoluteAddress: String = ""

    fun name(): String {
        return fileName ?: "pluginName"
    }

    fun rollback() {
        state = -1
    }

    fun isDownloaded(): Boolean {
        return state == 0
    }

    fun downloaded() {
        state = 0
    }
}
