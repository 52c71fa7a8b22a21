/*
 * Holds a shared composable lambda whose body draws nothing.
 */
package app.camera.ui

import androidx.compose.runtime.Composable

val previewEmptyLambda: @Composable () -> Unit = {}
