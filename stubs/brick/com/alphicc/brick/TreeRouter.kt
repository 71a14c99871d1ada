// Stand-in for the Brick navigation library (com.alphicc.brick), written for this project.
package com.alphicc.brick

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds a stack of components (the last one is the screen shown) and the children drawn on top
 * of it. Branches are routers of their own whose arguments can reach the components above them.
 */
class TreeRouter private constructor(private val parent: TreeRouter?) {

    private class Entry(
        val component: Component<*>,
        val channel: MutableSharedFlow<DataContainer>,
        val viewModel: DataContainer
    )

    private val components = mutableStateListOf<Entry>()
    private val children = mutableStateListOf<Entry>()

    /** A router for the screens shown inside the component with this key. */
    fun branch(key: String): TreeRouter = TreeRouter(this)

    fun addComponent(component: Component<*>, argument: Any? = null) = add(components, component, argument)

    fun addChild(child: Component<*>, argument: Any?) = add(children, child, argument)

    /** Removes the child on top and hands its view model to its onDestroy. */
    fun backChild() {
        val entry = children.removeLastOrNull() ?: return
        entry.component.onDestroy?.invoke(entry.viewModel)
    }

    /** Emits [argument] into the channel of the component with [key], here or in a parent router. */
    suspend fun passArgument(key: String, argument: Any?) {
        find(key)?.channel?.emit(DataContainer(argument))
    }

    /**
     * Draws the current screen and every child on top of it. A screen with another one on top
     * stays composed but is laid out at no size: a video panel in it (a Swing component) would
     * otherwise be drawn over the screen on top.
     */
    @Composable
    fun Render() {
        Box(Modifier.fillMaxSize()) {
            val shown = listOfNotNull(components.lastOrNull()) + children
            shown.forEachIndexed { index, entry ->
                key(entry) {
                    Box(if (index == shown.lastIndex) Modifier.fillMaxSize() else Modifier.size(0.dp)) {
                        entry.component.content(entry.viewModel, CompositeContainer)
                    }
                }
            }
        }
    }

    private fun find(key: String): Entry? =
        (components + children).lastOrNull { it.component.key == key } ?: parent?.find(key)

    // A key already in this router is ignored; the view model is made at once.
    private fun add(list: MutableList<Entry>, component: Component<*>, argument: Any?) {
        if ((components + children).any { it.component.key == component.key }) return
        val channel = MutableSharedFlow<DataContainer>()
        val viewModel = component.onCreate(channel, DataContainer(argument))
        list.add(Entry(component, channel, DataContainer(viewModel)))
    }

    companion object {
        fun new(): TreeRouter = TreeRouter(null)
    }
}
