package app.refresh

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey

/**
 * Adds every item of [items], with a sticky header from [sectionHeader] wherever [sectionKey]
 * gives a new title: LazyListHelpers' addSectionedItems, typed by the item.
 */
@OptIn(ExperimentalFoundationApi::class)
fun <T : Any> LazyListScope.paginatedItemsWithSections(
    items: LazyPagingItems<T>,
    key: ((T) -> Any)?,
    content: @Composable LazyItemScope.(T?) -> Unit,
    sectionKey: (T) -> String?,
    sectionHeader: @Composable LazyItemScope.(String, T?) -> Unit,
) {
    var currentSectionTitle: String? = null
    for (i in 0 until items.itemCount) {
        val item = items.itemSnapshotList[i]
        if (item != null) {
            val title = sectionKey(item)
            if (title != currentSectionTitle) {
                currentSectionTitle = title
                if (title != null) stickyHeader(key = "section: $title") { sectionHeader(title, item) }
            }
        }
        item(key = items.itemKey(key).invoke(i), contentType = items.itemContentType { null }.invoke(i)) {
            content(items[i])
        }
    }
}
