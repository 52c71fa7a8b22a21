package app.expenses.ui2

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

internal class DateCallbackAdapter(private val delegate: UtcDateSelectionHandler) :
    MaterialPickerOnPositiveButtonClickListener<Any?> {
    /**
     * The selection is forwarded unchanged, including null. The delegate handles it.
     */
    override fun onPositiveButtonClick(selection: Any?) {
        delegate.invoke(selection)
    }
}
