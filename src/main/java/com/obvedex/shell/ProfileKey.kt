/*
 * Parcelable navigation key with no arguments and no result.
 */
package com.obvedex.shell

import dev.enro.core.NavigationKey
import kotlinx.parcelize.Parcelize

@Parcelize
class ProfileKey : NavigationKey
