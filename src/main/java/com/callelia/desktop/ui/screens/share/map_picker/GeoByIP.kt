package com.callelia.desktop.ui.screens.share.map_picker

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Геоданные, определённые по IP-адресу.
 */
@Serializable
data class GeoByIP(
    @SerialName("continent_name") val continentName: String? = null,
    @SerialName("continent_code") val continentCode: String? = null,
    @SerialName("country_code") val countryCode: String? = null,
    @SerialName("region_name") val regionName: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
)
