package financedata

import android.content.res.Resources
import com.selmetix.f5.bottom.parsedata.FinanceSimpleGroupModel
import com.selmetix.f5.bottom.parsedata.FinanceSimpleItemModel
import org.xmlpull.v1.XmlPullParser

/** Reads the finance tab's group configurations. */
object ActionIds {
    /**
     * The groups of an xml configuration (`<group name="...">` holding `<item name="..."/>`, in
     * order); a name given as a string resource is read from it.
     */
    @JvmStatic
    fun loadGroupModels(resources: Resources, xmlRes: Int): List<FinanceSimpleGroupModel> {
        val groups = ArrayList<FinanceSimpleGroupModel>()
        val parser = resources.getXml(xmlRes)
        try {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                val id = parser.getAttributeResourceValue(null, "name", 0)
                val name = if (id != 0) resources.getString(id) else parser.getAttributeValue(null, "name")
                when (parser.name) {
                    "group" -> groups.add(FinanceSimpleGroupModel().also { it.name = name; it.itemList = ArrayList() })
                    "item" -> groups.lastOrNull()?.itemList?.add(FinanceSimpleItemModel().also { it.name = name })
                }
            }
        } finally {
            parser.close()
        }
        return groups
    }
}
