/*
 * Adapts a Material date picker's positive-button callback to a UtcDateSelectionHandler, passing
 * the possibly null selection through unchanged.
 */
package app.expenses.ui2

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

internal class DateCallbackAdapter(private val delegate: UtcDateSelectionHandler) :
    MaterialPickerOnPositiveButtonClickListener<Long?> {
    override fun onPositiveButtonClick(selection: Long?) {
        delegate.invoke(selection)
    }
}
