package industrymodel

/**
 * One item of an industry chain's data (a chain node, a column or a company), as
 * IndustryDataCallback.onChanDataLoaded hands the lists of them on.
 */
class ChanItem
