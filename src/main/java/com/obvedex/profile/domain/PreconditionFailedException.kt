/*
 * Exception whose message is a required constructor property rather than optional.
 */
package com.obvedex.profile.domain

class PreconditionFailedException(override val message: String) : Exception(message)
