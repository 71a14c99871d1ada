package com.callelia.desktop.ui.screens.footage

import androidx.compose.ui.graphics.ImageBitmap

import com.callelia.desktop.models.photo.Photo
import com.callelia.desktop.ui.controls.loadImageBitmap

import java.io.File

/** Decode the photo's file into a Compose [ImageBitmap]. */
suspend fun loadPhotoBitmap(photo: Photo): ImageBitmap =
    loadImageBitmap(File(photo.filePath))
