package com.obvedex.exceptions

/**
 * The optional cause carries the underlying failure; the message, when given, describes it.
 */
class NetworkException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    constructor(cause: Throwable? = null) : this(null, cause)
}
