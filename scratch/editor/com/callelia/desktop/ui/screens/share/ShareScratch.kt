// Scratch stand-in (editor branch) for the share area's view model and screen (written signatures); dropped when share is merged.
package com.callelia.desktop.ui.screens.share

import androidx.compose.runtime.Composable
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.models.share.ShareOption
import com.callelia.desktop.models.video.Video

class ShareVideoViewModel(
    private val router: TreeRouter,
    val video: Video,
    val option: ShareOption,
    private val listener: ShareVideoViewModelListener
) {
    fun onDestroy() {}
}

@Composable
fun ShareVideoScreen(viewModel: ShareVideoViewModel) {}
