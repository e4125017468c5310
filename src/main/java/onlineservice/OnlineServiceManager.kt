package onlineservice

/** The customer's online service manager as the server answers it (the service-manager query's reply). */
typealias OnlineServiceManager = wind.wm.activity.onlineservice.request.ServiceManagerInfoResponse
