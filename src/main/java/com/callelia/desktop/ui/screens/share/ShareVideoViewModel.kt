/*
 * Runs the share screen for one video, which goes either to YouTube or to UpRide. It holds the
 * Compose form fields, exposes StateFlows for the UI, checks the form and starts uploads. Form
 * edits go through the update methods, which recompute canUploadVideo through canUpload. onUpload
 * picks an action from the current state and option. YouTube uploads report back through the
 * UploadListener callbacks, while UpRide uploads set the state from their result in a coroutine.
 * The email is kept in a Java Preferences node named after this class: it is read in init and
 * written before each UpRide upload.
 */
package com.callelia.desktop.ui.screens.share

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.alphicc.brick.Component
import com.alphicc.brick.TreeRouter
import com.callelia.desktop.managers.AnalyticEvent
import com.callelia.desktop.managers.AnalyticsManager
import com.callelia.desktop.managers.AuthManager
import com.callelia.desktop.models.share.ShareOption
import com.callelia.desktop.models.up_ride.UpRideIncidentType
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.models.youtube.YouTubePrivacy
import com.callelia.desktop.router as mainRouter
import com.callelia.desktop.ui.screens.Screens
import com.callelia.desktop.ui.screens.share.map_picker.MapPickerScreen
import com.callelia.desktop.ui.screens.share.map_picker.MapPickerViewModel
import com.callelia.desktop.ui.screens.share.map_picker.MapPickerViewModelListener
import com.callelia.desktop.utils.extensions.isFileLargerThan
import com.callelia.desktop.utils.extensions.isValidEmail
import com.callelia.desktop.utils.extensions.openLink
import java.io.File
import java.time.LocalDateTime
import java.util.concurrent.CancellationException
import java.util.prefs.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ShareVideoViewModel(
    private val router: TreeRouter,
    val video: Video,
    val option: ShareOption,
    private val listener: ShareVideoViewModelListener
) : UploadListener, MapPickerViewModelListener {

    /**
     * Main dispatcher with a SupervisorJob, so a failing upload or sign-in coroutine does not
     * cancel the other coroutines started in this scope.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Only the UpRide upload is stored here; a YouTube upload is cancelled through
     * youTubeUploader.cancel() instead.
     */
    private var uploadJob: Job? = null

    val maxTitleLength = 100
    val maxDescriptionLength = 5000

    var email by mutableStateOf("")
    var title by mutableStateOf("")
    var description by mutableStateOf("")
    var youTubePrivacy by mutableStateOf(YouTubePrivacy.PUBLIC)
    var upRideIncident by mutableStateOf<UpRideIncidentType?>(null)
    var upRideIncidentDate by mutableStateOf(LocalDateTime.now())

    /**
     * The primary button and onBackClicked branch on this value: Initial, Preparing, InProgress,
     * Success, Failed or FileTooLarge.
     */
    private val _state = MutableStateFlow<ShareVideoState>(ShareVideoState.Initial)
    val state: StateFlow<ShareVideoState> = _state

    private val _askCancelUpload = MutableStateFlow(false)
    val askCancelUpload: StateFlow<Boolean> = _askCancelUpload

    private val _sessionExpiredAlert = MutableStateFlow(false)
    val sessionExpiredAlert: StateFlow<Boolean> = _sessionExpiredAlert

    private val _canUploadVideo = MutableStateFlow(true)
    val canUploadVideo: StateFlow<Boolean> = _canUploadVideo

    private val _displayIncidentPicker = MutableStateFlow(false)
    val displayIncidentPicker: StateFlow<Boolean> = _displayIncidentPicker

    private val youTubeUploader = YouTubeUploader()
    private val upRideUploader = UpRideUploader()

    private val _incidentAddress = MutableStateFlow("")
    val incidentAddress: StateFlow<String> = _incidentAddress

    /**
     * Both coordinates stay null until didConfirmCoordinates runs, and they are passed to UpRide
     * as they are.
     */
    private var incidentLong: Double? = null
    private var incidentLat: Double? = null

    private val _termsChecked = MutableStateFlow(false)
    val termsChecked: StateFlow<Boolean> = _termsChecked

    /**
     * Passing this as the listener lets the map screen report its choice back through
     * didConfirmCoordinates.
     */
    val mapViewModel = MapPickerViewModel(this, video.id)

    init {
        val videoFile = File(video.filePath)

        if (option == ShareOption.YOUTUBE) {
            // Prefills the title from the file name, so "ride.mp4" gives "ride".
            title = videoFile.nameWithoutExtension
        } else {
            val pref = Preferences.userRoot().node(ShareVideoViewModel::class.java.name)
            email = pref.get(EMAIL_KEY, "")
            if (videoFile.isFileLargerThan(256)) {
                _canUploadVideo.value = true
                // Starting in FileTooLarge with the button enabled makes the first tap of onUpload
                // open the video editor instead of uploading.
                _state.value = ShareVideoState.FileTooLarge
            } else {
                _canUploadVideo.value = false
            }
        }

        // The incident date defaults to the video's own timestamp.
        upRideIncidentDate = video.localDateTime

        // upRideIncident is still null here because nothing earlier in init sets it, so an UpRide
        // share opens the incident picker at once.
        if (option == ShareOption.UP_RIDE && upRideIncident == null) {
            _displayIncidentPicker.value = true
        }
    }

    /**
     * YouTube needs only a title. UpRide also needs a valid email, a chosen incident, accepted
     * terms and an address from the map picker.
     */
    private fun canUpload(): Boolean {
        return when (option) {
            ShareOption.YOUTUBE ->
                title.isNotEmpty()

            ShareOption.UP_RIDE ->
                title.isNotEmpty() &&
                        email.isValidEmail() &&
                        upRideIncident != null &&
                        termsChecked.value &&
                        incidentAddress.value.isNotEmpty()
        }
    }

    fun onDestroy() {
        val params = HashMap<String, String>()
        params["toPlatform"] = option.name
        // The share outcome is logged as the string form of the current state.
        params["shareStatus"] = state.value.toString()
        AnalyticsManager.trackEvent(AnalyticEvent.VIDEO_SHARED, params)
    }

    fun updateEmail(email: String) {
        this.email = email
        _canUploadVideo.value = canUpload()
    }

    fun updateTitle(title: String) {
        this.title = title
        _canUploadVideo.value = canUpload()
    }

    /**
     * Takes no argument: the caller sets upRideIncident directly and then calls this to refresh
     * the button.
     */
    fun updateIncidentType() {
        _canUploadVideo.value = canUpload()
    }

    fun toggleTerms() {
        _termsChecked.value = !termsChecked.value
        _canUploadVideo.value = canUpload()
    }

    /**
     * The same button does three things. In FileTooLarge it leaves for the editor, in Success it
     * opens the YouTube link or closes the screen, and in any other state it starts the upload for
     * the chosen option.
     */
    fun onUpload() {
        val newState = state.value
        if (newState is ShareVideoState.FileTooLarge) {
            onBackClicked()
            Screens.editVideo(video)
        } else if (newState is ShareVideoState.Success) {
            if (option == ShareOption.YOUTUBE) {
                openLink(newState.videoLink)
            } else {
                onBackClicked()
            }
        } else {
            when (option) {
                ShareOption.YOUTUBE ->
                    handleYoutubeUpload()

                ShareOption.UP_RIDE ->
                    uploadToUpRide()
            }
        }
    }

    fun showIncidentPicker() {
        _displayIncidentPicker.value = true
    }

    fun dismissIncidentPicker() {
        _displayIncidentPicker.value = false
    }

    /**
     * When signed in, only Initial and Failed start an upload, so taps during Preparing or
     * InProgress do nothing. When not signed in, a successful sign-in starts the upload.
     */
    private fun handleYoutubeUpload() {
        val currentState = state.value
        if (AuthManager.isYoutubeLoggedIn()) {
            if (currentState is ShareVideoState.Initial) {
                uploadToYouTube()
            } else if (currentState is ShareVideoState.Failed) {
                // A 403 failure signs the user out and in again before retrying, so the retry gets
                // fresh credentials.
                if (currentState.isForbidden) {
                    viewModelScope.launch {
                        AuthManager.logoutYoutube()
                        if (AuthManager.launchSignInWithYouTube()) {
                            uploadToYouTube()
                        }
                    }
                } else {
                    uploadToYouTube()
                }
            }
        } else {
            viewModelScope.launch {
                if (AuthManager.launchSignInWithYouTube()) {
                    uploadToYouTube()
                }
            }
        }
    }

    fun dismissMapPicker() {
        router.backChild()
    }

    fun onBackClicked() {
        // Only InProgress asks for confirmation; during Preparing, back closes the screen at once.
        if (state.value is ShareVideoState.InProgress) {
            _askCancelUpload.value = true
        } else {
            router.backChild()
            listener.sharedScreenClosed()
        }
    }

    fun dismissCancelUpload() {
        _askCancelUpload.value = false
    }

    fun confirmCancelUpload() {
        _askCancelUpload.value = false
        // Both upload paths are stopped, because either could be running.
        uploadJob?.cancel()
        youTubeUploader.cancel()

        router.backChild()
        listener.sharedScreenClosed()
    }

    fun onCancelRestoreSession() {
        _sessionExpiredAlert.value = false
    }

    fun onConfirmRestoreSession() {
        _sessionExpiredAlert.value = false
        viewModelScope.launch {
            if (AuthManager.launchSignInWithYouTube()) {
                uploadToYouTube()
            }
        }
    }

    override fun onInitiationStarted() {
        _state.value = ShareVideoState.Preparing
    }

    /**
     * Both initiation callbacks leave the state at Preparing; only onProgress moves it to
     * InProgress.
     */
    override fun onInitiationComplete() {
        _state.value = ShareVideoState.Preparing
    }

    override fun onProgress(progress: Int, uploadedBytes: Long, totalBytes: Long) {
        _state.value = ShareVideoState.InProgress(progress, uploadedBytes, totalBytes)
    }

    override fun onUploadComplete(videoId: String) {
        // onUpload opens this Success state's videoLink when YouTube is the target.
        _state.value = ShareVideoState.Success(videoId)

    }

    override fun onError(exception: Exception) {
        // isForbidden is true only when the message contains "403 Forbidden"; a null message gives
        // false.
        _state.value = ShareVideoState.Failed(
            error = exception.message,
            isForbidden = exception.message?.contains("403 Forbidden") ?: false
        )
    }

    override fun onSessionExpired() {
        // Resetting to Initial lets handleYoutubeUpload upload again once onConfirmRestoreSession
        // has signed the user back in.
        _state.value = ShareVideoState.Initial
        _sessionExpiredAlert.value = true
    }

    companion object {
        private const val EMAIL_KEY = "EMAIL_KEY"
    }

    private fun uploadToUpRide() {
        // The email is saved and flushed before uploading, so the next UpRide share prefills it.
        val pref = Preferences.userRoot().node(ShareVideoViewModel::class.java.name)
        pref.put(EMAIL_KEY, email)
        pref.sync()

        _state.value = ShareVideoState.Preparing
        uploadJob = viewModelScope.launch {
            try {
                val file = File(video.filePath)
                val result = upRideUploader.postIncidentToUpRide(
                    file = file,
                    title = title,
                    description = description,
                    incidentType = upRideIncident?.apiName,
                    incidentLanguage = null,
                    lat = incidentLat,
                    long = incidentLong,
                    incidentDate = upRideIncidentDate,
                    replyEmail = email,
                ) { bytesSentTotal, contentLength ->
                    val progress = (bytesSentTotal.toDouble() / contentLength) * 100
                    // Percent of bytes sent, cut to an integer: 25,000,000 of 100,000,000 gives
                    // 25.0, then 25. A contentLength of 0 gives NaN or Infinity, which toInt turns
                    // into 0 or Int.MAX_VALUE.
                    _state.value =
                        ShareVideoState.InProgress(progress.toInt(), bytesSentTotal, contentLength)
                }
                when (result) {
                    is UpRideUploadResult.Failure -> {
                        _state.value = ShareVideoState.Failed(result.message, false)
                    }

                    is UpRideUploadResult.Success -> {
                        val data = result.response.data
                        // A Success result counts as a success only when the response data reports
                        // status 200, and the state then carries an empty video id.
                        val isSuccess = data?.status == 200

                        if (isSuccess) {
                            _state.value = ShareVideoState.Success("")
                        } else {
                            // Extra errors are joined one per line, so ["a", "b"] gives "a\nb"; if
                            // there are none, the response message is used.
                            val errors = result.response.additionalErrors?.joinToString("\n")
                                ?: ""
                            val message = errors.ifEmpty { result.response.message }
                            _state.value = ShareVideoState.Failed(message, false)
                        }
                    }

                    is UpRideUploadResult.FileTooLarge -> {
                        // Same setup as in init: the enabled button in FileTooLarge sends the user
                        // to the editor.
                        _canUploadVideo.value = true
                        _state.value = ShareVideoState.FileTooLarge
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation from confirmCancelUpload ends here and is only printed; the state
                // is left as it was.
                e.printStackTrace()
            } catch (e: Exception) {
                // Other exceptions are stored as not forbidden, so a retry uploads again without
                // signing in.
                _state.value = ShareVideoState.Failed(e.message, false)
            }
        }
    }

    private fun uploadToYouTube() {
        _state.value = ShareVideoState.Preparing

        // This job is not kept in uploadJob, and progress reaches the UI only through the listener
        // callbacks.
        viewModelScope.launch {
            youTubeUploader.uploadVideo(
                filePath = video.filePath,
                title = title,
                description = description,
                privacy = youTubePrivacy.title.lowercase(),
                listener = this@ShareVideoViewModel
            )
        }
    }

    fun showMapPicker() {
        val mapPickerScreen: Component<Unit> = Component(
            key = "mapPickerScreen",
            onCreate = { _, _ ->
            },
            onDestroy = {

            },
            content = { _, _ ->
                MapPickerScreen(viewModel = this)
            }
        )
        // The map screen is pushed as a child, and both dismissMapPicker and didConfirmCoordinates
        // pop it with backChild.
        router.addChild(mapPickerScreen, mainRouter)
    }

    override fun didConfirmCoordinates(lat: Double, lng: Double, address: String) {
        // Stores the chosen point, rechecks the form now that the address may be filled, then
        // closes the map screen.
        incidentLong = lng
        incidentLat = lat
        _incidentAddress.value = address
        _canUploadVideo.value = canUpload()
        router.backChild()
    }
}
