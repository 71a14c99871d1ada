/*
 * Builds a dropdown listing every PlaybackSpeeds entry and checks the row whose value equals the
 * shared speed state. Picking a row writes its value into that state, then passes the same value
 * to onValueChanged.
 */
package com.callelia.desktop.ui.screens.video_player.controls

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.ic_check_small
import com.callelia.desktop.ui.controls.DropDownRowItem
import com.callelia.desktop.ui.screens.video_player.state.PlaybackSpeeds

class PlaybackSpeedMenuContent(
    private val onValueChanged: (Double) -> Unit,
    private val speedState: MutableState<Double>
) {
    @Composable
    fun ColumnScope.Content() {
        PlaybackSpeeds.values().forEach { speedValue ->
            DropDownRowItem(
                itemTitle = speedValue.label,
                itemTitleRes = null,
                imageVector = Res.drawable.ic_check_small,
                checked = speedValue.value == speedState.value,
                onClick = {
                    speedValue.value.apply {
                        // The state is written before the callback, so the check mark moves to the
                        // picked row even if the callback ignores the value.
                        speedState.value = this
                        onValueChanged.invoke(this)
                    }
                }
            )
        }
    }
}
