/*
 * Fills a dropdown menu with two disabled rows split by a divider: the first hosts the filter
 * controls, the second gets the option-selected and dismiss callbacks. Both rows receive the very
 * same MutableState holders for locked files, device imports, devices, exported files and the date
 * and date-time bounds, so a value written through one row is read by the other on the next
 * recomposition. Only the first row gets the media and footage types and the date and time picker
 * flags.
 */
package com.callelia.desktop.ui.controls

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.callelia.desktop.ui.screens.footage.FootageFilterDevice
import com.callelia.desktop.ui.screens.footage.FootageFilterOption
import com.callelia.desktop.ui.screens.footage.FootageMediaType
import com.callelia.desktop.ui.screens.footage.FootageType

import java.time.LocalDate
import java.time.LocalDateTime
import java.util.ArrayList

@Composable
internal fun ColumnScope.FootageFilterDropdownMenuContent(
    mediaType: FootageMediaType,
    footageType: FootageType,
    showLockedFiles: MutableState<Boolean?>,
    showImportedFromDevice: MutableState<Boolean?>,
    devices: MutableState<ArrayList<FootageFilterDevice>>,
    showExportedFromCallelia: MutableState<Boolean?>,
    selectedFromDate: MutableState<LocalDate?>,
    selectedToDate: MutableState<LocalDate?>,
    isFromDatePicker: MutableState<Boolean>,
    showDatePicker: MutableState<Boolean>,
    selectedToDateTime: MutableState<LocalDateTime?>,
    selectedFromDateTime: MutableState<LocalDateTime?>,
    isFromTimePicker: MutableState<Boolean>,
    showTimePicker: MutableState<Boolean>,
    onFilterOptionSelected: (FootageFilterOption) -> Unit,
    onDismissRequest: () -> Unit
) {
    // The rows only host the filter controls, so the items themselves are disabled
    DropdownMenuItem(
        onClick = {},
        enabled = false
    ) {
        // Every state holder, including the picker show and mode flags, is passed by reference;
        // the caller owns them, so their values persist after this menu content leaves
        // composition.
        FootageFilterDropdownMenuItemContent(
            mediaType = mediaType,
            footageType = footageType,
            showLockedFiles = showLockedFiles,
            showImportedFromDevice = showImportedFromDevice,
            devices = devices,
            showExportedFromCallelia = showExportedFromCallelia,
            selectedFromDate = selectedFromDate,
            selectedToDate = selectedToDate,
            isFromDatePicker = isFromDatePicker,
            showDatePicker = showDatePicker,
            selectedToDateTime = selectedToDateTime,
            selectedFromDateTime = selectedFromDateTime,
            isFromTimePicker = isFromTimePicker,
            showTimePicker = showTimePicker
        )
    }
    Divider()
    DropdownMenuItem(
        onClick = {},
        enabled = false
    ) {
        // This row gets no picker flags and no type values, only the callbacks and the same filter
        // state holders as the first row, so it sees whatever the user set in the row above.
        FootageFilterDropdownMenuSecondItemContent(
            onFilterOptionSelected = onFilterOptionSelected,
            onDismissRequest = onDismissRequest,
            showLockedFiles = showLockedFiles,
            selectedFromDate = selectedFromDate,
            selectedToDate = selectedToDate,
            selectedFromDateTime = selectedFromDateTime,
            selectedToDateTime = selectedToDateTime,
            showExportedFromCallelia = showExportedFromCallelia,
            showImportedFromDevice = showImportedFromDevice,
            devices = devices
        )
    }
}
