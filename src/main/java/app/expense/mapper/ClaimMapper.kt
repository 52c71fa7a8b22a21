package app.expense.mapper

import android.graphics.Color
import app.banking.BankAccountMapper
import app.expense.AccountClassType
import app.expense.Avatar
import app.expense.AvatarShape
import app.expense.BankAccount
import app.expense.Billable
import app.expense.Claim
import app.expense.ClaimCurrency
import app.expense.ClaimEvent
import app.expense.ClaimItem
import app.expense.DistanceClaimItem
import app.expense.DistanceUnit
import app.expense.Document
import app.expense.ExpenseStatus
import app.expense.ItemId
import app.expense.Label
import app.expense.Project
import app.expense.Recipient
import app.expense.ReconciliationState
import app.expense.TrackingItem
import app.expense.User
import app.expense.fromString
import app.expense.idOrNull
import com.obvedex.expenses.data.enities.BankAccountEntity
import com.obvedex.expenses.data.enities.ClaimCurrencyEntity
import com.obvedex.expenses.data.enities.ClaimEntity
import com.obvedex.expenses.data.enities.ContactEntity
import com.obvedex.expenses.data.enities.DocumentEntity
import com.obvedex.expenses.data.enities.LabelEntity
import com.obvedex.expenses.data.enities.LegacyClaimLineItemEntity
import com.obvedex.expenses.data.enities.LegacyDistanceClaimItemEntity
import com.obvedex.expenses.data.enities.ProjectEntity
import com.obvedex.expenses.data.enities.TrackingItemEntity
import com.obvedex.expenses.data.enities.UserEntity
import com.obvedex.expenses.data.enities.VendorEntity
import java.util.Date

fun ClaimEntity.toDomainClaim(): Claim {
    val id = this.id
    val eTag = this.eTag
    val user = this.user.toUserModel()

    // Null when the entity has no nonReimbursable block; only the NON_REIMBURSABLE branch below
    // demands a value.
    val isReconciled: Boolean? = this.nonReimbursable?.isReconciled

    // The match is exact and case-sensitive, so "DISTANCE" gives ReimbursableState while
    // "distance" falls to UnknownReconciliationState, which keeps the raw string. A
    // NON_REIMBURSABLE claim whose isReconciled is missing fails the whole mapping with
    // IllegalStateException.
    val reconciliationState: ReconciliationState = this.type.let { claimType ->
        when (claimType) {
            "NON_REIMBURSABLE" -> ReconciliationState.NonReimbursableState(
                isReconciled = isReconciled ?: throw IllegalStateException("isReconciled must not be null for NON_REIMBURSABLE")
            )
            "DISTANCE" -> ReconciliationState.ReimbursableState
            "STANDARD" -> ReconciliationState.UnspecifiedState
            else -> ReconciliationState.UnknownReconciliationState(type = claimType)
        }
    }

    // Stays null when no organisation bank account is attached.
    val bankAccount: BankAccount? = this.organisationBankAccount?.let { BankAccountMapper.toBankAccount(entity = it) }

    // A missing vendor leaves recipient null, which is distinct from Recipient.NoRecipient.
    // NoRecipient is used only when a vendor exists but has neither name nor contact id.
    val recipient = this.vendor?.let { vendor ->
        val vendorName = vendor.name
        val contactId = vendor.contactId
        // Branch order matters: a name with no contact id is a Place, while any contact id makes a
        // Contact even without a name, which then shows "-".
        when {
            vendorName != null && contactId == null -> Recipient.Place(name = vendorName)
            contactId != null -> Recipient.Contact(
                id = fromString(contactId),
                name = vendorName ?: "-",
                isAvailable = vendor.isAvailable
            )
            else -> Recipient.NoRecipient
        }
    }

    val purchaseDate: Date? = this.purchaseDate?.let {
        it.parseDate()
    }

    val currencyEntity = this.currency
    // A missing currency rate defaults to 1.0, which toClaimEntity later sends back as an explicit
    // rate.
    val currency = ClaimCurrency(
        baseCurrencyCode = currencyEntity.baseCurrencyCode,
        currencyCode = currencyEntity.currencyCode,
        rate = currencyEntity.currencyRate?.toDouble() ?: 1.0
    )

    // A null lineItems list stays null rather than becoming empty. The single total is taken from
    // whichever figure the tax flag selects. For example, with the flag true, totalIncludingTax
    // 110 and totalBeforeTax 100, the total is 110 and the 100 is dropped.
    val claimItems: MutableList<ClaimItem>? = this.lineItems?.map {
        ClaimItem(
            id = it.id,
            description = it.description,
            accountId = it.accountId,
            taxTypeCode = it.taxTypeCode,
            isTaxIncluded = it.calculationBasedOnTotalIncludingTax,
            total = if (it.calculationBasedOnTotalIncludingTax) {
                it.totalIncludingTax
            } else {
                it.totalBeforeTax
            },
            billTo = it.project?.let { Billable.BillableProject(it.toProjectModel()) }
                ?: it.customerContact?.let { Billable.BillableCustomer(it.toContactModel()) }
                ?: Billable.NonBillable,
            trackingItems = it.trackingItems?.map { trackingItemEntity ->
                TrackingItem(trackingItemEntity.torleTixId, trackingItemEntity.trackingOptionId)
            } ?: emptyList()
        )
    }?.toMutableList()

    val label = this.label?.let { Label(fromString(it.id), it.name) }
    val status = this.status.parseClaimStatusEnum()
    // Each file url is prefixed with "apiv2/emag/v1", so "/files/7" becomes
    // "apiv2/emag/v1/files/7". A missing name becomes "-" and a missing MIME type becomes
    // "image/jpeg". toClaimEntity writes this uri back as the url unchanged.
    val documents = this.files.map {
        Document(
            id = ItemId.Existing(id = it.id),
            uri = "apiv2/emag/v1${it.url}",
            name = it.name ?: "-",
            mimeType = it.mimeType ?: "image/jpeg",
        )
    }
    val statusHistory = this.statusHistory.map { statusHistoryItemEntity ->
        val eventId = statusHistoryItemEntity.id
        val message = statusHistoryItemEntity.message
        val statusReason = statusHistoryItemEntity.status.parseClaimStatusEnum()
        // The UTC parser is a separate helper from the parseDate used for the purchase date.
        val statusSetAt = statusHistoryItemEntity.statusEnteredAtUtc.parseUtcDate()
        // Each system message type is compared case-insensitively against four fixed strings, each
        // mapped to one AccountClassType value. Any other string is kept as its text inside
        // AccountClassType.Unknown.
        val systemErrors = statusHistoryItemEntity.systemMessages.map { type ->
            when {
                "purchaseDateIsBeforeHardLockPeriod".equals(type, ignoreCase = true) -> AccountClassType.Asset
                "purchaseDateIsBeforeSoftLockPeriod".equals(type, ignoreCase = true) -> AccountClassType.Liability
                "contactBillTermsPreventRaisingBillFromExpense".equals(type, ignoreCase = true) -> AccountClassType.Equity
                "maximumNumberOfInvoicesToApproveExceeded".equals(type, ignoreCase = true) -> AccountClassType.Revenue
                else -> AccountClassType.Unknown(value = type)
            }
        }
        // A history entry with no user gets a null user.
        val statusSetBy = statusHistoryItemEntity.user?.toUserModel()
        ClaimEvent(
            id = eventId,
            message = message,
            status = statusReason,
            utcDate = statusSetAt,
            systemErrors = systemErrors,
            user = statusSetBy
        )
    }
    // accountId is always null on read, whatever the entity holds. Billing uses the same rule as
    // line items: project first, then customer contact, otherwise NonBillable.
    val distance = this.distance?.let { distanceItemEntity ->
        DistanceClaimItem(
            distanceDriven = distanceItemEntity.distanceDriven,
            distanceUnit = distanceItemEntity.unit.parseDistanceUnit(),
            rate = distanceItemEntity.rate,
            accountId = null,
            trackingItems = distanceItemEntity.trackingItems?.map { tracking ->
                TrackingItem(tracking.torleTixId, tracking.trackingOptionId)
            } ?: emptyList(),
            billable = distanceItemEntity.project?.let {
                Billable.BillableProject(it.toProjectModel())
            } ?: distanceItemEntity.customerContact?.let {
                Billable.BillableCustomer(it.toContactModel())
            } ?: Billable.NonBillable,
            description = distanceItemEntity.description
        )
    }
    // Documents and status history are copied into mutable lists for the domain Claim.
    return Claim(
        id = id,
        eTag = eTag,
        user = user,
        type = reconciliationState,
        distanceItem = distance,
        bankAccount = bankAccount,
        vendor = recipient,
        purchaseDate = purchaseDate,
        currency = currency,
        lineItems = claimItems,
        label = label,
        status = status,
        documents = documents.toMutableList(),
        statusHistory = statusHistory.toMutableList()
    )
}

// The claim as the expenses API's save, submit and transcribe calls send it.
fun Claim.toClaimEntity(): ClaimEntity {

    val claimId: String? = this.id
    val eTag: String? = this.eTag
    // Avatar colours are sent as null, so colours parsed on read are never written back. Only the
    // initials leave the avatar.
    val user = UserEntity(
        id = this.user.id,
        displayName = this.user.displayName,
        avatarColor = null,
        avatarTextColor = null,
        initials = this.user.avatar.initials,
        organisationBankAccounts = this.user.bankAccountIds
    )

    val vendor: VendorEntity? = this.vendor?.let {
        with(VendorMapper) { it.toVendorEntity() }
    }

    val type = when (val reconciliationState = this.type) {
        ReconciliationState.UnspecifiedState -> "STANDARD"
        ReconciliationState.ReimbursableState -> "DISTANCE"
        is ReconciliationState.NonReimbursableState -> "NON_REIMBURSABLE"
        is ReconciliationState.UnknownReconciliationState -> reconciliationState.type.orEmpty()
    }

    // Units go out as lower-case "kilometers" and "miles", while unknown units send their stored
    // value or an empty string. The tax flag is always true for distance items, and both totals
    // are passed through as given.
    val distanceEntity = this.distanceItem?.let {
        LegacyDistanceClaimItemEntity(
            distanceDriven = it.distanceDriven,
            unit = when(val unit = it.distanceUnit) {
                DistanceUnit.Kilometers -> "kilometers"
                DistanceUnit.Miles -> "miles"
                is DistanceUnit.Unknown -> unit.unknownValue.orEmpty()
            },
            accountId = it.accountId,
            trackingItems = it.trackingItems.map { trackingItem -> TrackingItemEntity(trackingItem.categoryId, trackingItem.optionId) }.toMutableList(),
            rate = it.rate,
            customerContact = (it.billable as? Billable.BillableCustomer)?.let { customer ->
                ContactEntity(
                    id = customer.customer.id.id,
                    name = customer.customer.name,
                )
            },
            project = (it.billable as? Billable.BillableProject)?.let { billableProject ->
                ProjectEntity(
                    id = billableProject.project.id,
                    name = billableProject.project.name,
                    contactId = billableProject.project.contact.id.id,
                    contactName = billableProject.project.contact.name,
                )
            },
            calculationBasedOnTotalIncludingTax = true,
            totalIncludingTax = it.totalIncludingTax,
            totalBeforeTax = it.totalBeforeTax,
            description = it.description
        )
    }

    val bankAccountEntity = this.bankAccount?.let {
        // The account status is sent as its raw value string.
        BankAccountEntity(id = it.id, name = it.name, currencyCode = it.currencyCode, status = it.status.value)
    }

    val purchaseDate: String? = this.purchaseDate?.formatDate()

    // The arguments are positional: base currency code, then currency code, then rate.
    val claimCurrencyEntity = ClaimCurrencyEntity(currency.baseCurrencyCode, currency.currencyCode, currency.rate)

    // A null domain list becomes an empty list here, unlike the read side, which keeps it null.
    // Only the total field matching isTaxIncluded is filled and the other stays null, so a total
    // of 110 with the flag true sends totalIncludingTax 110 and totalBeforeTax null.
    val lineItemEntity = this.lineItems?.map {
        LegacyClaimLineItemEntity(
            id = it.id,
            description = it.description,
            accountId = it.accountId,
            taxTypeCode = it.taxTypeCode,
            calculationBasedOnTotalIncludingTax = it.isTaxIncluded,
            totalIncludingTax = if (it.isTaxIncluded) {
                it.total
            } else {
                null
            },
            totalBeforeTax = if (!it.isTaxIncluded) {
                it.total
            } else {
                null
            },
            project = (it.billTo as? Billable.BillableProject)?.let { billableProject -> ProjectEntity(
                id = billableProject.project.id,
                name = billableProject.project.name,
                contactId = billableProject.project.contact.id.id,
                contactName = billableProject.project.contact.name,
            ) },
            customerContact = (it.billTo as? Billable.BillableCustomer)?.let { billableCustomer -> ContactEntity(
                id = billableCustomer.customer.id.id,
                name = billableCustomer.customer.name,
            ) },
            trackingItems = it.trackingItems.map { trackingItem -> TrackingItemEntity(trackingItem.categoryId, trackingItem.optionId) }.toMutableList()
        )
    } ?: listOf()

    val labelEntity: LabelEntity? = this.label?.let {
        // idOrNull can leave the label id null.
        LabelEntity(id = it.id.idOrNull(), name = it.name)
    }

    // Each domain status maps to one fixed API string. LockedStatus sends a null status, and
    // UnknownStatus sends back whatever value it was read with.
    val status: String? = when(val expenseStatus = this.status) {
        is ExpenseStatus.UnknownStatus -> expenseStatus.value
        ExpenseStatus.ApprovedStatus -> "DRAFT"
        ExpenseStatus.ArchivedStatus -> "INCOMPLETE_TRANSCRIPTION"
        ExpenseStatus.CancelledStatus -> "SUBMITTED"
        ExpenseStatus.DeclinedStatus -> "ARCHIVED"
        ExpenseStatus.DeletedStatus -> "TRANSCRIBING_SUBMITTED"
        ExpenseStatus.DraftStatus -> "DECLINED"
        ExpenseStatus.ExportedStatus -> "TRANSCRIBING_DRAFT"
        ExpenseStatus.LockedStatus -> null
        ExpenseStatus.PaidStatus -> "APPROVED_FAULTED_INVALID"
        ExpenseStatus.PendingStatus -> "APPROVED"
        ExpenseStatus.ReconciledStatus -> "PAID"
        ExpenseStatus.UnreconciledStatus -> "PARTIALLY_PAID"
        ExpenseStatus.VoidedStatus -> "APPROVED_FAULTED_TERMINAL"
    }

    // Uses the inner id of each document's ItemId.
    val documents = this.documents.map {
        DocumentEntity(
            id = it.id.id,
            url = it.uri,
            name = it.name,
            mimeType = it.mimeType
        )
    }.toMutableList()

    return ClaimEntity(
        id = claimId,
        eTag = eTag,
        user = user,
        organisationBankAccount = bankAccountEntity,
        vendor = vendor,
        type = type,
        distance = distanceEntity,
        purchaseDate = purchaseDate,
        currency = claimCurrencyEntity,
        lineItems = lineItemEntity,
        label = labelEntity,
        status = status,
        files = documents,
    )
}

// The claim's user, a billable project and a billable contact as the domain models carry them.
private fun UserEntity.toUserModel() = User(
    id = id,
    displayName = displayName,
    avatar = Avatar(initials, avatarColor?.let(Color::parseColor) ?: 0, avatarTextColor?.let(Color::parseColor) ?: 0, AvatarShape.Circle),
    bankAccountIds = organisationBankAccounts,
)

/**
 * A contact built here is always marked available, and a missing name shows as "-".
 */
internal fun ContactEntity.toContactModel() = Recipient.Contact(id = fromString(id), name = name ?: "-", isAvailable = true)

/**
 * A missing project name becomes "-". The project's contact is always marked available and shows
 * "-" when its name is missing.
 */
internal fun ProjectEntity.toProjectModel() = Project(
    id = id,
    name = name ?: "-",
    contact = Recipient.Contact(id = fromString(contactId), name = contactName ?: "-", isAvailable = true),
)
