/*
 * Edits an optional decimal number as text. The typed string is kept in remembered state, and each
 * edit is normalised to the locale's decimal separator and checked against two digit-count
 * patterns. Only edits that pass both update the text and are reported as a Double. When the
 * incoming value differs from the parsed text, the text is reset from value during recomposition.
 */
package app.expenses.ui2

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import app.ui.SupportingTextField
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Shape
import app.util.toPlainDouble
import app.util.toPlainString
import java.text.DecimalFormatSymbols
import java.util.regex.Pattern

@Composable
fun DecimalField(
    label: String,
    value: Double?,
    modifier: Modifier = Modifier,
    maxIntegerDigits: Int = 12,
    maxFractionDigits: Int = 2,
    onValueChange: ((Double?) -> Unit)? = null,
    placeholder: String? = null,
    shape: Shape = MaterialTheme.shapes.small,
    errorText: String? = null,
) {
    val stringState = remember {
        mutableStateOf(value?.toPlainString())
    }
    // Re-parsing the kept text and comparing it with value is how an external change is told apart
    // from the user's own typing.
    val innerValue = stringState.value?.toPlainDouble()
    // External change in value?
    if (innerValue != value) {
        stringState.value = value.toPlainString()
    }
    val decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator
    // Up to maxIntegerDigits digits, then optionally the escaped separator with up to
    // maxFractionDigits digits. With the defaults, "123456789012.34" fits but a third fraction
    // digit does not. Both groups are optional, so empty text also matches.
    val regex =
        """([0-9]{0,${maxIntegerDigits}})?(\$decimalSeparator[0-9]{0,$maxFractionDigits})?"""

    val regexValidator = Regex(regex)

    SupportingTextField(
        label = label,
        modifier = modifier,
        value = stringState.value,
        shape = shape,
        error = placeholder,
        errorText = errorText,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    ) { v ->

        val decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator

        // This pattern caps the integer part at 8 digits whatever maxIntegerDigits is. Both
        // patterns must match, so the tighter limit applies: with the default of 12, a ninth
        // integer digit is still rejected.
        val pattern =
            Pattern.compile("""([0-9]{0,8})?(\$decimalSeparator[0-9]{0,$maxFractionDigits})?""")

        // Normalise the typed separator to the locale's decimal separator.
        val umbrella = if (decimalSeparator == '.') {
            // Either separator the user types is rewritten to the locale's one, so "1,5" becomes
            // "1.5" where the separator is '.'.
            Pattern.compile("\\,").matcher(v).replaceAll(".")
        } else {
            Pattern.compile("\\.").matcher(v).replaceAll(",")
        }


        // Validate
        val validation =
            if (pattern.matcher(umbrella).matches()) {
                umbrella
            } else {
                null
            }

        // A rejected edit leaves stringState unchanged, so the field keeps showing the last
        // accepted text. The callback runs before the state update.
        if ((validation != null) && regexValidator.matches(validation)) {
            // Parse the value.
            onValueChange?.invoke(validation.toPlainDouble())
            stringState.value = validation
        }
    }
}
