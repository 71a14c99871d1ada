// Scratch stand-in (start area) for the player area's SavedVideosScreenViewModel and SavedVideosScreen; dropped at integration.
package com.callelia.desktop.ui.screens.saved_videos

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.alphicc.brick.TreeRouter

class SavedVideosScreenViewModel(router: TreeRouter) {
    fun onDestroy() {}
}

@Composable
fun SavedVideosScreen(viewModel: SavedVideosScreenViewModel) = Text("Scratch saved videos screen")
