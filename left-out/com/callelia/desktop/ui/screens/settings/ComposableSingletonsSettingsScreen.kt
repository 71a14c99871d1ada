/*
 * Holds three composable lambdas as fields of one object, so each is built when the object first
 * loads and the same instance is then reused; each wraps one block under a fixed integer key.
 */
package com.callelia.desktop.ui.screens.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas of the settings screen, created once and shared between compositions.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SettingsScreenKt` {

    /**
     * The three keys differ from each other, and the cast to a (Composer, Int) function is
     * unchecked, which the object-level suppression covers.
     */
    internal val lambda_1: (composer: Composer, changed: Int) -> Unit = composableLambdaInstance(
        key = -935275618,
        tracked = false,
        block = ComposableSingletonsSettingsScreen1
    ) as (Composer, Int) -> Unit

    internal val lambda_2: (composer: Composer, changed: Int) -> Unit = composableLambdaInstance(
        key = 649612096,
        tracked = false,
        block = ComposableSingletonsSettingsScreen2
    ) as (Composer, Int) -> Unit

    internal val lambda_3: (composer: Composer, changed: Int) -> Unit = composableLambdaInstance(
        key = 655113939,
        tracked = false,
        block = ComposableSingletonsSettingsScreen3
    ) as (Composer, Int) -> Unit
}
