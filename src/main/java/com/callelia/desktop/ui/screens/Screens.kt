/*
 * Registers the screens as brick Components, each pairing a name, a factory that builds the
 * screen's view model from a DataContainer, an optional destroy callback, and the screen's content
 * from ScreenContents. Each factory checks the type of the argument's rawData and throws
 * IllegalArgumentException on a mismatch. Each destroy callback expects rawData to be the view
 * model itself and calls its onDestroy. The object also holds one pending edit-video request as a
 * StateFlow, which editVideo sets or clears.
 */
package com.callelia.desktop.ui.screens

import com.alphicc.brick.Component
import com.alphicc.brick.DataContainer
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.ui.screens.create_video.view_models.CreateVideoViewModel
import com.callelia.desktop.ui.screens.devices.detail.DeviceViewModel
import com.callelia.desktop.ui.screens.devices.list.DevicesViewModel
import com.callelia.desktop.ui.screens.main.MainScreenViewModel
import com.callelia.desktop.ui.screens.saved_videos.SavedVideosScreenViewModel
import com.callelia.desktop.ui.screens.settings.SettingsScreenViewModel
import com.callelia.desktop.ui.screens.splash.SplashScreenViewModel
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shared singleton, so the Components and the edit request are one instance for the whole process.
 */
object Screens {

    /**
     * Splash passes null for destroy, so no onDestroy hook runs for its view model.
     */
    val splashScreen: Component<SplashScreenViewModel> = Component(
        "Splash",
        { _, argument -> createSplashScreen(argument) },
        null,
        ScreenContents.splashScreenContent
    )

    /**
     * Mutable backing for editVideo; null means no edit is pending.
     */
    private val _editVideo = MutableStateFlow<EditVideoRequest?>(null)
    /**
     * Read-only view for collectors. StateFlow skips a value equal to the current one, so the
     * fresh id given to each copy usually makes repeated requests for the same video unequal and
     * still emitted.
     */
    val editVideo: StateFlow<EditVideoRequest?> = _editVideo

    /**
     * Equality covers both the video, including its id, and the trimming flag.
     */
    data class EditVideoRequest(
        val video: Video,
        val startInTrimming: Boolean = false
    )

    // The video is copied under a new random id before being handed to the editor
    fun editVideo(video: Video?, startInTrimming: Boolean = false){
        /**
         * Passing null clears any pending request.
         */
        _editVideo.value = if(video == null){
            null
        }else{
            // nextLong with an exclusive upper bound gives an id from 0 to Long.MAX_VALUE minus 1,
            // so it is never negative.
            video.copy(
                id = Random.nextLong(0, Long.MAX_VALUE),
            ).run {
                // Inside run, this is the copied video, not the argument.
                EditVideoRequest(
                    video = this,
                    startInTrimming = startInTrimming
                )
            }
        }
    }

    /**
     * Main ignores its argument and, like splash, registers no destroy callback.
     */
    val mainScreen: Component<MainScreenViewModel> = Component(
        "Main",
        { _, argument -> createMainScreen(argument) },
        null,
        ScreenContents.mainScreenContent
    )

    /**
     * Devices is the only Component whose factory forwards the channel flow instead of ignoring
     * it.
     */
    val devicesScreen: Component<DevicesViewModel> = Component(
        "Devices",
        { channel, argument -> createDevicesScreen(channel, argument) },
        { destroyDevicesScreen(it) },
        ScreenContents.devicesScreenContent
    )

    val createVideoScreen: Component<CreateVideoViewModel> = Component(
        "CreateVideo",
        { _, argument -> createCreateVideoScreen(argument) },
        { destroyCreateVideoScreen(it) },
        ScreenContents.createVideoScreenContent
    )

    val savedVideosScreen: Component<SavedVideosScreenViewModel> = Component(
        "SavedVideos",
        { _, argument -> createSavedVideosScreen(argument) },
        { destroySavedVideosScreen(it) },
        ScreenContents.savedVideosScreenContent
    )

    val settingsScreen: Component<SettingsScreenViewModel> = Component(
        "Settings",
        { _, argument -> createSettingsScreen(argument) },
        { destroySettingsScreen(it) },
        ScreenContents.settingsScreenContent
    )

    val deviceScreen: Component<DeviceViewModel> = Component(
        "Device",
        { _, argument -> createDeviceScreen(argument) },
        { destroyDeviceScreen(it) },
        ScreenContents.deviceScreenContent
    )

    /**
     * The rawData must be a TreeRouter; anything else, including null, falls to the throw.
     */
    private fun createSplashScreen(argument: DataContainer): SplashScreenViewModel {
        return if (argument.rawData is TreeRouter){
            val arguments = (argument.rawData as TreeRouter)
            SplashScreenViewModel(
                arguments
            )
        }else{
            throw IllegalArgumentException("Argument type incorrect")
        }
    }

    /**
     * The argument is accepted only to fit the factory shape that Component expects.
     */
    private fun createMainScreen(
        @Suppress("UNUSED_PARAMETER")
        argument: DataContainer
    ): MainScreenViewModel {
        return MainScreenViewModel()
    }

    /**
     * The channel goes straight into DevicesViewModel, so messages sent over it reach that view
     * model.
     */
    private fun createDevicesScreen(
        channel: SharedFlow<DataContainer>,
        argument: DataContainer
    ): DevicesViewModel {
        return if (argument.rawData is TreeRouter){
            val arguments = (argument.rawData as TreeRouter)
            DevicesViewModel(
                arguments,
                channel
            )
        }else{
            throw IllegalArgumentException("Argument type incorrect")
        }
    }

    /**
     * Here rawData holds the view model built by createDevicesScreen, not a router.
     */
    private fun destroyDevicesScreen(argument: DataContainer) {
        return if (argument.rawData is DevicesViewModel){
            (argument.rawData as DevicesViewModel).onDestroy()
        }else{
            throw IllegalArgumentException("Argument type incorrect")
        }
    }

    /**
     * Same TreeRouter check as splash; the router is the only constructor argument.
     */
    private fun createCreateVideoScreen(argument: DataContainer): CreateVideoViewModel {
        return if (argument.rawData is TreeRouter){
            val arguments = (argument.rawData as TreeRouter)
            CreateVideoViewModel(
                arguments
            )
        }else{
            throw IllegalArgumentException("Argument type incorrect")
        }
    }

    /**
     * Fails loudly if given anything other than a CreateVideoViewModel, so a wrong container is
     * never silently ignored.
     */
    private fun destroyCreateVideoScreen(argument: DataContainer) {
        return if (argument.rawData is CreateVideoViewModel){
            (argument.rawData as CreateVideoViewModel).onDestroy()
        }else{
            throw IllegalArgumentException("Argument type incorrect")
        }
    }

    /**
     * Saved videos follows the same TreeRouter pattern.
     */
    private fun createSavedVideosScreen(argument: DataContainer): SavedVideosScreenViewModel {
        return if (argument.rawData is TreeRouter){
            val arguments = (argument.rawData as TreeRouter)
            SavedVideosScreenViewModel(
                arguments
            )
        }else{
            throw IllegalArgumentException("Argument type incorrect")
        }
    }

    /**
     * onDestroy is reached only through this type check.
     */
    private fun destroySavedVideosScreen(argument: DataContainer) {
        return if (argument.rawData is SavedVideosScreenViewModel){
            (argument.rawData as SavedVideosScreenViewModel).onDestroy()
        }else{
            throw IllegalArgumentException("Argument type incorrect")
        }
    }

    /**
     * Settings takes only the router.
     */
    private fun createSettingsScreen(argument: DataContainer): SettingsScreenViewModel {
        return if (argument.rawData is TreeRouter){
            val arguments = (argument.rawData as TreeRouter)
            SettingsScreenViewModel(
                arguments
            )
        }else{
            throw IllegalArgumentException("Argument type incorrect")
        }
    }

    /**
     * Throws rather than skipping cleanup when the type does not match.
     */
    private fun destroySettingsScreen(argument: DataContainer) {
        return if (argument.rawData is SettingsScreenViewModel){
            (argument.rawData as SettingsScreenViewModel).onDestroy()
        }else{
            throw IllegalArgumentException("Argument type incorrect")
        }
    }

    /**
     * Unlike the other screens, the device screen needs a DeviceScreenParams bundle, whose router,
     * device and videosManager are unpacked into the constructor in that order.
     */
    private fun createDeviceScreen(argument: DataContainer): DeviceViewModel {
        return if (argument.rawData is DeviceViewModel.DeviceScreenParams){
            val arguments = (argument.rawData as DeviceViewModel.DeviceScreenParams)
            DeviceViewModel(
                arguments.router,
                arguments.device,
                arguments.videosManager
            )
        }else{
            throw IllegalArgumentException("Argument type incorrect")
        }
    }

    /**
     * Mirrors the other destroy callbacks, keyed to DeviceViewModel.
     */
    private fun destroyDeviceScreen(argument: DataContainer) {
        return if (argument.rawData is DeviceViewModel){
            (argument.rawData as DeviceViewModel).onDestroy()
        }else{
            throw IllegalArgumentException("Argument type incorrect")
        }
    }

}
