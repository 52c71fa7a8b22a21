/*
 * Describes an attached file by ItemId, URI, name and optional MIME type; the empty companion lets
 * extensions attach to Document itself.
 */
package app.expense

data class Document(
  val id: ItemId,
  val uri: String,
  val name: String,
  val mimeType: String?
) {

  companion object
}
