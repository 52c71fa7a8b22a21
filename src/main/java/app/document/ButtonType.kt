package app.document

/** The action of a document's button: open the document, add one, or none. */
enum class ButtonType {
    OPEN,
    ADD,
    NONE,
}
