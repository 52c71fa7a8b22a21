/*
 * Fixed account class kinds, plus Unknown, which carries any other string value.
 */
package app.expense

sealed class AccountClassType{
	object Asset : AccountClassType()
	object Liability : AccountClassType()
	object Equity : AccountClassType()
	object Revenue : AccountClassType()
	data class Unknown(val value:String) : AccountClassType()
}
