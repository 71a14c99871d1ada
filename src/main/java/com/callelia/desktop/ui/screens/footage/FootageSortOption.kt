/*
 * Orders photo and video lists for the footage screen by name or by creation time, in the
 * direction given by `type` and `order`. Each method builds a comparator from the current `type`,
 * returns a new sorted list and leaves the input unchanged. `sortedWith` is stable, so items that
 * compare equal keep their input order.
 */
package com.callelia.desktop.ui.screens.footage

import com.callelia.desktop.models.photo.Photo
import com.callelia.desktop.models.video.Video

data class FootageSortOption(var type: FootageSortType, var order: FootageSortOrder) {

    fun sortPhotos(photos: List<Photo>): List<Photo> {
        val comparator = when (this.type) {
            FootageSortType.NAME ->
                Comparator<Photo> { v1, v2 ->
                    when (this.order) {
                        // Uses case-sensitive String comparison, so "Zebra" sorts before "apple".
                        FootageSortOrder.ASCENDING -> v1.name.compareTo(v2.name)
                        FootageSortOrder.DESCENDING -> v2.name.compareTo(v1.name)
                    }
                }

            FootageSortType.DATE ->
                Comparator<Photo> { v1, v2 ->
                    when (this.order) {
                        // ASCENDING puts the larger `createdInMillis` first: times 100 and 200
                        // come out as 200, then 100.
                        FootageSortOrder.ASCENDING -> v2.createdInMillis.compareTo(v1.createdInMillis)
                        FootageSortOrder.DESCENDING -> v1.createdInMillis.compareTo(v2.createdInMillis)
                    }
                }
        }
        return photos.sortedWith(comparator)
    }

    fun sortVideos(videos: List<Video>): List<Video> {
        val comparator = when (this.type) {
            FootageSortType.NAME ->
                Comparator<Video> { v1, v2 ->
                    when (this.order) {
                        FootageSortOrder.ASCENDING -> v1.name.compareTo(v2.name)
                        FootageSortOrder.DESCENDING -> v2.name.compareTo(v1.name)
                    }
                }

            FootageSortType.DATE ->
                Comparator<Video> { v1, v2 ->
                    when (this.order) {
                        // Same reversed date rule as for photos, but the timestamp is read from
                        // the video's `metadata`.
                        FootageSortOrder.ASCENDING -> v2.metadata.createdInMillis.compareTo(v1.metadata.createdInMillis)
                        FootageSortOrder.DESCENDING -> v1.metadata.createdInMillis.compareTo(v2.metadata.createdInMillis)
                    }
                }
        }
        return videos.sortedWith(comparator)
    }
}
