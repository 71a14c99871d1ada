/*
 * Holds one lazily built FontResource per font, created by its init function on first access and
 * reused after that, so the accessors and the collector share the same instances.
 */
package com.callelia.desktop.generated.resources

import org.jetbrains.compose.resources.FontResource

internal object MainFont0 {
  public val gotham_bold: FontResource by lazy { init_gotham_bold() }

  public val gotham_book: FontResource by lazy { init_gotham_book() }

  public val gotham_light: FontResource by lazy { init_gotham_light() }

  public val gotham_medium: FontResource by lazy { init_gotham_medium() }

  public val space_mono_regular: FontResource by lazy { init_space_mono_regular() }
}
