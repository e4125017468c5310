package com.selmetix.f5.bottom.view.ratings

import android.content.Context
import android.util.AttributeSet
import app.config.JsonUtils2
import app.config.ResourceUtils2
import com.alibaba.fastjson.JSONArray
import com.selmetix.f5.bottom.model.F5AgencyRatingOutModel
import com.selmetix.f5.bottom.view.F5ResearchLinesLayout
import ld.RatingData
import windinfo.android.brimelin.R

/**
 * The research tab's rating header: the rating summary's lines ([setRatingData]), or the agencies'
 * latest ratings, one line per entry of their list ([setAgencyRatingData]).
 */
class F5LatestRatingLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    F5ResearchLinesLayout(context, attrs, defStyleAttr, ResourceUtils2.getString(R.string.f5_research_rating)) {

    fun setRatingData(data: RatingData) {
        showLines(data.rows)
    }

    fun setAgencyRatingData(model: F5AgencyRatingOutModel) {
        val list = JsonUtils2.parseObject(model.recentRatingInfoResponse)?.get("recentRatingInfoList") as? JSONArray
        showLines(list?.map { it.toString() } ?: emptyList())
    }
}
