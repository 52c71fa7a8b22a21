/*
 * Lists the two ways a receipt entry can start: capturing or new claim.
 */
package app.capture

enum class ReceiptEntryType {
    CaptureReceipt,
    CreateNewClaim
}
