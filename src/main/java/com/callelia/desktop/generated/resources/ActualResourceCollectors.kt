/*
 * Builds one name-keyed map per resource kind as a lazy extension property on Res, so each map is
 * filled once, on first read, and then reused. Drawable, string and font maps are filled by
 * handing the new map to a collector function.
 */
@file:OptIn(InternalResourceApi::class)

package com.callelia.desktop.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@ExperimentalResourceApi
internal val Res.allDrawableResources: Map<kotlin.String, DrawableResource> by kotlin.lazy {
      mutableMapOf<kotlin.String, DrawableResource>().apply { _collectMainDrawable0Resources(this) }
}

@ExperimentalResourceApi
internal val Res.allStringResources: Map<kotlin.String, StringResource> by kotlin.lazy {
      mutableMapOf<kotlin.String, StringResource>().apply { _collectMainString0Resources(this) }
}

/**
 * No collector fills this map or the plural map below, so both stay empty and any lookup returns
 * null.
 */
@ExperimentalResourceApi
internal val Res.allStringArrayResources: Map<kotlin.String, StringArrayResource> by kotlin.lazy {
      mutableMapOf<kotlin.String, StringArrayResource>()
}

@ExperimentalResourceApi
internal val Res.allPluralStringResources: Map<kotlin.String, PluralStringResource> by kotlin.lazy {
      mutableMapOf<kotlin.String, PluralStringResource>()
}

@ExperimentalResourceApi
internal val Res.allFontResources: Map<kotlin.String, FontResource> by kotlin.lazy {
      // Filled by _collectMainFont0Resources with five entries, e.g. "gotham_bold".
      mutableMapOf<kotlin.String, FontResource>().apply { _collectMainFont0Resources(this) }
}
