/*
 * Fills a share dropdown with two fixed rows, one for ShareOption.YOUTUBE and one for
 * ShareOption.UP_RIDE. Each click first calls onDismissRequest to close the menu, then reports the
 * chosen option through onShareSelected, so the callback runs after dismissal has been requested.
 */
package com.callelia.desktop.ui.screens.video_player.controls

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.callelia.desktop.Colors
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.ic_youtube
import com.callelia.desktop.generated.resources.UpRide_logo
import com.callelia.desktop.generated.resources.up_ride_share_option
import com.callelia.desktop.generated.resources.youtube_share_option
import com.callelia.desktop.models.share.ShareOption
import com.callelia.desktop.ui.controls.DropDownRowItem

class SharePopoverMenuContent(
    private val onDismissRequest: () -> Unit,
    private val onShareSelected: (ShareOption) -> Unit
) {

    @Composable
    fun ColumnScope.Content() {
        // Both rows pass checked = true, so neither marks a current selection, and both draw a
        // 24-sized icon; this row passes Color.Unspecified as its tint.
        DropDownRowItem(
            itemTitleRes = Res.string.youtube_share_option,
            imageVector = Res.drawable.ic_youtube,
            iconSize = 24,
            iconTint = Color.Unspecified,
            checked = true,
            onClick = {
                onDismissRequest()
                onShareSelected(ShareOption.YOUTUBE)
            }
        )
        // This row uses Colors.yellow as its tint and keeps the same dismiss-then-report order.
        DropDownRowItem(
            itemTitleRes = Res.string.up_ride_share_option,
            imageVector = Res.drawable.UpRide_logo,
            iconSize = 24,
            iconTint = Colors.yellow,
            checked = true,
            onClick = {
                onDismissRequest()
                onShareSelected(ShareOption.UP_RIDE)
            }
        )
    }

}
