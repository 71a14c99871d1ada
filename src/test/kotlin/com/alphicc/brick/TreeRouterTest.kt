/*
 * Drives a TreeRouter through one flow in a Compose UI test: a splash, then a main screen whose
 * branch holds the device list, then a device screen on top. A helper builds each screen; it
 * records creation and destruction, stores the view model by key and draws the key as text. The
 * test can therefore check both the router's bookkeeping and what is on screen.
 */
package com.alphicc.brick

import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals

class TreeRouterTest {

    // A view model as the screens' factories make it: the router from rawData and the channel
    @OptIn(DelicateCoroutinesApi::class)
    private class Vm(val router: TreeRouter?, channel: SharedFlow<DataContainer>) {
        /**
         * Started undispatched, so the collector subscribes to the channel as soon as the view
         * model is made and does not miss an argument passed later; it keeps only the first value.
         */
        val event = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { channel.first() }
        var branch: TreeRouter? = null
    }

    /**
     * View models by screen key, plus the creation and destruction records that the assertions
     * read.
     */
    private val vms = mutableMapOf<String, Vm>()
    private val created = mutableListOf<String>()
    private val destroyed = mutableListOf<Any?>()

    // The form Screens.kt writes: key, factory, destroy hook, content drawing the view model
    private fun screen(key: String, onCreated: (Vm) -> Unit = {}) = Component(
        key,
        { channel, argument ->
            created += key
            // A screen's router is whatever TreeRouter was passed as its argument, and null
            // otherwise.
            Vm(argument.rawData as? TreeRouter, channel).also { vms[key] = it; onCreated(it) }
        },
        { destroyed += it.rawData }
    ) { data, _ ->
        BasicText(key)
        // Draws the screen's name, then its own branch, if any, beneath it.
        data.get<Vm>().branch?.Render()
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun screensAreMadeGivenArgumentsAndDestroyed() = runComposeUiTest {
        val router = TreeRouter.new()
        val devices = screen("Devices")
        // Main's factory makes a branch named Main and adds the device list to it at once, so
        // creating Main also creates Devices.
        val main = screen("Main") { it.branch = router.branch("Main").apply { addComponent(devices, this) } }
        router.addComponent(screen("Splash"), router)
        setContent { router.Render() }
        onNodeWithText("Splash").assertExists()

        // The splash opens the main screen, whose factory fills its branch at once
        router.addComponent(main)
        assertEquals(listOf("Splash", "Main", "Devices"), created)
        onNodeWithText("Splash").assertDoesNotExist()
        onNodeWithText("Devices").assertExists()

        // A device screen opens on top of the list, once however often it is asked for
        val branch = vms.getValue("Devices").router!!
        // The device screen is asked for twice but must be created only once.
        repeat(2) { branch.addChild(screen("Device"), branch) }
        assertEquals(1, created.count { it == "Device" })
        onNodeWithText("Device").assertExists()
        onNodeWithText("Devices").assertExists()

        // Arguments reach the list in the same router and the main screen above it
        val device = vms.getValue("Device")
        runBlocking {
            // Each send targets a screen by key through a router, and each receiver's first event
            // must hold the value sent.
            device.router!!.passArgument("Devices", "delete")
            branch.passArgument("Main", 1)
            assertEquals("delete", vms.getValue("Devices").event.await().get<String>())
            assertEquals(1, vms.getValue("Main").event.await().get<Int>())
        }

        // Going back destroys only the device screen; the list under it stays.
        device.router!!.backChild()
        assertEquals(listOf<Any?>(device), destroyed)
        onNodeWithText("Device").assertDoesNotExist()
        onNodeWithText("Devices").assertExists()
    }
}
