package com.callelia.desktop.ui.screens.create_video.view_models

import com.alphicc.brick.DataContainer
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.export_settings
import com.callelia.desktop.generated.resources.export_video
import com.callelia.desktop.generated.resources.ic_export_settings
import com.callelia.desktop.generated.resources.ic_export_video
import com.callelia.desktop.generated.resources.ic_import_video
import com.callelia.desktop.generated.resources.ic_metrics_overlay
import com.callelia.desktop.generated.resources.ic_tramline_overlay
import com.callelia.desktop.generated.resources.import_video
import com.callelia.desktop.generated.resources.metrics_overlay
import com.callelia.desktop.generated.resources.tramline_overlay
import com.callelia.desktop.models.share.ShareOption
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.share.ShareVideoViewModel
import com.callelia.desktop.ui.screens.share.ShareVideoViewModelListener
import com.callelia.desktop.ui.screens.video_player.VideoPlayerViewModel
import com.callelia.desktop.ui.screens.video_player.component.ComponentPlayerRenderer
import com.callelia.desktop.ui.screens.video_player.vlcj.VlcComponentPlayerController
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

class CreateVideoViewModel(
    private val router: TreeRouter,
    private val controller: ComponentPlayerRenderer
) : ShareVideoViewModelListener {

    // Called when the opened video player is closed: the embedded player is shown again.
    private fun onVideoPlayerDestroy(container: DataContainer) {
        // Only the VLC-backed renderer is shown again here; other ComponentPlayerRenderer types
        // are left unchanged when the player closes.
        if (controller is VlcComponentPlayerController) {
            controller.show()
        }
        // Runs after the embedded player is shown again, so the closed player's view model is torn
        // down last.
        container.get<VideoPlayerViewModel>().onDestroy()
    }

    private fun createShareVideoViewModel(
        video: Video,
        option: ShareOption,
        argument: DataContainer
    ): ShareVideoViewModel {
        // Uses the router found in the given container, not this class's own router, so the share
        // screen navigates within its own tree.
        val router = argument.get<TreeRouter>()
        // Passes this view model as the listener, so share events come back to this class.
        return ShareVideoViewModel(router, video, option, this)
    }

    private fun onShareVideoDestroy(container: DataContainer) {
        container.get<ShareVideoViewModel>().onDestroy()
    }

    /**
     * A clip index paired with an offset in milliseconds inside that clip.
     */
    private data class GlobalClipPosition(val clipIndex: Int, val localPositionMs: Long)

    enum class MenuOption {
        IMPORT,
        METRICS_OVERLAY,
        TRAMLINE_OVERLAY,
        EXPORT_SETTINGS,
        EXPORT_VIDEO;

        /**
         * Each option maps to its label and icon; the exhaustive when means a new option fails to
         * compile until it is given both.
         */
        val resource: Pair<StringResource, DrawableResource>
            get() = when (this) {
                IMPORT -> Pair(Res.string.import_video, Res.drawable.ic_import_video)
                METRICS_OVERLAY -> Pair(Res.string.metrics_overlay, Res.drawable.ic_metrics_overlay)
                TRAMLINE_OVERLAY -> Pair(Res.string.tramline_overlay, Res.drawable.ic_tramline_overlay)
                EXPORT_SETTINGS -> Pair(Res.string.export_settings, Res.drawable.ic_export_settings)
                EXPORT_VIDEO -> Pair(Res.string.export_video, Res.drawable.ic_export_video)
            }
    }
}
