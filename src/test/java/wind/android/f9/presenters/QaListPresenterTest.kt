package wind.android.f9.presenters

import android.app.Application
import android.os.Looper
import appcontext.AppContextHolder
import com.milerix.android.repository.InvestorQaRequestModel
import com.selmetix.sky.SkyProcessor
import localservers.LocalServers
import localservers.TestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import views.InvestorQaView
import wind.android.f9.model.InvestorQaModel

/**
 * The investor Q&A list of a security, asked page by page of the search service through the sky
 * connection (the sky replacement holds the service's answer): the first page sets the list, a
 * later page is appended to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QaListPresenterTest {
    private lateinit var servers: LocalServers

    @Before
    fun startServersAndOpenSession() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false)
        servers = LocalServers.start()
        TestSession.open()
    }

    @After
    fun stopServers() {
        SkyProcessor.getInstance().logout()
        servers.close()
    }

    @Test
    fun investorQaPagesSetThenAppendTheListOfTheSecurity() {
        val hits = { id: String -> "{\"result\":{\"hits\":[{\"id\":\"$id\",\"source\":{\"windcode\":\"600000.SH\"}}]}}" }
        servers.sky.putText(1573, 21966, listOf("investorQASearch", "600000.SH", "\"pageindex\":1"), hits("q1"))
        servers.sky.putText(1573, 21966, listOf("investorQASearch", "600000.SH", "\"pageindex\":2"), hits("q2"))
        val set = mutableListOf<String>()
        val appended = mutableListOf<String>()
        val view = object : InvestorQaView {
            override fun setData(data: MutableList<InvestorQaModel>) { data.mapTo(set) { it.id } }
            override fun appendData(data: MutableList<InvestorQaModel>) { data.mapTo(appended) { it.id } }
            override fun showFirstPageError() {}
            override fun showLoadMoreError() {}
        }
        val presenter = InvestorQaListPresenter(view)
        val model = InvestorQaRequestModel().apply { key = "600000.SH" }
        presenter.requestInvestorQa(model, false, "2026-01-01", "2026-12-31", 1)
        waitFor { set.isNotEmpty() }
        model.pageIndex = 2
        presenter.requestInvestorQa(model, false, "2026-01-01", "2026-12-31", 2)
        waitFor { appended.isNotEmpty() }
        assertEquals(listOf("q1"), set)
        assertEquals(listOf("q2"), appended)
    }

    @Test
    fun investorQaPageThatArrivesShowsNoErrorState() {
        servers.sky.putText(1573, 21966, listOf("investorQASearch", "600000.SH", "\"pageindex\":1"),
            "{\"result\":{\"hits\":[{\"id\":\"q1\",\"source\":{\"windcode\":\"600000.SH\"}}]}}")
        val events = mutableListOf<String>()
        val view = object : InvestorQaView {
            override fun setData(data: MutableList<InvestorQaModel>) { events.add("set") }
            override fun appendData(data: MutableList<InvestorQaModel>) { events.add("append") }
            override fun showFirstPageError() { events.add("error") }
            override fun showLoadMoreError() { events.add("error") }
        }
        val model = InvestorQaRequestModel().apply { key = "600000.SH" }
        InvestorQaListPresenter(view).requestInvestorQa(model, false, "2026-01-01", "2026-12-31", 1)
        waitFor { events.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("set"), events)
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
