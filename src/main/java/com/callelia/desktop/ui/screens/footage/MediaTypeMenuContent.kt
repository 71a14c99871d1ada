/*
 * Shows the media type dropdown for the current media type; reading the expanded flag during
 * composition recomposes it when that flag changes, and dismissing sets the flag false so the menu
 * closes.
 */
package com.callelia.desktop.ui.screens.footage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.callelia.desktop.ui.controls.FootageMediaTypeDropdownMenu

internal class MediaTypeMenuContent(
    private val mediaType: FootageMediaType,
    private val onMediaTypeSelected: (FootageMediaType) -> Unit,
    private val expandMediaType: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        FootageMediaTypeDropdownMenu(
            itemWidth = 200,
            expanded = expandMediaType.value,
            mediaType = mediaType,
            onDismissRequest = remember { { expandMediaType.value = false } },
            onMediaTypeSelected = onMediaTypeSelected,
        )
    }
}
