/*
 * Turns each picked path into a video, appending the ones that parse to the view model's list and
 * logging a success or failure analytics event for each path. After the loop it runs the merge
 * step once. It then caches the parent folder of the first path under "choose_video".
 */
package com.callelia.desktop.ui.screens.create_video.view_models

import com.callelia.desktop.managers.AnalyticEvent
import com.callelia.desktop.managers.AnalyticsManager
import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.models.video.Video

import java.io.File

import kotlinx.serialization.builtins.serializer

internal suspend fun CreateVideoViewModel.chooseVideoFiles(files: List<String>) {
    for (file in files) {
        val video = Video.getVideoFromFile(File(file))
        if (video != null) {
            _videos.value = _videos.value + video
            AnalyticsManager.trackEvent(
                AnalyticEvent.IMPORT_VIDEO_SUCCESS,
                hashMapOf("filepath" to file).toMutableMap() as HashMap<String, String>
            )
        } else {
            AnalyticsManager.trackEvent(
                AnalyticEvent.IMPORT_VIDEO_FAILED,
                hashMapOf("reason" to "getVideoFromFile is null")
            )
        }
    }
    // Unlike the drag-and-drop import, this runs even when no path produced a video.
    findActivesAndMergeVideos()

    val folderPath = File(files[0]).parent

    DataBaseManager.saveToCache(fileName = "choose_video", data = folderPath, String.serializer())
}
