/*
 * Renders the tramline composable into an off-screen image and writes it as a PNG, returning the
 * file. Any exception along the way is caught by runCatching and turned into null.
 */
package com.callelia.desktop.utils.video_overlay

import androidx.compose.ui.renderComposeScene
import androidx.compose.ui.unit.Density
import com.callelia.desktop.models.settings.UnitsSystem
import com.callelia.desktop.models.settings.VideoTramlineSettings
import com.callelia.desktop.ui.screens.create_video.overlay.TramlineOverlay
import com.callelia.desktop.utils.FileUtils
import java.io.File
import org.jetbrains.skia.EncodedImageFormat

/**
 * Draws the tramline lines and label of [tramlineSettings] over a transparent [width] x [height]
 * picture and saves it as a PNG in the export folder, named by the settings' key. Null when the
 * picture cannot be made.
 */
fun generateTramlineOverlayImage(
    width: Int,
    height: Int,
    tramlineSettings: VideoTramlineSettings,
    scaleFactor: Double,
    portrait: Boolean,
    overlayAlpha: Float,
    units: UnitsSystem
): File? = runCatching {
    val image = renderComposeScene(width, height, Density(1f)) {
        TramlineOverlay(tramlineSettings, units, scaleFactor, portrait, overlayAlpha)
    }
    // This return leaves the whole function with null, because runCatching's block is inlined.
    val data = image.encodeToData(EncodedImageFormat.PNG) ?: return null
    // The key's hash is written unsigned, so the name carries no minus sign; equal keys reuse and
    // overwrite one file.
    FileUtils.getTempVideoExportFolder()
        .resolve("tramline_${tramlineSettings.getKey(width, height, units).hashCode().toUInt()}.png")
        .apply { writeBytes(data.bytes) }
}.getOrNull()
