/*
 * Open exception carrying an optional message plus a details string, empty by default.
 */
package com.obvedex.exceptions

open class ApiRequestException(reason: String? = null, val details: String = "") : Exception(reason)
