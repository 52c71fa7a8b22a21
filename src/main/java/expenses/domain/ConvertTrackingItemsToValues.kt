/*
 * Builds one TorleTixValue per category returned by fetchSyncStatus, attaching the option picked
 * for that category in the given tracking items.
 */
package expenses.domain

import app.expense.TorleTixValue
import app.expense.TrackingItem
import expenses.claims2.InitialDataRepository
import expenses.repository.ExpenseSyncStatusSource
import javax.inject.Inject

class ConvertTrackingItemsToValues @Inject constructor(initialDataRepository: InitialDataRepository) {
    private val trackingItemsRepository: ExpenseSyncStatusSource = initialDataRepository

    suspend fun execute(trackingItems: List<TrackingItem>): List<TorleTixValue> {
        // Categories drive the output, so each category appears even when no tracking item matches
        // it or its optionId is not among the category's options; in those cases value is null,
        // and only the first tracking item per category is used.
        return trackingItemsRepository.fetchSyncStatus().map { category ->
            TorleTixValue(
                id = category.id,
                name = category.name,
                value = trackingItems.firstOrNull { it.categoryId == category.id }?.let { trackingItem ->
                    category.options.firstOrNull { it.id == trackingItem.optionId }
                },
            )
        }
    }
}
