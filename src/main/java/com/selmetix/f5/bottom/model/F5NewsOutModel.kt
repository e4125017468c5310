package com.selmetix.f5.bottom.model

import com.selmetix.base.config.news.NewsTitleModel

/**
 * The news tab's answer: every item loaded so far, page 1 first ([modelList]), and whether the
 * server may hold another page ([hasMore]).
 */
class F5NewsOutModel(val modelList: List<NewsTitleModel>, val hasMore: Boolean)
