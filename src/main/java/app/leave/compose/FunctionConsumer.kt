/*
 * Adapts a Kotlin function to the date picker's positive-button listener, passing each selection
 * through unchanged.
 */
package app.leave.compose

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class FunctionConsumer<T>(private val function: (T) -> Unit) : MaterialPickerOnPositiveButtonClickListener<T> {
    override fun onPositiveButtonClick(selection: T) {
        function(selection)
    }
}
