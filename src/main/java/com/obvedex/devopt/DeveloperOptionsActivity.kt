/*
 * Hosts the developer options Compose screen and hands it a back action bound to this activity;
 * remember keyed on the activity keeps one action instance across recompositions.
 */
package com.obvedex.devopt

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import devoptions.DeveloperOptionsRoute
import androidx.fragment.app.FragmentActivity

class DeveloperOptionsActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val context = this@DeveloperOptionsActivity
            val onBack = remember(context) { DismissOnBackAction(context) }
            DeveloperOptionsRoute(onBack)
        }
    }
}
