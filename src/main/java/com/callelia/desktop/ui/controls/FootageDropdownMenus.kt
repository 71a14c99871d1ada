/*
 * Builds the four dropdown menus of the footage screen: media type, sort, view mode and filter.
 * Each menu takes its current value and callbacks from the caller. Only the filter menu holds
 * state, as editable copies keyed on the incoming filter, and it reports back only through apply
 * or reset all. The simple menus report a choice and then call onDismissRequest; the sort menu
 * closes only once an order is picked. Check marks and highlights go through DropDownRowItem,
 * where the first non-null flag decides whether the icon shows.
 */
package com.callelia.desktop.ui.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.callelia.desktop.Colors
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.apply
import com.callelia.desktop.generated.resources.check_16dp
import com.callelia.desktop.generated.resources.from_date
import com.callelia.desktop.generated.resources.from_time
import com.callelia.desktop.generated.resources.ic_view_grid
import com.callelia.desktop.generated.resources.ic_view_list
import com.callelia.desktop.generated.resources.ic_view_thumbnail_details
import com.callelia.desktop.generated.resources.photos
import com.callelia.desktop.generated.resources.reset_all
import com.callelia.desktop.generated.resources.select_device_type_to_display
import com.callelia.desktop.generated.resources.show_imported_from_callelia
import com.callelia.desktop.generated.resources.show_imported_from_device
import com.callelia.desktop.generated.resources.show_locked_files
import com.callelia.desktop.generated.resources.sort_a_z
import com.callelia.desktop.generated.resources.sort_by_date
import com.callelia.desktop.generated.resources.sort_by_name
import com.callelia.desktop.generated.resources.sort_newest_first
import com.callelia.desktop.generated.resources.sort_oldest_first
import com.callelia.desktop.generated.resources.sort_z_a
import com.callelia.desktop.generated.resources.to_date
import com.callelia.desktop.generated.resources.to_time
import com.callelia.desktop.generated.resources.videos
import com.callelia.desktop.generated.resources.view_mode_grid
import com.callelia.desktop.generated.resources.view_mode_list
import com.callelia.desktop.generated.resources.view_mode_thumbnail_details
import com.callelia.desktop.ui.screens.footage.FootageFilterDevice
import com.callelia.desktop.ui.screens.footage.FootageFilterOption
import com.callelia.desktop.ui.screens.footage.FootageMediaType
import com.callelia.desktop.ui.screens.footage.FootageSortOrder
import com.callelia.desktop.ui.screens.footage.FootageSortType
import com.callelia.desktop.ui.screens.footage.FootageType
import com.callelia.desktop.ui.screens.footage.FootageViewMode
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import org.jetbrains.compose.resources.StringResource

/** Videos or photos; the chosen row closes the menu. */
@Composable
fun FootageMediaTypeDropdownMenu(
    itemWidth: Int,
    expanded: Boolean,
    mediaType: FootageMediaType,
    onDismissRequest: () -> Unit,
    onMediaTypeSelected: (FootageMediaType) -> Unit,
) {
    // Each item pairs a type with its label and whether it is the current one; the click handler
    // reads these back as obj and isSelected.
    val items = listOf(
        DropDownItem(FootageMediaType.VIDEO, Res.string.videos, mediaType == FootageMediaType.VIDEO),
        DropDownItem(FootageMediaType.PHOTO, Res.string.photos, mediaType == FootageMediaType.PHOTO),
    )
    // expanded and onDismissRequest pass straight through, so the caller owns whether the menu is
    // open.
    DropdownMenu(expanded, onDismissRequest, Modifier.width(itemWidth.dp).background(Colors.dialog)) {
        // Picking a row reports the type first and then closes the menu. The current row gets the
        // cancelDialogButton background, and isSelected == true treats a null flag as not
        // selected.
        items.forEach { item ->
            DropdownMenuItem(
                onClick = { onMediaTypeSelected(item.obj as FootageMediaType); onDismissRequest() },
                modifier = if (item.isSelected == true) Modifier.background(Colors.cancelDialogButton) else Modifier
            ) { FootageMediaTypeDropdownMenuItemContent(item) }
        }
    }
}

/** Name or date, then the order; the order rows read as the chosen type does. */
@Composable
fun FootageSortDropdownMenu(
    itemWidth: Int,
    expanded: Boolean,
    sortOption: FootageSortType,
    sortOrder: FootageSortOrder,
    onDismissRequest: () -> Unit,
    onSortOptionSelected: (FootageSortType, FootageSortOrder) -> Unit,
) {
    // Ascending on dates lists the newest first (FootageSortOption.sortVideos).
    val orders = if (sortOption == FootageSortType.NAME) {
        // For names, the two order rows read A to Z and Z to A.
        listOf(FootageSortOrder.ASCENDING to Res.string.sort_a_z, FootageSortOrder.DESCENDING to Res.string.sort_z_a)
    } else {
        // For dates, the same two orders get the newest-first and oldest-first labels, so the
        // first row is always ASCENDING whichever type is chosen.
        listOf(FootageSortOrder.ASCENDING to Res.string.sort_newest_first, FootageSortOrder.DESCENDING to Res.string.sort_oldest_first)
    }
    DropdownMenu(expanded, onDismissRequest, Modifier.width(itemWidth.dp).background(Colors.dialog)) {
        // Picking a type keeps the current order and leaves the menu open, so an order can be
        // chosen next; the check mark follows sortOption.
        listOf(FootageSortType.NAME to Res.string.sort_by_name, FootageSortType.DATE to Res.string.sort_by_date).forEach { (type, text) ->
            DropDownRowItem(textResId = text, iconResId = Res.drawable.check_16dp, isChecked = type == sortOption) {
                onSortOptionSelected(type, sortOrder)
            }
        }
        // Separates the type rows from the order rows.
        Divider(color = Color.Gray)
        // Picking an order keeps the current type and closes the menu.
        orders.forEach { (order, text) ->
            DropDownRowItem(textResId = text, iconResId = Res.drawable.check_16dp, isChecked = order == sortOrder) {
                onSortOptionSelected(sortOption, order)
                onDismissRequest()
            }
        }
    }
}

/**
 * Lists the three view modes with their icons. The current mode is marked by its tint, not by a
 * check mark.
 */
@Composable
fun FootageViewModeDropdownMenu(
    itemWidth: Int,
    expanded: Boolean,
    viewMode: FootageViewMode,
    onDismissRequest: () -> Unit,
    onViewModeSelected: (FootageViewMode) -> Unit,
) {
    // Each triple holds a mode, its label and its icon, destructured in the loop below.
    val modes = listOf(
        Triple(FootageViewMode.THUMBNAIL_DETAILS, Res.string.view_mode_thumbnail_details, Res.drawable.ic_view_thumbnail_details),
        Triple(FootageViewMode.GRID, Res.string.view_mode_grid, Res.drawable.ic_view_grid),
        Triple(FootageViewMode.LIST, Res.string.view_mode_list, Res.drawable.ic_view_list),
    )
    DropdownMenu(expanded, onDismissRequest, Modifier.width(itemWidth.dp).background(Colors.dialog)) {
        modes.forEach { (mode, text, icon) ->
            DropDownRowItem(
                textResId = text,
                iconResId = icon,
                iconTint = if (mode == viewMode) Colors.calleliaRed else Color.White,
                highlighted = true
            ) {
                // Reports the mode first, then closes the menu.
                onViewModeSelected(mode)
                onDismissRequest()
            }
        }
    }
}

/**
 * The filter menu edits its own copy of the filter; only "apply" or "reset all" hand a filter back.
 */
@Composable
fun FootageFilterDropdownMenu(
    itemWidth: Int,
    expanded: Boolean,
    footageType: FootageType,
    mediaType: FootageMediaType,
    filterOption: FootageFilterOption,
    onDismissRequest: () -> Unit,
    onFilterOptionSelected: (FootageFilterOption) -> Unit,
) {
    // Keyed on filterOption. While the caller keeps passing the same object, edits survive
    // recomposition. A new object, such as the one handed back after apply or reset all, reseeds
    // every field from it.
    val showLockedFiles = remember(filterOption) { mutableStateOf<Boolean?>(filterOption.showOnlyLockedFiles) }
    val showImportedFromDevice = remember(filterOption) { mutableStateOf<Boolean?>(filterOption.showImportedFromDevice) }
    // Each device is copied into a new ArrayList, so ticking boxes never changes the caller's list
    // or its devices before apply.
    val devices = remember(filterOption) { mutableStateOf(ArrayList(filterOption.devices.map { it.copy() })) }
    val showExportedFromCallelia = remember(filterOption) { mutableStateOf<Boolean?>(filterOption.showExportedFromCallelia) }
    val selectedFromDate = remember(filterOption) { mutableStateOf(filterOption.fromDate) }
    val selectedToDate = remember(filterOption) { mutableStateOf(filterOption.toDate) }
    val selectedFromDateTime = remember(filterOption) { mutableStateOf(filterOption.fromTime) }
    val selectedToDateTime = remember(filterOption) { mutableStateOf(filterOption.toTime) }
    // These four flags are not keyed, so they keep their values when the filter changes.
    val isFromDatePicker = remember { mutableStateOf(true) }
    val showDatePicker = remember { mutableStateOf(false) }
    val isFromTimePicker = remember { mutableStateOf(true) }
    val showTimePicker = remember { mutableStateOf(false) }
    DropdownMenu(expanded, onDismissRequest, Modifier.width(itemWidth.dp).background(Colors.dialog)) {
        // The arguments are positional, and the to-time state comes before the from-time state, as
        // in FootageFilterDropdownMenuItemContent's signature. Any receiving signature must keep
        // that order, or the two time bounds swap.
        FootageFilterDropdownMenuContent(
            mediaType, footageType, showLockedFiles, showImportedFromDevice, devices, showExportedFromCallelia,
            selectedFromDate, selectedToDate, isFromDatePicker, showDatePicker, selectedToDateTime,
            selectedFromDateTime, isFromTimePicker, showTimePicker, onFilterOptionSelected, onDismissRequest
        )
    }
}

/**
 * Locked files (videos), the sources (saved videos) and the date and time range. Dates are typed
 * as yyyy-MM-dd and times as HH:mm; the picker flags tell which field was edited last.
 */
@Composable
internal fun RowScope.FootageFilterDropdownMenuItemContent(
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
) {
    // Weight 1 makes the column take all of the row's free width.
    Column(Modifier.weight(1f)) {
        if (mediaType == FootageMediaType.VIDEO) {
            // Shown only for videos; a null flag reads as unchecked.
            FilterCheckRow(Res.string.show_locked_files, null, showLockedFiles.value == true) { showLockedFiles.value = it }
        }
        // The source options appear only for saved videos, and only when the media type is video.
        if (footageType == FootageType.SAVED_VIDEOS && mediaType == FootageMediaType.VIDEO) {
            // Here a null flag reads as checked, so the source filters default to showing
            // everything.
            FilterCheckRow(Res.string.show_imported_from_device, null, showImportedFromDevice.value != false) { showImportedFromDevice.value = it }
            // Unticking hides the device list but keeps each device's selection for when the box
            // is ticked again.
            if (showImportedFromDevice.value != false) {
                RegularText(textResId = Res.string.select_device_type_to_display, fontSize = 12, color = Color.LightGray)
                // Replacing the whole list with a changed copy hands the state a new object, which
                // is what triggers recomposition. Setting an element in place would not notify the
                // state.
                devices.value.forEachIndexed { index, device ->
                    FilterCheckRow(null, device.type.title, device.selected) { checked ->
                        devices.value = ArrayList(devices.value).apply { this[index] = device.copy(selected = checked) }
                    }
                }
            }
            // A null flag reads as checked here too.
            FilterCheckRow(Res.string.show_imported_from_callelia, null, showExportedFromCallelia.value != false) { showExportedFromCallelia.value = it }
        }
        // The from and to fields share the row in equal halves.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Shown in the ISO form that LocalDate.toString gives. Every keystroke also marks the
            // from-date as the field edited last.
            FilterField(Res.string.from_date, selectedFromDate.value?.toString(), Modifier.weight(1f)) { text ->
                isFromDatePicker.value = true
                // Text that is not yet a full yyyy-MM-dd date parses to null, so the bound stays
                // cleared until typing is complete.
                selectedFromDate.value = runCatching { LocalDate.parse(text) }.getOrNull()
            }
            FilterField(Res.string.to_date, selectedToDate.value?.toString(), Modifier.weight(1f)) { text ->
                isFromDatePicker.value = false
                // Same parsing as the from-date; a partial entry clears the upper bound.
                selectedToDate.value = runCatching { LocalDate.parse(text) }.getOrNull()
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Shows only the time of day. LocalTime.toString drops zero seconds, so a value of
            // 9:05 shows as 09:05.
            FilterField(Res.string.from_time, selectedFromDateTime.value?.toLocalTime()?.toString(), Modifier.weight(1f)) { text ->
                isFromTimePicker.value = true
                // The parsed time is placed on today's date, so only the time of day of the stored
                // value carries meaning. An incomplete time clears the bound.
                selectedFromDateTime.value = runCatching { LocalDate.now().atTime(LocalTime.parse(text)) }.getOrNull()
            }
            FilterField(Res.string.to_time, selectedToDateTime.value?.toLocalTime()?.toString(), Modifier.weight(1f)) { text ->
                isFromTimePicker.value = false
                // Same rule for the upper bound: today's date with the typed time, or null while
                // the text does not parse.
                selectedToDateTime.value = runCatching { LocalDate.now().atTime(LocalTime.parse(text)) }.getOrNull()
            }
        }
    }
}

/** "Reset all" hands back the default filter, "apply" the edited one; both close the menu. */
@Composable
internal fun RowScope.FootageFilterDropdownMenuSecondItemContent(
    onFilterOptionSelected: (FootageFilterOption) -> Unit,
    onDismissRequest: () -> Unit,
    showLockedFiles: MutableState<Boolean?>,
    selectedFromDate: MutableState<LocalDate?>,
    selectedToDate: MutableState<LocalDate?>,
    selectedFromDateTime: MutableState<LocalDateTime?>,
    selectedToDateTime: MutableState<LocalDateTime?>,
    showExportedFromCallelia: MutableState<Boolean?>,
    showImportedFromDevice: MutableState<Boolean?>,
    devices: MutableState<ArrayList<FootageFilterDevice>>,
) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        // Hands back a default-built filter. Because the menu's copies are keyed on filterOption,
        // they are reseeded once the caller passes that object back in.
        TextButton(onClick = { onFilterOptionSelected(FootageFilterOption()); onDismissRequest() }) {
            MediumText(textResId = Res.string.reset_all, fontSize = 14)
        }
        // The nullable flags resolve here: a null locked flag becomes false, and the two null
        // source flags become true. Dates and times go as they are, with null meaning no bound.
        // The devices list handed over is the menu's own copy.
        Button(
            onClick = {
                onFilterOptionSelected(
                    FootageFilterOption(
                        showOnlyLockedFiles = showLockedFiles.value == true,
                        fromDate = selectedFromDate.value,
                        toDate = selectedToDate.value,
                        fromTime = selectedFromDateTime.value,
                        toTime = selectedToDateTime.value,
                        showImportedFromDevice = showImportedFromDevice.value != false,
                        devices = devices.value,
                        showExportedFromCallelia = showExportedFromCallelia.value != false,
                    )
                )
                onDismissRequest()
            },
            colors = ButtonDefaults.buttonColors(backgroundColor = Colors.calleliaRed)
        ) { MediumText(textResId = Res.string.apply, fontSize = 14) }
    }
}

/**
 * The callers pass exactly one of textResId and text; the other is null.
 */
@Composable
private fun FilterCheckRow(textResId: StringResource?, text: String?, checked: Boolean, onChecked: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The checkbox reports the new checked value, which callers store straight into their
        // state.
        Checkbox(checked, onChecked, colors = CheckboxDefaults.colors(checkedColor = Colors.calleliaRed, uncheckedColor = Color.White))
        RegularText(textResId = textResId, text = text, fontSize = 14)
    }
}

/**
 * A single-line labelled field that reports every edit as raw text, leaving the parsing to the
 * caller.
 */
@Composable
private fun FilterField(label: StringResource, value: String?, modifier: Modifier, onValue: (String) -> Unit) {
    // Seeded from value when the field first composes. From then on it shows what the user typed,
    // including text that did not parse.
    var text by remember { mutableStateOf(value.orEmpty()) }
    // Each keystroke updates the shown text and reports the whole string.
    OutlinedTextField(
        value = text,
        onValueChange = { text = it; onValue(it) },
        label = { RegularText(textResId = label, fontSize = 12) },
        singleLine = true,
        modifier = modifier.padding(vertical = 4.dp),
        colors = TextFieldDefaults.outlinedTextFieldColors(textColor = Color.White, focusedBorderColor = Colors.calleliaRed, unfocusedBorderColor = Color.Gray)
    )
}
