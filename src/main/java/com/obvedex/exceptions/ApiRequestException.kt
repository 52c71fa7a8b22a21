package com.obvedex.exceptions

/**
 * reason becomes the exception message; details is kept apart for callers to read.
 */
class ApiRequestException(reason: String, val details: String) : Exception(reason)
