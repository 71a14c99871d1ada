/*
 * Builds single-font FontFamily objects from bundled Compose resource fonts, one function per text
 * style. Each function is composable because the resource-based Font loader must run inside
 * composition. Each function tags its one font with a FontWeight. That weight is what text styles
 * match against when picking a face.
 */
package com.callelia.desktop

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.gotham_book
import com.callelia.desktop.generated.resources.gotham_bold
import com.callelia.desktop.generated.resources.gotham_light
import com.callelia.desktop.generated.resources.gotham_medium
import com.callelia.desktop.generated.resources.space_mono_regular
import org.jetbrains.compose.resources.Font

@Composable
fun boldFont(): FontFamily {
    // The family holds only this face, so any weight requested from it resolves to this file.
    val fontBold = Font(Res.font.gotham_bold, weight = FontWeight.Medium)
    val fontFamily = FontFamily(listOf(fontBold))
    return fontFamily
}

@Composable
fun mediumFont(): FontFamily {
    val fontMedium = Font(Res.font.gotham_medium, weight = FontWeight.Medium)
    val fontFamily = FontFamily(listOf(fontMedium))
    return fontFamily
}

@Composable
fun regularFont(): FontFamily {
    val fontRegular = Font(Res.font.gotham_book, weight = FontWeight.Light)
    val fontFamily = FontFamily(listOf(fontRegular))
    return fontFamily
}

@Composable
fun lightFont(): FontFamily {
    val fontLight = Font(Res.font.gotham_light, weight = FontWeight.Light)
    val fontFamily = FontFamily(listOf(fontLight))
    return fontFamily
}

@Composable
fun monoSpaceFont(): FontFamily {
    val fontMono = Font(Res.font.space_mono_regular, weight = FontWeight.Normal)
    // The vararg constructor gives the same one-font family as the list form used above.
    val fontFamily = FontFamily(fontMono)
    return fontFamily
}
