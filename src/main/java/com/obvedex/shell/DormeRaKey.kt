/*
 * Parcelable navigation key whose destination returns a String result.
 */
package com.obvedex.shell

import dev.enro.core.NavigationKey
import kotlinx.parcelize.Parcelize

@Parcelize
class DormeRaKey : NavigationKey.WithResult<String>
