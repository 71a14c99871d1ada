/*
 * Hands the whole screen to FootageScreen with the view model's footageViewModel, so listing and
 * opening videos are handled there.
 */
package com.callelia.desktop.ui.screens.saved_videos

import androidx.compose.runtime.Composable
import com.callelia.desktop.ui.screens.footage.FootageScreen

/**
 * The export folder's videos, shown by the footage screen; opening one plays it in the player.
 */
@Composable
fun SavedVideosScreen(viewModel: SavedVideosScreenViewModel) {
    FootageScreen(viewModel.footageViewModel)
}
