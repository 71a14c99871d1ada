/*
 * Shows a 200dp-wide dropdown, offset 8dp down, listing SettingsManager's available time formats.
 * The row whose lowercased text equals the current format is highlighted. Choosing a row closes
 * the menu, stores the item in the shared state and passes it to
 * SettingsManager.updateTimeFormatter. The caller owns both MutableState objects: it opens the
 * menu by setting the expand state to true and reads the selected format from the other.
 */
package com.callelia.desktop.ui.screens.settings

import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.ic_check_small
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.ui.controls.DropDownRowItem

class TimeFormatMenu(
    private var expandTimeState: MutableState<Boolean>,
    private var timeFormatState: MutableState<String>
) {
    // Local state
    private var expandTime by expandTimeState
    /**
     * These delegates read and write the caller's MutableState objects, so any change here
     * recomposes everything that reads them.
     */
    private var timeFormat by timeFormatState

    @Composable
    operator fun invoke() {
        // Time menu
        DropdownMenu(
            expanded = expandTime,
            onDismissRequest = { expandTime = false },
            modifier = Modifier.width(200.dp),
            offset = DpOffset(0.dp, 8.dp),
        ) {
            SettingsManager.availableTimeFormats.forEach { item ->
                DropDownRowItem(
                    label = item.lowercase(),
                    icon = Res.drawable.ic_check_small,
                    highlighted = (item.lowercase() == (timeFormat.lowercase()))
                ) {
                    expandTime = false
                    timeFormat = item
                    // The state keeps the item's original case, and only the label and the
                    // highlight comparison are lowercased. For example, a stored "HH:mm" still
                    // highlights the row "hh:mm".
                    SettingsManager.updateTimeFormatter(item)
                }
            }
        }
    }
}
