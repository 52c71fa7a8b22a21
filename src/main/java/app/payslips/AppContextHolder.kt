/*
 * Holds one Application instance, exposed through its read-only application property.
 */
package app.payslips

import android.app.Application

class AppContextHolder(val application: Application)
