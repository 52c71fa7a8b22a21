/*
 * An exception with no message or cause, so only its type distinguishes it.
 */
package com.obvedex.payroll.infrastructure.data.errors

class NoPayrollAccessException : Exception()
