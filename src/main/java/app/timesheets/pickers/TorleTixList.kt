package app.timesheets.pickers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.domain.model.IdNamePair

/** The organisation's tracking categories for a time block, one row each; a tap picks one. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TorleTixList(items: List<IdNamePair>, onClick: (IdNamePair) -> Unit) {
    LazyColumn {
        items(items, key = { it.id }) { item ->
            ListItem(modifier = Modifier.clickable { onClick(item) }, text = { Text(item.name) })
        }
    }
}
