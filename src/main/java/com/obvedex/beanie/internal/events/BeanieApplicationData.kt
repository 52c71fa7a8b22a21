/*
 * Holds one immutable record of app build, device, screen and library details; the two client
 * dimensions may be null, and all other fields are required.
 */
package com.obvedex.beanie.internal.events

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing this class; Serializable makes the plugin generate its
 * serializer.
 */
@Keep
@Serializable
internal data class BeanieApplicationData(
    val appVersion: String,
    val appName: String,
    val appBuildNumber: Long,
    val brand: String,
    val manufacturer: String,
    val model: String,
    val operatingSystem: String,
    val operatingSystemVersion: String,
    val screenDPI: Int,
    val timeZoneOffset: Double,
    val clientHeight: Int?,
    val clientWidth: Int?,
    val beanieLibrary: String,
    val beanieLibraryVersion: String
)
