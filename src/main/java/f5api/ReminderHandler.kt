/*
 * Contract for creating and updating a reminder from nullable text fields, a Long time and an Int
 * previous date. Both methods do nothing by default.
 */
package f5api

interface ReminderHandler : ConfigIds {
    fun scheduleReminder(stockName: String?, title: String?, description: String?, reminderTime: Long, previousDate: Int) {}
    fun updateReminder(
        stockName: String?,
        title: String?,
        repeatCount: String?,
        reminderTime: Long,
        previousDate: Int
    ) {
    }
}
