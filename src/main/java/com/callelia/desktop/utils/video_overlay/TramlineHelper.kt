/*
 * Computes two converging guide lines over a video frame, plus an optional full-width horizon
 * line, from tramline and handlebar widths, a height and center value, and a per-camera
 * correction. The constructor stores the inputs, scales the tramline width to hundredths, builds
 * the caption returned by text and picks near and far offsets for the camera model. getLines
 * builds pixel endpoints, keeps them in the point fields and returns each line as x1, y1, x2, y2
 * fractions of the frame.
 */
package com.callelia.desktop.utils.video_overlay

import com.callelia.desktop.models.settings.ECameraModel
import com.callelia.desktop.models.settings.TramlineWidth
import com.callelia.desktop.models.settings.UnitsSystem
import java.awt.Point
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt

class TramlineHelper(
    selectedWidth: TramlineWidth,
    width: Int,
    height: Int,
    unitsSystem: UnitsSystem,
    tramlineWidth: Double,
    handlebarWidth: Int,
    tramlineHeight: Int,
    tramlineCenter: Int,
    cameraModel: ECameraModel
) {

    private var videoWidth: Int
    private var videoHeight: Int
    private var handlebarWidth: Int
    private var tramlineWidth: Int
    private var tramlineHeight: Int
    private var tramlineCenter: Int
    private var tramlineText = ""
    private var leftStart = Point(0, 0)
    private var leftEnd = Point(0, 0)
    private var rightStart = Point(0, 0)
    private var rightEnd = Point(0, 0)
    private var centerPoint = Point(0, 0)

    /**
     * Fractions of the video width set per camera in init: farEndOffset pushes the start row
     * outward and nearEndOffset the bottom edge, and models not listed get 0.0.
     */
    private var nearEndOffset: Double
    private var farEndOffset: Double

    init {
        videoWidth = width
        videoHeight = height
        tramlineText += selectedWidth.getTitle(unitsSystem) + " tramline"

        // Truncated to hundredths, e.g. 1.25 becomes 125, so getLines can add it to the integer
        // handlebar width.
        this.tramlineWidth = (tramlineWidth * 100).toInt()
        this.handlebarWidth = handlebarWidth
        this.tramlineHeight = tramlineHeight
        this.tramlineCenter = tramlineCenter
        this.centerPoint = Point((width * 0.5).toInt(), (height * 0.5).toInt())

        nearEndOffset = 0.0
        farEndOffset = 0.0

        // Per-camera horizontal offsets, as fractions of the video width
        when (cameraModel) {
            ECameraModel.FLY6CE3 -> {
                nearEndOffset = 0.036458333
                farEndOffset = 0.0390625
            }

            ECameraModel.FLY6CE -> {
                nearEndOffset = 0.0
                farEndOffset = 0.010416667
            }

            ECameraModel.FLY12SPORT_EIS -> {
                nearEndOffset = 0.0234375
                farEndOffset = 0.018229167
            }

            ECameraModel.FLY12SPORT -> {
                nearEndOffset = 0.015625
                farEndOffset = 0.018229167
            }

            ECameraModel.FLY12CE -> {
                nearEndOffset = 0.0078125
                farEndOffset = 0.005208333
            }

            else -> {
                nearEndOffset = 0.0
                farEndOffset = 0.0
            }
        }
    }

    val text: String
        get() = tramlineText

    fun getLines(showHorizon: Boolean): Array<DoubleArray> {
        // Integer division halves the handlebar width, so 45 adds 22; tramline 150 plus 22 gives
        // 172, which maps to 130 + 42 * 2 / 7 = 142, and 210 maps to 150 + 10 * 7 / 2 = 185. The
        // two segments meet at 150 for 200 and return 220 at 220, so the remap stays continuous.
        val _tramlineWidth = tramlineWidth + (handlebarWidth / 2)
        // Remaps combined widths in the 130..220 range; other widths are used as is
        val newTramlineWidth: Int =
            if (130 <= _tramlineWidth && _tramlineWidth < 200) (130.0 + (-130.0 + _tramlineWidth) * 2.0 / 7.0).toInt() else if (200 <= _tramlineWidth && _tramlineWidth < 220) 150 + (-200 + _tramlineWidth) * 7 / 2 else _tramlineWidth

        // The start row lies this many pixels below center: 50 at 1920 wide and 100 at 3840.
        val startLeftVerticalDistance = (50.0 * videoWidth / 1920.0).roundToInt()

        // End offsets fall off almost inversely with tramlineHeight and grow with video width; the
        // left uses -(center + width) and the right width - center, so tramlineCenter shifts both
        // ends the same way.
        val endLeftHorizontalDistance =
            (0.25184480234260614 * tramlineHeight.toDouble().pow(-0.984)
                    * videoWidth * (-tramlineCenter - newTramlineWidth)).roundToInt()

        val endRightHorizontalDistance =
            (0.25184480234260614 * tramlineHeight.toDouble().pow(-0.984)
                    * videoWidth * (-tramlineCenter + newTramlineWidth)).roundToInt()

        // Similar triangles scale the end offset by the start drop over centerPoint.y using
        // integer division; a frame under 2 pixels high makes that divisor zero and throws
        // ArithmeticException.
        val startHorizontalDistance =
            abs(startLeftVerticalDistance) * abs(endLeftHorizontalDistance) / centerPoint.y

        val leftStartX =
            (centerPoint.x - startHorizontalDistance - (farEndOffset * videoWidth)).roundToInt()
        val leftStartY = centerPoint.y + startLeftVerticalDistance

        val startHorizontalDistanceNoOffset =
            (0.25184480234260614 * tramlineHeight.toDouble().pow(-0.984)
                    * videoWidth * newTramlineWidth * startLeftVerticalDistance / centerPoint.y).roundToInt()

        val deltaStartHorizontal = (centerPoint.x - leftStartX - (farEndOffset * videoWidth)).roundToInt()
        // deltaStartHorizontal recovers startHorizontalDistance up to rounding, so the right start
        // lands about (width - center) units right of center, matching the right end; with
        // tramlineCenter 0 both starts are symmetric.
        val deltaHorizontalDistance = 2 * startHorizontalDistanceNoOffset - deltaStartHorizontal
        val rightStartX = ((centerPoint.x + deltaHorizontalDistance) + (farEndOffset * videoWidth)).roundToInt()

        // abs keeps the left end left of center even when center + width is negative, while the
        // right end keeps its sign.
        val leftEndX =
            (centerPoint.x - (abs(endLeftHorizontalDistance)) - (nearEndOffset * videoWidth)).roundToInt()
        val leftEndY = videoHeight
        val rightEndX = (centerPoint.x + endRightHorizontalDistance + (nearEndOffset * videoWidth)).roundToInt()

        leftStart = Point(leftStartX, leftStartY)
        leftEnd = Point(leftEndX, leftEndY)

        rightStart = Point(rightStartX, leftStartY)
        rightEnd = Point(rightEndX, leftEndY)

        // Both starts share leftStartY and both ends sit on the bottom edge, and dividing by the
        // frame size gives fractions of the frame rather than pixels.
        val leftLine = doubleArrayOf(
            leftStart.x.toDouble() / videoWidth, leftStart.y.toDouble() / videoHeight,
            leftEnd.x.toDouble() / videoWidth, leftEnd.y.toDouble() / videoHeight
        )

        val rightLine = doubleArrayOf(
            rightStart.x.toDouble() / videoWidth, rightStart.y.toDouble() / videoHeight,
            rightEnd.x.toDouble() / videoWidth, rightEnd.y.toDouble() / videoHeight
        )

        val lines: Array<DoubleArray>
        if (showHorizon) {
            // The horizon spans the full width, 0.0 to 1.0, along the start row.
            val horizonLine = doubleArrayOf(
                0.0, leftStart.y.toDouble() / videoHeight,
                1.0, leftStart.y.toDouble() / videoHeight
            )
            lines = arrayOf(leftLine, rightLine, horizonLine)
        } else {
            lines = arrayOf(leftLine, rightLine)
        }
        return lines
    }
}
