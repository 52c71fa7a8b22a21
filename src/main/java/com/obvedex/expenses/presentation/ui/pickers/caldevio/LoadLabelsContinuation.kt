package com.obvedex.expenses.presentation.ui.pickers.caldevio

/**
 * Suspend lambda used by [CaldeVioPickerViewModel] while loading.
 *
 * Fetches the labels from the view model's repository and wraps them in a [CaldeVioPickerState].
 */
internal class LoadLabelsContinuation(
    private val viewModel: CaldeVioPickerViewModel,
) : suspend () -> CaldeVioPickerState {

    override suspend fun invoke(): CaldeVioPickerState {
        val labels = viewModel.repository.getAppUserLabels(refresh = false)
        // Both fields start with the same label list.
        return CaldeVioPickerState(allLabels = labels, labels = labels)
    }
}
