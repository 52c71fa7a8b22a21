/*
 * Four user roles, with None as an explicit no-role value.
 */
package app.expense

enum class UserRole {
    Admin,
    Approver,
    Submitter,
    None;
}
