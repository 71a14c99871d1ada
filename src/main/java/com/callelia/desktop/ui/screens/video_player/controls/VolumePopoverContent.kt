/*
 * Shows a volume slider standing upright in a popover column, bound to a shared MutableState
 * holding values from 0 to 1. Each drag step writes the new value to that state before passing it
 * to onValueChanged.
 */
package com.callelia.desktop.ui.screens.video_player.controls

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.callelia.desktop.Colors

class VolumePopoverContent(
    private val onValueChanged: (Float) -> Unit,
    private val volumeState: MutableState<Float>
) {
    @Composable
    fun ColumnScope.Content() {
        Slider(
            volumeState.value,
            // Rotate the slider to vertical and swap its measured width and height
            modifier = Modifier
                .graphicsLayer {
                    // Rotating 270 degrees about the top-left corner turns the track
                    // counterclockwise, so value 0 sits at the bottom and value 1 at the top.
                    rotationZ = 270f
                    transformOrigin = TransformOrigin(0f, 0f)
                }
                .layout(
                    ) { measurable, constraints ->
                    val placeable = measurable.measure(
                        Constraints(
                            minWidth = constraints.minHeight,
                            maxWidth = constraints.maxHeight,
                            minHeight = constraints.minWidth,
                            maxHeight = constraints.maxWidth,
                        )
                    )
                    // With the fixed size below, the placeable measures 100 by 30 dp, so the
                    // column is given a slot 30 dp wide and 100 dp tall.
                    layout(placeable.height, placeable.width) {
                        // Shifting left by the full width lets the rotation about the top-left
                        // corner swing the track back into that 30 by 100 slot.
                        placeable.place(-placeable.width, 0)
                    }
                }
                .width(100.dp)
                .height(30.dp)

            ,
            valueRange = 0f..1f,
            colors = SliderDefaults.colors(
                thumbColor = Color.White,
                activeTrackColor = Colors.calleliaBlack,
                inactiveTrackColor = Color.White.copy(0.1f)
            ),
            onValueChange = { percent ->
                volumeState.value = percent
                onValueChanged.invoke(percent)
            }
        )
    }
}
