/*
 * Pairs a ResourceId with a name, so equality follows ResourceId's own rules.
 */
package app.expense

data class Label(
    val id: ResourceId,
    val name: String
)
