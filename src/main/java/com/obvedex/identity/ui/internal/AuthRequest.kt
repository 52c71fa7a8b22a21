/*
 * An auth result variant that carries the URL for an auth code request; it is parcelable.
 */
package com.obvedex.identity.ui.internal

import android.os.Parcelable
import identity.AuthResult
import kotlinx.parcelize.Parcelize

sealed class AuthRequest : AuthResult {
    @Parcelize
    data class RequestAuthCode(val url: String) : AuthRequest(), Parcelable
}
