package windinfo.android.bussiness.stockpopularity.view

import android.os.Bundle
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.LayoutRes2
import app.ids.ViewIds
import com.selmetix.base.config.appelt.AppeltActivity
import windinfo.android.bussiness.stockpopularity.adapter.InvestmentOpportunitiesAdapter
import windinfo.android.bussiness.stockpopularity.adapter.RelatedBondAdapter
import windinfo.android.bussiness.stockpopularity.model.BodyDebtRepository
import windinfo.android.bussiness.stockpopularity.model.InvestmentOpportunityModel
import windinfo.android.bussiness.stockpopularity.model.IssuerInfo
import windinfo.android.bussiness.stockpopularity.model.RelatedBondModel

/**
 * A hot issuer's page (the extras "issuerId" and "issuerName"), opened from the bond popularity
 * list: what BodyDebtRepository answers for the issuer, its name, nature and rating, its debt
 * ratio and bond balance, its bonds (RelatedBondAdapter) and the investment opportunities in them
 * (InvestmentOpportunitiesAdapter).
 */
class BodyDebtDetailActivity : AppeltActivity() {
    private val repository = BodyDebtRepository()
    private var facts = ""
    private var totals = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val issuerId = intent.getStringExtra("issuerId") ?: ""
        setNavigationTitle(intent.getStringExtra("issuerName") ?: "")
        setContentView(LayoutRes2.activity_body_debt_detail)
        val bonds = RelatedBondAdapter()
        findViewById<ListView>(ViewIds.list_view).adapter = bonds
        val opportunities = InvestmentOpportunitiesAdapter(this)
        findViewById<RecyclerView>(ViewIds.recycler_view).adapter = opportunities

        repository.requestIssuer(issuerId, object : BodyDebtRepository.IssuerCallback {
            override fun onError() {}

            override fun onIssuerLoaded(issuer: IssuerInfo) {
                findViewById<TextView>(ViewIds.name).text = issuer.issuerShortName
                facts = listOfNotNull(issuer.corpNature, issuer.corporateRating).filter { it.isNotEmpty() }.joinToString("  ")
                showFacts()
            }
        })
        repository.requestTotalAmount(issuerId, object : BodyDebtRepository.IssuerCallback {
            override fun onError() {}

            override fun onIssuerLoaded(issuer: IssuerInfo) {
                totals = listOfNotNull(issuer.statusText, issuer.remarkText).filter { it.isNotEmpty() }.joinToString("  ")
                showFacts()
            }
        })
        repository.requestRelatedBonds(issuerId, object : BodyDebtRepository.RelatedBondsCallback {
            override fun onError() {}

            override fun onRelatedBondsLoaded(models: List<RelatedBondModel>) = bonds.setData(models)
        })
        repository.requestInvestmentOpportunities(issuerId, object : BodyDebtRepository.InvestmentOpportunityCallback {
            override fun onError() {}

            override fun onOpportunitiesLoaded(models: List<InvestmentOpportunityModel>) {
                opportunities.setData(models)
                opportunities.notifyDataSetChanged()
            }
        })
    }

    private fun showFacts() {
        findViewById<TextView>(ViewIds.value).text = listOf(facts, totals).filter { it.isNotEmpty() }.joinToString("\n")
    }
}
