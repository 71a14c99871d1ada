/*
 * Shows a modal dialog with a grid of twelve fixed color swatches, four per row. Clicking a swatch
 * only updates a pending choice held in local state. The confirm button reports that choice
 * through onColorSelected and then calls onDismiss. The cancel button, or dismissing the dialog
 * from outside, calls only onDismiss, so the caller's color stays unchanged.
 */
package com.callelia.desktop.ui.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callelia.desktop.Colors
import com.callelia.desktop.utils.extensions.toColorInt

/**
 * The dialog stays on screen for as long as this composable is in composition. The caller
 * therefore hides it inside onDismiss, which runs after confirming, after cancelling and on an
 * outside dismiss request.
 */
@Composable
fun ColorDialog(
    title: String,
    onDismiss: () -> Unit,
    currentlySelected: Color,
    onColorSelected: (color: Color) -> Unit
) {
    // The list is rebuilt on each recomposition. Its twelve entries fill exactly three rows of the
    // four-column grid below. Nothing requires currentlySelected to be one of these colors.
    val colorList = listOf(
        Color("#105493".toColorInt()),
        Color("#0096FF".toColorInt()),
        Color("#6169ae".toColorInt()),
        Color("#f17a8f".toColorInt()),
        Color("#ffbb6b".toColorInt()),
        Color("#fee103".toColorInt()),
        Color("#cb364c".toColorInt()),
        Color("#af354e".toColorInt()),
        Color("#00A36C".toColorInt()),
        Color("#2f9900".toColorInt()),
        Color("#00bdbd".toColorInt()),
        Color("#00e3e3".toColorInt())
    )

    // Remembered so the grid keeps its scroll position across recompositions.
    val gridState = rememberLazyGridState()

    // Because remember has no key, currentlySelected seeds this state only on first composition,
    // and later changes to it are ignored while the dialog stays shown. For example, opened with
    // the first swatch, clicking the second sets selected to it; cancelling then discards it
    // without calling onColorSelected.
    var selected by remember { mutableStateOf(currentlySelected) }

    // On confirm, onColorSelected runs before onDismiss, so the caller has the new color before
    // closing. The copy replaces all four corners of the medium shape with 8dp.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Colors.calleliaRed,
                    contentColor = Color.White
                ),
                onClick = {
                    onColorSelected(selected)
                    onDismiss()
                },
                content = {
                    Text(
                        text = "CalleLia+",
                        style = TextStyle(
                            fontFamily = FontFamily.SansSerif,
                            fontWeight = FontWeight.Normal,
                            fontSize = 12.sp
                        )
                    )
                }
            )
        },
        dismissButton = {
            Button(
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Colors.cancelDialogButton,
                    contentColor = Color.White
                ),
                onClick = { onDismiss() },
                content = {
                    Text(
                        text = "CalleLia+",
                        style = TextStyle(fontFamily = FontFamily.SansSerif, fontWeight = FontWeight.Normal),
                        fontSize = 12.sp
                    )
                }
            )
        },
        title = { Text(text = title) },
        text = {
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                state = gridState,
                content = {
                    items(colorList) { color ->
                        // Clicking a swatch marks it as the pending selection
                        Box(
                            modifier = Modifier
                                .aspectRatio(1f)
                                .background(color)
                                .clickable { selected = color }
                        )
                    }
                }
            )
        },
        shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
        backgroundColor = Colors.dialog,
        contentColor = Color.White
    )
}
