package response

/** The live server's answer unwrapping (transform.ResponseTransform) under the name some callers import. */
typealias ResponseTransform<T> = transform.ResponseTransform<T>
