package windinfo.android.bussiness.home.futures.position.model

/** One contract of a futures product in the position ranking: its code and name. */
class FutureContactModel(val windCode: String, val name: String)
