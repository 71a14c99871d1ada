/*
 * Holds the footage screen's filter settings and applies them to lists of videos and photos, each
 * step narrowing the previous result. Both filter methods read the same mutable fields when
 * called, so changing a field before the next call changes what is kept. Videos go through the
 * locked, date and time, and device checks, while photos only go through the date and time checks.
 * hasFilter reports whether any setting differs from its default.
 */
package com.callelia.desktop.ui.screens.footage

import com.callelia.desktop.models.device.DeviceType
import com.callelia.desktop.models.photo.Photo
import com.callelia.desktop.models.video.Video
import com.callelia.desktop.utils.extensions.toLocalDate
import com.callelia.desktop.utils.extensions.toLocalDateTime
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Footage filter options
 */
data class FootageFilterOption(
    var showOnlyLockedFiles: Boolean = false,
    var fromDate: LocalDate? = null,
    var toDate: LocalDate? = null,
    var fromTime: LocalDateTime? = null,
    var toTime: LocalDateTime? = null,
    var showImportedFromDevice: Boolean = true,
    var devices: ArrayList<FootageFilterDevice> = ArrayList(),
    var showExportedFromCallelia: Boolean = true,
) {
    /**
     * Runs only when the list passed in is empty, including the default, and then seeds four
     * device entries, all selected. A non-empty list is kept as given.
     */
    init {
        if (devices.isEmpty()) {
            devices.add(FootageFilterDevice(selected = true, type = DeviceType.OTHER))
            devices.add(FootageFilterDevice(selected = true, type = DeviceType.FLY12SPORT))
            devices.add(FootageFilterDevice(selected = true, type = DeviceType.FLY6PRO))
            devices.add(FootageFilterDevice(selected = true, type = DeviceType.FLY6CE3))
        }
    }

    fun hasFilter(): Boolean {
        // A single deselected device counts as a filter, so the seeded all-selected list reads as
        // unfiltered.
        val deviceChanges = devices.any { !it.selected }
        return showOnlyLockedFiles || fromDate != null || toDate != null || !showImportedFromDevice || !showExportedFromCallelia || deviceChanges || fromTime != null || toTime != null
    }

    /**
     * Builds and returns a new list and leaves the input unchanged; an empty input gives an empty
     * list.
     */
    fun filterVideos(videos: List<Video>): List<Video> {
        // Filter for Locked only
        var result =
            if (showOnlyLockedFiles) {
                videos.filter { video -> video.isLockedFile }.toList()
            } else {
                videos.toList()
            }

        // Filter from date
        run {
            // The fields are copied into locals because null checks on mutable properties do not
            // smart-cast, and so the lambda sees one fixed value.
            val from = fromDate
            val fromT = fromTime
            result =
                result.filter { video ->
                    val dateFromVideo = video.metadata.createdInMillis.toLocalDate()
                    val dateTimeFromVideo = video.metadata.createdInMillis.toLocalDateTime()
                    // With only a time bound, the clock time is compared on every day and the
                    // time's own date is ignored: a fromTime of 08:00 drops a video at 07:30 on
                    // any date and keeps one at 09:00.
                    if (from == null && fromT != null) {
                        dateTimeFromVideo.toLocalTime() >= fromT.toLocalTime()
                    } else if (from != null && fromT != null) {
                        // With both set, the bound is fromDate at fromTime's clock time: fromDate
                        // D with 08:00 drops D at 07:59 but keeps D+1 at 07:00.
                        dateTimeFromVideo >= from.atTime(fromT.toLocalTime())
                    } else {
                        // A date alone compares whole days, so anything on fromDate passes; with
                        // no bounds every video passes.
                        from == null || dateFromVideo >= from
                    }
                }
        }

        // Filter to date
        run {
            val to = toDate
            val toT = toTime
            result =
                result.filter { video ->
                    val dateFromVideo = video.metadata.createdInMillis.toLocalDate()
                    val dateTimeFromVideo = video.metadata.createdInMillis.toLocalDateTime()
                    // This mirrors the lower bound with <=, so both ends are inclusive. A toDate
                    // alone keeps all of that day, while adding toTime cuts off at that exact
                    // instant.
                    if (to == null && toT != null) {
                        dateTimeFromVideo.toLocalTime() <= toT.toLocalTime()
                    } else if (to != null && toT != null) {
                        dateTimeFromVideo <= to.atTime(toT.toLocalTime())
                    } else {
                        to == null || dateFromVideo <= to
                    }
                }
        }

        // Filter Imported
        if (!showImportedFromDevice) {
            result =
                result.filter { video ->
                    video.metadata.deviceType == null
                }
        } else {
            result =
                result.filter { video ->
                    val isDeviceMatch = devices.any { device -> device.selected && video.metadata.deviceType == device.type }
                    // Videos without a device type always pass this step.
                    val isDeviceNull = video.metadata.deviceType == null
                    isDeviceMatch || isDeviceNull
                }
        }

        // Filter Exported
        if (!showExportedFromCallelia) {
        }

        return result
    }

    /**
     * Applies only the date and time bounds, using the same rules as filterVideos; the locked,
     * import and device settings have no effect on photos.
     */
    fun filterPhotos(photos: List<Photo>): List<Photo> {
        var result = photos.toList()

        // Filter from date
        run {
            val from = fromDate
            val fromT = fromTime
            result =
                result.filter { video ->
                    val dateFromVideo = video.createdInMillis.toLocalDate()
                    val dateTimeFromVideo = video.createdInMillis.toLocalDateTime()
                    if (from == null && fromT != null) {
                        dateTimeFromVideo.toLocalTime() >= fromT.toLocalTime()
                    } else if (from != null && fromT != null) {
                        dateTimeFromVideo >= from.atTime(fromT.toLocalTime())
                    } else {
                        from == null || dateFromVideo >= from
                    }
                }
        }

        // Filter to date
        run {
            val to = toDate
            val toT = toTime
            result =
                result.filter { photo ->
                    val dateFromVideo = photo.createdInMillis.toLocalDate()
                    val dateTimeFromVideo = photo.createdInMillis.toLocalDateTime()
                    if (to == null && toT != null) {
                        dateTimeFromVideo.toLocalTime() <= toT.toLocalTime()
                    } else if (to != null && toT != null) {
                        dateTimeFromVideo <= to.atTime(toT.toLocalTime())
                    } else {
                        to == null || dateFromVideo <= to
                    }
                }
        }

        // Returns a new list even when no bound is set.
        return result
    }
}
