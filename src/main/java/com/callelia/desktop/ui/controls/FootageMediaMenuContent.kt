/*
 * Builds the rows of one media item's context menu in a fixed order: show in folder, an optional
 * copy row, an optional review toggle, then delete. Each row is a DropDownRowItem with a text and
 * an icon resource and is always enabled. The show, copy and delete rows run their action and then
 * call onDismissRequest, while the review toggle only runs its action.
 */
package com.callelia.desktop.ui.controls

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.copy_video
import com.callelia.desktop.generated.resources.delete_video
import com.callelia.desktop.generated.resources.ic_check_ok
import com.callelia.desktop.generated.resources.ic_error
import com.callelia.desktop.generated.resources.ic_video_copy
import com.callelia.desktop.generated.resources.ic_video_delete
import com.callelia.desktop.generated.resources.ic_video_folder
import com.callelia.desktop.generated.resources.mark_as_reviewed
import com.callelia.desktop.generated.resources.mark_for_review
import com.callelia.desktop.generated.resources.show_in_folder
import com.callelia.desktop.ui.screens.footage.FootageMediaType
import com.callelia.desktop.ui.screens.footage.FootageType

@Composable
internal fun ColumnScope.FootageMediaMenuContent(
    onShowInFolderClicked: () -> Unit,
    onDismissRequest: () -> Unit,
    footageType: FootageType,
    mediaType: FootageMediaType,
    onCopyClicked: () -> Unit,
    isLockedFile: Boolean,
    isReviewed: Boolean?,
    onMarkAsReviewed: (() -> Unit)?,
    onDeleteClicked: () -> Unit
) {
    DropDownRowItem(
        textResId = Res.string.show_in_folder,
        iconResId = Res.drawable.ic_video_folder,
        enabled = true,
        onClick = {
            onShowInFolderClicked()
            onDismissRequest()
        }
    )
    // Copy appears only for video footage whose type is DEVICE; any other pairing of footage type
    // and media type omits the row.
    if (footageType == FootageType.DEVICE && mediaType == FootageMediaType.VIDEO) {
        DropDownRowItem(
            textResId = Res.string.copy_video,
            iconResId = Res.drawable.ic_video_copy,
            enabled = true,
            onClick = {
                onCopyClicked()
                onDismissRequest()
            }
        )
    }
    // A null isReviewed hides the toggle even for a locked file, and an unlocked file never shows
    // it.
    if (isLockedFile && isReviewed != null) {
        // The label offers the opposite state: true shows mark for review with the error icon, and
        // false shows mark as reviewed with the check icon.
        DropDownRowItem(
            textResId = if (isReviewed) {
                Res.string.mark_for_review
            } else {
                Res.string.mark_as_reviewed
            },
            iconResId = if (isReviewed) {
                Res.drawable.ic_error
            } else {
                Res.drawable.ic_check_ok
            },
            marginBeforeText = 20,
            enabled = true,
            onClick = { onMarkAsReviewed?.invoke() }
        )
    }
    DropDownRowItem(
        textResId = Res.string.delete_video,
        iconResId = Res.drawable.ic_video_delete,
        enabled = true,
        onClick = { onDeleteClicked(); onDismissRequest() }
    )
}
