/*
 * Shows the logo centred on the black background for a fixed time, then calls onFinished.
 */
package com.callelia.desktop.ui.screens.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.callelia.desktop.Colors
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.logo_full
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.painterResource

/**
 * 1.5 seconds of display.
 */
private const val SPLASH_DURATION_MS = 1500L

/**
 * The logo, shown once VLC discovery (run by the view model) is done; then the main screen opens.
 */
@Composable
fun SplashScreen(onFinished: () -> Unit) {
    // Keyed on Unit, so the wait starts once when the splash enters composition; if the splash
    // leaves first, the effect is cancelled during delay and onFinished is never called.
    LaunchedEffect(Unit) {
        delay(SPLASH_DURATION_MS)
        onFinished()
    }
    Box(Modifier.fillMaxSize().background(Colors.calleliaBlack), contentAlignment = Alignment.Center) {
        Image(painterResource(Res.drawable.logo_full), "CalleliaPlus", Modifier.width(320.dp))
    }
}
