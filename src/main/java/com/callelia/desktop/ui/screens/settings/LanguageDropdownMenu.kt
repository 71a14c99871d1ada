/*
 * Shows a dropdown of the supported languages and puts a check on the current one. Picking an
 * entry closes the menu, writes the shared language state and passes the choice to
 * SettingsManager.updateLanguage. The caller owns both MutableState values and opens the menu by
 * setting expand to true.
 */
package com.callelia.desktop.ui.screens.settings

import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.ic_check_small
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.ui.controls.DropDownRowItem

class LanguageDropdownMenu(
    private val expand: MutableState<Boolean>,
    private val language: MutableState<String>,
) {

    @Composable
    fun Content() {
        DropdownMenu(
            expanded = expand.value,
            onDismissRequest = { expand.value = false },
            modifier = Modifier.width(200.dp),
            offset = DpOffset(0.dp, 8.dp),
        ) {
            // Entries keep the order of SettingsManager.supportedLanguages. Each entry equal to
            // language.value gets the check, so no entry is checked if the value is not in the
            // list.
            SettingsManager.supportedLanguages.forEach {
                DropDownRowItem(
                    title = it,
                    titleRes = null,
                    imageVector = Res.drawable.ic_check_small,
                    isChecked = it == language.value,
                    onClick = {
                        expand.value = false
                        language.value = it
                        SettingsManager.updateLanguage(it)
                    },
                )
            }
        }
    }

}
