/*
 * Keeps avatar images as files on local storage and tracks them in two maps from an integer id to
 * a file Uri, one for thumbnails and one for originals, both taken from WMDataCenter.
 * initAvatarMap rebuilds the maps by scanning the two avatar directories for files named
 * "<id>_<suffix>", and it deletes thumbnails older than seven days. checkInitAvatarMap and
 * initAvatarMapAsync start that rescan when the thumbnail map is empty or its files are gone.
 * downloadAvatarSingle asks the remote source for one user or group avatar and passes the first
 * result to saveAvatar. saveAvatar gets a new path from generateAvatarPath, which first deletes
 * the old file for that id, then writes the bytes and records the Uri. Each public method catches
 * and logs its own errors rather than throwing them.
 */
package wind.wm.manager

import android.net.Uri
import wind.wm.network.source.contact.ContactRemoteDataSource
import avatar.AvatarModel
import avatar.AvatarQueryRequest
import com.selmetix.log.log1.Logger
import app.config.ThreadUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import wind.wm.extensions.isGroupConversation
import wind.wm.network.request.contact.model.AvatarType
import wind.wm.util.AvatarDirectory
import wind.wm.util.LogUtil
import wind.wm.util.WMFileUtil
import wind.wm.util.WMTimeUtil

object WMAvatarManager {
    /** The same object, for callers that reach it as an instance. */
    @JvmField
    val instance: WMAvatarManager = this

    /**
     * Id-to-Uri map for thumbnails, read once from WMDataCenter.avatarUris when this object is
     * created. The original-image map below is set up the same way.
     */
    val thumbnailMap: ConcurrentHashMap<Int,Uri> = WMDataCenter.avatarUris
    val originalMap: ConcurrentHashMap<Int,Uri> = WMDataCenter.originalAvatarUris
    fun initAvatarMap() {
        try {
            if (WMFileUtil.isExistingPath(AvatarDirectory.thumbnailPath)) {
                // The folder's last-modified time is only logged; nothing else depends on it.
                val date = Date(File(AvatarDirectory.thumbnailPath).lastModified())
                val createTime = WMTimeUtil.getDateFormat(WMTimeUtil.getDateTimePattern())?.format(date)
                LogUtil.log("wm_avatar", "checkInitAvatarMap>>>文件夹创建时间>>>$createTime")
            }
            val start = System.currentTimeMillis()
            LogUtil.log("wm_avatar", "initAvatarMap>>>初始化本地头像>>start")
            val file = File(AvatarDirectory.thumbnailPath)
            // listFiles returns null when the path is not a readable directory. The map is cleared
            // only when the folder has files, so a missing or empty folder leaves the existing
            // entries in place.
            if (file.exists() && !file.listFiles().isNullOrEmpty()) {
                thumbnailMap.clear()
                val currentTimeMillis = System.currentTimeMillis()
                val files = file.listFiles()!!
                files.forEach {
                    val split = it.name.split("_")
                    // A name must split on "_" into exactly two parts, and the first part must be
                    // an integer. For example, "1234_56781" maps to id 1234, while "1234_a_b" and
                    // "x_1" are skipped.
                    if (split.size == 2 && split[0].toIntOrNull() != null) {
                        if (WMFileUtil.isExistingPath(it.absolutePath)) {
                            val avatarFile = File(it.absolutePath)
                            //若文件的保存时间 >7天，则进行删除
                            if (currentTimeMillis - avatarFile.lastModified() > 7 * 24 * 60 * 60 * 1000L) {
                                val delete = avatarFile.delete()
                                LogUtil.log(
                                    "wm_avatar",
                                    "initAvatarMap>>>初始化本地头像>>conversationId=" + split[0].toInt() + " 头像保存时间超过7天，进行删除=" + delete + "}"
                                )
                            } else {
                                val cache = Uri.fromFile(avatarFile)
                                // If two files share an id, the one listed later wins. listFiles
                                // does not guarantee any order.
                                thumbnailMap[split[0].toInt()] = cache
                            }
                        }
                    }
                }
                LogUtil.log(
                    "wm_avatar",
                    "initAvatarMap>>>初始化本地头像>>size=" + thumbnailMap.size + ">>>耗时" + (System.currentTimeMillis() - start) + ">>end"
                )

            } else {
                LogUtil.log("wm_avatar", "initAvatarMap>>>初始化本地头像>>本地无头像>>>耗时" + (System.currentTimeMillis() - start) + ">>end")
            }
            //初始化原图头像
            val originalPathFile = File(AvatarDirectory.originalPath)
            if (originalPathFile.exists()) {
                val originalFiles = originalPathFile.listFiles()
                if (originalFiles != null && originalFiles.isNotEmpty()) {
                    // Originals are cleared and reloaded only when their folder has files, and
                    // unlike thumbnails they are never aged out.
                    originalMap.clear()
                    originalPathFile.listFiles()!!.forEach {
                        val split = it.name.split("_")
                        if (split.size == 2 && split[0].toIntOrNull() != null) {
                            if (WMFileUtil.isExistingPath(it.absolutePath)) {
                                // A Uri that fails to parse is dropped rather than aborting the
                                // scan.
                                runCatching { Uri.parse("file://${it.absolutePath}") }.getOrNull()?.let { avatar -> originalMap[split[0].toInt()] = avatar }
                            }
                        }
                    }
                    LogUtil.log("wm_avatar", "initAvatarMap>>>初始化本地头像>>原图size=" + originalMap.size)
                    // Returning here skips the "no originals" log below. That log is reached only
                    // when the original folder is missing or empty.
                    return
                }
            }
            LogUtil.log("wm_avatar", "initAvatarMap>>>初始化本地头像>>本地无头像原图")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.WMAvatarManager", e)
        }
    }

    fun checkInitAvatarMap() {
        try {
            if (thumbnailMap.isEmpty()) {
                initAvatarMapAsync()
            } else {
                val values: MutableCollection<Uri> = thumbnailMap.values
                //检查头像Uri对应的文件是否真实存在, 不存在即认为缓存头像失效，执行init
                if (WMFileUtil.isExistingUri(values.first()) && WMFileUtil.isExistingUri(values.last())) {
                    LogUtil.log("wm_avatar", "checkInitAvatarMap>>>检查本地头像>>size=${thumbnailMap.size}")
                    return
                }
                LogUtil.log("wm_avatar", "checkInitAvatarMap>>>检查本地头像>>缓存中的头像不存在了，重新执行init")
                initAvatarMapAsync()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.WMAvatarManager", e)
        }
    }

    fun initAvatarMapAsync() {
        try {
            // The try covers only the call to ThreadUtil.execute. initAvatarMap handles its own
            // errors.
            ThreadUtil.execute { initAvatarMap() }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.WMAvatarManager", e)
        }
    }

    fun saveAvatar(model: AvatarModel) {
        try {
            // Empty image data writes no file and leaves both maps unchanged.
            if(model.data.isEmpty()) {
                LogUtil.log("wm_avatar", "saveAvatar1>>>待保存头像数据为空")
                return
            }

            val fileOutputStream: FileOutputStream
            try {
                // If generateAvatarPath returns null, the !! throws a NullPointerException. That
                // is not an IOException, so it reaches the outer Throwable handler.
                val file = File(generateAvatarPath(model)!!)
                if (file.exists().not() || file.length() <= 0L) {
                    file.createNewFile()
                }
                fileOutputStream = FileOutputStream(file)
                // The finally closes the stream even when the write fails. The IOException then
                // goes to the inner catch, and no map entry is written.
                try {
                    fileOutputStream.write(model.data)
                    fileOutputStream.flush()
                } finally {
                    fileOutputStream.close()
                }
                // If parsing fails, the file stays on disk but is not recorded in either map.
                val uri = runCatching { Uri.parse("file://${file.absolutePath}") }.getOrNull()
                // model.type picks the map. A new Uri replaces any existing entry for the same id.
                when (model.type) {
                    AvatarType.THUMBNAIL -> {
                        uri?.let { thumbnailMap[model.id] = it }
                        LogUtil.log("wm_avatar", "新增缩略图头像>>>${file.absolutePath}")
                    }
                    AvatarType.ORIGINAL -> {
                        uri?.let { originalMap[model.id] = it }
                        LogUtil.log("wm_avatar", "新增原图头像>>>${file.absolutePath}")
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.WMAvatarManager", e)
        }
    }



    /**
     * Picks the directory by avatar type and creates it if it is missing. It then deletes the file
     * currently recorded for this id and returns a new file path. It returns null on any error.
     */
    fun generateAvatarPath(avatarModel:AvatarModel): String? {
        try {
            val parent = when (avatarModel.type) {
                AvatarType.THUMBNAIL -> {
                    AvatarDirectory.thumbnailPath
                }
                AvatarType.ORIGINAL -> {
                    AvatarDirectory.originalPath
                }
            }
            val parentFile = File(parent)
            if (parentFile.exists().not()) parentFile.mkdirs()

            // 删除同一 id 已存在的旧头像文件
            when (avatarModel.type) {
                AvatarType.THUMBNAIL -> {
                    // The old file is looked up through WMDataCenter and deleted only if its Uri
                    // still points to an existing file. The stale map entry is overwritten later
                    // by saveAvatar.
                    val uri = WMDataCenter.getAvatarUri(avatarModel.id)
                    if (WMFileUtil.isExistingUri(uri)) {
                        val delete = File(uri?.path!!).delete()
                        LogUtil.log("wm_avatar", "移除缩略图老头像:${uri.path},删除=${delete}")
                    }
                }
                AvatarType.ORIGINAL -> {
                    val uri = WMDataCenter.getGroupAvatarUri(avatarModel.id)
                    if (WMFileUtil.isExistingUri(uri)) {
                        val delete = File(uri?.path!!).delete()
                        LogUtil.log("wm_avatar", "移除原图老头像:${uri.path},删除=${delete}")
                    }
                }
            }
            // nextInt(10000) gives 0 to 9999, so "% 10001" never changes it. For id 42 and a draw
            // of 357, the name is "42_3571". The parent path is joined without a separator, so the
            // directory string must already end with one. The random suffix usually gives a new
            // avatar a different path from the one it replaces.
            return "$parent${avatarModel.id}_${Random().nextInt(10000) % 10001}1"
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.WMAvatarManager", e)
            return null
        }
    }

    /**
     * isGroupConversation decides whether targetId goes into the request's user list or its group
     * list. Only the first returned avatar is saved. Thumbnail is the default type.
     */
    suspend fun downloadAvatarSingle(targetId:Int, type: AvatarType = AvatarType.THUMBNAIL) {
        try {
            if(!isGroupConversation(targetId)) {
                try {
                    val avatars = AvatarQueryRequest(
                            WMDataCenter.getLoginUserId(),
                            listOf(targetId),
                            listOf(),
                            type)
                            .let { ContactRemoteDataSource.fetchAvatarQuery(it) }
                            ?.getUserAvatarList()
                    // A null or empty result saves nothing and keeps the existing cached file.
                    if(!avatars.isNullOrEmpty()) {
                        avatars.firstOrNull()?.let {
                            // The requested type is copied onto the model because saveAvatar
                            // chooses the directory and the map from model.type.
                            it.type = type
                            saveAvatar(it)
                        }
                    }
                } catch(e: Exception) {
                    LogUtil.log("wm_avatar","downloadAvatarSingle>>>e=$e")
                    e.printStackTrace()
                }

            } else {
                try {
                    // Arguments are the login user id, the user ids, the group ids and the type.
                    // Here the group list is left empty.
                    val avatars = AvatarQueryRequest(
                            WMDataCenter.getLoginUserId(),
                            listOf(),
                            listOf(targetId),
                            type)
                            .let { ContactRemoteDataSource.fetchAvatarQuery(it) }
                            ?.getGroupAvatarList()
                    if(!avatars.isNullOrEmpty()) {
                        avatars.firstOrNull()?.let {
                            it.type = type
                            saveAvatar(it)
                        }
                    }
                } catch(e: Exception) {
                    LogUtil.log("wm_avatar","downloadAvatarSingle>>>e=$e")
                    e.printStackTrace()
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.WMAvatarManager", e)
        }
    }

}
