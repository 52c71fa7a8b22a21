package expenses.domain

import expenses.claims2.PlatformFileRepositoryImpl

class ClaimDocumentHolder(
    private val documentApi: PlatformFileRepositoryImpl,
)
