package com.selmetix.f5.bottom.view

import android.content.Context
import android.util.AttributeSet
import app.config.ResourceUtils2
import windinfo.android.brimelin.R

/** The title over the research tab's list of reports. */
class F5ResearchTitleLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    F5ResearchLinesLayout(context, attrs, defStyleAttr, ResourceUtils2.getString(R.string.f5_research_latest))
