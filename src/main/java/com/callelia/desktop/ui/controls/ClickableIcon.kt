/*
 * Draws an icon button whose tint follows the mouse.
 */
package com.callelia.desktop.ui.controls

import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * An icon button that takes onHoverColor while the mouse is over it.
 */
@Composable
fun ClickableIcon(
    iconRes: DrawableResource,
    size: Int,
    tint: Color,
    onHoverColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Remembered so the same source survives recompositions; a new source each time would lose the
    // hover state.
    val interaction = remember { MutableInteractionSource() }
    // Turns true on hover enter and false on exit, and each change recomposes the tint.
    val hovered by interaction.collectIsHoveredAsState()
    // The caller's modifier comes first, then the size in dp. clickable sets up its own
    // interaction source, so hover is tracked only through hoverable. With a null content
    // description, screen readers get no label for the icon.
    Icon(
        painterResource(iconRes),
        contentDescription = null,
        tint = if (hovered) onHoverColor else tint,
        modifier = modifier.size(size.dp).hoverable(interaction).clickable(onClick = onClick)
    )
}
