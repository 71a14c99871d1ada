/*
 * Turns a DataContainer into one screen by checking that its rawData is the view model that screen
 * expects, casting it, and passing it on. All seven lambdas follow the same steps: type check,
 * cast, render, and otherwise throw IllegalArgumentException. A container therefore has to be
 * built with the exact view model its content lambda expects. The properties are vars, so any of
 * them can be replaced before it is composed. The object keeps no other state.
 */
package com.callelia.desktop.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.alphicc.brick.CompositeContainer
import com.alphicc.brick.DataContainer
import com.callelia.desktop.ui.screens.create_video.CreateVideoScreen
import com.callelia.desktop.ui.screens.create_video.view_models.CreateVideoViewModel
import com.callelia.desktop.ui.screens.devices.detail.DeviceViewModel
import com.callelia.desktop.ui.screens.devices.detail.DeviceScreen
import com.callelia.desktop.ui.screens.devices.list.DevicesScreen
import com.callelia.desktop.ui.screens.devices.list.DevicesViewModel
import com.callelia.desktop.ui.screens.main.MainScreen
import com.callelia.desktop.ui.screens.main.MainScreenViewModel
import com.callelia.desktop.ui.screens.saved_videos.SavedVideosScreen
import com.callelia.desktop.ui.screens.saved_videos.SavedVideosScreenViewModel
import com.callelia.desktop.ui.screens.settings.SettingsScreen
import com.callelia.desktop.ui.screens.settings.SettingsScreenViewModel
import com.callelia.desktop.ui.screens.splash.SplashScreen
import com.callelia.desktop.ui.screens.splash.SplashScreenViewModel

/**
 * Each property renders one screen from a DataContainer, and each reads only the rawData, never
 * the CompositeContainer. The content is picked by the view model type stored in rawData.
 */
object ScreenContents {
  /**
   * Renders the splash screen. It is the only entry that passes the screen a single bound action
   * instead of the whole view model.
   */
  internal var splashScreenContent: @Composable (DataContainer, CompositeContainer) -> Unit = { obj, _ ->
    val viewModel: SplashScreenViewModel
    if (obj.rawData is SplashScreenViewModel) {
      // The smart cast cannot apply to obj.rawData, so an explicit cast follows the type check.
      viewModel = obj.rawData as SplashScreenViewModel
      // Only the openMainScreen action is passed, so SplashScreen cannot reach the rest of the
      // view model.
      SplashScreen(viewModel::openMainScreen)
    } else {
      // A container built with a different view model type fails here at composition instead of
      // showing the wrong screen.
      throw IllegalArgumentException("Argument type incorrect")
    }
  }
  /**
   * Renders the main shell. It is the only entry here that collects view-model flows itself and
   * passes the screen plain values.
   */
  internal var mainScreenContent: @Composable (DataContainer, CompositeContainer) -> Unit = { obj, _ ->
    val viewModel: MainScreenViewModel
    if (obj.rawData is MainScreenViewModel) {
      viewModel = obj.rawData as MainScreenViewModel
      // The three collectAsState calls run before MainScreen, so a change in any of these flows
      // recomposes this lambda with fresh values.
      val currentScreen by viewModel.currentScreen.collectAsState()
      // The router state is handed to MainScreen, which renders nested screens from it.
      val router by viewModel.containerRouter.collectAsState()
      val isDevMode by viewModel.isDevMode.collectAsState()
      // The menu callback is bound to this view model instance, so MainScreen keeps no separate
      // reference for navigation.
      MainScreen(viewModel, currentScreen, isDevMode, router, viewModel::onMenuClicked)
    } else {
      throw IllegalArgumentException("Argument type incorrect")
    }
  }
  /**
   * Renders the device list. The whole DevicesViewModel is passed, so the screen can reach all of
   * its members.
   */
  internal var devicesScreenContent: @Composable (DataContainer, CompositeContainer) -> Unit = { obj, _ ->
    val viewModel: DevicesViewModel
    if (obj.rawData is DevicesViewModel) {
      viewModel = obj.rawData as DevicesViewModel
      DevicesScreen(viewModel)
    } else {
      throw IllegalArgumentException("Argument type incorrect")
    }
  }
  /**
   * Renders the create-video editor from a CreateVideoViewModel. Any other rawData type throws, as
   * in the other entries.
   */
  internal var createVideoScreenContent: @Composable (DataContainer, CompositeContainer) -> Unit = { obj, _ ->
    val viewModel: CreateVideoViewModel
    if (obj.rawData is CreateVideoViewModel) {
      viewModel = obj.rawData as CreateVideoViewModel
      CreateVideoScreen(viewModel)
    } else {
      throw IllegalArgumentException("Argument type incorrect")
    }
  }
  /**
   * Renders the saved videos screen. Only a SavedVideosScreenViewModel in rawData gets past the
   * check.
   */
  internal var savedVideosScreenContent: @Composable (DataContainer, CompositeContainer) -> Unit = { obj, _ ->
    val viewModel: SavedVideosScreenViewModel
    if (obj.rawData is SavedVideosScreenViewModel) {
      viewModel = obj.rawData as SavedVideosScreenViewModel
      SavedVideosScreen(viewModel)
    } else {
      throw IllegalArgumentException("Argument type incorrect")
    }
  }
  /**
   * Renders settings. The view model is passed whole, with no flows collected at this level.
   */
  internal var settingsScreenContent: @Composable (DataContainer, CompositeContainer) -> Unit = { obj, _ ->
    val viewModel: SettingsScreenViewModel
    if (obj.rawData is SettingsScreenViewModel) {
      viewModel = obj.rawData as SettingsScreenViewModel
      SettingsScreen(viewModel)
    } else {
      throw IllegalArgumentException("Argument type incorrect")
    }
  }
  /**
   * Renders a single device's detail screen. DeviceViewModel and DevicesViewModel are separate
   * types. A list container passed here, or a detail container passed to devicesScreenContent,
   * throws instead of rendering.
   */
  internal var deviceScreenContent: @Composable (DataContainer, CompositeContainer) -> Unit = { obj, _ ->
    val viewModel: DeviceViewModel
    if (obj.rawData is DeviceViewModel) {
      viewModel = obj.rawData as DeviceViewModel
      DeviceScreen(viewModel)
    } else {
      throw IllegalArgumentException("Argument type incorrect")
    }
  }
}
