/*
 * Checks compareVersions: parts compare as numbers (10 beats 9), missing trailing parts count as
 * zero, and dotted versions rank above six-digit ones.
 */
package com.callelia.desktop.utils

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class VersionsCompareTest {

    @Test
    fun newerOlderAndEqualVersions() {
        assertTrue(compareVersions("1.2.10", "1.2.9") > 0)
        assertTrue(compareVersions("1.2", "1.10") < 0)
        assertEquals(0, compareVersions("1.2", "1.2.0"))
        // The dotted format is newer than the old six-digit one.
        assertTrue(compareVersions("1.0.0", "231012") > 0)
    }
}
