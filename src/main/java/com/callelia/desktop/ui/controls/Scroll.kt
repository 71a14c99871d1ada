/*
 * Wraps the desktop VerticalScrollbar with a fixed style, leaving the caller to supply the adapter
 * that ties the bar to a scroll state and the modifier that places it.
 */
package com.callelia.desktop.ui.controls

import androidx.compose.foundation.ScrollbarStyle
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.v2.ScrollbarAdapter
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.callelia.desktop.Colors

@Composable
fun VerticalScrollBar(
    scrollBarModifier: Modifier,
    adapter: ScrollbarAdapter
) {
    // The 3dp corner radius is half the 6dp thickness, so the thumb's ends are fully round. The
    // thumb is never shorter than 16dp and shows light gray at 30% opacity until hovered, then the
    // app red.
    VerticalScrollbar(
        adapter = adapter,
        modifier = scrollBarModifier,
        style =
            ScrollbarStyle(
                minimalHeight = 16.dp,
                thickness = 6.dp,
                shape = RoundedCornerShape(3.dp),
                hoverDurationMillis = 1000,
                unhoverColor = Color.LightGray.copy(alpha = 0.3f),
                hoverColor = Colors.calleliaRed
            )
    )
}
