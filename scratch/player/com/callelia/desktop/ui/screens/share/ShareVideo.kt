// scratch (player): stand-ins for share's ShareVideoViewModel, its listener and ShareVideoScreen, until share is merged.
package com.callelia.desktop.ui.screens.share

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.models.share.ShareOption
import com.callelia.desktop.models.video.Video

interface ShareVideoViewModelListener {
    fun sharedScreenClosed()
}

class ShareVideoViewModel(
    private val router: TreeRouter,
    val video: Video,
    val option: ShareOption,
    private val listener: ShareVideoViewModelListener
) {
    fun onDestroy() {}
}

@Composable
fun ShareVideoScreen(viewModel: ShareVideoViewModel) {
    Text("Share ${viewModel.video.name}")
}
