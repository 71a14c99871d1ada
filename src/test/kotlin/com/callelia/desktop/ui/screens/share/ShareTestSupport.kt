package com.callelia.desktop.ui.screens.share

import com.alphicc.brick.Component
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.TestMedia
import com.callelia.desktop.models.share.ShareOption
import com.callelia.desktop.models.video.Video
import com.callelia.stubs.server.startServer
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

/** One stand-in server for the share tests, with every host the share screens call pointed at it. */
object ShareStandIn {
    val store: File = TestMedia.tempDir("share-store")

    init {
        val port = ServerSocket(0).use { it.localPort }
        startServer(port, File("stubs/server/data"), store)
        listOf(
            "accounts.google.com", "oauth2.googleapis.com", "www.googleapis.com", "youtube.googleapis.com", "upride.example",
            "api.mapbox.com", "tile.openstreetmap.org", "api.ipify.org", "geo.example", "api.mixpanel.com"
        ).forEach { System.setProperty("callelia.url.$it", "http://127.0.0.1:$port/$it") }
    }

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
        return router to viewModel!!
    }

    suspend fun clip(name: String): Video =
        Video.getVideoFromFile(TestMedia.clip(TestMedia.tempDir("share").resolve("$name.mp4"), 2))!!

    suspend fun waitFor(timeoutMs: Long = 20_000, condition: () -> Boolean) = withTimeout(timeoutMs) {
        while (!condition()) delay(50)
    }
}
