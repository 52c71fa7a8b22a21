/*
 * Wraps a receipt-edges lambda as a named function type that forwards each result, null included,
 * unchanged.
 */
package app.camera.ui

import app.receipt.ReceiptEdges

class ReceiptCallback(val callback: (ReceiptEdges?) -> Unit) : (ReceiptEdges?) -> Unit {
    override fun invoke(receiptEdges: ReceiptEdges?) {
        callback(receiptEdges)
    }
}
