/*
 * Exception holding validation messages per profile path; errorsFor gives an empty list when a
 * path has none.
 */
package com.obvedex.profile.domain

public class EmployeeUpdateValidationErrors(public val errors: LinkedHashMap<ProfileApiPath, List<String>>) :
    Exception() {
    public fun errorsFor(path: ProfileApiPath): List<String> = errors[path] ?: listOf()
}
