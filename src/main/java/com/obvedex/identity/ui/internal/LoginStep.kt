/*
 * Parcelable sealed set of stateless login steps; @Parcelize lets each singleton be written to a
 * Bundle or Intent and restored.
 */
package com.obvedex.identity.ui.internal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

public sealed class LoginStep : Parcelable {

	@Parcelize
	public object Idle : LoginStep()

	@Parcelize
	public object Loading : LoginStep()

	@Parcelize
	public object LockedOut : LoginStep()

	@Parcelize
	public object Verified : LoginStep()

	@Parcelize
	public object Dismissed : LoginStep()

	public companion object
}
