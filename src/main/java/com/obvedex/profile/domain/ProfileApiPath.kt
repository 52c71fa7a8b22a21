/*
 * Lists the field paths of the employee details update JSON, each constant holding its
 * slash-separated path string. EmployeeUpdateValidationErrors uses these constants as map keys for
 * its lists of error messages.
 */
package com.obvedex.profile.domain

import androidx.annotation.Keep

/**
 * Represents a path on the JSON object for the API call of employee details update.
 */
@Keep
public enum class ProfileApiPath(public val path: String) {
    /**
     * Each path has two segments: the object name, then the field name within it.
     */
    DetailsEmail("/userDetails/email"),
    DetailsTitle("/userDetails/title"),
    DetailsGender("/userDetails/gender"),

    DetailsPhone("/userDetails/phone"),
    DetailsPhoneNumber("/userDetails/phoneNumber"),
    DetailsMobileNumber("/userDetails/mobileNumber"),
    DetailsPrimaryPhoneNumber("/userDetails/primaryPhoneNumber"),
    DetailsSecondaryPhoneNumber("/userDetails/secondaryPhoneNumber"),

    DetailsAddressLine1("/userDetails/addressLine1"),
    DetailsAddressLine2("/userDetails/addressLine2"),
    DetailsSuburb("/userDetails/suburb"),
    DetailsCity("/userDetails/city"),
    DetailsTown("/userDetails/town"),
    DetailsCounty("/userDetails/county"),
    DetailsState("/userDetails/state"),
    DetailsPostCode("/userDetails/postCode"),
    DetailsCountry("/userDetails/country"),

    /**
     * These paths sit under /emergencyContact instead of /userDetails.
     */
    EmergencyContactName("/emergencyContact/name"),
    EmergencyContactRelationship("/emergencyContact/relationship"),
    EmergencyContactEmail("/emergencyContact/email"),
    EmergencyContactPhone("/emergencyContact/phone"),

    /**
     * Only constant whose path has a single segment, /global, outside both objects.
     */
    Others("/global");
}
