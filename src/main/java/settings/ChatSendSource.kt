package settings

/**
 * A group item of the hidden settings screen: its children are shown right after it, in order.
 */
interface ChatSendSource : FinanceDataHolder {
    fun children(): List<FinanceDataHolder>
}
