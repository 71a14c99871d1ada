/*
 * Loads a media file as a JavaFX Task: call() builds a Media and MediaPlayer and stores the player
 * on the controller. On success, which runs on the FX thread, it restores the controller's state
 * and then fires the callback; failure only prints the exception message.
 */
package com.callelia.desktop.ui.screens.video_player.jfx

import javafx.concurrent.Task
import javafx.scene.media.Media
import javafx.scene.media.MediaPlayer

/**
 * Task to load JavaFX media
 */
class JfxMediaLoadTask(
    private val filePath: String,
    private val controller: JfxVideoPlayerController,
    private val onLoadComplete: () -> Unit
) : Task<Unit>() {

    private fun loadMedia() {
        val media = Media(filePath)
        controller.player = MediaPlayer(media)
    }

    override fun succeeded() {
        super.succeeded()
        controller.restoreState()
        onLoadComplete()
    }

    override fun failed() {
        super.failed()
        println("Failed to load media: ${exception.message}")
    }

    override fun call() {
        loadMedia()
    }
}
