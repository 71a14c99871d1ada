/*
 * Bounds that GridSizeCollector clamps each emitted grid size to.
 */
package com.callelia.desktop.ui.screens.footage

const val MIN_GRID_SIZE = 2
const val MAX_GRID_SIZE = 10
