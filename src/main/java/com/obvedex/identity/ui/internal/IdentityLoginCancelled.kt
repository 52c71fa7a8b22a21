package com.obvedex.identity.ui.internal

/**
 * The user left the web login without finishing it; the login is dismissed rather than failed.
 */
class IdentityLoginCancelled : Exception()
