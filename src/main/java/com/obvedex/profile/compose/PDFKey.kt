/*
 * Navigation key that carries a PDF file and its title, parcelized so it can be passed through
 * navigation.
 */
package com.obvedex.profile.compose

import dev.enro.core.NavigationKey
import java.io.File
import kotlinx.parcelize.Parcelize

@Parcelize
class PDFKey(val file: File, val title: String) : NavigationKey
