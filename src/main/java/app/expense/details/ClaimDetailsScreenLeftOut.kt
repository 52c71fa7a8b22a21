package app.expense.details

// The receipt button of ClaimDetailsScreen, which waits for DocumentButtons (app/document) to
// build (see README for what it lacks). This file stays out of the
// build; see README.

        // The receipt buttons appear for every document state except None, so loading and failed
        // states also draw them.
        if (documentState !is AsyncState.None) {
            DocumentButtons.DocumentContent(
                documentState = documentState,
                type = ButtonType.OPEN,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            ) {
                // A click opens the receipt only once the document has loaded. In any other state
                // the click does nothing.
                if (documentState.isSuccess) {
                    actionCallbacks.onReceiptClick((documentState as AsyncState.Success<DocumentState>).value)
                }
            }
        }
