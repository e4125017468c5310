package windinfo.android.bussiness.home.futures.position.model

/** One futures product of an exchange in the position ranking: its id and name. */
class FutureProductsListModel(val productId: String, val productName: String)
