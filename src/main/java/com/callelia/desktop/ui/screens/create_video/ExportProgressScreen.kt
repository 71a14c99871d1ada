package com.callelia.desktop.ui.screens.create_video

import androidx.compose.runtime.Composable
import com.callelia.desktop.ui.screens.create_video.view_models.CreateVideoViewModel

@Composable
fun ExportProgressScreen(viewModel: CreateVideoViewModel) {
}
