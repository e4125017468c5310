package windinfo.android.bussiness.edb.domain.model

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.chart.data.ui.HighlightData
import utils.JsonUtils
import windinfo.android.bussiness.edb.EDBPlateData
import windinfo.android.bussiness.edb.EDBPlatePresenter
import windinfo.android.bussiness.edb.EdbDetailNewActivity

/**
 * The EDB detail page's data handling: failed or empty requests post an empty model / null (the
 * contract its observers rely on), the series JSON parses with each value's precision, a star
 * without a code is refused before anything is saved, and the chart highlight drops gaps and the
 * duplicated last line.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EdbDetailViewModelTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun dataRequestWithoutSessionPostsEmptyModel() {
        val vm = EdbDetailViewModel()
        vm.requestEdbData("M0001385", "20240101", "20241231")
        idle()
        val model = vm.resultParseData.value
        assertNotNull(model)
        assertTrue(model!!.values.isEmpty())
    }

    @Test
    fun detailRequestWithoutCodePostsNull() {
        val vm = EdbDetailViewModel()
        vm.detailData.value = EdbDetailInfoModel()
        vm.requestEdbDetail("")
        idle()
        assertNull(vm.detailData.value)
    }

    @Test
    fun seriesJsonParsesWithPrecision() {
        val json = """[{"indexCode":"M1","values":[{"date":"20240131","value":1.25},{"date":"20240229","value":3.0,"precise":3}]}]"""
        val model = JsonUtils.parseList(json, EdbDetailResultParseModel::class.java)[0]
        assertEquals(2, model.values.size)
        assertEquals("20240131", model.values[0].date)
        assertEquals(2, model.values[0].originPrecise())
        assertEquals(3, model.values[1].originPrecise())
    }

    @Test
    fun starWithoutCodeFailsBeforeSaving() {
        var failed = false
        var succeeded = false
        EdbDetailViewModel().addStarToGroup(EDBStarModel().apply { Name = "GDP" }, 0, { succeeded = true }, { failed = true })
        assertTrue(failed)
        assertTrue(!succeeded)
    }

    @Test
    fun removingAStarTakesItOutOfTheGroup() {
        val group = EDBGroupModel().apply {
            Name = "G"
            childList = arrayListOf(EDBStarModel().apply { Code = "M1" }, EDBStarModel().apply { Code = "M2" })
        }
        EDBPlateData.getInstance().setGroups(arrayListOf(group))
        try {
            EdbDetailViewModel().removeStarFromGroup("M1", 0, {}, {})
            assertEquals(listOf("M2"), group.childList.map { it.Code })
        } finally {
            EDBPlateData.getInstance().setGroups(null)
        }
    }

    @Test
    fun alertButtonKeepsTheIndicatorStarred() {
        val group = EDBGroupModel().apply {
            Name = "G"
            childList = arrayListOf(EDBStarModel().apply { Code = "M1" })
        }
        EDBPlateData.getInstance().setGroups(arrayListOf(group))
        EDBPlatePresenter.currentGroupIndex = 0
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), EdbDetailNewActivity::class.java).putExtra("code", "M1")
            val page = Robolectric.buildActivity(EdbDetailNewActivity::class.java, intent).setup().get()
            page.findViewById<android.view.View>(windinfo.android.brimelin.R.id.subscribeLayout).performClick()
            idle()
            assertEquals(listOf("M1"), group.childList.map { it.Code })
        } finally {
            EDBPlateData.getInstance().setGroups(null)
        }
    }

    @Test
    fun highlightSkipsGapsAndDropsLastLineAtJoinDate() {
        fun data(x: String, name: String, y: Double) = HighlightData("时间", x, name, y, "").apply {
            yPosition = if (y.isNaN()) Double.NaN else 10.0
        }
        val packager = EdbDetailNewActivity.DateHighlightPackager("2024-02")
        assertEquals(listOf("时间:2024-01", "A:1.0"),
            packager.packHighlightContent(listOf(data("2024-01", "A", 1.0), data("2024-01", "F", Double.NaN))))
        assertEquals(listOf("时间:2024-02", "A:2.0"),
            packager.packHighlightContent(listOf(data("2024-02", "A", 2.0), data("2024-02", "F", 2.0))))
    }
}
