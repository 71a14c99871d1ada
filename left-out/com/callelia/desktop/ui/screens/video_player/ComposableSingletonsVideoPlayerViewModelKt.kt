/*
 * Holds two composable lambdas with the same body, each rendering the share screen from a routed
 * container. Each ignores its CompositeContainer, checks that the DataContainer's rawData is a
 * ShareVideoViewModel, and passes that view model to ShareVideoScreen.
 */
package com.callelia.desktop.ui.screens.video_player

import androidx.compose.runtime.Composable

import com.alphicc.brick.CompositeContainer
import com.alphicc.brick.DataContainer
import com.callelia.desktop.ui.screens.share.ShareVideoScreen
import com.callelia.desktop.ui.screens.share.ShareVideoViewModel

@Suppress("ktlint", "TestFunctionName", "FunctionNaming", "FunctionName")
internal object ComposableSingletonsVideoPlayerViewModelKt {
    internal val lambda_1: @Composable (DataContainer, CompositeContainer) -> Unit =
        { componentShare, _ ->
            if (componentShare.rawData is ShareVideoViewModel == false) {
                // Any other payload, null rawData included, fails here with a clear message
                // instead of at the cast below.
                throw IllegalArgumentException("Argument type incorrect")
            }
            var viewModelCasted = componentShare.rawData as ShareVideoViewModel
            ShareVideoScreen(viewModelCasted)
        }

    /**
     * Same check and screen as lambda_1.
     */
    internal val lambda_2: @Composable (DataContainer, CompositeContainer) -> Unit =
        { componentShare, _ ->
            if (componentShare.rawData is ShareVideoViewModel == false) {
                throw IllegalArgumentException("Argument type incorrect")
            }
            var viewModelCasted = componentShare.rawData as ShareVideoViewModel
            ShareVideoScreen(viewModelCasted)
        }
}
