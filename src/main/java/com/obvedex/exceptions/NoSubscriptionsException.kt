package com.obvedex.exceptions

/**
 * Module-internal exception lacking message and cause; only its class identifies it.
 */
internal class NoSubscriptionsException : Exception()
