// scratch (player): stand-in for devices' FootageViewModel (folder listing only), until devices is merged.
package com.callelia.desktop.ui.screens.footage

import com.alphicc.brick.TreeRouter
import com.callelia.desktop.models.video.Video
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

data class FootageState(val videos: List<Video> = emptyList())

class FootageViewModel(
    private val router: TreeRouter,
    private var videosPath: String,
    val footageType: FootageType,
) {
    private val _footageState = MutableStateFlow(FootageState())
    val footageState: StateFlow<FootageState> = _footageState
    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        scope.launch {
            val files = File(videosPath).listFiles { f -> f.extension.lowercase() == "mp4" }.orEmpty()
            _footageState.value = FootageState(files.sortedBy { it.name }.mapNotNull { Video.getVideoFromFile(it) })
        }
    }

    fun onDestroy() {
        scope.cancel()
    }
}
