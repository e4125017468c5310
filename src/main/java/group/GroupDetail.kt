package group

/** The chat store's GroupDetail (a group row with its member rows) under the name some chat files import it by. */
typealias GroupDetail = entity.GroupDetail
