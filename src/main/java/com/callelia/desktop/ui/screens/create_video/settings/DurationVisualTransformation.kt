/*
 * Colours a duration field one character at a time for Compose, making the character at
 * cursorPosition gray and the rest white, without adding or removing any characters.
 */
package com.callelia.desktop.ui.screens.create_video.settings

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

private class DurationVisualTransformation(
    private val cursorPosition: Int
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val builder = AnnotatedString.Builder()
        // Branch order matters: a ':' or '.' at cursorPosition stays white because those checks
        // come first. For example, in "01:30" cursorPosition 2 greys nothing, while cursorPosition
        // 1 greys the "1".
        text.text.forEachIndexed { index, char: Char ->
            val color = when {
                char == ':' ->Color.White // make ":" white
                char == '.' -> Color.White    // make "." white
                index == cursorPosition -> Color.Gray // make cursor gray
                else -> Color.White               // make numbers white
            }
            // Each character gets its own style, popped right after appending so the styles do not
            // nest.
            builder.pushStyle(SpanStyle(color = color))
            builder.append(char.toString())
            builder.pop()
        }

        // OffsetMapping ensures cursor stays in the right place
        val offsetMapping = object : OffsetMapping {
            // An identity mapping holds because the output keeps the input's length.
            override fun originalToTransformed(offset: Int): Int = offset
            override fun transformedToOriginal(offset: Int): Int = offset
        }

        return TransformedText(builder.toAnnotatedString(), offsetMapping)
    }
}
