/*
 * ApiRequestException subclass that declares no fields of its own, unlike ApiException.
 */
package com.obvedex.exceptions

internal class ValidationException : ApiRequestException()
