/*
 * Four IO priority levels in rising order, so ordinal comparisons follow urgency.
 */
package com.callelia.desktop.managers

enum class IOPriority { LOW, NORMAL, HIGH, CRITICAL }
