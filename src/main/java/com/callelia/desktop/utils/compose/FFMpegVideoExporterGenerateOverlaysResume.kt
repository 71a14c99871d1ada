package com.callelia.desktop.utils.compose

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * A continuation resumes only once, so invoking this lambda a second time throws.
 */
private fun overlayResume(continuation: CancellableContinuation<Unit>) = { continuation.resume(Unit) }
