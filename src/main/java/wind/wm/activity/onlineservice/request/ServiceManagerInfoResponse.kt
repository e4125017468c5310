package wind.wm.activity.onlineservice.request

/**
 * The reply to the service-manager query (command 15128): its return code, 0 when the customer
 * has a service manager. Nothing reads further fields of it.
 */
class ServiceManagerInfoResponse : OnlineBaseResponse()
