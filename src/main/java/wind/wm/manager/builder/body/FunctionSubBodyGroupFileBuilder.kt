/*
 * Builds a type 8 body: groupId and action written as plain numbers, fileTag and fileName passed
 * through enc(), each followed by a pipe.
 */
package wind.wm.manager.builder.body

import escape.enc
import wind.net.model.response.FunctionGroupFileInfo

class FunctionSubBodyGroupFileBuilder : BodyBuilder<FunctionGroupFileInfo> {

    override fun build(body: FunctionGroupFileInfo): String {
        return buildBody(body)
    }

    override fun getType() = 8

    private fun buildBody(body: FunctionGroupFileInfo): String {
        return body.groupId.toString() + "|" +
                body.fileTag.enc() + "|" +
                body.fileName.enc() + "|" +
                body.action.toString() + "|"
    }
}
