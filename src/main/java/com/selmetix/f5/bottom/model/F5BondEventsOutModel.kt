package com.selmetix.f5.bottom.model

import com.selmetix.base.config.news.NewsTitleModel

/** The bond's events, newest first, each a row of type 3 ([modelList]). */
class F5BondEventsOutModel(val modelList: List<NewsTitleModel>)
