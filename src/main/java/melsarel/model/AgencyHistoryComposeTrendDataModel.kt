package melsarel.model

/**
 * The data of a bond's compose trend chart (institution holdings, auction or daily trade trends):
 * one row a day, its date first and then the day's values as text, newest first; a paging request
 * adds the older rows at the end.
 */
class AgencyHistoryComposeTrendDataModel(val rows: MutableList<List<String>> = mutableListOf())
