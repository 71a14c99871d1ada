/*
 * Wraps the application update screen content in one composable lambda instance, kept in an object
 * field so it is built once and reused.
 */
package com.callelia.desktop.ui.screens.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.alphicc.brick.CompositeContainer
import com.alphicc.brick.DataContainer

// Composable content lambda of the settings screen's navigation, created once and shared.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SettingsScreenViewModelKt` {

    /**
     * The wrapped block throws IllegalArgumentException unless the data container's raw data is an
     * ApplicationUpdateViewModel.
     */
    internal val lambda_1: (dataContainer: DataContainer, compositeContainer:
            CompositeContainer, composer: Composer, changed: Int) -> Unit = composableLambdaInstance(
        key = 318212354,
        tracked = false,
        block = applicationUpdateScreenContent
    ) as (DataContainer, CompositeContainer, Composer, Int) -> Unit
}
