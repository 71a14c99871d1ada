/*
 * Res is the root for resource access. Its empty nested objects act as receivers for per-kind
 * extension properties such as Res.font.gotham_bold. Two helpers resolve a relative path under
 * this module's composeResources prefix.
 */
@file:OptIn(InternalResourceApi::class)

package com.callelia.desktop.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {
  public object drawable

  public object string

  public object array

  public object plurals

  public object font

  /**
   * The path is appended with no separator added, so it must be relative with no leading slash,
   * e.g. "font/gotham_bold.ttf".
   */
  @ExperimentalResourceApi
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.callelia.desktop.generated.resources/" + path)

  @ExperimentalResourceApi
  public fun getUri(path: String): String =
      getResourceUri("composeResources/com.callelia.desktop.generated.resources/" + path)
}
