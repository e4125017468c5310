package wind.wm.manager

/**
 * The compliance server's answer to the permission query (JSON): code 200 on success, and the
 * permission values the user holds in data.list (see WMPermissionType.typeValue).
 */
class QueryPermissionResponse(
    val code: Int = 0,
    val data: Data = Data()
) {
    class Data(val list: List<String> = emptyList())
}
