package cd

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.config.ResourceUtils2
import com.selmetix.bondf5impl.ui.fragment.BondF5IntelligentAnalysisFragment
import com.selmetix.bondf5impl.ui.fragment.BondF5SameIssuerFragment
import com.selmetix.bondf5impl.ui.fragment.BondF5ValuationFragment
import com.selmetix.f5.bottom.fragment.F5BondBulletFragment
import com.selmetix.f5.bottom.fragment.F5BulletFragment
import com.selmetix.f5.bottom.fragment.F5CapitalFragment
import com.selmetix.f5.bottom.fragment.F5ResearchFragment
import com.selmetix.f5.bottom.fragment.capital.MiddlewareF5CapitalHKFragment
import com.selmetix.f5.bottom.fragment.capital.MiddlewareF5CapitalUSFragment
import com.selmetix.f5.bottom.fragment.finance.MiddlewareF5FinanceHSFragment
import com.selmetix.f5.common.F5WindTypeCache
import tt.SecTypeChecks
import com.selmetix.f5.bottom.fragment.F5NewsLiveFragment
import com.selmetix.f5.header.fragment.F5BaseFragment
import windinfo.android.brimelin.R

/**
 * The bottom tabs of the quote detail page (F5BottomTabView): a tab array holds the tabs' keys
 * (f5Index), in the order the bar shows them; this turns the keys into their configs (key and
 * shown name) and makes the fragment that each tab shows for a security.
 *
 * A tab's fragment gets the security's code in its arguments under F5BaseFragment.F5_WIND_CODE,
 * as the F5 page fragments read it. createSpecialFragment is asked first: the fragments that a
 * key shows only for some codes (a market's or a security kind's own page); createDefaultFragment
 * then gives the key's page for any code. A key whose page is not in this build gets no fragment
 * (null), so its tab shows nothing below the bar.
 */
object F5TabFactory {

    /**
     * The names of the keys that the first commit names (F5BottomTabView's tracking), in the
     * app's strings; the names are this build's.
     */
    private val TAB_NAMES = linkedMapOf(
        "news" to R.string.f5_tab_news,
        "bullet" to R.string.f5_tab_bullet,
        "finance" to R.string.f5_tab_finance,
        "research" to R.string.f5_tab_research,
        "info" to R.string.f5_tab_info,
        "hs_component" to R.string.f5_tab_hs_component,
        "goods_position" to R.string.f5_tab_goods_position,
        "capital" to R.string.f5_tab_capital,
        "valuation" to R.string.f5_tab_valuation,
        "same_issuer" to R.string.f5_tab_same_issuer,
        "intelligent_analysis" to R.string.f5_tab_intelligent_analysis
    )

    /**
     * One config per entry of the tab array, in its order (a null entry is skipped); a key that
     * has no name here shows the key itself. No array gives no tabs.
     */
    @JvmStatic
    fun parseTabConfigs(tabArray: Array<CharSequence?>?): List<F5TabConfig> {
        val configs = ArrayList<F5TabConfig>()
        tabArray?.forEach { entry ->
            if (entry != null) {
                val key = entry.toString()
                configs.add(F5TabConfig(key, tabName(key)))
            }
        }
        return configs
    }

    /** The name shown for a key: its string, or the key when it has none. */
    @JvmStatic
    fun tabName(f5Index: String): String {
        val id = TAB_NAMES[f5Index] ?: return f5Index
        return ResourceUtils2.getString(id)
    }

    /**
     * The fragment that the key shows for this code only (a market's or a security kind's own
     * page of the tab); null when the key has none for the code, and the default page is shown.
     * A bond's announcements (F5BondBulletFragment, by the code's cached type); the capital tab of
     * an HK stock (MiddlewareF5CapitalHKFragment) and of a US stock (MiddlewareF5CapitalUSFragment).
     */
    @JvmStatic
    fun createSpecialFragment(f5Index: String, windCode: String): Fragment? {
        if (f5Index == "bullet" && SecTypeChecks.isBondType(F5WindTypeCache.getInstance().getWindType(windCode))) {
            return withCode(F5BondBulletFragment(), windCode)
        }
        if (f5Index == "capital") {
            val type = F5WindTypeCache.getInstance().getWindType(windCode)
            if (sectype.SecTypeChecks.isHkStock(type)) return withCode(MiddlewareF5CapitalHKFragment(), windCode)
            if (sectype.SecTypeChecks.isUsStock(type)) return withCode(MiddlewareF5CapitalUSFragment(), windCode)
        }
        return null
    }

    /**
     * The key's page for any code, with the code in its arguments: a bond's valuations
     * (BondF5ValuationFragment), the bonds of its issuer (BondF5SameIssuerFragment) and its
     * intelligent analysis (BondF5IntelligentAnalysisFragment), the news (F5NewsLiveFragment), the
     * announcements (F5BulletFragment), the research reports (F5ResearchFragment), the finance
     * (MiddlewareF5FinanceHSFragment, an A share's: the first commit's only finance page), the
     * capital flow (F5CapitalFragment); null for a key whose page is not in this build.
     */
    @JvmStatic
    fun createDefaultFragment(f5Index: String, windCode: String): Fragment? {
        return when (f5Index) {
            "valuation" -> withCode(BondF5ValuationFragment(), windCode)
            "same_issuer" -> withCode(BondF5SameIssuerFragment(), windCode)
            "intelligent_analysis" -> withCode(BondF5IntelligentAnalysisFragment(), windCode)
            "news" -> withCode(F5NewsLiveFragment(), windCode)
            "bullet" -> withCode(F5BulletFragment(), windCode)
            "research" -> withCode(F5ResearchFragment(), windCode)
            "finance" -> withCode(MiddlewareF5FinanceHSFragment(), windCode)
            "capital" -> withCode(F5CapitalFragment(), windCode)
            else -> null
        }
    }

    /** Hands the code to a tab's fragment, under the argument the F5 page fragments read. */
    @JvmStatic
    fun withCode(fragment: Fragment, windCode: String): Fragment {
        val args = fragment.arguments ?: Bundle()
        args.putString(F5BaseFragment.F5_WIND_CODE, windCode)
        fragment.arguments = args
        return fragment
    }
}
