/*
 * Public exception with neither message nor cause; the type alone identifies it.
 */
package com.obvedex.exceptions

class UnrecognisedPlatformException : Exception()
