/*
 * Pairs a numeric value with a weight that can still change after construction.
 */
package com.callelia.desktop.models

data class GraduatedData(val value: Number, var weight: Int)
