package windinfo.android.bussiness.netdisknew.exception

/** A cloud disk request that failed on the network (its message says why). */
class NetworkException(message: String) : Exception(message)
