// Scratch stand-in (start area) for the editor area's CreateVideoScreen; dropped at integration.
package com.callelia.desktop.ui.screens.create_video

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.callelia.desktop.ui.screens.create_video.view_models.CreateVideoViewModel

@Composable
fun CreateVideoScreen(viewModel: CreateVideoViewModel) = Text("Scratch create video screen")
