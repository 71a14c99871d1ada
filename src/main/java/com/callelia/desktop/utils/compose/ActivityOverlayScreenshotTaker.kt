/*
 * Turns a list of overlay slots into PNG files by rendering the activity overlay off screen, one
 * picture per slot, on a background coroutine. For each slot, its second selects the activity data
 * and the map position. The map view model is then recentred and snapshotted, the scene is saved,
 * and the file path is written back into the slot. stop cancels the work between slots.
 */
package com.callelia.desktop.utils.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.renderComposeScene
import androidx.compose.ui.unit.Density
import com.callelia.desktop.models.settings.VideoOverlaySettings
import com.callelia.desktop.models.video.VideoOverlay
import com.callelia.desktop.ui.screens.create_video.overlay.ActivityOverlay
import com.callelia.desktop.ui.screens.create_video.overlay.DensityParams
import com.callelia.desktop.ui.screens.create_video.view_models.ActivityViewModel
import com.callelia.desktop.ui.screens.create_video.view_models.MapViewModel
import com.callelia.desktop.utils.FileUtils
import com.callelia.desktop.utils.video_overlay.ActivityOverlayHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import org.jetbrains.skia.Image as SkiaImage

/**
 * Renders the activity overlay of each export second off-screen at the video's size and saves it
 * as a transparent PNG in the export folder, with the tramline picture, if any, on top.
 */
class ActivityOverlayScreenshotTaker(
    private val videoWidth: Int,
    private val videoHeight: Int,
    private val overlaySettings: VideoOverlaySettings,
    private val mapViewModel: MapViewModel,
    private val activityViewModel: ActivityViewModel,
    private val tramlineFile: File?
) {
    /**
     * Holds the running capture so that stop can cancel it.
     */
    private var job: Job? = null

    /**
     * Fills the path of each of [overlays]; an overlay's duration is its second from
     * [startSecond] on the exported timeline. Reports done/total after each picture and calls
     * [onDone] once all are saved.
     */
    fun startCapturing(startSecond: Int, overlays: List<VideoOverlay>, onProgress: (Double) -> Unit, onDone: () -> Unit) {
        // Runs on Dispatchers.Default, so onProgress and onDone are called on a background thread,
        // not the UI thread.
        job = CoroutineScope(Dispatchers.Default).launch {
            // The scale, the density settings and the tramline image are worked out once and
            // reused for every picture.
            val helper = ActivityOverlayHelper().apply { calculateScaleFactor(videoWidth, videoHeight, 1f, true) }
            val densityParams = DensityParams(isPNGGeneration = true, scale = helper.scale, localDensity = 1f)
            val tramline = tramlineFile?.let { SkiaImage.makeFromEncoded(it.readBytes()).toComposeImageBitmap() }
            val folder = FileUtils.getTempVideoExportFolder()
            overlays.forEachIndexed { index, overlay ->
                ensureActive()
                // startSecond 30 and an overlay lasting 5 seconds give 35, which originalSecond
                // maps to the second used for the data.
                val second = activityViewModel.originalSecond(startSecond + overlay.duration.seconds.toInt())
                val mapImage = if (overlaySettings.showMap) {
                    // With no position for that second, the map keeps its previous centre; the
                    // snapshot size scales MAP_SIZE by the same factor.
                    activityViewModel.getPosition(second)?.let { updateOverlayCoordinates(mapViewModel, it) }
                    mapViewModel.snapshot((ActivityOverlayHelper.MAP_SIZE * helper.scale).toInt(), (10 * helper.scale).toFloat())
                        .toComposeImageBitmap()
                } else null
                // Density 1 makes one dp one pixel, so the scene matches the video's pixel size;
                // the tramline is drawn second, on top.
                val image = renderComposeScene(videoWidth, videoHeight, Density(1f)) {
                    Box(Modifier.fillMaxSize()) {
                        ActivityOverlay(overlaySettings, activityViewModel, second, mapViewModel, densityParams, mapImage = mapImage)
                        tramline?.let { Image(it, null, Modifier.fillMaxSize()) }
                    }
                }
                // The name comes from the chunk and overlay indices, so two slots with the same
                // pair write the same file.
                val file = folder.resolve("overlay_${overlay.chunkIndex}_${overlay.overlayIndex}.png")
                saveImageAsPng(image, file)
                overlay.path = file.path
                // Progress is pictures done over the total: the 3rd of 12 reports 0.25.
                onProgress((index + 1).toDouble() / overlays.size)
            }
            onDone()
        }
    }

    fun stop() {
        job?.cancel()
    }
}
