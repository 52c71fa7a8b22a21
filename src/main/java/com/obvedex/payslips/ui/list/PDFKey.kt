/*
 * Parcelable navigation key naming a PDF file and its title.
 */
package com.obvedex.payslips.ui.list

import dev.enro.core.NavigationKey
import java.io.File
import kotlinx.parcelize.Parcelize

@Parcelize
class PDFKey(val file: File, val title: String) : NavigationKey
