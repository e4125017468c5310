package windinfo.android.bussiness.home.financialCalendar.viewmodel

/** The day's advice: fcfittext what it says, fcfittype 0 a "宜" (do) advice, 1 a "忌" (avoid) one. */
class FitInfo {
    var fcfittext: String? = null
    var fcfittype: Int? = null
}

/** What happened in the markets on this day in history. */
class HisDayInfo {
    var hisdaytext: String? = null
}

/** The day's investment proverb, its author after a final "——". */
class InvProverbInfo {
    var invproverbtext: String? = null
}
