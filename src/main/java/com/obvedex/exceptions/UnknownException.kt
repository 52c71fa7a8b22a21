package com.obvedex.exceptions

/**
 * Built through the cause constructor with null, leaving both message and cause null.
 */
class UnknownException : Exception(null as Throwable?)
