package com.obvedex.exceptions

/**
 * The message is always null; the optional cause carries the underlying failure.
 */
class NetworkException(cause: Throwable? = null) : Exception(null, cause)
