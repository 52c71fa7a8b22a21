/*
 * Holds a partial set of user-profile fields for serialization with kotlinx.serialization, each
 * one a nullable PatchValue.
 */
package com.obvedex.payroll.infrastructure.domain.data.profile

import kotlinx.serialization.Serializable
import patch.PatchValue

/**
 * Every property defaults to null, so decoding input that names only some fields succeeds and
 * leaves the unnamed ones null, and code can tell which fields an instance carries by checking
 * each for null.
 */
@Serializable
data class UserDetailsPatch(
    val name: PatchValue? = null,
    val dateOfBirth: PatchValue? = null,
    val title: PatchValue? = null,
    val gender: PatchValue? = null,
    val sex: PatchValue? = null,
    val email: PatchValue? = null,
    val addressLine1: PatchValue? = null,
    val addressLine2: PatchValue? = null,
    val town: PatchValue? = null,
    val suburb: PatchValue? = null,
    val city: PatchValue? = null,
    val state: PatchValue? = null,
    val county: PatchValue? = null,
    val postCode: PatchValue? = null,
    val country: PatchValue? = null,
    val mobileNumber: PatchValue? = null,
    val phoneNumber: PatchValue? = null,
    val phone: PatchValue? = null,
    val primaryPhoneNumber: PatchValue? = null,
    val secondaryPhoneNumber: PatchValue? = null,
)
