/*
 * Defines the serializable destinations of the personal detail flow: objects are screens without
 * arguments, while data classes carry a current value, mostly nullable and defaulting to null,
 * that an edit screen can start from.
 */
package com.obvedex.profile.navigation

import com.obvedex.profile.domain.ProfileApiPath
import kotlinx.serialization.Serializable

@Serializable
sealed class PersonalDetailScreenRoute {
    @Serializable
    data object View: PersonalDetailScreenRoute()

    @Serializable
    data class EditTitle(val title: String? = null): PersonalDetailScreenRoute()

    /**
     * phoneFieldType has no default, so every EditPhone route must say which phone field it edits.
     */
    @Serializable
    data class EditPhone(val phone: String? = null, val phoneFieldType: ProfileApiPath): PersonalDetailScreenRoute()

    @Serializable
    data class EditEmail(val email: String? = null): PersonalDetailScreenRoute()

    @Serializable
    data object EditAddressHost: PersonalDetailScreenRoute()

    @Serializable
    data class EditAddressCounty(val value: String?): PersonalDetailScreenRoute()

    @Serializable
    data object EditAddress: PersonalDetailScreenRoute()

    @Serializable
    data object EditGender: PersonalDetailScreenRoute()
}
