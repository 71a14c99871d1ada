/*
 * Defines the 100.0 multiplier, exposed to Java callers under the class name ScannerManagerKt.
 */
@file:JvmName("ScannerManagerKt")

package com.callelia.desktop.managers

const val PERCENTAGE_MULTIPLIER = 100.0
