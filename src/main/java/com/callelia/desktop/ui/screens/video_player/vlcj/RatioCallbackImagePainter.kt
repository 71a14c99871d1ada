package com.callelia.desktop.ui.screens.video_player.vlcj

import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import javax.swing.JComponent
import uk.co.caprica.vlcj.player.component.callback.CallbackImagePainter

/**
 * Draws every frame into the largest centred 16:9 box, whatever the frame's own ratio.
 */
class RatioCallbackImagePainter : CallbackImagePainter {

    override fun prepare(g2: Graphics2D?, component: JComponent?) {
        g2?.setRenderingHint(
            RenderingHints.KEY_INTERPOLATION,
            RenderingHints.VALUE_INTERPOLATION_BILINEAR
        )
    }

    override fun paint(g2: Graphics2D, component: JComponent, image: BufferedImage?) {
        val compWidth = component.width
        val compHeight = component.height

        // Fill background
        g2.color = component.background
        // Clears the whole area first so the bars around the 16:9 box do not keep older pixels.
        g2.fillRect(0, 0, compWidth, compHeight)

        if (image != null) {

            val targetAspect = 16f / 9f
            val availableW = compWidth.toFloat()
            val availableH = compHeight.toFloat()


            // A zero height would make the ratio below infinite or NaN.
            if (availableH < 1f) return

            var scaledW = 0f
            var scaledH = 0f

            // Logic: "Fit Inside" the 16:9 ratio
            if ((availableW / availableH) > targetAspect) {
                // Screen is wider than 16:9
                // 16:9 Box is constrained by Height
                scaledH = availableH
                // E.g. 1920x800 gives a box of about 1422x800, offset about 249 on x.
                scaledW = scaledH * targetAspect
            } else {
                // Screen is thinner than 16:9
                // 16:9 Box is constrained by Width
                scaledW = availableW
                // E.g. 800x800 gives a box of 800x450, offset 225 on y.
                scaledH = scaledW / targetAspect
            }

            // Calculate offsets (Center the scaled 16:9 box)
            val x = (availableW - scaledW) / 2f
            val y = (availableH - scaledH) / 2f

            // 2. Apply Transform
            g2.translate(x.toDouble(), y.toDouble())

            // 3. Apply Scaling (Video -> Custom Ratio)
            val scaleX = scaledW / image.width
            // Width and height scale apart, so a frame that is not 16:9 is stretched to fit.
            val scaleY = scaledH / image.height
            g2.scale(scaleX.toDouble(), scaleY.toDouble())

            // 4. Draw
            g2.drawImage(image, null, 0, 0)
        }
    }
}
