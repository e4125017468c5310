/*
 * Reports either a loaded list of nullable models or a failure code with an optional message.
 */
package info.callback

interface ListDataCallback<MODEL> {

    /**
     * 加载数据完成
     */
    fun onDataLoaded(list: List<MODEL?>)

    /**
     * 加载数据失败
     */
    fun onError(errorCode: Int, errorStr: String?)

}
