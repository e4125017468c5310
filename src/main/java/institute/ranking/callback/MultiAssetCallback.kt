/*
 * Receives the result of a multi-asset load: a model list or an error.
 */
package institute.ranking.callback

import windinfo.android.bussiness.index_institute_detail.appelt.model.MultiAssetModel

interface MultiAssetCallback {
    fun onError()

    fun onLoaded(model: List<MultiAssetModel>)
}
