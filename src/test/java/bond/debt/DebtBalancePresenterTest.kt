package bond.debt

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The debt balance report rules: empty cells become "--" and decimal cells are shown with four
 * digits; the trend takes column 0 as label and column 1 as value, skipping short rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebtBalancePresenterTest {
    @Test
    fun formatsCellsAndBuildsAlignedTrend() {
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication())
        val presenter = DebtBalancePresenter()
        val rows = arrayListOf(arrayListOf("2024", "", "1.5"))
        val formatted = presenter.formatValues(rows)!!
        assertEquals(listOf("2024", "--", "1.5000"), formatted[0])

        val trend = presenter.buildTrendData(
            arrayListOf(arrayListOf("2025", "3.25"), arrayListOf("only-label"), arrayListOf("2026", "4"))
        )!!
        assertEquals("债券未来现金流", trend.name)
        assertEquals(1, trend.type)
        assertEquals(listOf("2025", "2026"), trend.rowList)
        assertEquals(listOf(3.25, 4.0), trend.dataList)
    }
}
