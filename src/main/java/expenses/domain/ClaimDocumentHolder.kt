/*
 * Holds a PlatformFileRepositoryImpl so callers can reach claim documents through documentApi.
 */
package expenses.domain

import expenses.claims2.PlatformFileRepositoryImpl

class ClaimDocumentHolder(
    val documentApi: PlatformFileRepositoryImpl,
)
