package welmevan.ncd.adapter

import android.view.View
import android.widget.FrameLayout
import app.config.ResourceUtils2
import org.robolectric.RuntimeEnvironment
import com.selmetix.bondmarketimpl.ncd.model.NcdCellType
import com.selmetix.bondmarketimpl.ncd.model.NcdOfferBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welmevan.bridge.ColorRes2

/**
 * The NCD offer grid: offers are laid out as one issuer row followed by its five term cells
 * (1M, 3M, 6M, 9M, 1Y, an empty cell where a term has no offer), a pushed offer replaces the
 * issuer's offer for the same term, and an offer cell shows its rate and change in basis points.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NcdCellAdapterTest {

    private fun offer(issuer: String, term: String, rate: String, previous: String = "") =
        NcdOfferBean(issuer, term, rate, "", "", "", "", "", "", previous)

    @Test
    fun offersAreLaidOutPerIssuerAndTerm() {
        val adapter = NcdCellAdapter()
        var scrolled = false
        adapter.replaceDataAndScroll(listOf(offer("B", "3M", "1.90"), offer("A", "1Y", "2.00"), offer("A", "2Y", "2.10"))) {
            scrolled = true
        }
        val rows = adapter.getItems()
        assertTrue(scrolled)
        assertEquals(12, rows.size)
        assertEquals(NcdCellType.BANK, rows[0].type)
        assertEquals("A", rows[0].issuerShortName)
        assertEquals(listOf(NcdCellType.EMPTY, NcdCellType.EMPTY, NcdCellType.EMPTY, NcdCellType.EMPTY, NcdCellType.DATA),
            rows.subList(1, 6).map { it.type })
        assertEquals("B", rows[6].issuerShortName)
        assertEquals("3M", rows[8].termNote)
    }

    @Test
    fun pushedOfferReplacesSameIssuerAndTerm() {
        val adapter = NcdCellAdapter()
        adapter.replaceDataAndScroll(listOf(offer("A", "3M", "1.90"))) {}
        val pushed = offer("A", "3M", "1.95", "1.90")
        adapter.insertOffer(pushed)
        val data = adapter.getItems().filter { it.type == NcdCellType.DATA }
        assertEquals(1, data.size)
        assertSame(pushed, data[0])
        assertTrue(pushed.flash)
    }

    @Test
    fun offerCellShowsRateAndChange() {
        val adapter = NcdCellAdapter()
        adapter.replaceDataAndScroll(listOf(offer("A", "1M", "1.8500", "1.80"))) {}
        val app = RuntimeEnvironment.getApplication()
        com.blankj.utilcode.util.Utils.init(app)
        val parent = FrameLayout(app)
        val position = 1
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        val binding = (holder as NcdContainerCellViewHolder).binding
        assertEquals("1.85", binding.tvCouponRate.text.toString())
        assertEquals("5bp", binding.tvChangeBp.text.toString())
        assertEquals(View.VISIBLE, binding.ivChange.visibility)
        assertFalse(adapter.getItems()[position].flash)
    }

    @Test
    fun recycledCellShowsZeroYieldInYellow() {
        val adapter = NcdCellAdapter()
        adapter.replaceDataAndScroll(listOf(
            NcdOfferBean("A", "1M", "1.85", "5"), NcdOfferBean("A", "3M", "1.90", "0"))) {}
        val app = RuntimeEnvironment.getApplication()
        com.blankj.utilcode.util.Utils.init(app)
        val holder = adapter.onCreateViewHolder(FrameLayout(app), adapter.getItemViewType(1))
        adapter.onBindViewHolder(holder, 1)
        adapter.onBindViewHolder(holder, 2)
        val binding = (holder as NcdContainerCellViewHolder).binding
        assertEquals("0bp", binding.tvYieldBp.text.toString())
        assertEquals(ResourceUtils2.getColor(ColorRes2.color_btn_yellow),
            binding.tvYieldBp.currentTextColor)
    }
}
