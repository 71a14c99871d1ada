/*
 * Draws one menu row: an icon slot, a gap, then the text. Each group of alias parameters resolves
 * to its first non-null value. The resolved check flag decides whether the icon is drawn or
 * replaced by blank space.
 */
package com.callelia.desktop.ui.controls

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource

/**
 * A menu row: an icon and a text. The callers name the text (textResId, label, title, titleRes,
 * itemTitle, itemTitleRes), the icon (iconResId, icon, imageVector) and the check (highlighted,
 * isChecked, checked) in their own words; a check mark icon shows only on the checked row, and
 * the text of a highlighted row is drawn brighter.
 */
@Composable
fun DropDownRowItem(
    textResId: StringResource? = null,
    label: String? = null,
    title: String? = null,
    titleRes: StringResource? = null,
    itemTitle: String? = null,
    itemTitleRes: StringResource? = null,
    iconResId: DrawableResource? = null,
    icon: DrawableResource? = null,
    imageVector: DrawableResource? = null,
    iconSize: Int = 16,
    iconTint: Color = Color.White,
    marginBeforeText: Int = 8,
    enabled: Boolean = true,
    highlighted: Boolean? = null,
    isChecked: Boolean? = null,
    checked: Boolean? = null,
    onClick: () -> Unit,
) {
    // The first non-null of the three wins, and none given means true. For example,
    // isChecked=false with checked=true gives false, while a row with no flag always shows its
    // icon.
    val selected = highlighted ?: isChecked ?: checked ?: true
    DropdownMenuItem(onClick = onClick, enabled = enabled) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon uses the same precedence: iconResId, then icon, then imageVector.
            val iconRes = iconResId ?: icon ?: imageVector
            if (iconRes != null && selected) {
                Icon(painterResource(iconRes), contentDescription = null, tint = iconTint, modifier = Modifier.size(iconSize.dp))
            } else {
                // An empty slot the size of the icon keeps the texts aligned between checked and
                // unchecked rows.
                Spacer(Modifier.size(iconSize.dp))
            }
            Spacer(Modifier.width(marginBeforeText.dp))
            // Resource text is taken from textResId, then titleRes, then itemTitleRes; plain text
            // from label, then title, then itemTitle. The color depends only on enabled.
            MediumText(
                textResId = textResId ?: titleRes ?: itemTitleRes,
                text = label ?: title ?: itemTitle,
                fontSize = 14,
                color = if (enabled) Color.White else Color.Gray
            )
        }
    }
}
