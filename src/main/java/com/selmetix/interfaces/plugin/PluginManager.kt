/*
 * Keeps a per-user, persisted catalogue of plugin files and resolves plugin names to paths under
 * the app's files directory. Subclasses supply the bundled asset plugins and the downloaded file
 * for a model. initializeAsync installs bundled plugins, reconcileFilesAsync downloads whatever is
 * missing or older than a supplied list, and getPluginPaths answers lookups. Each of these goes
 * through pluginCache, which cacheModel saves to ConfigStore as JSON after every change.
 */
package com.selmetix.interfaces.plugin

import android.text.TextUtils
import app.AppContextHolder
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ZipUtils
import com.selmetix.sky.SkyProcessor
import app.config.ConfigStore
import app.config.JsonUtils2
import app.config.ListUtils
import app.config.NumberUtils2
import util.ThreadUtil
import java.io.File
import java.util.TreeMap

/**
 * @Description 组件化管理类
 *
 */
abstract class PluginManager {
    companion object {
        /**
         * Process-wide switch persisted under "enableLocalConfig"; when it is on, lookups return
         * bundled entries and installPlugins reinstalls every bundled plugin.
         */
        private var localConfigEnabled = false

        fun isLocalConfigEnabled(): Boolean {
            return localConfigEnabled
        }
        /**
         * Each plugin lives under filesDir/wPlugin, and zip archives are staged in its temp
         * subfolder before unzipping.
         */
        private val pluginRootDir = "${AppContextHolder.instance.getContext().filesDir.absolutePath}/wPlugin"
        private val tempDir = "$pluginRootDir/temp"

        fun getTempDir(): String {
            return tempDir
        }

        fun setLocalConfigEnabled(enabled: Boolean) {
            localConfigEnabled = enabled
            ConfigStore.getInstance().putBoolean("enableLocalConfig", enabled)
        }
    }

    /**
     * Keys ignore case, so "Map" and "map" share one list; each list holds versions of one plugin
     * with the most recently cached entry first.
     */
    private val pluginCache: MutableMap<String, MutableList<PluginModel>> =
        TreeMap(String.CASE_INSENSITIVE_ORDER)

    init {
        setLocalConfigEnabled(ConfigStore.getInstance().getBoolean("enableLocalConfig", false))
    }

    abstract fun onPrepare()

    /**
     * Stale entries are pruned first so that installPlugins only sees entries whose files exist;
     * onInitialized runs only when the subclass returns at least one asset plugin.
     */
    fun initializeAsync() = ThreadUtil.runOnWorker {
        removeMissingPlugins()

        val assetPlugins = getAssetPlugins()
        if (ListUtils.isEmpty(assetPlugins)) {
            PluginLogger.logInfo("Assets插件为空")
            return@runOnWorker
        }
        installAssetPlugins(assetPlugins)
        installPlugins(assetPlugins)
        onInitialized()
    }

    fun reconcileFilesAsync(pluginList: List<PluginModel>) = ThreadUtil.runOnWorker {
        for (pluginModel in pluginList) {
            val localModels = pluginCache[pluginModel.name()]
            if (ListUtils.isEmpty(localModels)) {
                downloadPlugin(pluginModel)
                continue
            }
            // Only the newest local entry is checked against the supplied model.
            val localModel = localModels?.first() ?: continue
            if (localModel.fileType == 2) {
                val path = buildPath(localModel)
                // A zip entry whose stored path still points at a .zip file gets unpacked:
                // clearing absoluteAddress makes buildPath return the version directory as the
                // target. A missing or empty directory triggers a fresh download instead.
                if (FileUtils.isFileExists(path) && path.endsWith(".zip")) {
                    localModel.absoluteAddress = ""
                    ZipUtils.unzipFile(path, buildPath(localModel))
                    PluginLogger.logInfo("解压插件${localModel.fileName}")
                } else if (!FileUtils.isDir(path) || ListUtils.isEmpty(FileUtils.listFilesInDir(path))) {
                    downloadPlugin(pluginModel)
                    PluginLogger.logInfo("本地插件无解压文件时，从新下载插件压缩包${localModel.fileName}")
                }
            }
            // A download is queued when the local version is lower; for example, local 1.2 against
            // supplied 1.5 gives 2 - 5 = -3.
            if (compareVersions(localModel.fileVersion, pluginModel.fileVersion) < 0) {
                downloadPlugin(pluginModel)
            }
        }
    }

    private fun downloadPlugin(model: PluginModel) {
        PluginLogger.logInfoWithTag("wPlugin", "Download plugin ${model.fileName} ${model.fileVersion}")
        // On an IO thread, the subclass's file is unzipped or copied into the model's version path
        // and then deleted; any exception is passed to onFail.
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Unit>() {

            @Throws(Exception::class)
            override fun doInBackground() {
                val downloadFile = getDownloadFile(model)
                if (!downloadFile.exists()) {
                    throw Exception("The plugin ${model.name()} file does not exist.")
                }
                val path = buildPath(model)
                if (model.fileType == 2) {
                    ZipUtils.unzipFile(downloadFile.absolutePath, path)
                } else {
                    FileUtils.copy(downloadFile.absolutePath, path)
                }
                FileUtils.delete(downloadFile)
            }

            override fun onSuccess(result: Unit?) {
                // Marks the entry as downloaded and not bundled, then moves the cacheModel call
                // onto the worker thread.
                model.isAsset = false
                model.downloaded()
                PluginLogger.logInfoWithTag("wPlugin", "Downloaded plugin ${model.fileName}")
                ThreadUtil.runOnWorker {
                    cacheModel(model)
                }
            }

            override fun onFail(t: Throwable?) {
                PluginLogger.logThrowable(t)
            }
        })
    }

    private fun installAssetPlugins(assetModels: List<PluginModel>) {
        val localCache = loadCache()
        // Bundled plugins are installed here only when this user has no persisted cache, which
        // means on a first start.
        if (localCache?.isNotEmpty() == true) return
        for (asset in assetModels) {
            if (asset.fileType == 2) {
                // Zip assets are copied synchronously into tempDir because the unzip on the next
                // line needs the finished file; other files are copied asynchronously straight to
                // their final path.
                val outputPath = "$tempDir/${asset.fileName}"
                AssetsUtils.getInstance().copyAssetsSync("wPlugin/${asset.fileName}", outputPath)
                ZipUtils.unzipFile(outputPath, buildPath(asset))
                FileUtils.delete(outputPath)
            } else {
                AssetsUtils.getInstance().copyAssetsAsync("wPlugin/" + asset.fileName, buildPath(asset))
            }
            asset.isAsset = true
            cacheModel(asset)
        }
    }

    private fun installPlugins(assetModels: List<PluginModel>) {
        for (target in assetModels) {
            val current = findPlugin(target.name())
            // Installs when there is no usable entry, when local config is on, or when the bundled
            // version is newer. On a first start, installAssetPlugins has just cached each asset
            // at its own version, so the comparison gives 0 and the plugin is skipped unless local
            // config is on.
            val shouldInstall =
                current == null || localConfigEnabled || compareVersions(
                    target.fileVersion,
                    current.fileVersion
                ) > 0

            if (shouldInstall) {
                if (target.fileType == 2) {
                    val outputPath = "$tempDir/${target.fileName}"
                    AssetsUtils.getInstance().copyAssetsSync("wPlugin/${target.fileName}", outputPath)
                    ZipUtils.unzipFile(outputPath, buildPath(target))
                    FileUtils.delete(outputPath)
                } else {
                    AssetsUtils.getInstance().copyAssetsAsync("wPlugin/" + target.fileName, buildPath(target))
                }
                target.isAsset = true
                cacheModel(target)
            }
        }
    }

    /**
     * Compares the integer parts before and after the point in each float's string form: 1.5
     * against 1.2 splits into [1,5] and [1,2] and returns 5 - 2 = 3. Callers only use the sign.
     */
    private fun compareVersions(v1: Float, v2: Float): Int {
        val v1Parts = v1.toString().split(".")
        val v2Parts = v2.toString().split(".")

        val length = minOf(v1Parts.size, v2Parts.size)
        for (i in 0 until length) {
            val part1 = if (i < v1Parts.size) NumberUtils2.toInt(v1Parts[i]) else 0
            val part2 = if (i < v2Parts.size) NumberUtils2.toInt(v2Parts[i]) else 0
            if (part1 != part2) return part1 - part2
        }
        return 0
    }

    /**
     * The path is computed once and stored on the model. A zip named "a.zip" at version 1.0 maps
     * to the directory wPlugin/a.zip/1.0, and any other type named "a.js" maps to
     * wPlugin/a.js/1.0/a.js.
     */
    private fun buildPath(model: PluginModel): String {
        if (TextUtils.isEmpty(model.absoluteAddress)) {
            model.absoluteAddress = if (model.fileType == 2) {
                "${pluginRootDir}/${model.name()}/${model.fileVersion}"
            } else {
                "${pluginRootDir}/${model.name()}/${model.fileVersion}/${model.fileName}"
            }
        }
        return model.absoluteAddress
    }

    fun rollbackPlugins(vararg files: String) = files.forEach {
        // Marks the entry that lookups currently return, so the next findPlugin without local
        // config skips it and picks the next downloaded entry.
        findPlugin(it)?.rollback()
    }

    fun getPluginPaths(files: Array<String>): Array<String> {
        val paths = mutableListOf<String>()
        // Names with no matching plugin are logged and left out, so the result can be shorter than
        // files.
        for (filename in files) {
            val plugin = findPlugin(filename)
            if (plugin != null) {
                paths.add(buildPath(plugin))
            } else {
                PluginLogger.logErrorWithTag("wPlugin", "No plugin $filename found")
            }
        }
        PluginLogger.logInfo("获取插件${JsonUtils2.toJson(files)}文件路径：${JsonUtils2.toJson(paths)}")
        return paths.toTypedArray()
    }

    private fun findPlugin(filename: String?): PluginModel? {
        if (filename == null) return null
        return if (localConfigEnabled) {
            findAssetPlugin(filename)
        } else {
            if (pluginCache.isEmpty()) {
                val cache = loadCache()
                if (cache != null) pluginCache.putAll(cache)
            }
            var selectedPlugin: PluginModel? = null
            // Picks the first entry that has not been rolled back, which is the most recently
            // cached one; buildPath then fills in its absoluteAddress.
            if (pluginCache.containsKey(filename)) {
                val pluginList = pluginCache[filename]
                for (pluginModel in pluginList ?: emptyList()) {
                    if (pluginModel.isDownloaded()) {
                        selectedPlugin = pluginModel
                        break
                    }
                }
                if (selectedPlugin != null) buildPath(selectedPlugin)
            }
            selectedPlugin
        }
    }

    private fun findAssetPlugin(filename: String?): PluginModel? {
        if (filename == null) return null
        if (pluginCache.isEmpty()) {
            val localCache = loadCache()
            if (localCache != null) pluginCache.putAll(localCache)
        }
        var selectedAsset: PluginModel? = null
        if (pluginCache.containsKey(filename)) {
            val pluginList = pluginCache[filename]
            for (pluginModel in pluginList ?: emptyList()) {
                if (pluginModel.isAsset) {
                    selectedAsset = pluginModel
                    break
                }
            }
            if (selectedAsset != null) buildPath(selectedAsset)
        }
        return selectedAsset
    }

    protected fun getCacheKey(): String {
        // The user id gives each signed-in user a separate cache.
        return "w_plugin_cache_${SkyProcessor.getInstance().getUserId()}"
    }

    private fun cacheModel(model: PluginModel) {
        val filename = model.name()
        if (!pluginCache.containsKey(filename)) {
            pluginCache[filename] = arrayListOf()
        }
        val pluginList = pluginCache[filename]
        if (pluginList != null) {
            // A downloaded entry of the same version is replaced by the new model, while bundled
            // entries stay. Beyond three entries, the oldest downloaded one is evicted.
            removeSameVersion(pluginList, model.fileVersion)
            pluginList.add(0, model)
            if (ListUtils.size(pluginList) > 3) {
                evictOldest(pluginList)
            }
        }

        val cache = GsonUtils.toJson(pluginCache)
        ConfigStore.getInstance().putString(getCacheKey(), cache)
    }

    private fun removeMissingPlugins() {
        if (pluginCache.isEmpty()) {
            val cache = loadCache()
            if (cache != null) pluginCache.putAll(cache)
        }
        // Missing entries are dropped from memory only; the persisted JSON reflects this after the
        // next cacheModel call.
        for (pluginList in pluginCache.values) {
            val missingList = arrayListOf<PluginModel>()
            for (plugin in pluginList) {
                if (!FileUtils.isFileExists(buildPath(plugin))) {
                    missingList.add(plugin)
                }
            }
            if (ListUtils.isNotEmpty(missingList)) {
                pluginList.removeAll(missingList)
                PluginLogger.logInfo("移除不存在的插件 ${JsonUtils2.toJson(missingList)}")
            }
        }
    }

    private fun loadCache(): Map<String, MutableList<PluginModel>>? {
        try {
            val cacheString = ConfigStore.getInstance().getString(getCacheKey(), "")
            val cache = GsonUtils.fromJson<Map<String, MutableList<PluginModel>>?>(cacheString, PluginMapType().type)
            // A parse failure is logged and returns null, just as an absent cache does.
            if (cache != null) {
                PluginLogger.logInfoWithTag("wPlugin", "Local plugin: ${GsonUtils.toJson(cache)}")
                return cache
            }
        } catch (e: Exception) {
            PluginLogger.logThrowable(e)
        }
        return null
    }

    /**
     * 删除最旧的非Assets插件文件
     */
    private fun evictOldest(pluginList: MutableList<PluginModel>) {
        // Because cacheModel inserts at index 0, the last non-asset entry is the oldest; it is
        // removed and its files are deleted, while bundled entries are never evicted here.
        val list = arrayListOf<PluginModel>()
        for (model in pluginList) {
            if (!model.isAsset) {
                list.add(model)
            }
        }
        ListUtils.removeByIndex(list, list.size - 1)?.let {
            pluginList.remove(it)
            FileUtils.delete(buildPath(it))
        }
    }

    private fun removeSameVersion(
        pluginList: MutableList<PluginModel>,
        version: Float
    ) {
        val sameList = arrayListOf<PluginModel>()
        for (model in pluginList) {
            if (model.fileVersion == version && !model.isAsset) {
                sameList.add(model)
            }
        }
        for (plugin in sameList) {
            ListUtils.remove(pluginList, plugin)
        }
    }

    /**
     * 平台获取插件的下载文件
     */
    abstract fun getDownloadFile(model: PluginModel): File

    /**
     * Assets目录获取所有的插件
     */
    abstract fun getAssetPlugins(): List<PluginModel>

    open fun onInitialized() {}

}
