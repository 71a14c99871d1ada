package com.callelia.desktop.generated.resources

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Holds one lazily built StringResource per key. Kotlin's default lazy is synchronized, so each
 * init_ function runs at most once, on first access, even when several threads read the same
 * property at once.
 */
internal object MainString0 {
  public val no_internet_connection_export: StringResource by lazy { init_no_internet_connection_export() }

  public val no_internet_connection_strava: StringResource by lazy { init_no_internet_connection_strava() }

  public val no_results_found: StringResource by lazy { init_no_results_found() }

  public val no_strava_activity_alert: StringResource by lazy { init_no_strava_activity_alert() }

  public val offset_from_center: StringResource by lazy { init_offset_from_center() }

  public val ok: StringResource by lazy { init_ok() }

  public val open_in_yt: StringResource by lazy { init_open_in_yt() }

  public val opt_out: StringResource by lazy { init_opt_out() }

  public val order_sort: StringResource by lazy { init_order_sort() }

  public val overwrite_alert_message: StringResource by lazy { init_overwrite_alert_message() }

  public val overwrite_alert_title: StringResource by lazy { init_overwrite_alert_title() }

  public val path_color: StringResource by lazy { init_path_color() }

  public val pause_video: StringResource by lazy { init_pause_video() }

  public val photos: StringResource by lazy { init_photos() }

  public val play_speed_tip: StringResource by lazy { init_play_speed_tip() }

  public val play_video: StringResource by lazy { init_play_video() }

  public val playback_speed: StringResource by lazy { init_playback_speed() }

  public val please_import_video: StringResource by lazy { init_please_import_video() }

  public val please_wait: StringResource by lazy { init_please_wait() }

  public val proceed: StringResource by lazy { init_proceed() }

  public val quick_start_guide: StringResource by lazy { init_quick_start_guide() }

  public val register_your_incident: StringResource by lazy { init_register_your_incident() }

  public val release_notes: StringResource by lazy { init_release_notes() }

  public val remove_device_message: StringResource by lazy { init_remove_device_message() }

  public val remove_device_title: StringResource by lazy { init_remove_device_title() }

  public val rename_disabled: StringResource by lazy { init_rename_disabled() }

  public val rename_failed: StringResource by lazy { init_rename_failed() }

  public val replace: StringResource by lazy { init_replace() }

  public val reset: StringResource by lazy { init_reset() }

  public val reset_all: StringResource by lazy { init_reset_all() }

  public val resolution_dot: StringResource by lazy { init_resolution_dot() }

  public val reviewing_incidents: StringResource by lazy { init_reviewing_incidents() }

  public val rider_color: StringResource by lazy { init_rider_color() }

  public val rotate_video: StringResource by lazy { init_rotate_video() }

  public val save: StringResource by lazy { init_save() }

  public val saved_videos: StringResource by lazy { init_saved_videos() }

  public val seconds: StringResource by lazy { init_seconds() }

  public val select_date: StringResource by lazy { init_select_date() }
}

/**
 * Each ResourceItem is a byte range inside the packed strings.main.cvr file: the offset where the
 * entry starts and its length in bytes. Here the entry covers bytes 15715 through 15879 (15715 +
 * 165 = 15880, exclusive). The next entry starts at 15881, one byte later. Editing
 * strings.main.cvr by hand without regenerating these numbers makes every later entry read the
 * wrong bytes.
 */
private fun init_no_internet_connection_export(): StringResource = StringResource(
  "string:no_internet_connection_export", "no_internet_connection_export",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 15715, 165)
  )
)

private fun init_no_internet_connection_strava(): StringResource = StringResource(
  "string:no_internet_connection_strava", "no_internet_connection_strava",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 15881, 117)
  )
)

private fun init_no_results_found(): StringResource = StringResource(
  "string:no_results_found", "no_results_found",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16062, 48)
  )
)

private fun init_no_strava_activity_alert(): StringResource = StringResource(
  "string:no_strava_activity_alert", "no_strava_activity_alert",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16111, 320)
  )
)

private fun init_offset_from_center(): StringResource = StringResource(
  "string:offset_from_center", "offset_from_center",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16447, 50)
  )
)

private fun init_ok(): StringResource = StringResource(
  "string:ok", "ok",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16498, 14)
  )
)

private fun init_open_in_yt(): StringResource = StringResource(
  "string:open_in_yt", "open_in_yt",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16513, 46)
  )
)

private fun init_opt_out(): StringResource = StringResource(
  "string:opt_out", "opt_out",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16560, 27)
  )
)

private fun init_order_sort(): StringResource = StringResource(
  "string:order_sort", "order_sort",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16588, 26)
  )
)

private fun init_overwrite_alert_message(): StringResource = StringResource(
  "string:overwrite_alert_message", "overwrite_alert_message",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16615, 187)
  )
)

private fun init_overwrite_alert_title(): StringResource = StringResource(
  "string:overwrite_alert_title", "overwrite_alert_title",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16803, 101)
  )
)

private fun init_path_color(): StringResource = StringResource(
  "string:path_color", "path_color",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16905, 34)
  )
)

private fun init_pause_video(): StringResource = StringResource(
  "string:pause_video", "pause_video",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16940, 51)
  )
)

private fun init_photos(): StringResource = StringResource(
  "string:photos", "photos",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16992, 22)
  )
)

private fun init_play_speed_tip(): StringResource = StringResource(
  "string:play_speed_tip", "play_speed_tip",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17015, 42)
  )
)

private fun init_play_video(): StringResource = StringResource(
  "string:play_video", "play_video",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17058, 46)
  )
)

private fun init_playback_speed(): StringResource = StringResource(
  "string:playback_speed", "playback_speed",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17105, 38)
  )
)

private fun init_please_import_video(): StringResource = StringResource(
  "string:please_import_video", "please_import_video",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17144, 63)
  )
)

private fun init_please_wait(): StringResource = StringResource(
  "string:please_wait", "please_wait",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17208, 39)
  )
)

private fun init_proceed(): StringResource = StringResource(
  "string:proceed", "proceed",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17248, 27)
  )
)

private fun init_quick_start_guide(): StringResource = StringResource(
  "string:quick_start_guide", "quick_start_guide",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17276, 49)
  )
)

private fun init_register_your_incident(): StringResource = StringResource(
  "string:register_your_incident", "register_your_incident",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17326, 62)
  )
)

private fun init_release_notes(): StringResource = StringResource(
  "string:release_notes", "release_notes",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17389, 41)
  )
)

private fun init_remove_device_message(): StringResource = StringResource(
  "string:remove_device_message", "remove_device_message",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17431, 169)
  )
)

private fun init_remove_device_title(): StringResource = StringResource(
  "string:remove_device_title", "remove_device_title",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17601, 47)
  )
)

private fun init_rename_disabled(): StringResource = StringResource(
  "string:rename_disabled", "rename_disabled",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17649, 139)
  )
)

private fun init_rename_failed(): StringResource = StringResource(
  "string:rename_failed", "rename_failed",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17789, 245)
  )
)

/**
 * The offsets are not in declaration order. replace ends at 18062 (18035 + 27), and the next range
 * starts at 18063 with reset_all, not reset. reset_all occupies 18063–18091 and reset then starts
 * at 18093. Reordering these functions does not change which bytes are read. Only the numbers do.
 */
private fun init_replace(): StringResource = StringResource(
  "string:replace", "replace",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18035, 27)
  )
)

/**
 * reset's range sits after reset_all's range in the file, even though reset is declared first. See
 * the note at replace.
 */
private fun init_reset(): StringResource = StringResource(
  "string:reset", "reset",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18093, 21)
  )
)

private fun init_reset_all(): StringResource = StringResource(
  "string:reset_all", "reset_all",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18063, 29)
  )
)

private fun init_resolution_dot(): StringResource = StringResource(
  "string:resolution_dot", "resolution_dot",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18115, 38)
  )
)

private fun init_reviewing_incidents(): StringResource = StringResource(
  "string:reviewing_incidents", "reviewing_incidents",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18154, 55)
  )
)

private fun init_rider_color(): StringResource = StringResource(
  "string:rider_color", "rider_color",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18210, 35)
  )
)

private fun init_rotate_video(): StringResource = StringResource(
  "string:rotate_video", "rotate_video",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18246, 36)
  )
)

/**
 * save starts at 18320, directly after saved_videos ends (18283 + 36 = 18319). So saved_videos is
 * stored before save in the file, even though save is declared first.
 */
private fun init_save(): StringResource = StringResource(
  "string:save", "save",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18320, 20)
  )
)

private fun init_saved_videos(): StringResource = StringResource(
  "string:saved_videos", "saved_videos",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18283, 36)
  )
)

private fun init_seconds(): StringResource = StringResource(
  "string:seconds", "seconds",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18341, 27)
  )
)

/**
 * These extension properties expose each key as Res.string.<key> and forward to MainString0.
 * Reading one triggers that key's lazy initialization on first use.
 */
public val Res.string.no_internet_connection_export: StringResource
  get() = MainString0.no_internet_connection_export

public val Res.string.no_internet_connection_strava: StringResource
  get() = MainString0.no_internet_connection_strava

public val Res.string.no_results_found: StringResource
  get() = MainString0.no_results_found

public val Res.string.no_strava_activity_alert: StringResource
  get() = MainString0.no_strava_activity_alert

public val Res.string.offset_from_center: StringResource
  get() = MainString0.offset_from_center

public val Res.string.ok: StringResource
  get() = MainString0.ok

public val Res.string.open_in_yt: StringResource
  get() = MainString0.open_in_yt

public val Res.string.opt_out: StringResource
  get() = MainString0.opt_out

public val Res.string.order_sort: StringResource
  get() = MainString0.order_sort

public val Res.string.overwrite_alert_message: StringResource
  get() = MainString0.overwrite_alert_message

public val Res.string.overwrite_alert_title: StringResource
  get() = MainString0.overwrite_alert_title

public val Res.string.path_color: StringResource
  get() = MainString0.path_color

public val Res.string.pause_video: StringResource
  get() = MainString0.pause_video

public val Res.string.photos: StringResource
  get() = MainString0.photos

public val Res.string.play_speed_tip: StringResource
  get() = MainString0.play_speed_tip

public val Res.string.play_video: StringResource
  get() = MainString0.play_video

public val Res.string.playback_speed: StringResource
  get() = MainString0.playback_speed

public val Res.string.please_import_video: StringResource
  get() = MainString0.please_import_video

public val Res.string.please_wait: StringResource
  get() = MainString0.please_wait

public val Res.string.proceed: StringResource
  get() = MainString0.proceed

public val Res.string.quick_start_guide: StringResource
  get() = MainString0.quick_start_guide

public val Res.string.register_your_incident: StringResource
  get() = MainString0.register_your_incident

public val Res.string.release_notes: StringResource
  get() = MainString0.release_notes

public val Res.string.remove_device_message: StringResource
  get() = MainString0.remove_device_message

public val Res.string.remove_device_title: StringResource
  get() = MainString0.remove_device_title

public val Res.string.rename_disabled: StringResource
  get() = MainString0.rename_disabled

public val Res.string.rename_failed: StringResource
  get() = MainString0.rename_failed

public val Res.string.replace: StringResource
  get() = MainString0.replace

public val Res.string.reset_all: StringResource
  get() = MainString0.reset_all

public val Res.string.reset: StringResource
  get() = MainString0.reset

public val Res.string.resolution_dot: StringResource
  get() = MainString0.resolution_dot

public val Res.string.reviewing_incidents: StringResource
  get() = MainString0.reviewing_incidents

public val Res.string.rider_color: StringResource
  get() = MainString0.rider_color

public val Res.string.rotate_video: StringResource
  get() = MainString0.rotate_video

public val Res.string.save: StringResource
  get() = MainString0.save

public val Res.string.saved_videos: StringResource
  get() = MainString0.saved_videos

public val Res.string.seconds: StringResource
  get() = MainString0.seconds

public val Res.string.select_date: StringResource
  get() = MainString0.select_date
