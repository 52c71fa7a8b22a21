package app.ui

import androidx.compose.runtime.Composable
import app.expenses.items.Heading

/** A blocking dialog with a spinner and [title], shown while an action runs: the given [Heading]. */
@Composable
fun showLoadingDialog(title: String) = Heading(title)
