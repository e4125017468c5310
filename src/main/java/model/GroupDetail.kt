package model

/** The chat store's GroupDetail under the name some chat files import it by. */
typealias GroupDetail = entity.GroupDetail
