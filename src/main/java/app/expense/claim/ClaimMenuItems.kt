/*
 * Holds the label content for the submit, approve and delete menu items as composable RowScope
 * lambdas, so callers can pass them straight into DropdownMenuItem.
 */
package app.expense.claim

import androidx.camera.core.impl.e0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.obvedex.payday.R

/**
 * Each lambda is a top-level value created once, and only renders a Text from a string resource.
 */
val submitMenuItem: @Composable RowScope.() -> Unit = { Text(e0_2.r(R.string.exp_submit_label)) }

val approveMenuItem: @Composable RowScope.() -> Unit = { Text(e0_2.r(R.string.approve)) }

val deleteMenuItem: @Composable RowScope.() -> Unit = { Text(e0_2.r(R.string.delete)) }
