package app.util

import java.text.DecimalFormat

/** The number with two decimals, grouped as the payslips show amounts; null gives "". */
fun Double?.formatNumber(): String =
    this?.let { DecimalFormat().apply { minimumFractionDigits = 2; maximumFractionDigits = 2 }.format(it) } ?: ""

/** The amount as typed: no grouping, no exponent, the locale's decimal separator; null stays null. */
fun Double?.toPlainString(): String? =
    this?.let { java.math.BigDecimal.valueOf(it).stripTrailingZeros().toPlainString().replace('.', java.text.DecimalFormatSymbols.getInstance().decimalSeparator) }

/** The typed amount read back (either decimal separator); null when it is empty or no number. */
fun String.toPlainDouble(): Double? = replace(',', '.').toDoubleOrNull()
