package quotefields

/** Field ids of the bond quote service that several bond quote tables ask for. */
object QuoteFieldConstants {
    /**
     * The fields of a bond's tags that the BBQ tables read into a row's name model: BondTag (4657),
     * IsCrossMarket (4578), RelationCode (4661), MaturityGapDays (4569), MaturityGapDaysSSE (4654).
     */
    @JvmField
    val BBQ_TAG_RETURN_FIELD: ShortArray = shortArrayOf(4657, 4578, 4661, 4569, 4654)
}
