/*
 * Shows a URL in a full-size UrlDocument below the top bar from ActionComposables.
 */
package app.action

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.document.UrlDocument

@Composable
internal fun showUrl(url: String){
    Scaffold(
        topBar = ActionComposables.urlLink
    ) { contentPadding: PaddingValues ->
        val modifier = Modifier
            .padding(contentPadding)
            .fillMaxSize()
        UrlDocument(url, modifier)
    }
}
