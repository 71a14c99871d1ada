/*
 * Renders the application update screen from a navigation data container: it checks that the
 * container's raw data is the update view model, then passes it to the screen and ignores the
 * composite container.
 */
package com.callelia.desktop.ui.screens.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import com.alphicc.brick.CompositeContainer
import com.alphicc.brick.DataContainer
import com.callelia.desktop.ui.screens.app_update.ApplicationUpdateScreen
import com.callelia.desktop.ui.screens.app_update.ApplicationUpdateViewModel

internal val applicationUpdateScreenContent:
        @Composable @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        (dataContainer: DataContainer, compositeContainer: CompositeContainer) -> Unit =
    { dataContainer, _ ->
        if (dataContainer.rawData !is ApplicationUpdateViewModel) {
            // Any other payload, null included, fails here, so the cast below cannot throw
            // ClassCastException.
            throw IllegalArgumentException("Argument type incorrect")
        }
        val viewModel = dataContainer.rawData as ApplicationUpdateViewModel
        ApplicationUpdateScreen(viewModel)
    }
