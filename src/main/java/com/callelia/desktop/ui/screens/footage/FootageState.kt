/*
 * Holds the footage screen's state: the loaded videos and photos, the loading and progress flags,
 * and the chosen media type, sort, filter, view mode and grid size. By default it shows videos
 * sorted by DATE ASCENDING, which FootageSortOption turns into newest first.
 */
package com.callelia.desktop.ui.screens.footage

import com.callelia.desktop.managers.IOProgress
import com.callelia.desktop.models.photo.Photo
import com.callelia.desktop.models.video.Video

data class FootageState(
    var videos: List<Video> = emptyList(),
    var photos: List<Photo> = emptyList(),
    var loadingInProgress: Boolean = false,
    var mediaType: FootageMediaType = FootageMediaType.VIDEO,
    var sortOption: FootageSortOption = FootageSortOption(
        type = FootageSortType.DATE,
        order = FootageSortOrder.ASCENDING
    ),
    var filterOption: FootageFilterOption = FootageFilterOption(),
    var viewMode: FootageViewMode = FootageViewMode.THUMBNAIL_DETAILS,
    var gridSize: Int = 3,
    var progress: IOProgress? = null,
    var incidentsForReviewCount: Int = 0,
)
