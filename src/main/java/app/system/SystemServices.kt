package app.system

import android.content.Context

/**
 * The KeyguardManager system service; callers cast the result.
 */
fun getKeyguardService(context: Context): Any? =
    context.getSystemService(Context.KEYGUARD_SERVICE)
