package request

/**
 * The same request parameters as [skyrequest.RequestModel], under the name some request models
 * import.
 */
interface RequestModel : skyrequest.RequestModel
