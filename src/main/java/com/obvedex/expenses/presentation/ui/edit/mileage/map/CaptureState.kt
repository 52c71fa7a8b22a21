/*
 * Names three capture phases: idle, preparing and capturing.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

enum class CaptureState {
    IDLE,
    PREPARING,
    CAPTURING
}
