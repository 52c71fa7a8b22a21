/*
 * Exception carrying a message and a non-null underlying Exception as its cause.
 */
package com.obvedex.expenses.domain.exceptions

class NetworkException(
    message: String?,
    cause: java.lang.Exception,
) : Exception(message, cause)
