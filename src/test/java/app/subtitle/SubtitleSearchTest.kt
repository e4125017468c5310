package app.subtitle

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.highlight.HighlightSpan
import ui.highlight.TagGroup
import ui.highlight.TimedItem

/** The live room's subtitle search: each line group that holds the keyword, with every match marked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubtitleSearchTest {

    private fun line(level: Int, vararg labels: String) = TimedItem().apply {
        this.level = level
        this.labels = labels.toList()
    }

    @Test
    fun matchesIgnoreCaseDoNotOverlapAndAreHighlighted() {
        val subtitle = TagGroup().apply {
            items = listOf(line(1, "Rate cut", "rates"), line(2, "no match"), line(3, "aaaa"))
        }

        val rate = SubtitleSearch.searchSubtitles("rate", subtitle)
        assertEquals(1, rate.size)
        assertEquals(1, rate[0].index)
        assertEquals("Rate cut\nrates", rate[0].subtitle)
        assertEquals(listOf(0 to 4, 9 to 13), rate[0].positions.map { it.startIndex to it.endIndex })
        assertEquals(2, rate[0].spannableTitles.getSpans(0, rate[0].subtitle.length, HighlightSpan::class.java).size)

        val aa = SubtitleSearch.searchSubtitles("aa", subtitle)
        assertEquals(listOf(0 to 2, 2 to 4), aa.single().positions.map { it.startIndex to it.endIndex })
    }

    @Test(timeout = 10_000)
    fun anEmptyKeywordFindsNothing() {
        val subtitle = TagGroup().apply { items = listOf(line(1, "Rate cut")) }
        assertEquals(0, SubtitleSearch.searchSubtitles("", subtitle).size)
    }
}
