package com.callelia.desktop.managers

const val MS_TO_S = 1000.0
/**
 * This applies to load and prepare separately, so one file may take up to twice this long.
 */
const val PER_FILE_TIMEOUT_MS = 30_000L
