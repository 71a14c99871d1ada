/*
 * Shows a dropdown with imperial and metric rows and checks the row that equals the current unit
 * state. Choosing a row closes the menu and asks the view model to change the unit system. The
 * menu never writes unit itself, so the check moves only once the state it reads is updated.
 */
package com.callelia.desktop.ui.screens.settings

import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.ic_check_small
import com.callelia.desktop.generated.resources.imperial
import com.callelia.desktop.generated.resources.metric
import com.callelia.desktop.models.settings.UnitsSystem
import com.callelia.desktop.ui.controls.DropDownRowItem

/**
 * The caller owns expand and opens the menu by setting it to true. The dismiss handler and both
 * rows set it back to false.
 */
class UnitSystemDropdownMenu(
    private val expand: MutableState<Boolean>,
    private val unit: State<UnitsSystem>,
    private val viewModel: SettingsScreenViewModel
) {

    @Composable
    fun Content() {
        DropdownMenu(
            expanded = expand.value,
            onDismissRequest = { expand.value = false },
            modifier = Modifier.width(200.dp),
            offset = DpOffset(0.dp, 8.dp),
        ) {
            // Both rows use the same check icon, and isChecked decides where it shows. For METRIC,
            // only the second row is checked.
            DropDownRowItem(
                titleRes = Res.string.imperial,
                imageVector = Res.drawable.ic_check_small,
                isChecked = unit.value == UnitsSystem.IMPERIAL,
                onClick = {
                    expand.value = false
                    viewModel.changeUnitSystem(UnitsSystem.IMPERIAL)
                },
            )
            DropDownRowItem(
                titleRes = Res.string.metric,
                imageVector = Res.drawable.ic_check_small,
                isChecked = unit.value == UnitsSystem.METRIC,
                onClick = {
                    expand.value = false
                    viewModel.changeUnitSystem(UnitsSystem.METRIC)
                },
            )
        }
    }

}
