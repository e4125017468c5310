package request

/** The IM request [skyrequest.SkyRequest], under the package some requests import it from. */
typealias SkyRequest<M, R> = skyrequest.SkyRequest<M, R>
