package com.selmetix.f5.bottom.model

import com.selmetix.base.config.news.NewsTitleModel

/**
 * The announcements tab's answer: the rows loaded so far, page 1 first ([modelList]; a lone row of
 * type -2 or -3 when there are none), and whether the server may hold another page ([hasMore]).
 */
class F5BulletOutModel(val modelList: List<NewsTitleModel>, val hasMore: Boolean)
