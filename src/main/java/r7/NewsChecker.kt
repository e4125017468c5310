package r7

/**
 * Tells whether a news item is the one on show (a service found through AutoService; the info
 * library's NewsActivityMatcher answers for its detail screen).
 */
interface NewsChecker {
    fun isShowingNews(newsId: String?): Boolean
}
