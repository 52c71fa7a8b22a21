/*
 * Wraps a Google Play services ApiException with its own message.
 */
package com.obvedex.places.exceptions

import com.google.android.gms.common.api.ApiException

class PlacesException(
    override val message: String,
    override val cause: ApiException
) : Exception()
