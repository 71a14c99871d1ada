/*
 * Shared helpers for the share tests: one opens the share screen on a fresh router and returns the
 * router with its view model, the other makes a 2-second clip in a temp folder and reads it as a
 * Video.
 */
package com.callelia.desktop.ui.screens.share

import com.alphicc.brick.Component
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.TestMedia
import com.callelia.desktop.models.share.ShareOption
import com.callelia.desktop.models.video.Video

object ShareTestSupport {

    /** Opens the share screen the way the video player does: a child of the router, which is also its argument. */
    fun open(video: Video, option: ShareOption): Pair<TreeRouter, ShareVideoViewModel> {
        val router = TreeRouter.new()
        var viewModel: ShareVideoViewModel? = null
        val screen = Component(
            "ShareVideo",
            { _, arg -> ShareVideoViewModel(arg.get(), video, option, object : ShareVideoViewModelListener {
                override fun sharedScreenClosed() {}
            }).also { viewModel = it } },
            { it.get<ShareVideoViewModel>().onDestroy() }
        ) { container, _ -> ShareVideoScreen(container.get()) }
        router.addChild(screen, router)
        // onCreate ran inside addChild and set viewModel; a fresh router holds no ShareVideo key
        // yet, so the add is never skipped.
        return router to viewModel!!
    }

    suspend fun clip(name: String): Video =
        Video.getVideoFromFile(TestMedia.clip(TestMedia.tempDir("share").resolve("$name.mp4"), 2))!!
}
