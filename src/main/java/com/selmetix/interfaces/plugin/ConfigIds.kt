package com.selmetix.interfaces.plugin

import app.AppContextHolder
import java.io.File

/**
 * The app's configuration files, kept as plugins: the versions bundled in assets/wPlugin are
 * installed at start, and a file is asked for by its name. Newer versions come from the config
 * server, which this build does not have, so only the bundled ones are found.
 */
object ConfigIds : PluginManager() {
    private const val ASSET_DIR = "wPlugin"

    /**
     * Installs the bundled configuration files on a worker thread.
     */
    @JvmStatic
    fun init() {
        onPrepare()
        initializeAsync()
    }

    /**
     * Installs again the bundled files that are newer than the installed ones or missing.
     */
    @JvmStatic
    fun refresh() {
        initializeAsync()
    }

    /**
     * Hands the callback the installed paths of the file (none when it is not installed), on a
     * worker thread when async is set.
     */
    @JvmStatic
    fun requestFile(fileName: String, async: Boolean, callback: PluginCallback?) {
        val deliver = Runnable { callback?.onMessages(getPluginPaths(arrayOf(fileName))) }
        if (async) {
            util.ThreadUtil.runOnWorker(deliver)
        } else {
            deliver.run()
        }
    }

    override fun onPrepare() {
        File(getTempDir()).mkdirs()
    }

    override fun getDownloadFile(model: PluginModel): File {
        return File(getTempDir(), "download/${model.name()}")
    }

    override fun getAssetPlugins(): List<PluginModel> {
        val names = AppContextHolder.instance.getContext().assets.list(ASSET_DIR) ?: return emptyList()
        return names.map { name ->
            PluginModel(name, null, null, 0, if (name.endsWith(".zip")) 2 else 1, 1.0f)
        }
    }
}
