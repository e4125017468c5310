package windinfo.android.bussiness.index_institute_detail.appelt.model

/**
 * One row of the index institute's multi-asset list, as its loader hands it to
 * institute.ranking.callback.MultiAssetCallback; the first commit reads none of its fields.
 */
class MultiAssetModel
