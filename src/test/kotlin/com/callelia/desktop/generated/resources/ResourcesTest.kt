/*
 * Checks that the generated Res accessors load at runtime. A string, an SVG drawable, a PNG
 * drawable and the bold font are read inside a composition, then every string record is read
 * through getString.
 */
package com.callelia.desktop.generated.resources

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.painter.Painter
import com.callelia.desktop.boldFont
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class ResourcesTest {

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun screensReadStringDrawableAndFont() = runComposeUiTest {
        var text = ""
        var svg: Painter? = null
        var png: Painter? = null
        var font: FontFamily? = null
        // The composable results are copied out into local variables, since they can only be read
        // during composition.
        setContent {
            text = stringResource(Res.string.about_device)
            svg = painterResource(Res.drawable.ic_check_box_on)
            png = painterResource(Res.drawable.img_fly12)
            font = boldFont()
        }
        // Idle means the first composition, and so each assignment, has run.
        waitForIdle()
        // trim drops any whitespace around the stored string.
        assertEquals("About device", text.trim())
        // The intrinsic widths show that each image was decoded: 24 for the vector and 96 for the
        // bitmap.
        assertEquals(24f, svg!!.intrinsicSize.width)
        assertEquals(96f, png!!.intrinsicSize.width)
        assertTrue(font != null && font != FontFamily.Default)
    }

    @OptIn(ExperimentalResourceApi::class)
    @Test
    fun everyStringRecordReads() = runBlocking {
        val all = Res.allStringResources
        // A fixed count catches records added to or lost from the generated set.
        assertEquals(362, all.size)
        // Keys whose getString throws are gathered, so a failure lists exactly which records
        // broke.
        val failed = all.filter { (_, res) -> runCatching { getString(res) }.isFailure }.keys
        assertEquals(emptySet(), failed)
    }
}
