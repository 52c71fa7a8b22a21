/*
 * Computes the intrinsic size of a row or column from its children's weights and measured sizes,
 * packs the arguments of a row/column measure policy into a b2_2, and maps a UserEntity to the
 * expense User. In measureLinearSize, getLayoutWeight and getWeight give each child's weight, and
 * a child without an e2_2 counts as weight 0. Along the main axis, fixed children are summed and
 * weighted children are scaled. Across it, fixed children are placed first and the space left is
 * then shared out by weight.
 */
package app.refresh

// Parts of LazyListHelpers.kt that stay out of the build (see the README): copies of Compose's
// Row/Column measuring internals, which the library itself serves, and a mapper for another
// version of UserEntity (with an image URL and first and last names).

import a1.h1_2
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.obvedex.expenses.data.enities.UserEntity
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
                // Each weighted child's size per unit of weight is kept at its largest. For
                // example, a child of 30 with weight 2 gives 15, so every weighted child is sized
                // to fit the most demanding one.
                weightedSize = maxOf(weightedSize, (childSize / weight).roundToInt())
            }
        }
        // With 15 per unit, total weight 3 and 20 of fixed children, this gives 45 + 20 = 65.
        // Spacing 8 between three children then adds 16, for 81.
        weightedSize = (weightedSize * totalWeight).roundToInt() + nonFlexibleSize
        return weightedSize + spacing * (list.size - 1)
    } else {
        // Spacing is reserved first, but never more than the available size.
        var mainAxisSpace = minOf(spacing * (list.size - 1), availableSize)
        var crossAxisSpace = 0
        var totalWeight = 0f
        list.forEach { child ->
            val weight = child.getLayoutWeight().getWeight()
            if (weight == 0f) {
                // Each fixed child may take at most the space still left after earlier children
                // and the spacing.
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
            // Unbounded space stays unbounded rather than being divided by the weight.
            if (availableSize == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                (maxOf((availableSize - mainAxisSpace), 0) / totalWeight).roundToInt()
            }
        }
        list.forEach { child ->
            val weight = child.getLayoutWeight().getWeight()
            // Negative weights are skipped here as in the fixed pass, so they add nothing.
            if (weight > 0f) {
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

