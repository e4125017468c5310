/*
 * Receives the list of F9FavoriteData produced by F9FavoriteDataParser.
 */
package wind.android.f9.util

/**
 *
 * 接收F9FavoriteData列表的回调接口
 *
 */
internal interface FavoriteDataCallback {
    fun onDataLoaded(dataList: List<F9FavoriteData>)
}
