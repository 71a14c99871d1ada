/*
 * Declares the app's fonts. Each font has a Res.font accessor, an init function that builds its
 * FontResource, and an entry in the collector that fills the name-to-font map. Both the accessors
 * and the collector read the lazy fields of MainFont0, which call the init functions, so each
 * FontResource is built only once and shared. Each resource has the id "font:" plus its name and
 * one item pointing at its file under the composeResources prefix.
 */
@file:OptIn(InternalResourceApi::class)

package com.callelia.desktop.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Keys equal the property names, e.g. "gotham_bold" maps to MainFont0.gotham_bold; put overwrites,
 * so a repeated key keeps the last font.
 */
@InternalResourceApi
internal fun _collectMainFont0Resources(map: MutableMap<String, FontResource>) {
  map.put("gotham_bold", MainFont0.gotham_bold)
  map.put("gotham_book", MainFont0.gotham_book)
  map.put("gotham_light", MainFont0.gotham_light)
  map.put("gotham_medium", MainFont0.gotham_medium)
  map.put("space_mono_regular", MainFont0.space_mono_regular)
}

internal val Res.font.gotham_bold: FontResource
  get() = MainFont0.gotham_bold

/**
 * The item has an empty qualifier set, so no environment condition narrows which file is used.
 */
internal fun init_gotham_bold(): FontResource = FontResource("font:gotham_bold",
    setOf(
      ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/font/gotham_bold.ttf", -1, -1),
    )
)

internal val Res.font.gotham_book: FontResource
  get() = MainFont0.gotham_book

internal fun init_gotham_book(): FontResource = FontResource("font:gotham_book",
    setOf(
      ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/font/gotham_book.ttf", -1, -1),
    )
)

internal val Res.font.gotham_light: FontResource
  get() = MainFont0.gotham_light

/**
 * This font alone points at an .otf file, so the path must change if that file is replaced.
 */
internal fun init_gotham_light(): FontResource = FontResource("font:gotham_light",
    setOf(
      ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/font/gotham_light.otf", -1, -1),
    )
)

internal val Res.font.gotham_medium: FontResource
  get() = MainFont0.gotham_medium

internal fun init_gotham_medium(): FontResource = FontResource("font:gotham_medium",
    setOf(
      ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/font/gotham_medium.ttf", -1, -1),
    )
)

internal val Res.font.space_mono_regular: FontResource
  get() = MainFont0.space_mono_regular

internal fun init_space_mono_regular(): FontResource = FontResource("font:space_mono_regular",
    setOf(
      ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/font/space_mono_regular.ttf", -1, -1),
    )
)
