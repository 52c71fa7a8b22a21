package com.obvedex.expenses.presentation.ui.decline

internal sealed class DeclineClaimEvent {
    data class DeclineResult internal constructor(val success: Boolean) : DeclineClaimEvent()
}
