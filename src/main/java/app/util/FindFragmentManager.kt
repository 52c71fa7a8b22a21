package app.util

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** The fragment manager of the activity a composable's context belongs to (the pickers show in it). */
fun findFragmentManager(context: Context): FragmentManager {
    var current = context
    while (current !is FragmentActivity) {
        current = (current as ContextWrapper).baseContext
    }
    return current.supportFragmentManager
}
