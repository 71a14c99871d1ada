/*
 * Renders the footage browser from the FootageViewModel's state flows. The header's dropdowns and
 * chips send selections to view model setters, which update footageState, and that state drives
 * the progress bar, the empty or loading message and the grid of video or photo cards. Cards
 * forward clicks and menu actions together with their index in the current list. Three dialogs
 * hang off separate flows: deleteName, errorMessage and copyFileState. Each is shown while its
 * value calls for it and is closed through view model callbacks.
 */
package com.callelia.desktop.ui.screens.footage

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.callelia.desktop.Colors
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.cancel
import com.callelia.desktop.generated.resources.close
import com.callelia.desktop.generated.resources.copy_video_progress_message
import com.callelia.desktop.generated.resources.copy_video_progress_title
import com.callelia.desktop.generated.resources.delete_photo_message_alert
import com.callelia.desktop.generated.resources.delete_photo_title_alert
import com.callelia.desktop.generated.resources.delete_video_message_alert
import com.callelia.desktop.generated.resources.delete_video_title_alert
import com.callelia.desktop.generated.resources.error
import com.callelia.desktop.generated.resources.failed
import com.callelia.desktop.generated.resources.footage_photos_empty
import com.callelia.desktop.generated.resources.footage_photos_empty_with_filter
import com.callelia.desktop.generated.resources.footage_videos_empty
import com.callelia.desktop.generated.resources.footage_videos_empty_with_filter
import com.callelia.desktop.generated.resources.ic_arrow_down
import com.callelia.desktop.generated.resources.ic_filter_list
import com.callelia.desktop.generated.resources.ic_incident
import com.callelia.desktop.generated.resources.ic_lock
import com.callelia.desktop.generated.resources.ic_more
import com.callelia.desktop.generated.resources.ic_swap_vert
import com.callelia.desktop.generated.resources.ic_view_grid
import com.callelia.desktop.generated.resources.ic_view_list
import com.callelia.desktop.generated.resources.ic_view_thumbnail_details
import com.callelia.desktop.generated.resources.incidents
import com.callelia.desktop.generated.resources.mark_all_as_reviewed
import com.callelia.desktop.generated.resources.no
import com.callelia.desktop.generated.resources.ok
import com.callelia.desktop.generated.resources.photos
import com.callelia.desktop.generated.resources.reviewing_incidents
import com.callelia.desktop.generated.resources.show_in_folder
import com.callelia.desktop.generated.resources.video_copied_message
import com.callelia.desktop.generated.resources.videos
import com.callelia.desktop.generated.resources.yes
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.models.photo.Photo
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.controls.AsyncImage
import com.callelia.desktop.ui.controls.ClickableIcon
import com.callelia.desktop.ui.controls.FootageMediaMenuContent
import com.callelia.desktop.ui.controls.MediumText
import com.callelia.desktop.ui.controls.RegularText
import com.callelia.desktop.utils.compose.CopyResultState
import com.callelia.desktop.utils.extensions.formatToString
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource

/**
 * The videos or photos of a camera's DCIM folder or of the export folder: a header with the media
 * type, incidents, filter, sort and view menus, the cards, and the delete, error and copy dialogs.
 */
@Composable
fun FootageScreen(viewModel: FootageViewModel) {
    // Every collected flow recomposes the screen when it changes, so the dialogs and the grid
    // always follow the latest view model values.
    val state by viewModel.footageState.collectAsState()
    val incidentsForReview by viewModel.incidentsForReview.collectAsState()
    val reviewingIncidents by viewModel.reviewingIncidents.collectAsState()
    val deleteName by viewModel.deleteName.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val copyFileState by viewModel.copyFileState.collectAsState()
    // The media type decides which list is counted and shown, and which wording the delete dialog
    // uses.
    val isVideo = state.mediaType == FootageMediaType.VIDEO

    Column(Modifier.fillMaxSize().background(Colors.calleliaBlack).padding(16.dp)) {
        FootageHeader(viewModel, state, incidentsForReview, reviewingIncidents)
        // The bar appears only while progress is non-null and shows completed over total tasks.
        // For example, 3 of 12 gives 0.25.
        state.progress?.let { progress ->
            LinearProgressIndicator(
                progress = progress.completedTasks.toFloat() / progress.totalTasks,
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                color = Colors.calleliaRed
            )
        }
        // Only the list of the active media type counts, so photos do not hide an empty video
        // view, and videos do not hide an empty photo view.
        val count = if (isVideo) state.videos.size else state.photos.size
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The spinner shows only while nothing is listed. Once items arrive, the grid is shown
            // even if loading continues.
            if (count == 0 && state.loadingInProgress) {
                CircularProgressIndicator(color = Colors.calleliaRed)
            } else if (count == 0) {
                // The empty text depends on the media type and on whether a filter is active, so a
                // filtered view tells the user that the filter hides items. For example, photos
                // with a filter give footage_photos_empty_with_filter.
                val empty = when {
                    isVideo && state.filterOption.hasFilter() -> Res.string.footage_videos_empty_with_filter
                    isVideo -> Res.string.footage_videos_empty
                    state.filterOption.hasFilter() -> Res.string.footage_photos_empty_with_filter
                    else -> Res.string.footage_photos_empty
                }
                RegularText(textResId = empty, fontSize = 16, color = Color.LightGray)
            } else {
                // GRID uses the slider's fixed column count, THUMBNAIL_DETAILS fits columns of at
                // least 260dp, and LIST uses one column per row.
                val columns = when (state.viewMode) {
                    FootageViewMode.GRID -> GridCells.Fixed(state.gridSize)
                    FootageViewMode.THUMBNAIL_DETAILS -> GridCells.Adaptive(260.dp)
                    FootageViewMode.LIST -> GridCells.Fixed(1)
                }
                LazyVerticalGrid(
                    columns = columns,
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    if (isVideo) {
                        // Keying by uuid keeps each card's remembered state, such as its menu flag
                        // and thumbnail, with its video when the list reorders. The uuids must be
                        // unique within the list.
                        itemsIndexed(state.videos, key = { _, video -> video.uuid }) { index, video ->
                            VideoCard(viewModel, state, index, video)
                        }
                    } else {
                        // Photos are keyed by filePath, which must likewise be unique among the
                        // listed photos.
                        itemsIndexed(state.photos, key = { _, photo -> photo.filePath }) { index, photo ->
                            PhotoCard(viewModel, state, index, photo)
                        }
                    }
                }
            }
        }
    }

    // The dialog shows while deleteName is non-null, and the name is printed under the message.
    // Which item is deleted stays with the view model. Yes confirms, while No or clicking outside
    // cancels.
    deleteName?.let { name ->
        AlertDialog(
            onDismissRequest = viewModel::onCancelDelete,
            title = { MediumText(textResId = if (isVideo) Res.string.delete_video_title_alert else Res.string.delete_photo_title_alert, fontSize = 18) },
            text = {
                Column {
                    RegularText(textResId = if (isVideo) Res.string.delete_video_message_alert else Res.string.delete_photo_message_alert, fontSize = 14)
                    RegularText(text = name, fontSize = 14)
                }
            },
            confirmButton = { DialogButton(Res.string.yes, viewModel::onConfirmDelete) },
            dismissButton = { DialogButton(Res.string.no, viewModel::onCancelDelete) },
            backgroundColor = Colors.dialog
        )
    }
    // The error dialog shows while errorMessage is non-null. OK and an outside click both go
    // through onDismissErrorMessage.
    errorMessage?.let { message ->
        AlertDialog(
            onDismissRequest = viewModel::onDismissErrorMessage,
            title = { MediumText(textResId = Res.string.error, fontSize = 18) },
            text = { RegularText(text = message, fontSize = 14) },
            confirmButton = { DialogButton(Res.string.ok, viewModel::onDismissErrorMessage) },
            backgroundColor = Colors.dialog
        )
    }
    // A running copy takes precedence: the result dialog appears only once showDialog is false and
    // a result is set.
    val copy = copyFileState.state
    if (copy.showDialog) {
        // The empty onDismissRequest means a click outside does nothing, so Cancel is the only way
        // out while copying. Progress is a percentage scaled to 0..1.
        AlertDialog(
            onDismissRequest = {},
            title = { MediumText(textResId = Res.string.copy_video_progress_title, fontSize = 18) },
            text = {
                Column {
                    RegularText(textResId = Res.string.copy_video_progress_message, fontSize = 14)
                    RegularText(text = copy.fileName, fontSize = 14)
                    LinearProgressIndicator(
                        progress = copy.progressState.progress / 100f,
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        color = Colors.calleliaRed
                    )
                }
            },
            confirmButton = { DialogButton(Res.string.cancel, viewModel::onCancelVideoCopy) },
            backgroundColor = Colors.dialog
        )
    } else if (copy.resultState != null) {
        // The destination is shown for both outcomes. Show in folder appears only on success and
        // opens the folder before closing the dialog. Close and an outside click only close it.
        val success = copy.resultState == CopyResultState.SUCCESS
        AlertDialog(
            onDismissRequest = viewModel::onCloseCopiedVideo,
            title = { MediumText(textResId = if (success) Res.string.video_copied_message else Res.string.failed, fontSize = 18) },
            text = { RegularText(text = copy.destination, fontSize = 14) },
            confirmButton = {
                if (success) DialogButton(Res.string.show_in_folder) { viewModel.onOpenCopiedVideo(); viewModel.onCloseCopiedVideo() }
            },
            dismissButton = { DialogButton(Res.string.close, viewModel::onCloseCopiedVideo) },
            backgroundColor = Colors.dialog
        )
    }
}

/**
 * Four remembered flags each control one dropdown. Each *MenuContent call returns a composable
 * that is invoked at once by the trailing (). The mode and filter controls sit at the right, after
 * a flexible spacer.
 */
@Composable
private fun FootageHeader(viewModel: FootageViewModel, state: FootageState, incidentsForReview: Int, reviewingIncidents: Boolean) {
    // The MutableState object itself is handed to the menu, not its value, so the menu can read
    // and change whether it is open.
    val expandMediaType = remember { mutableStateOf(false) }
    val expandFilter = remember { mutableStateOf(false) }
    val expandSort = remember { mutableStateOf(false) }
    val expandViewMode = remember { mutableStateOf(false) }
    val isVideo = state.mediaType == FootageMediaType.VIDEO
    Row(
        Modifier.fillMaxWidth().padding(bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Box {
            // The label and the arrow both open the media type menu.
            Row(Modifier.clickable { expandMediaType.value = true }, verticalAlignment = Alignment.CenterVertically) {
                MediumText(textResId = if (isVideo) Res.string.videos else Res.string.photos, fontSize = 18)
                HeaderIcon(Res.drawable.ic_arrow_down) { expandMediaType.value = true }
            }
            MediaTypeMenuContent(state.mediaType, viewModel::onMediaTypeSelected, expandMediaType)()
        }
        // The chip shows only for videos on a device source. It stays visible during review even
        // when the count reaches 0, so the user can still switch review mode off.
        if (isVideo && viewModel.footageType == FootageType.DEVICE && (incidentsForReview > 0 || reviewingIncidents)) {
            // The chip turns red while reviewing, and a click toggles review mode in the view
            // model.
            Row(
                Modifier.clip(RoundedCornerShape(6.dp))
                    .background(if (reviewingIncidents) Colors.calleliaRed else Colors.dialog)
                    .clickable { viewModel.toggleIncidentsView() }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painterResource(Res.drawable.ic_incident), null, Modifier.size(16.dp), tint = Colors.yellow)
                Spacer(Modifier.width(6.dp))
                MediumText(textResId = if (reviewingIncidents) Res.string.reviewing_incidents else Res.string.incidents, fontSize = 14)
                MediumText(text = " ($incidentsForReview)", fontSize = 14)
            }
            // Mark all is offered only in review mode and only while incidents remain unreviewed.
            if (reviewingIncidents && incidentsForReview > 0) {
                TextButton(onClick = viewModel::markAllIncidentsAsReviewed) {
                    MediumText(textResId = Res.string.mark_all_as_reviewed, fontSize = 14, color = Colors.calleliaRed)
                }
            }
        }
        // The weighted spacer takes the leftover width and pushes the slider and menu icons to the
        // right edge.
        Spacer(Modifier.weight(1f))
        // The slider shows only in GRID mode, because the other modes do not use gridSize.
        if (state.viewMode == FootageViewMode.GRID) {
            // Using steps = MAX - MIN - 1 gives one stop per whole column count. For example, a
            // range of 2 to 8 would give 5 inner steps and 7 positions, each converted back to an
            // Int.
            Slider(
                value = state.gridSize.toFloat(),
                onValueChange = { viewModel.onGridSizeChanged(it.toInt()) },
                valueRange = MIN_GRID_SIZE.toFloat()..MAX_GRID_SIZE.toFloat(),
                steps = MAX_GRID_SIZE - MIN_GRID_SIZE - 1,
                modifier = Modifier.width(160.dp),
                colors = SliderDefaults.colors(thumbColor = Colors.calleliaRed, activeTrackColor = Colors.calleliaRed)
            )
        }
        Box {
            // The filter icon turns red whenever a filter is active, even while its menu is
            // closed.
            HeaderIcon(Res.drawable.ic_filter_list, if (state.filterOption.hasFilter()) Colors.calleliaRed else Color.White) { expandFilter.value = true }
            // The filter menu gets the source and the media type along with the current option.
            FilterOptionMenuContent(viewModel.footageType, state.mediaType, state.filterOption, viewModel::setFilterOption, expandFilter)()
        }
        Box {
            HeaderIcon(Res.drawable.ic_swap_vert) { expandSort.value = true }
            SortOptionMenuContent(state.sortOption, viewModel::setSortOption, expandSort)()
        }
        Box {
            // The view mode icon mirrors the current mode.
            val icon = when (state.viewMode) {
                FootageViewMode.GRID -> Res.drawable.ic_view_grid
                FootageViewMode.LIST -> Res.drawable.ic_view_list
                FootageViewMode.THUMBNAIL_DETAILS -> Res.drawable.ic_view_thumbnail_details
            }
            HeaderIcon(icon) { expandViewMode.value = true }
            ViewModeMenuContent(state.viewMode, viewModel::onViewModeSelected, expandViewMode)()
        }
    }
}

/**
 * Detail lines show in both LIST and THUMBNAIL_DETAILS, while only LIST places the thumbnail
 * beside the text.
 */
@Composable
private fun VideoCard(viewModel: FootageViewModel, state: FootageState, index: Int, video: Video) {
    val expandMenu = remember { mutableStateOf(false) }
    val details = state.viewMode != FootageViewMode.GRID
    val list = state.viewMode == FootageViewMode.LIST
    // A click on the thumbnail opens the video by its index in the current list.
    MediaCard(list, { viewModel.onDetailVideoClicked(index) }, {
        // The filePath key makes AsyncImage reload when a card is reused for a different file.
        AsyncImage(
            key = video.filePath,
            load = VideoCardThumbnailLoader(video),
            painterFor = { VideoCardThumbnailPainter(it) },
            contentDescription = video.name,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Locked videos get a marker. The incident icon is used only when isReviewed is
            // exactly false, and true or null gives the lock icon.
            if (video.isLockedFile) {
                Icon(painterResource(if (video.metadata.isReviewed == false) Res.drawable.ic_incident else Res.drawable.ic_lock), null, Modifier.size(16.dp), tint = Colors.yellow)
                Spacer(Modifier.width(4.dp))
            }
            // The weighted name takes the remaining width, so the more icon stays at the end of
            // the row.
            MediumText(text = video.name, fontSize = 14, maxLines = 1, textAlign = TextAlign.Start, modifier = Modifier.weight(1f))
            Box {
                HeaderIcon(Res.drawable.ic_more) { expandMenu.value = true }
                // The menu is anchored to the Box that holds the more icon.
                DropdownMenu(expandMenu.value, { expandMenu.value = false }, Modifier.background(Colors.dialog)) {
                    // Only the mark-as-reviewed callback clears expandMenu here, and the other
                    // actions leave it unchanged.
                    FootageMediaMenuContent(
                        onShowInFolderClicked = { viewModel.onShowInFolderVideoClicked(index) },
                        onDismissRequest = { expandMenu.value = false },
                        footageType = viewModel.footageType,
                        mediaType = FootageMediaType.VIDEO,
                        onCopyClicked = { viewModel.onCopyVideoClicked(index) },
                        isLockedFile = video.isLockedFile,
                        isReviewed = video.metadata.isReviewed,
                        onMarkAsReviewed = { viewModel.markIncidentAsReviewed(index); expandMenu.value = false },
                        onDeleteClicked = { viewModel.onDeleteVideoClicked(index) }
                    )
                }
            }
        }
        // The date uses the date and time patterns from settings, followed by a duration ·
        // resolution · size line.
        if (details) {
            RegularText(text = video.localDateTime.formatToString(dateTimePattern()), fontSize = 12, color = Color.LightGray, textAlign = TextAlign.Start)
            RegularText(
                text = "${video.metadata.durationFormatted} · ${video.metadata.resolution} · ${video.metadata.sizeFormatted}",
                fontSize = 12, color = Color.LightGray, textAlign = TextAlign.Start
            )
        }
    }
}

@Composable
private fun PhotoCard(viewModel: FootageViewModel, state: FootageState, index: Int, photo: Photo) {
    val expandMenu = remember { mutableStateOf(false) }
    // Photos use the same card layout rules as videos.
    MediaCard(state.viewMode == FootageViewMode.LIST, { viewModel.onDetailPhotoClicked(index) }, {
        // The thumbnail comes from loadPhotoBitmap and is cached under the photo's filePath.
        AsyncImage(
            key = photo.filePath,
            load = { loadPhotoBitmap(photo) },
            painterFor = { PhotoThumbnailPainter(it) },
            contentDescription = photo.name,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            MediumText(text = photo.name, fontSize = 14, maxLines = 1, textAlign = TextAlign.Start, modifier = Modifier.weight(1f))
            Box {
                HeaderIcon(Res.drawable.ic_more) { expandMenu.value = true }
                DropdownMenu(expandMenu.value, { expandMenu.value = false }, Modifier.background(Colors.dialog)) {
                    // Photos never count as locked and have no review state. Copy is a no-op, and
                    // mark-as-reviewed is null.
                    FootageMediaMenuContent(
                        onShowInFolderClicked = { viewModel.onShowInFolderPhotoClicked(index) },
                        onDismissRequest = { expandMenu.value = false },
                        footageType = viewModel.footageType,
                        mediaType = FootageMediaType.PHOTO,
                        onCopyClicked = {},
                        isLockedFile = false,
                        isReviewed = null,
                        onMarkAsReviewed = null,
                        onDeleteClicked = { viewModel.onDeletePhotoClicked(index) }
                    )
                }
            }
        }
        // The two detail lines show in every non-grid mode.
        if (state.viewMode != FootageViewMode.GRID) {
            // The creation time is in epoch milliseconds and is shown in the system time zone. For
            // example, 0 reads as 1970-01-01 00:00 only where the zone offset is zero.
            val created = LocalDateTime.ofInstant(Instant.ofEpochMilli(photo.createdInMillis), ZoneId.systemDefault())
            RegularText(text = created.formatToString(dateTimePattern()), fontSize = 12, color = Color.LightGray, textAlign = TextAlign.Start)
            RegularText(text = "${photo.formattedResolution()} · ${photo.sizeFormatted}", fontSize = 12, color = Color.LightGray, textAlign = TextAlign.Start)
        }
    }
}

/** A thumbnail above its text, or beside it in the list view. */
@Composable
private fun MediaCard(list: Boolean, onClick: () -> Unit, thumbnail: @Composable () -> Unit, text: @Composable () -> Unit) {
    // Clip comes before background so the dark fill is rounded. Only the thumbnail is clickable,
    // not the text.
    val thumbModifier = Modifier.clip(RoundedCornerShape(6.dp)).background(Color.DarkGray).clickable(onClick = onClick)
    if (list) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // In LIST mode the thumbnail is a fixed 120dp wide, and 16:9 makes it about 67.5dp
            // tall.
            Box(thumbModifier.width(120.dp).aspectRatio(16 / 9f)) { thumbnail() }
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) { text() }
        }
    } else {
        Column {
            // In the grid modes the thumbnail fills the cell width at 16:9.
            Box(thumbModifier.fillMaxWidth().aspectRatio(16 / 9f)) { thumbnail() }
            text()
        }
    }
}

/**
 * This is a 22dp icon that turns red on hover. Its tint defaults to white unless a caller passes
 * another, as the filter icon does.
 */
@Composable
private fun HeaderIcon(icon: DrawableResource, tint: Color = Color.White, onClick: () -> Unit) =
    ClickableIcon(iconRes = icon, size = 22, tint = tint, onHoverColor = Colors.calleliaRed, onClick = onClick)

/**
 * This is a red text button used for every dialog action on this screen.
 */
@Composable
private fun DialogButton(text: StringResource, onClick: () -> Unit) =
    TextButton(onClick = onClick) { MediumText(textResId = text, fontSize = 14, color = Colors.calleliaRed) }

/**
 * Joins the date and time patterns from SettingsManager with a space. They are read on every call
 * and not cached here.
 */
private fun dateTimePattern() = "${SettingsManager.getDateFormatter()} ${SettingsManager.getTimeFormatter()}"
