/*
 * The parcelable result of environment selection, which is either no environment or the one the
 * user chose.
 */
package com.obvedex.identity.ui.internal

import android.os.Parcelable
import identity.IdentityEnvironment
import kotlinx.parcelize.Parcelize

internal sealed class EnvironmentResult : Parcelable {
    @Parcelize
    object NoEnvironmentResult : EnvironmentResult()

    @Parcelize
    class SelectedEnvironmentResult(val environment: IdentityEnvironment) : EnvironmentResult()

    companion object
}
