/*
 * Callbacks that a web news host receives from the page, covering navigation, progress, dismissal,
 * stock choice, menus, comments, likes and detail pages; three default to doing nothing.
 */
package app.webshell.plugin

interface NewsOperation {
    fun setNewsPermission(hasPermission: Boolean) {}

    fun onBack()

    fun onWindChanged(isWind: Boolean)

    fun onReload() {}

    /**
     * 设置加载网页进度
     */
    fun onProgressChanged(progress: Int)

    fun onDismiss()

    fun onStockSelected(windCode: String)

    fun onShowMenu()

    fun onNewsComment(newsId: String?, type: String?, content: String?)

    fun onLike(likeJson: String?) {}

    fun openNewsDetail(webFlag: Boolean, id: String?)
}
