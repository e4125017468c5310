package network

/** The live home's follow requests (followapi.HomeFollowApi) under the name some callers import. */
typealias HomeFollowApi = followapi.HomeFollowApi
