/*
 * Unchecked exception with a fixed message, raised when token data cannot be saved.
 */
package com.obvedex.identity.services.token

class UserWriteFailedException : RuntimeException("Could not save Identity token data!")
