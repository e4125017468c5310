package storage

/** The chat store's GroupMemberEntity under the name some chat files import it by. */
typealias GroupMemberEntity = entity.GroupMemberEntity
