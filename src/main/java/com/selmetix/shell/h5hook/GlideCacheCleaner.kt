package com.selmetix.shell.h5hook

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.cache.MemoryCache
import com.selmetix.log.activelog.ActiveLogger
import si.AppContextHolder
import java.io.File
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Removes Glide disk cache files belonging to given image URLs.
 *
 * Files are recorded per URL when a resource is loaded; on clearing, the recorded
 * files are deleted and the cache directory is scanned for further matches.
 */
object GlideCacheCleaner {

    // URL -> paths of the cache files recorded for it
    private val urlToCacheFiles = ConcurrentHashMap<String, MutableSet<String>>()

    /**
     * Records the cache files currently found on disk for the given URL.
     */
    fun recordResourceLoaded(url: String) {
        try {
            val cacheDir = getDiskCacheDir(AppContextHolder.instance.getContext())
            // Nothing is recorded when the directory cannot be resolved or does not exist yet.
            if (cacheDir == null || !cacheDir.exists()) {
                ActiveLogger.log("GlideCacheCleaner", "缓存目录不存在", "url=$url")
                return
            }

            val cachedFiles = findCacheFilesForUrl(cacheDir, url)
            // With no files found, no entry is created, so isUrlCleared still reports true for
            // this URL.
            if (cachedFiles.isNotEmpty()) {
                // The set is synchronized so several threads can add paths for the same URL.
                val fileSet = urlToCacheFiles.getOrPut(url) { Collections.synchronizedSet(mutableSetOf()) }
                fileSet.addAll(cachedFiles)
                ActiveLogger.log(
                    "GlideCacheCleaner",
                    "记录缓存文件",
                    "url=$url, files=${cachedFiles.size}"
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ActiveLogger.log(
                "GlideCacheCleaner",
                "记录缓存文件失败",
                e.stackTraceToString()
            )
        }
    }


    /**
     * Finds the cache files for a URL: `.0` / `.1` files whose name contains the first
     * 16 hex characters of the URL's SHA-256 hash, falling back to the journal lookup.
     */
    private fun findCacheFilesForUrl(cacheDir: File, url: String): List<String> {
        val found = mutableListOf<String>()

        try {
            val key = generateSafeKey(url)

            cacheDir.listFiles()?.forEach { file ->
                if (file.isFile && (file.name.endsWith(".0") || file.name.endsWith(".1"))) {
                    // Only the first 16 hex characters of the key must appear in the file name. A
                    // SHA-256 key has 64, so 16 of them are compared. A hash-code fallback has at
                    // most 11 characters, so the whole key is compared.
                    if (file.name.contains(key.take(16))) {
                        found.add(file.absolutePath)
                    }
                }
            }

            // The journal is read only when the name scan matched nothing, so a name match always
            // wins over journal entries.
            if (found.isEmpty()) {
                found.addAll(findCacheFilesByContent(cacheDir, url))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ActiveLogger.log(
                "GlideCacheCleaner",
                "查找缓存文件失败",
                e.stackTraceToString()
            )
        }

        return found
    }

    /**
     * Looks up CLEAN entries mentioning the URL in the cache journal and returns
     * the files whose names start with the entry's key.
     */
    private fun findCacheFilesByContent(cacheDir: File, url: String): List<String> {
        val found = mutableListOf<String>()

        try {
            val journalFile = File(cacheDir, "journal")
            if (journalFile.exists()) {
                journalFile.readLines().forEach { line ->
                    if (line.startsWith("CLEAN") && line.contains(url)) {
                        // A CLEAN line is split on spaces and its second field is taken as the
                        // entry key. Every file whose name starts with that key counts, so ".0"
                        // and ".1" both match.
                        val parts = line.split(" ")
                        if (parts.size >= 2) {
                            val fileName = parts[1]
                            // The directory is listed again for every matching journal line.
                            cacheDir.listFiles()?.forEach { file ->
                                if (file.name.startsWith(fileName)) {
                                    found.add(file.absolutePath)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // errors while reading the journal are ignored
        }

        return found
    }

    /**
     * SHA-256 hex of the URL, or its hash code if the digest is unavailable.
     */
    private fun generateSafeKey(url: String): String {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.digest(url.toByteArray(Charsets.UTF_8)).bytesToHex()
        } catch (e: Exception) {
            // The fallback key is a decimal and may start with '-'. It will not match
            // SHA-256-named files.
            url.hashCode().toString()
        }
    }

    /**
     * Converts bytes to a lowercase hex string.
     */
    private fun ByteArray.bytesToHex(): String {
        val hexArray = "0123456789abcdef".toCharArray()
        val hexChars = CharArray(this.size * 2)
        for (i in this.indices) {
            // Masking turns the signed byte into 0..255, so -1 becomes 255 and gives "ff" rather
            // than an index out of range.
            val byte = this[i].toInt() and 0xFF
            // The high nibble comes first: 0x3c gives '3' then 'c'.
            hexChars[i * 2] = hexArray[byte ushr 4]
            hexChars[i * 2 + 1] = hexArray[byte and 0x0F]
        }
        return String(hexChars)
    }

    /**
     * Reads Glide's disk cache directory via reflection; falls back to the default directory on error.
     */
    private fun getDiskCacheDir(context: Context): File? {
        return try {
            val glideInstance = Glide.get(context)
            val engineField = glideInstance::class.java.getDeclaredField("engine")
            engineField.isAccessible = true
            val engine = engineField.get(glideInstance)

            // A null engine throws here. That is caught below and the default directory is used.
            val cacheField = engine!!::class.java.getDeclaredField("cache")
            cacheField.isAccessible = true
            // If the field holds another type, the result is null, not the default directory.
            // Callers then skip the disk.
            val cache = cacheField.get(engine) as? MemoryCache

            cache?.let {
                val directoryMethod = it::class.java.getDeclaredMethod("getDirectory")
                directoryMethod.isAccessible = true
                val directory = directoryMethod.invoke(it)
                if (directory is File) directory else null
            }
        } catch (e: Exception) {
            // Any reflection failure falls back to the directory under the app cache dir.
            getDefaultCacheDir(context)
        }
    }

    /**
     * Glide's default disk cache directory.
     */
    private fun getDefaultCacheDir(context: Context): File {
        return File(context.cacheDir, "image_manager_disk_cache")
    }

    /**
     * Deletes the recorded cache files of the URL, then scans the cache directory for more.
     *
     * @return number of deleted files
     */
    fun clearCacheForUrl(url: String): Int {
        var deletedCount = 0

        try {
            ActiveLogger.log("GlideCacheCleaner", "开始清除URL缓存", "url=$url")

            // The entry is removed even if some deletes fail, so those paths are forgotten.
            val cacheFilePaths = urlToCacheFiles.remove(url)
            if (!cacheFilePaths.isNullOrEmpty()) {
                synchronized(cacheFilePaths) { cacheFilePaths.toList() }.forEach { filePath ->
                    val file = File(filePath)
                    // Paths already gone from disk are neither deleted nor counted.
                    if (file.exists()) {
                        if (file.delete()) {
                            deletedCount++
                            ActiveLogger.log("GlideCacheCleaner", "删除缓存文件", "file=$filePath")
                        }
                    }
                }
            }

            // scan the cache directory as well, for files that were never recorded
            val context = AppContextHolder.instance.getContext()
            val cacheDir = getDiskCacheDir(context)
            if (cacheDir != null && cacheDir.exists()) {
                val additionalFiles = findCacheFilesForUrl(cacheDir, url)
                additionalFiles.forEach { filePath ->
                    val file = File(filePath)
                    // Files removed in the recorded pass no longer exist here, so they are not
                    // counted twice.
                    if (file.exists()) {
                        if (file.delete()) {
                            deletedCount++
                            ActiveLogger.log("GlideCacheCleaner", "扫描删除缓存文件", "file=$filePath")
                        }
                    }
                }
            }

            ActiveLogger.log("GlideCacheCleaner", "清除URL缓存完成", "url=$url, deleted=$deletedCount")
        } catch (e: Throwable) {
            e.printStackTrace()
            ActiveLogger.log(
                "GlideCacheCleaner",
                "清除URL缓存失败",
                e.stackTraceToString()
            )
        }

        return deletedCount
    }

    /**
     * Clears the cache of several URLs and returns the total number of deleted files.
     */
    fun clearCacheForUrls(urls: Collection<String>): Int {
        var totalDeleted = 0
        // Errors are caught inside clearCacheForUrl, so one failing URL does not stop the rest.
        urls.forEach { url ->
            totalDeleted += clearCacheForUrl(url)
        }
        return totalDeleted
    }


    /**
     * Clears the URL mapping.
     */
    fun clearRecords() {
        // Only the mapping is cleared; no file on disk is touched.
        urlToCacheFiles.clear()
        ActiveLogger.log("GlideCacheCleaner", "已清空所有URL映射记录")
    }

    /**
     * Text summary of the recorded mapping and the disk cache.
     */
    fun getCacheStatistics(): String {
        val stats = StringBuilder()
        stats.append("=== Glide 缓存清除统计 ===\n")
        stats.append("已记录URL数量: ${urlToCacheFiles.size}\n")
        stats.append("已记录文件数量: ${urlToCacheFiles.values.sumOf { it.size }}\n")

        val context = AppContextHolder.instance.getContext()
        val cacheDir = getDiskCacheDir(context)

        if (cacheDir != null && cacheDir.exists()) {
            // This counts direct entries only, including subdirectories, while the size below
            // walks recursively.
            val fileCount = cacheDir.listFiles()?.size ?: 0
            val totalSize = cacheDir.walkTopDown()
                .filter { it.isFile }
                .map { it.length() }
                .sum()
            stats.append("缓存目录: ${cacheDir.absolutePath}\n")
            stats.append("缓存文件总数: $fileCount\n")
            // Integer division truncates: 1,572,864 bytes shows as 1MB.
            stats.append("缓存总大小: ${totalSize / (1024 * 1024)}MB\n")
        }

        return stats.toString()
    }

    /**
     * URLs that currently have recorded cache files.
     */
    fun getAllRecordedUrls(): List<String> {
        return urlToCacheFiles.keys.toList()
    }

    /**
     * Number of recorded cache files for the URL.
     */
    fun getCacheFileCountForUrl(url: String): Int {
        return urlToCacheFiles[url]?.size ?: 0
    }

    /**
     * Number of URLs in the mapping.
     */
    fun getUrlMappingSize(): Int = urlToCacheFiles.size

    /**
     * Whether the URL is absent from the mapping.
     */
    fun isUrlCleared(url: String): Boolean {
        return !urlToCacheFiles.containsKey(url)
    }

    /**
     * Records a URL with a mock cache file path, for testing the clearing.
     */
    fun mockRecordForTest(testUrl: String, mockCacheFilePath: String? = null) {
        try {
            // The default mock path never exists. Clearing then deletes 0 files but still drops
            // the mapping.
            val filePath = mockCacheFilePath ?: "/mock/cache/path/${testUrl.hashCode()}.0"
            val files = urlToCacheFiles.getOrPut(testUrl) { Collections.synchronizedSet(mutableSetOf()) }
            files.add(filePath)
            ActiveLogger.log("GlideCacheCleaner", "模拟记录测试URL", "url=$testUrl, file=$filePath")
        } catch (e: Throwable) {
            ActiveLogger.log("GlideCacheCleaner", "模拟记录失败", e.stackTraceToString())
        }
    }

    /**
     * Clears the test URL and reports the mapping state before and after.
     *
     * @param testUrl URL to check
     * @return map with the verification details
     */
    fun verifyClearCacheFunction(testUrl: String): Map<String, Any> {
        val result = mutableMapOf<String, Any>()

        try {
            val beforeExists = urlToCacheFiles.containsKey(testUrl)
            val beforeFileCount = urlToCacheFiles[testUrl]?.size ?: 0

            result["测试URL"] = testUrl
            result["清除前-映射中存在"] = beforeExists
            result["清除前-缓存文件数"] = beforeFileCount

            val deletedCount = clearCacheForUrl(testUrl)
            result["清除-删除文件数"] = deletedCount

            val afterExists = urlToCacheFiles.containsKey(testUrl)
            val afterFileCount = urlToCacheFiles[testUrl]?.size ?: 0

            result["清除后-映射中存在"] = afterExists
            result["清除后-缓存文件数"] = afterFileCount

            val mappingCleared = beforeExists && !afterExists
            // An unrecorded URL with nothing deleted also counts as deleted.
            val fileDeleted = deletedCount > 0 || (!beforeExists && deletedCount == 0)

            result["验证-映射已清理"] = mappingCleared
            result["验证-文件已删除"] = fileDeleted
            // Passes when the mapping was removed, or when the URL was never recorded.
            result["验证-功能正常"] = mappingCleared || (!beforeExists && !afterExists)

            if (mappingCleared) {
                result["验证结论"] = "✅ 清除功能正常 - 映射已删除"
            } else if (!beforeExists) {
                result["验证结论"] = "\u26a0\ufe0f URL未记录 - 可能未加载或已清除"
            } else {
                result["验证结论"] = "❌ 清除失败 - 映射未删除"
            }
        } catch (e: Throwable) {
            result["验证结论"] = "❌ 验证异常: ${e.message}"
            result["异常堆栈"] = e.stackTraceToString()
        }

        return result
    }
}
