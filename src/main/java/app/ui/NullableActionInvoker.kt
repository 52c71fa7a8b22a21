package app.ui

/**
 * A wrapper for null-safe action invocation
 */
fun NullableActionInvoker(onAction: (() -> Unit)?): () -> Unit = { onAction?.invoke() }
