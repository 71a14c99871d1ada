/*
 * Holds an athlete record that kotlinx.serialization decodes from JSON or encodes back, as an
 * immutable value with no behaviour of its own.
 */
package com.callelia.desktop.models.strava

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so an absent key decodes to null instead of
 * failing, and the SerialName entries bind snake_case keys to camelCase properties.
 */
@Serializable
data class Athlete(
    @SerialName("badge_type_id")
    val badgeTypeId: Int? = null,
    val bio: String? = null,
    val city: String? = null,
    val country: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    val firstname: String? = null,
    val follower: String? = null,
    val friend: String? = null,
    val id: Int? = null,
    val lastname: String? = null,
    val premium: Boolean? = null,
    val profile: String? = null,
    @SerialName("profile_medium")
    val profileMedium: String? = null,
    @SerialName("resource_state")
    val resourceState: Int? = null,
    val sex: String? = null,
    val state: String? = null,
    val summit: Boolean? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    val username: String? = null,
    val weight: Double? = null
)
