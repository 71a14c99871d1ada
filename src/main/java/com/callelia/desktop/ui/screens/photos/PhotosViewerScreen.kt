/*
 * Draws the photo viewer as an extension of PhotosViewerViewModel, so the screen reads
 * selectedPhoto and calls the view model's navigation functions directly. Every change of the
 * selected photo recomposes the screen. The image is then loaded again for the new file path, the
 * header shows the new name, resolution and size, and each side arrow appears only when canGoBack
 * or canGoForward allows it.
 */
package com.callelia.desktop.ui.screens.photos

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.callelia.desktop.Colors
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.arrow_circle_left
import com.callelia.desktop.generated.resources.arrow_circle_right
import com.callelia.desktop.generated.resources.ic_back
import com.callelia.desktop.ui.controls.AsyncImage
import com.callelia.desktop.ui.controls.ClickableIcon
import com.callelia.desktop.ui.controls.MediumText
import com.callelia.desktop.ui.controls.RegularText
import com.callelia.desktop.ui.screens.footage.PhotoPainter
import com.callelia.desktop.ui.screens.footage.loadPhotoBitmap

/** The selected photo over the whole window, with back and previous/next. */
@Composable
fun PhotosViewerViewModel.Render() {
    // Reading the flow here makes the whole Box recompose whenever the view model selects another
    // photo.
    val photo by selectedPhoto.collectAsState()
    Box(Modifier.fillMaxSize().background(Colors.calleliaBlack)) {
        // The photo's file path is passed as the key, with loadPhotoBitmap as the loader and
        // PhotoPainter wrapping the result for drawing.
        AsyncImage(
            key = photo.filePath,
            load = { loadPhotoBitmap(photo) },
            painterFor = { PhotoPainter(it) },
            contentDescription = photo.name,
            modifier = Modifier.fillMaxSize().padding(top = 64.dp, bottom = 16.dp, start = 72.dp, end = 72.dp)
        )
        // The header comes after the image in the Box, so it is drawn on top of it.
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            ClickableIcon(iconRes = Res.drawable.ic_back, size = 26, tint = Color.White, onHoverColor = Colors.calleliaRed, onClick = ::onBackClicked)
            Spacer(Modifier.width(16.dp))
            MediumText(text = photo.name, fontSize = 18)
            Spacer(Modifier.width(16.dp))
            RegularText(text = "${photo.formattedResolution()} · ${photo.sizeFormatted}", fontSize = 14, color = Color.LightGray)
        }
        // canGoBack and canGoForward are checked during composition. Their result is refreshed
        // whenever a change of selectedPhoto recomposes this Box.
        if (canGoBack()) {
            ClickableIcon(
                iconRes = Res.drawable.arrow_circle_left, size = 40, tint = Color.White, onHoverColor = Colors.calleliaRed,
                modifier = Modifier.align(Alignment.CenterStart).padding(16.dp), onClick = ::goToPrevious
            )
        }
        if (canGoForward()) {
            ClickableIcon(
                iconRes = Res.drawable.arrow_circle_right, size = 40, tint = Color.White, onHoverColor = Colors.calleliaRed,
                modifier = Modifier.align(Alignment.CenterEnd).padding(16.dp), onClick = ::goToNext
            )
        }
    }
}
