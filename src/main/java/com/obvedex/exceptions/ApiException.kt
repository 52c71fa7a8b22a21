/*
 * Exception subclass of ApiRequestException carrying a status code, an ErrorCode and an optional
 * message.
 */
package com.obvedex.exceptions

import app.error2.ErrorCode

internal class ApiException(
    val statusCode: Int,
    val code: ErrorCode,
    val errorMessage: String?
) : ApiRequestException()
