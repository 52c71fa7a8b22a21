/*
 * Separates ids of existing items from new ones; New generates a random UUID string unless one is
 * passed in.
 */
package app.expense

import java.util.UUID

sealed class ItemId(open val id: String) {
  data class Existing(override val id: String): ItemId(id)
  data class New(override val id: String = UUID.randomUUID().toString()): ItemId(id)
}
