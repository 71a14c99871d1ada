package com.callelia.desktop.utils.compose

/**
 * A null callback turns progress reports into no-ops, so callers always get a non-null lambda.
 */
private fun overlayProgress(onProgress: ((Double) -> Unit)?) = { progress: Double -> onProgress?.invoke(progress) }
