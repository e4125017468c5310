package wind.android.f9.activity.bond.government.model

/**
 * A government's economic figures as the government issuer page reads them: the first entry of
 * data, its values in hundred million CNY as text, and edbid, the id of its page of economic data.
 */
class EconJsonBean {
    var data: List<EconData> = ArrayList()

    class EconData {
        var edbid: String = ""
        var gdp: String = ""
        var avgGDP: String = ""
        var financeIncome: String = ""
        var financeOut: String = ""
        var fixAssetInvestment: String = ""
        var societyConsume: String = ""
    }
}
