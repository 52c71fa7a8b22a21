package app.refresh

import a1.h1_2
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.obvedex.expenses.data.enities.UserEntity
import com.obvedex.payroll.infrastructure.data.entity.timesheets.TimesheetMetadataOptionEntity
import app.domain.model.IdNamePair
import app.expense.AvatarShape
import app.expense.User
import kotlin.math.roundToInt
import y0.b2_2
import y0.e2_2
import y0.j2_2
import y0.p1_2
import y0.v_2

// region Row/Column internals

/**
 * Intrinsic size of a row or column: along the main axis when [orientation] matches
 * [requestedOrientation], otherwise the largest cross axis size of the children.
 */
fun measureLinearSize(
    list: List<t2.l_2>,
    measure: (t2.l_2, Int) -> Int,
    intrinsicMeasure: (t2.l_2, Int) -> Int,
    availableSize: Int,
    spacing: Int,
    orientation: p1_2,
    requestedOrientation: p1_2,
): Int {
    if (orientation == requestedOrientation) {
        var weightedSize = 0
        var totalWeight = 0f
        var nonFlexibleSize = 0
        list.forEach { child ->
            val weight = child.getLayoutWeight().getWeight()
            val childSize = measure(child, availableSize)
            if (weight == 0f) {
                nonFlexibleSize += childSize
            } else if (weight > 0f) {
                totalWeight += weight
                // Each weighted child needs childSize / weight per unit of weight; the largest
                // such value times the total weight fits all of them. Sizes 30 (weight 1) and 50
                // (weight 2) give max(30, 25) = 30, then 30 * 3 = 90.
                weightedSize = maxOf(weightedSize, (childSize / weight).roundToInt())
            }
        }
        weightedSize = (weightedSize * totalWeight).roundToInt() + nonFlexibleSize
        return weightedSize + spacing * (list.size - 1)
    } else {
        // The gaps between children can never claim more than the available space.
        var mainAxisSpace = minOf(spacing * (list.size - 1), availableSize)
        var crossAxisSpace = 0
        var totalWeight = 0f
        list.forEach { child ->
            val weight = child.getLayoutWeight().getWeight()
            if (weight == 0f) {
                // Unweighted children take their intrinsic size, limited to whatever main axis
                // space is left.
                val size = minOf(intrinsicMeasure(child, Int.MAX_VALUE), availableSize - mainAxisSpace)
                mainAxisSpace += size
                crossAxisSpace = maxOf(crossAxisSpace, measure(child, size))
            } else if (weight > 0f) {
                totalWeight += weight
            }
        }
        val targetSpace = if (totalWeight == 0f) {
            0
        } else {
            // Unbounded space stays unbounded instead of being divided by the total weight.
            if (availableSize == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                (maxOf((availableSize - mainAxisSpace), 0) / totalWeight).roundToInt()
            }
        }
        list.forEach { child ->
            val weight = child.getLayoutWeight().getWeight()
            if (weight > 0f) {
                // Passing Int.MAX_VALUE straight through keeps the weight multiplication from
                // overflowing.
                val size = if (targetSpace == Int.MAX_VALUE) {
                    Int.MAX_VALUE
                } else {
                    (targetSpace * weight).roundToInt()
                }
                val childSize = measure(child, size)
                crossAxisSpace = maxOf(crossAxisSpace, childSize)
            }
        }
        return crossAxisSpace
    }
}

/**
 * A child with no weight data counts as unweighted, with weight 0.
 */
fun e2_2?.getWeight(): Float =
    this?.a ?: 0f

fun t2.l_2.getLayoutWeight(): e2_2? =
    this.I() as? e2_2

fun rowColumnMeasurePolicy(
    orientation: p1_2,
    arrangement: (Int, IntArray, LayoutDirection, Density, IntArray) -> Unit,
    arrangementSpacing: Float,
    crossAxisSize: j2_2,
    crossAxisAlignment: v_2,
): b2_2 = b2_2(
    orientation,
    arrangement,
    arrangementSpacing,
    crossAxisSize,
    crossAxisAlignment,
)

// endregion

fun UserEntity.toModel(): User {
    return User(
        id = this.id,
        name = this.name,
        userAvatar = h1_2.e(this.imageUrl, this.firstName, this.lastName, AvatarShape.Circle),
        bankAccountIds = this.bankAccountIds
    )
}

fun LazyListScope.addItems(
    items: LazyPagingItems<Any>,
    key: ((Any) -> Any)?,
    content: @Composable LazyItemScope.(Any?) -> Unit,
) {
    // Every item gets a null content type, so all items share one reuse pool.
    val nullContentType: (Any) -> Any? = { null }
    val itemCount = items.itemCount
    // Items without a custom key fall back to their string form.
    val itemKey = items.itemKey { key?.invoke(it) ?: it.toString() }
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
fun LazyListScope.addSectionedItems(
    items: LazyPagingItems<Any>,
    key: ((Any) -> Any)?,
    content: @Composable LazyItemScope.(Any?) -> Unit,
    sectionKey: (Any) -> String?,
    sectionHeader: @Composable LazyItemScope.(String, Any?) -> Unit,
) {
    val nullContentType: (Any) -> Any? = { null }
    val itemCount = items.itemCount
    var currentSectionTitle: String? = null
    for (i in 0 until itemCount) {
        // Reading itemSnapshotList does not trigger a page load, unlike items[i].
        val item = items.itemSnapshotList[i]
        if (item != null) {
            val title = sectionKey(item)
            // A header is emitted only when the title differs from the previous loaded item's
            // title. Consecutive items with the same title therefore share one header, and
            // unloaded (null) items leave the current title unchanged.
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
            // Indexing here, inside the content, lets Paging load pages as items are composed.
            content(items[i])
        }
    }
}

fun <T> arrayIterator(array: Array<T>): Iterator<T> =
    kotlin.jvm.internal.ArrayIterator(array)

fun TimesheetMetadataOptionEntity.toTimesheetMetadata(): IdNamePair {
    return IdNamePair(id = this.id, name = this.name)
}
