/*
 * A recipient is none, a place or a contact; only NoRecipient has a null name.
 */
package app.expense

sealed class Recipient(open val name: String?) {
    object NoRecipient : Recipient(null)
    data class Place(override val name: String) : Recipient(name)

    data class Contact(
        val id: ResourceId,
        override val name: String,
        val isAvailable: Boolean,
    ) : Recipient(name)
}
