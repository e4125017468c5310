package moneyflow.model

/**
 * 编辑界面的 key
 **/
data class EditColumnEvent(
        val key: String
)
