/*
 * Collects the text of every codename element in an XML string with a pull parser. A lazily built,
 * synchronized singleton holds one namespace-aware factory, and each parse call gets a fresh
 * parser from it.
 */
package wind.android.selfstocknews.news.search.utils

import app.config.ListUtils
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.StringReader

class HotSearchUtils {

    private val factory: XmlPullParserFactory = XmlPullParserFactory.newInstance().apply {
        isNamespaceAware = true
    }

    companion object {

        private val instanceLazy: Lazy<HotSearchUtils> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HotSearchUtils()
        }

        fun getInstance(): HotSearchUtils {
            return instanceLazy.value
        }
    }

    /**
     * Returns the texts in document order, or an empty list when there is no codename tag.
     * Malformed XML makes the parser throw, and nothing here catches it.
     */
    fun parseCodenames(xmlString: String): ArrayList<String>? {
        val parser = factory.newPullParser()
        parser.setInput(StringReader(xmlString))
        val codenames = ArrayList<String>()

        var event: Int = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            val name: String? = parser.name

            // With namespace awareness, name is the local name, so a prefixed tag such as
            // x:codename also matches.
            if (event == XmlPullParser.START_TAG && "codename" == name) {
                // nextText consumes the text and stops on the END_TAG, and next() then moves past
                // it. For <r><codename>A</codename><codename>B</codename></r> the result is [A,
                // B].
                ListUtils.add(codenames, parser.nextText())
            }
            event = parser.next()
        }
        return codenames
    }
}
