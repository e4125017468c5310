/*
 * Rebuilds a basket index card by parsing the JSON into a FusionCard with Gson, setting the row
 * count on its first item, and serialising the result into a new JSONObject. Any Exception along
 * this path returns the original joCard unchanged, and a Throwable that escapes it returns null.
 */
package app.jsonconverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selmetix.log.log1.Logger
import com.selmetix.marketimpl.parse.SubPlateItem
import com.selmetix.marketimpl.parse.TabItem
import com.selmetix.marketimpl.parse.TabSectionItem
import app.config.ListUtils
import app.fusion.BasketIndexItem
import app.fusion.FusionCard
import app.fusion.FusionCardItem
import org.json.JSONObject

/**
 * 画面组合：篮子指数画面转换
 *
 */
class FXBasketIndexConverter {

    /**
     * Subclass of TypeToken, so that Gson gets the FusionCard type through its type property.
     */
    class FusionCardTypeToken : TypeToken<FusionCard>()

    fun convert(
        joCard: JSONObject,
        tabSectionItem: TabSectionItem,
        tabItem: TabItem
    ): JSONObject? {
        try {
            try{
                var gson: Gson = Gson()
                var fusionCard: FusionCard =
                    gson.fromJson(joCard.toString(), FusionCardTypeToken().type)
                if (ListUtils.isNotEmpty(tabSectionItem.getSubPlates())) {
                    val items = ArrayList<BasketIndexItem>()
                    for (subPlate: SubPlateItem in tabSectionItem.getSubPlates()) {
                        val id = subPlate.id ?: ""
                        val name = subPlate.name ?: ""
                        ListUtils.add(items, BasketIndexItem("BasketIndexItemView", id, name))
                    }
                }
                if (tabSectionItem.getRows() > 0) {
                    // Throws if items is empty or its first element is not a FusionCardItem. The
                    // catch below then leads to the original joCard being returned.
                    val fusionCardItem = fusionCard.items.get(0) as FusionCardItem
                    fusionCardItem.rows = tabSectionItem.getRows()
                }
                // The result is a new object, not joCard, so any fields in joCard that FusionCard
                // does not map are lost in the round trip.
                val jo = gson.toJson(fusionCard)
                return JSONObject(jo)
            }catch (e:Exception){
                Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.parse.jsonconverter.FXBasketIndexConverter",e)
            }

        }catch (t:Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.parse.jsonconverter.FXBasketIndexConverter",t)
            return null
        }
        return joCard
    }
}
