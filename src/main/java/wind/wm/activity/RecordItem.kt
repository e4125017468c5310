package wind.wm.activity

/** One row of ItemListAdapter: a user and how many chat records with them were found. */
class RecordItem(val userId: Int, val count: Int)
