/*
 * Turns a prepared AnnotatedString, a string resource or a plain string into a Compose Text with a
 * chosen font family, size, colour, line height and alignment. CustomText chooses the text source
 * and renders it. The four wrappers below forward to CustomText with a null annotated string and a
 * font taken from a shared font getter. Text beyond maxLines always ends in an ellipsis.
 */
package com.callelia.desktop.ui.controls

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.callelia.desktop.lightFont
import com.callelia.desktop.mediumFont
import com.callelia.desktop.monoSpaceFont
import com.callelia.desktop.regularFont
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Source precedence is annotatedString, then textResId, then text; with all three null an empty
 * string is rendered.
 */
@Composable
fun CustomText(
    modifier: Modifier = Modifier,
    textResId: StringResource? = null,
    text: String? = null,
    annotatedString: AnnotatedString? = null,
    fontSize: Int,
    maxLines: Int = Int.MAX_VALUE,
    allCaps: Boolean = false,
    fontFamily: FontFamily,
    color: Color = Color.White,
    lineHeight: TextUnit = 20.sp,
    textAlign: TextAlign = TextAlign.Center,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // allCaps only affects resource or plain text; a supplied AnnotatedString is shown unchanged,
    // spans included.
    val annotated = annotatedString ?: run {
        // When both textResId and text are given the resource wins, so text "Hi" is ignored.
        val raw = textResId?.let { stringResource(it) } ?: text.orEmpty()
        // Kotlin's uppercase() is locale-invariant, so "straße" becomes "STRASSE" regardless of
        // the system locale.
        AnnotatedString(if (allCaps) raw.uppercase() else raw)
    }
    // The Int size becomes sp, so 14 gives 14.sp; lineHeight stays at its own value (20.sp by
    // default) and does not follow fontSize.
    Text(
        text = annotated,
        modifier = modifier,
        style = TextStyle(
            fontSize = fontSize.sp,
            lineHeight = lineHeight,
        ),
        color = color,
        fontFamily = fontFamily,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
    )
}

/**
 * Arguments are passed by position, so they must follow CustomText's parameter order; onTextLayout
 * keeps its no-op default.
 */
@Composable
fun MediumText(
    modifier: Modifier = Modifier,
    textResId: StringResource? = null,
    text: String? = null,
    fontSize: Int,
    maxLines: Int = Int.MAX_VALUE,
    allCaps: Boolean = false,
    color: Color = Color.White,
    lineHeight: TextUnit = 20.sp,
    textAlign: TextAlign = TextAlign.Center
) = CustomText(modifier, textResId, text, null, fontSize, maxLines, allCaps, mediumFont(), color, lineHeight, textAlign)

/**
 * Same forwarding as MediumText, with the regular font.
 */
@Composable
fun RegularText(
    modifier: Modifier = Modifier,
    textResId: StringResource? = null,
    text: String? = null,
    fontSize: Int,
    maxLines: Int = Int.MAX_VALUE,
    allCaps: Boolean = false,
    color: Color = Color.White,
    lineHeight: TextUnit = 20.sp,
    textAlign: TextAlign = TextAlign.Center
) = CustomText(modifier, textResId, text, null, fontSize, maxLines, allCaps, regularFont(), color, lineHeight, textAlign)

/**
 * Same forwarding, with the light font.
 */
@Composable
fun LightText(
    modifier: Modifier = Modifier,
    textResId: StringResource? = null,
    text: String? = null,
    fontSize: Int,
    maxLines: Int = Int.MAX_VALUE,
    allCaps: Boolean = false,
    color: Color = Color.White,
    lineHeight: TextUnit = 20.sp,
    textAlign: TextAlign = TextAlign.Center
) = CustomText(modifier, textResId, text, null, fontSize, maxLines, allCaps, lightFont(), color, lineHeight, textAlign)

/**
 * Same forwarding, with the monospace font.
 */
@Composable
fun MonoSpaceText(
    modifier: Modifier = Modifier,
    textResId: StringResource? = null,
    text: String? = null,
    fontSize: Int,
    maxLines: Int = Int.MAX_VALUE,
    allCaps: Boolean = false,
    color: Color = Color.White,
    lineHeight: TextUnit = 20.sp,
    textAlign: TextAlign = TextAlign.Center
) = CustomText(modifier, textResId, text, null, fontSize, maxLines, allCaps, monoSpaceFont(), color, lineHeight, textAlign)
