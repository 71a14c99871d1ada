/*
 * Fixed ARGB colors shared by the Compose screens, dialogs and menus.
 */
package com.callelia.desktop

import androidx.compose.ui.graphics.Color

object Colors {
    val calleliaRed = Color(0xFFE5322D)
    val calleliaBlack = Color(0xFF1D1D1B)
    val yellow = Color(0xFFF9A825)
    val dialog = Color(0xFF2B2B2B)
    val cancelDialogButton = Color(0xFF5A5A5A)
}
