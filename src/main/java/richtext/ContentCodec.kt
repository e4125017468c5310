package richtext

/**
 * Turns a rich-text fragment of the live server (an anchor's or a roadshow's HTML detail) into a
 * whole page for a web view. Once laid out, the page reports its content height in CSS pixels
 * (which are dp) to the bridge that the host adds under the name "stub" (getContentHeight).
 */
object ContentCodec {

    /**
     * The live server's rich text as HTML: null is empty, and a text whose tags come escaped
     * (&lt;p&gt;...) has them turned back into tags.
     */
    @JvmStatic
    fun normalize(content: String?): String {
        val text = content ?: return ""
        if (text.contains('<') || !text.contains("&lt;")) {
            return text
        }
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
            .replace("&#39;", "'").replace("&amp;", "&")
    }

    /** The content inside a block of the class, which the page's style may address. */
    @JvmStatic
    fun wrapInClass(content: String?, className: String): String {
        return "<div class=\"" + className + "\">" + (content ?: "") + "</div>"
    }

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
