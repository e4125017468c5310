package wind.wm.util

import appcontext.AppContextHolder

/**
 * Where the chat (WM) module keeps its files on the device: under the app's own external files
 * folder (its internal files folder when there is no external storage).
 */
object AvatarDirectory {
    /** This object, under the name Java callers use. */
    @JvmField
    val instance: AvatarDirectory = this

    /** The folder of the photos a user takes in the app (e.g. a business card), ending with '/'; made if missing. */
    fun getPhotoDirectory(userId: Int): String =
        (basePath() + "/WM/Photo/" + userId + "/").also { java.io.File(it).mkdirs() }

    /** The folder all of the chat module's files go under; "" before the app has a context. */
    fun basePath(): String {
        val context = AppContextHolder.getContext() ?: return ""
        val base = context.getExternalFilesDir(null) ?: context.filesDir
        return base.absolutePath
    }

    /** The folder of temporary files (shared and converted copies), cleared of week-old files at start. */
    val directory: String
        get() = basePath() + "/WM/Temp/"

    /** The folder of temporary files, made if it is not there yet, for a copy to be written into. */
    fun getDirectoryPath(): String = directory.also { java.io.File(it).mkdirs() }

    /** The folder of avatar thumbnails ("<id>_<n>" files), ending with '/'. */
    val thumbnailPath: String
        get() = basePath() + "/WM/Avatar/Thumbnail/"

    /** The folder of original-size avatars, ending with '/'. */
    val originalPath: String
        get() = basePath() + "/WM/Avatar/Original/"

    /** The folder of one conversation's files (e.g. a photo just taken), ending with '/'. */
    fun getConversationDir(conversationId: Int): String = basePath() + "/WM/" + conversationId + "/"
}
