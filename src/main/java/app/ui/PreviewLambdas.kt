/*
 * Public and private aliases that expose the empty, loading and approving content values under
 * lambda names.
 */
package app.ui

import androidx.compose.runtime.Composable

val emptyLambdaOne: @Composable (() -> Unit) = EmptyContentOne
val emptyLambdaTwo: @Composable (() -> Unit) = EmptyContentTwo
val progressLambda: @Composable (() -> Unit) = LoadingContent
private val approvingLambda: @Composable (() -> Unit) = ApprovingContent
