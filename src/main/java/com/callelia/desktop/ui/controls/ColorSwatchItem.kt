/*
 * Draws one clickable color swatch in a lazy grid cell, taking its color from the list by index
 * and storing clicks in a shared mutable state. Every swatch reads that same state, so a click
 * recomposes them all and moves the check mark to the chosen one.
 */
package com.callelia.desktop.ui.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.ic_check_ok
import com.callelia.desktop.utils.extensions.toHexCode
import org.jetbrains.compose.resources.painterResource

/**
 * The caller owns selectedColorState, so it can read the chosen color outside the grid.
 */
class ColorSwatchItem(
    private val items: List<Color>,
    private val selectedColorState: MutableState<Color>,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within items, or the list lookup throws.
        val item = items[index]
        // Padding comes first, so the 16dp margin stays unpainted and unclickable, while clip
        // before background rounds the 70dp colored square.
        Box(
            Modifier
                .padding(16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(item)
                .requiredSize(70.dp)
                .clickable {
                    // Writing the state triggers recomposition of every swatch that reads it.
                    selectedColorState.value = item
                },
        ) {
            // Colors are compared by hex code so the check mark shows on the matching swatch
            if (selectedColorState.value.toHexCode() == item.toHexCode()) {
                // The mark is always tinted black and centered, and its null description hides it
                // from screen readers.
                Icon(
                    modifier =
                    Modifier
                        .align(Alignment.Center),
                    painter = painterResource(Res.drawable.ic_check_ok),
                    tint = Color.Black,
                    contentDescription = null,
                )
            }
        }
    }
}
