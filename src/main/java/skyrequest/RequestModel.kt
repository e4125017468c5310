package skyrequest

/**
 * The parameters of one Sky request; a request type writes them into its packet body.
 */
interface RequestModel
