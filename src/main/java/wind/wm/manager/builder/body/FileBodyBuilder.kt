/*
 * Builds a type 12 body from the first file name, a fixed font name, the literals 12, 0 and 0, the
 * file tag, 0, the second file name and the file size, each followed by a pipe.
 */
package wind.wm.manager.builder.body

import escape.enc
import wind.net.model.response.ImFilesInfo

class FileBodyBuilder : BodyBuilder<ImFilesInfo> {
    override fun build(body: ImFilesInfo): String {
        return buildBody(body)
    }

    override fun getType() = 12

    fun buildBody(body: ImFilesInfo): String {
        val sb = StringBuilder()
        // Line breaks are removed from fileName1, but if it is null the replacements are skipped
        // and null goes to enc().
        sb.append(body.fileName1?.replace("\n", "")?.replace("\r", "").enc())
            .append("|")
            .append("宋体".enc())
            .append("|")
            .append(12)
            .append("|")
            .append(0)
            .append("|")
            .append(0)
            .append("|")
            .append(body.fileTag.enc())
            .append("|")
            .append(0)
            .append("|")
            .append(body.fileName2.enc())
            .append("|")
            .append(body.fileSize)
            .append("|")
        return sb.toString()
    }
}
