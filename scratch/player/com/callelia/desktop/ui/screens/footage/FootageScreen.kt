// scratch (player): stand-in for devices' FootageScreen (names of the videos), until devices is merged.
package com.callelia.desktop.ui.screens.footage

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
fun FootageScreen(viewModel: FootageViewModel) {
    val state by viewModel.footageState.collectAsState()
    Column { state.videos.forEach { Text(it.name) } }
}
