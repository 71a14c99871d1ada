/*
 * Sealed media type; each implementation lives in this package and exposes a name.
 */
package com.callelia.desktop.utils

sealed interface Media {
    val name: String
}
