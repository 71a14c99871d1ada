package com.callelia.desktop.generated.resources

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Each init function points at one string inside strings.main.cvr: the byte offset and the length.

public val Res.string.map_10th_next_datapoint: StringResource
  get() = MainString0.map_10th_next_datapoint

/**
 * The offset and length must match the bytes in strings.main.cvr exactly. Editing strings moves
 * every later offset, so this file has to be rebuilt with the .cvr and never patched by hand. Here
 * the string spans bytes 13291 to 13373 (13291 + 83 = 13374, exclusive).
 */
internal fun init_map_10th_next_datapoint(): StringResource = StringResource(
  "string:map_10th_next_datapoint", "map_10th_next_datapoint",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13291L, 83L),
    )
)

/**
 * Each getter returns the instance held by MainString0, so every caller shares one StringResource
 * per key instead of building a new one.
 */
public val Res.string.map_10th_prev_datapoint: StringResource
  get() = MainString0.map_10th_prev_datapoint

/**
 * Starts at 13375, one byte after the previous entry ends at 13374. Each offset follows the prior
 * entry plus its length plus one, a rule the neighbouring entries also keep.
 */
internal fun init_map_10th_prev_datapoint(): StringResource = StringResource(
  "string:map_10th_prev_datapoint", "map_10th_prev_datapoint",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13375L, 79L),
    )
)

public val Res.string.map_next_datapoint: StringResource
  get() = MainString0.map_next_datapoint

/**
 * The empty qualifier set makes this the only variant, used whatever the locale, theme or density.
 */
internal fun init_map_next_datapoint(): StringResource = StringResource(
  "string:map_next_datapoint", "map_next_datapoint",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13455L, 74L),
    )
)

public val Res.string.map_prev_datapoint: StringResource
  get() = MainString0.map_prev_datapoint

/**
 * The "string:" prefixed id and the bare key must stay paired; the bare key is the name looked up
 * inside the .cvr entry.
 */
internal fun init_map_prev_datapoint(): StringResource = StringResource(
  "string:map_prev_datapoint", "map_prev_datapoint",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13530L, 78L),
    )
)

public val Res.string.map_style: StringResource
  get() = MainString0.map_style

internal fun init_map_style(): StringResource = StringResource(
  "string:map_style", "map_style",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13609L, 29L),
    )
)

public val Res.string.map_zoom: StringResource
  get() = MainString0.map_zoom

internal fun init_map_zoom(): StringResource = StringResource(
  "string:map_zoom", "map_zoom",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13639L, 28L),
    )
)

public val Res.string.mark_all_as_reviewed: StringResource
  get() = MainString0.mark_all_as_reviewed

/**
 * Starts at 13684, not 13667 (13639 + 28). Bytes between them belong to an entry not listed in
 * this group, so offsets cannot be assumed to run on from the entry above.
 */
internal fun init_mark_all_as_reviewed(): StringResource = StringResource(
  "string:mark_all_as_reviewed", "mark_all_as_reviewed",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13684L, 68L),
    )
)

public val Res.string.mark_as_reviewed: StringResource
  get() = MainString0.mark_as_reviewed

internal fun init_mark_as_reviewed(): StringResource = StringResource(
  "string:mark_as_reviewed", "mark_as_reviewed",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13753L, 60L),
    )
)

public val Res.string.mark_for_review: StringResource
  get() = MainString0.mark_for_review

internal fun init_mark_for_review(): StringResource = StringResource(
  "string:mark_for_review", "mark_for_review",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13814L, 55L),
    )
)

public val Res.string.matched_activity: StringResource
  get() = MainString0.matched_activity

internal fun init_matched_activity(): StringResource = StringResource(
  "string:matched_activity", "matched_activity",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13870L, 48L),
    )
)

public val Res.string.merge_videos_progress_message: StringResource
  get() = MainString0.merge_videos_progress_message

/**
 * Offsets follow the order of keys in the .cvr, not the order in this file. The _with_estimate
 * entry sits earlier at 13919 + 99 = 14018, and this one starts right after it at 14019.
 */
internal fun init_merge_videos_progress_message(): StringResource = StringResource(
  "string:merge_videos_progress_message", "merge_videos_progress_message",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14019L, 53L),
    )
)

public val Res.string.merge_videos_progress_message_with_estimate: StringResource
  get() = MainString0.merge_videos_progress_message_with_estimate

/**
 * The id and key are split over two lines only for length; both must still be the same key text.
 */
internal fun init_merge_videos_progress_message_with_estimate(): StringResource = StringResource(
  "string:merge_videos_progress_message_with_estimate",
    "merge_videos_progress_message_with_estimate",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13919L, 99L),
    )
)

public val Res.string.merge_videos_progress_title: StringResource
  get() = MainString0.merge_videos_progress_title

/**
 * 14019 + 53 = 14072, so this string begins at 14073, keeping the one-byte spacing.
 */
internal fun init_merge_videos_progress_title(): StringResource = StringResource(
  "string:merge_videos_progress_title", "merge_videos_progress_title",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14073L, 59L),
    )
)

public val Res.string.metric: StringResource
  get() = MainString0.metric

/**
 * Placed at 14453, after metrics_settings_hint (14227 + 225 = 14452). Byte order puts "metric"
 * after the longer "metrics_" keys, so its position in this file says nothing about its position
 * in the .cvr.
 */
internal fun init_metric(): StringResource = StringResource(
  "string:metric", "metric",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14453L, 22L),
    )
)

public val Res.string.metrics_dashboard: StringResource
  get() = MainString0.metrics_dashboard

internal fun init_metrics_dashboard(): StringResource = StringResource(
  "string:metrics_dashboard", "metrics_dashboard",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14133L, 49L),
    )
)

public val Res.string.metrics_overlay: StringResource
  get() = MainString0.metrics_overlay

internal fun init_metrics_overlay(): StringResource = StringResource(
  "string:metrics_overlay", "metrics_overlay",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14183L, 43L),
    )
)

public val Res.string.metrics_settings_hint: StringResource
  get() = MainString0.metrics_settings_hint

/**
 * At 225 bytes this is one of the longest entries here. The length is a byte count in the .cvr,
 * not a character count of the displayed text.
 */
internal fun init_metrics_settings_hint(): StringResource = StringResource(
  "string:metrics_settings_hint", "metrics_settings_hint",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14227L, 225L),
    )
)

public val Res.string.mounted_storage: StringResource
  get() = MainString0.mounted_storage

internal fun init_mounted_storage(): StringResource = StringResource(
  "string:mounted_storage", "mounted_storage",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14476L, 43L),
    )
)

public val Res.string.mute_export_audio: StringResource
  get() = MainString0.mute_export_audio

internal fun init_mute_export_audio(): StringResource = StringResource(
  "string:mute_export_audio", "mute_export_audio",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14520L, 49L),
    )
)

public val Res.string.my_videos: StringResource
  get() = MainString0.my_videos

internal fun init_my_videos(): StringResource = StringResource(
  "string:my_videos", "my_videos",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14570L, 33L),
    )
)

public val Res.string.name: StringResource
  get() = MainString0.name

/**
 * Short keys such as this one still need their own entry; the smallest lengths in this file (14
 * for "no", 20 here) still cover more than the raw text.
 */
internal fun init_name(): StringResource = StringResource(
  "string:name", "name",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14604L, 20L),
    )
)

public val Res.string.need_help: StringResource
  get() = MainString0.need_help

internal fun init_need_help(): StringResource = StringResource(
  "string:need_help", "need_help",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14625L, 61L),
    )
)

public val Res.string.new_firmware_version_body: StringResource
  get() = MainString0.new_firmware_version_body

internal fun init_new_firmware_version_body(): StringResource = StringResource(
  "string:new_firmware_version_body", "new_firmware_version_body",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14687L, 101L),
    )
)

public val Res.string.new_firmware_version_subject: StringResource
  get() = MainString0.new_firmware_version_subject

internal fun init_new_firmware_version_subject(): StringResource = StringResource(
  "string:new_firmware_version_subject", "new_firmware_version_subject",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14789L, 60L),
    )
)

public val Res.string.new_version_body: StringResource
  get() = MainString0.new_version_body

internal fun init_new_version_body(): StringResource = StringResource(
  "string:new_version_body", "new_version_body",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14850L, 100L),
    )
)

public val Res.string.new_version_subject: StringResource
  get() = MainString0.new_version_subject

internal fun init_new_version_subject(): StringResource = StringResource(
  "string:new_version_subject", "new_version_subject",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14951L, 63L),
    )
)

public val Res.string.new_version_title: StringResource
  get() = MainString0.new_version_title

internal fun init_new_version_title(): StringResource = StringResource(
  "string:new_version_title", "new_version_title",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 15015L, 41L),
    )
)

public val Res.string.no: StringResource
  get() = MainString0.no

/**
 * Its offset 16432 is far beyond its neighbours, because entries between no_internet_connection
 * and this key are stored in the .cvr between them. Moving this block would not change where the
 * bytes live.
 */
internal fun init_no(): StringResource = StringResource(
  "string:no", "no",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16432L, 14L),
    )
)

public val Res.string.no_activities_found: StringResource
  get() = MainString0.no_activities_found

internal fun init_no_activities_found(): StringResource = StringResource(
  "string:no_activities_found", "no_activities_found",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 15057L, 59L),
    )
)

public val Res.string.no_activity_found: StringResource
  get() = MainString0.no_activity_found

internal fun init_no_activity_found(): StringResource = StringResource(
  "string:no_activity_found", "no_activity_found",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 15117L, 49L),
    )
)

public val Res.string.no_associated_activity_found: StringResource
  get() = MainString0.no_associated_activity_found

internal fun init_no_associated_activity_found(): StringResource = StringResource(
  "string:no_associated_activity_found", "no_associated_activity_found",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 15167L, 76L),
    )
)

public val Res.string.no_devices_found_hint: StringResource
  get() = MainString0.no_devices_found_hint

/**
 * 15244 + 165 = 15409, so no_devices_found_title starts at 15410.
 */
internal fun init_no_devices_found_hint(): StringResource = StringResource(
  "string:no_devices_found_hint", "no_devices_found_hint",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 15244L, 165L),
    )
)

public val Res.string.no_devices_found_title: StringResource
  get() = MainString0.no_devices_found_title

internal fun init_no_devices_found_title(): StringResource = StringResource(
  "string:no_devices_found_title", "no_devices_found_title",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 15410L, 70L),
    )
)

public val Res.string.no_fit_activity_alert: StringResource
  get() = MainString0.no_fit_activity_alert

/**
 * Ends at 15481 + 233 = 15714. The next entry shown starts at 15999, so the bytes in between
 * belong to keys not in this group.
 */
internal fun init_no_fit_activity_alert(): StringResource = StringResource(
  "string:no_fit_activity_alert", "no_fit_activity_alert",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 15481L, 233L),
    )
)

public val Res.string.no_internet_connection: StringResource
  get() = MainString0.no_internet_connection

/**
 * Reads bytes 15999 to 16060. A wrong offset or length here would hand back part of another
 * string, or fail to decode, rather than raise a missing-key error.
 */
internal fun init_no_internet_connection(): StringResource = StringResource(
  "string:no_internet_connection", "no_internet_connection",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 15999L, 62L),
    )
)
