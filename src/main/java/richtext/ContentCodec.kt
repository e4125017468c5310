package richtext

/**
 * Turns a rich-text fragment of the live server (an anchor's or a roadshow's HTML detail) into a
 * whole page for a web view. Once laid out, the page reports its content height in CSS pixels
 * (which are dp) to the bridge that the host adds under the name "stub" (getContentHeight).
 */
object ContentCodec {

    @JvmStatic
    fun toHtml(content: String?): String {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">" +
            "<style>body{margin:0;padding:0 16px;word-wrap:break-word;}img{max-width:100%;height:auto;}</style>" +
            "</head><body><div id=\"content\">" + (content ?: "") + "</div>" +
            "<script>window.onload=function(){if(window.stub){" +
            "window.stub.getContentHeight(String(document.getElementById('content').offsetHeight));}};</script>" +
            "</body></html>"
    }
}
