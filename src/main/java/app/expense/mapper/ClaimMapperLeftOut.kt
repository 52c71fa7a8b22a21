package app.expense.mapper

// The part of ClaimMapper.kt that does not build yet: toClaimEntity, which only saving a claim
// calls (ClaimsRepositoryImplLeftOut); its entity constructors are of another version. This file
// stays out of the build; see README.

fun Claim.toClaimEntity(): ClaimEntity {

    val claimId: String? = this.id
    val eTag: String? = this.eTag
    val user = UserEntity(
        id = this.user.id,
        displayName = this.user.displayName,
        avatarUri2 = this.user.avatar.id,
        bankAccounts = this.user.bankAccountIds
    )

    val vendor: VendorEntity? = this.vendor?.let {
        VendorMapper.toVendorEntity(it)
    }

    val type = when (this.type) {
        ReconciliationState.UnspecifiedState -> "STANDARD"
        ReconciliationState.ReimbursableState -> "DISTANCE"
        is ReconciliationState.NonReimbursableState -> "NON_REIMBURSABLE"
        is ReconciliationState.UnknownReconciliationState -> ""
    }

    // An unknown distance unit writes its raw value, or "" when that value is null. Only the
    // contact or the project matching the billable variant is filled, so NonBillable leaves both
    // null. Tracking items for which the mapper returns null are dropped.
    val distanceEntity = this.distanceItem?.let {
        LegacyDistanceClaimItemEntity(
            distanceDriven = it.distanceDriven,
            distanceUnit = when(val unit = it.distanceUnit) {
                DistanceUnit.Kilometers -> "kilometers"
                DistanceUnit.Miles -> "miles"
                is DistanceUnit.UnknownDistanceUnit -> unit.unknownValue.orEmpty()
            },
            accountId = it.accountId,
            trackingItems = it.trackingItems.mapNotNull { trackingItem -> TrackingMapper.toTrackingItemEntity(model = trackingItem) }.toMutableList(),
            rate = it.rate,
            customerContact = (it.billable as? Billable.BillableCustomer)?.let { customer ->
                ContactEntity(
                    id = customer.customer.id,
                    name = customer.customer.name,
                    emailAddress = "",
                    contactNumber = "",
                    avatarUri2 = customer.customer.avatar.id,
                )
            },
            project = (it.billable as? Billable.BillableProject)?.let { billableProject ->
                ProjectEntity(
                    id = billableProject.project.id,
                    name = billableProject.project.name,
                    customerId = billableProject.project.contact.id,
                    customerName = billableProject.project.contact.name,
                    avatarUri2 = null,
                    emailAddress = "",
                    contactNumber = "",
                    customerAvatarUri2 = billableProject.project.contact.avatar.id
                )
            },
            taxIncluded = true,
            totalIncludingTax = it.totalBeforeTax,
            totalBeforeTax = it.totalBeforeTax,
            description = it.description
        )
    }

    val bankAccountEntity = this.bankAccount?.let {
        BankAccountEntity(id = it.id, name = it.name, currencyCode = it.currencyCode, status = it.status.value)
    }

    val purchaseDate: String? = this.purchaseDate?.let {
        DateFormats.formatDate(date = it)
    }

    val claimCurrencyEntity: ClaimCurrencyEntity = ClaimCurrencyMapper.toClaimCurrencyEntity(model = this.currency)

    val lineItemEntity = this.lineItems?.map {
        LegacyClaimLineItemEntity(
            id = it.id,
            description = it.description,
            accountId = it.accountId,
            taxTypeCode = it.taxType,
            calculationBasedOnTotalIncludingTax = it.taxIncluded,
            totalIncludingTax = if (it.taxIncluded) {
                it.total
            } else {
                null
            },
            totalBeforeTax = if (!it.taxIncluded) {
                it.total
            } else {
                null
            },
            project = (it.billable as? Billable.BillableProject)?.let { billableProject -> ProjectEntity(
                id = billableProject.project.id,
                name = billableProject.project.name,
                customerId = billableProject.project.contact.id,
                customerName = billableProject.project.contact.name,
                avatarUri2 = null,
                emailAddress = null,
                contactNumber = null,
                customerAvatarUri2 = null,
            ) },
            customerContact = (it.billable as? Billable.BillableCustomer)?.let { billableCustomer -> ContactEntity(
                id = billableCustomer.customer.id,
                name = billableCustomer.customer.name,
                emailAddress = null,
                contactNumber = null,
                avatarUri2 = null,
            ) },
            trackingItems = it.trackingItems.mapNotNull { trackingItem -> TrackingMapper.toTrackingItemEntity(model = trackingItem) }.toMutableList()
        )
    } ?: listOf()

    val labelEntity: LabelEntity? = this.label?.let {
        LabelMapper.toLabelEntity(label = it)
    }

    // An unknown status writes back its raw value, and LockedStatus writes a null status.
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

    val documents = this.documents.map {
        DocumentEntity(
            id = it.id.id,
            url = it.uri,
            name = it.name,
            mimeType = it.mimeType
        )
    }.toMutableList()

    return ClaimEntity(
        claimId = claimId,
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
