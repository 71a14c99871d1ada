/*
 * Holds one shared composable that draws a gray pencil icon at size 26 whose click does nothing.
 */
package com.callelia.desktop.ui.screens.devices.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.ic_pencil
import com.callelia.desktop.ui.controls.ClickableIcon

internal object ComposableSingletonsDeviceScreenKt {
    /**
     * Normal and hover tints are both gray, so hovering shows no color change.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = {
        ClickableIcon(
            iconRes = Res.drawable.ic_pencil,
            size = 26,
            tint = Color.Gray,
            onHoverColor = Color.Gray,
            onClick = { },
        )
    }
}
