/*
 * Lays out the map picker as one column: a back bar, the search field, the result list, a map with
 * a fixed centre pin and zoom buttons, and an address row with the confirm button. Every value
 * shown is collected from the map view model's flows, and every user action is handed back to that
 * view model. Only the text typed into the search field is kept here.
 */
package com.callelia.desktop.ui.screens.share.map_picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.callelia.desktop.Colors
import com.callelia.desktop.generated.resources.*
import com.callelia.desktop.ui.controls.ClickableIcon
import com.callelia.desktop.ui.controls.MediumText
import com.callelia.desktop.ui.controls.RegularText
import com.callelia.desktop.ui.screens.share.ShareVideoViewModel
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import ovh.plrapps.mapcompose.ui.MapUI

/**
 * Picks the incident's place: a search field with its results, and a map whose centre (under the
 * pin) is looked up as the map stops moving.
 */
@Composable
fun MapPickerScreen(viewModel: ShareVideoViewModel) {
    val mapViewModel = viewModel.mapViewModel
    val results by mapViewModel.searchResults.collectAsState()
    val selected by mapViewModel.selectedResult.collectAsState()
    val isLoading by mapViewModel.isLoading.collectAsState()
    val shouldClearFocus by mapViewModel.shouldClearFocus.collectAsState()
    val focusManager = LocalFocusManager.current
    // The field's text lives in this composable, so the view model hears keystrokes only through
    // onUserTyping and never sets the field's value.
    var query by remember { mutableStateOf("") }

    // Keyed on the flag, so the effect reruns on each change; a true value clears focus and then
    // reports back through onFocusCleared, while a change to false reruns the effect and does
    // nothing.
    LaunchedEffect(shouldClearFocus) {
        if (shouldClearFocus) {
            focusManager.clearFocus()
            mapViewModel.onFocusCleared()
        }
    }

    Column(Modifier.fillMaxSize().background(Colors.calleliaBlack).padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ClickableIcon(Res.drawable.ic_back, 24, Color.White, Colors.calleliaRed) { viewModel.dismissMapPicker() }
            Spacer(Modifier.width(12.dp))
            MediumText(textResId = Res.string.choose_location, fontSize = 20)
        }
        OutlinedTextField(
            value = query,
            onValueChange = {
                query = it
                mapViewModel.onUserTyping(it)
            },
            singleLine = true,
            placeholder = { RegularText(textResId = Res.string.choose_location_hint, fontSize = 14, color = Color.Gray, textAlign = TextAlign.Start) },
            leadingIcon = { Icon(painterResource(Res.drawable.ic_search_16), null, tint = Color.White) },
            colors = TextFieldDefaults.outlinedTextFieldColors(textColor = Color.White, focusedBorderColor = Colors.yellow),
            modifier = Modifier.fillMaxWidth()
        )
        // The bar appears only while loading and takes a row of its own, pushing the list down.
        if (isLoading) LinearProgressIndicator(Modifier.fillMaxWidth(), color = Colors.calleliaRed)
        // Capped at 180dp so a long result list scrolls instead of squeezing the map below it.
        LazyColumn(Modifier.fillMaxWidth().heightIn(max = 180.dp)) {
            // Rows are compared to selected by equality, so the chosen result stays highlighted; a
            // click selects it through the view model.
            items(results) { feature ->
                Column(
                    Modifier.fillMaxWidth()
                        .background(if (feature == selected) Colors.dialog else Color.Transparent)
                        .clickable { mapViewModel.selectItem(feature) }
                        .padding(8.dp)
                ) {
                    // Falls back to the full address when the feature has no properties or no
                    // name; the formatted place line appears only when present.
                    MediumText(text = feature.properties?.name ?: feature.fullAddress(), fontSize = 14, textAlign = TextAlign.Start)
                    feature.properties?.placeFormatted?.let {
                        RegularText(text = it, fontSize = 12, color = Color.LightGray, textAlign = TextAlign.Start)
                    }
                }
            }
        }
        // weight(1f) gives the map all the height the other rows leave over.
        Box(Modifier.fillMaxWidth().weight(1f)) {
            // The map is drawn first and the pin over it. The pin is 40dp, centred, then raised
            // 20dp (half its height), so its bottom edge sits on the map centre.
            MapUI(Modifier.fillMaxSize(), state = mapViewModel.state)
            // The pin's tip marks the centre of the map.
            Icon(
                painterResource(Res.drawable.ic_center_pin), stringResource(Res.string.map),
                Modifier.size(40.dp).align(Alignment.Center).offset(y = (-20).dp), tint = Colors.calleliaRed
            )
            // Zoom buttons sit in the map's top-right corner, drawn over the map and pin.
            Column(Modifier.align(Alignment.TopEnd).padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                ClickableIcon(Res.drawable.zoom_in, 32, Color.White, Colors.yellow) { mapViewModel.zoomIn() }
                ClickableIcon(Res.drawable.zoom_out, 32, Color.White, Colors.yellow) { mapViewModel.zoomOut() }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            RegularText(textResId = Res.string.address, fontSize = 14)
            Spacer(Modifier.width(12.dp))
            // Shows empty text when nothing is selected, and the button beside it is disabled in
            // the same case, so confirmClicked runs only with a selection.
            RegularText(text = selected?.fullAddress().orEmpty(), fontSize = 14, modifier = Modifier.weight(1f), textAlign = TextAlign.Start)
            Button(
                onClick = { mapViewModel.confirmClicked() },
                enabled = selected != null,
                colors = ButtonDefaults.buttonColors(backgroundColor = Colors.calleliaRed, contentColor = Color.White)
            ) {
                MediumText(textResId = Res.string.ok, fontSize = 14)
            }
        }
    }
}
