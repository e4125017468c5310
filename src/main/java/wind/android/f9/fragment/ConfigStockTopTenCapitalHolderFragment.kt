/*
 * Configures its parent holder-detail fragment for service 162 by supplying that id, the top-ten
 * capital share holders table layout, and true for setPersent.
 */
package wind.android.f9.fragment

import res.ConfigXmlRes

class ConfigStockTopTenCapitalHolderFragment :
    ConfigTenHolderDetailOriginFragment() {

    companion object {
        const val SERVICE_ID = 162L
    }

    override fun getServiceID(): Long {
        return SERVICE_ID
    }

    override fun initTableXML(): Int {
        return ConfigXmlRes.xml_table_config_topten_capital_share_holders
    }

    override fun setPersent(): Boolean {
        return true
    }
}
