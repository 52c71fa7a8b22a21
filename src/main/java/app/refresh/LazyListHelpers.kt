/*
 * Adds paged items to a Compose lazy list, either flat through one indexed items call or one item
 * at a time with sticky section headers inserted where a grouping title changes, and maps a
 * timesheet option entity to an id-name pair. Both list helpers read from LazyPagingItems and pass
 * the possibly null item at each index to the caller's content.
 */
package app.refresh

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.obvedex.payroll.infrastructure.data.entity.timesheets.TimesheetMetadataOptionEntity
import app.domain.model.IdNamePair

fun <T : Any> LazyListScope.addItems(
    items: LazyPagingItems<T>,
    key: ((T) -> Any)?,
    content: @Composable LazyItemScope.(T?) -> Unit,
) {
    val nullContentType: (T) -> Any? = { null }
    val itemCount = items.itemCount
    // Items without a custom key fall back to their string form.
    val itemKey = items.itemKey { key?.invoke(it) ?: it.toString() }
    // Every item gets a null content type, so all rows share one type for composition reuse.
    val contentType = items.itemContentType { nullContentType(it) }

    items(itemCount, itemKey, contentType) { index ->
        content(items[index])
    }
}

/**
 * Adds every item of [items], emitting a sticky header built by [sectionHeader]
 * whenever [sectionKey] returns a new non-null section title.
 */
@OptIn(ExperimentalFoundationApi::class)
fun <T : Any> LazyListScope.addSectionedItems(
    items: LazyPagingItems<T>,
    key: ((T) -> Any)?,
    content: @Composable LazyItemScope.(T?) -> Unit,
    sectionKey: (T) -> String?,
    sectionHeader: @Composable LazyItemScope.(String, T) -> Unit,
) {
    val nullContentType: (T) -> Any? = { null }
    val itemCount = items.itemCount
    var currentSectionTitle: String? = null
    // A header is emitted only when a loaded item's title is non-null and differs from the
    // previous loaded title; for titles A, A, B it adds headers before index 0 and index 2, while
    // unloaded items leave the current title unchanged.
    for (i in 0 until itemCount) {
        val item = items.itemSnapshotList[i]
        if (item != null) {
            val title = sectionKey(item)
            if (title != currentSectionTitle) {
                currentSectionTitle = title
                if (title != null) {
                    stickyHeader(key = title) {
                        sectionHeader(title, item)
                    }
                }
            }
        }

        val lazyKey = items.itemKey(key).invoke(i)
        val lazyContentType = items.itemContentType { nullContentType(it) }
        item(
            key = lazyKey,
            contentType = lazyContentType,
        ) {
            // The item is read inside the row, so content receives null while the item at i is not
            // yet loaded.
            content(items[i])
        }
    }
}

fun <T> arrayIterator(array: Array<T>): Iterator<T> =
    array.iterator()

fun TimesheetMetadataOptionEntity.toTimesheetMetadata(): IdNamePair {
    return IdNamePair(id = this.id, name = this.name)
}
