/*
 * Holds an Android Context in a public property so it can be passed around.
 */
package app.payslip

import android.content.Context

class AppContextHolder(
    val context: Context,
)
