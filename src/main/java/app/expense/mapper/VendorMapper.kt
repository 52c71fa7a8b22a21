/*
 * Turns a claim recipient into the vendor entity to send. A contact gives its id and name, and a
 * place gives only its name.
 */
package app.expense.mapper

import app.expense.Recipient
import app.expense.idOrNull
import com.obvedex.expenses.data.enities.VendorEntity

internal object VendorMapper {
    fun Recipient.toVendorEntity(): VendorEntity? {
        return when (this) {
            is Recipient.Contact -> {
                // Only a contact carries an id; an undefined one is sent as null.
                VendorEntity(
                    contactId = this.id.idOrNull(),
                    name = this.name
                )
            }

            is Recipient.Place -> {
                return VendorEntity(
                    contactId = null,
                    name = this.name
                )
            }

            // With no recipient there is no vendor entity at all, so callers must handle the null
            // result.
            Recipient.NoRecipient -> null
        }
    }
}
