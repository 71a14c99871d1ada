// Stand-in for the Brick navigation library (com.alphicc.brick), written for this project.
package com.alphicc.brick

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.SharedFlow

/**
 * A screen: [onCreate] makes its view model from the channel the router passes arguments to and
 * the argument it was added with; [onDestroy] gets the view model in rawData when it is removed;
 * [content] draws it from the same container.
 */
class Component<VM>(
    val key: String,
    val onCreate: (SharedFlow<DataContainer>, DataContainer) -> VM,
    val onDestroy: ((DataContainer) -> Unit)? = null,
    val content: @Composable (DataContainer, CompositeContainer) -> Unit
)
