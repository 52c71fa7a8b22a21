package com.obvedex.payslips.navigation

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Navigation destinations for the Pay screen and its documents.
 */
class PayScreenRoute {
    /**
     * Serializable destination for the main Pay screen.
     */
    @Serializable
    data class PayScreen(
        val screens: List<String> = emptyList()
    )

    /**
     * Pay takes no arguments, so a single object serves as its destination.
     */
    @Serializable
    object Pay

    @Serializable
    data class PayDocument(
        val id: String,
        val title: String,
        val documentType: DocumentType
    ) {
        @Keep
        enum class DocumentType {
            Payslip,
            Tax
        }
    }
}
