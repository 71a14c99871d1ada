@file:OptIn(InternalResourceApi::class)

package com.callelia.desktop.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Generated top-level declarations for the main string resources.
// It holds the extension properties that return each string resource from MainString0,
// and the initializers that build each StringResource with its resource item.

internal val Res.string.sort_z_a: StringResource
  get() = MainString0.sort_z_a

/**
 * Each ResourceItem names one byte range of strings.main.cvr: the third argument is the start
 * offset and the fourth is the length. For sort_z_a that is 28 bytes from offset 20083, so the
 * entry ends just before 20111, and the next entry (start_auto_playback) begins at 20112.
 */
private fun init_sort_z_a(): StringResource = StringResource(
  id = "string:sort_z_a",
  key = "sort_z_a",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20083, 28),
  ),
)

internal val Res.string.start_auto_playback: StringResource
  get() = MainString0.start_auto_playback

/**
 * The offsets are not in key order. Here start_auto_playback ends at 20112 + 67 = 20179, and the
 * next bytes hold start_update_message_f6g3_1 at 20180. The layout follows the order of entries in
 * the .cvr file, not the order of declarations here, so the offsets cannot be inferred from
 * neighbouring keys.
 */
private fun init_start_auto_playback(): StringResource = StringResource(
  id = "string:start_auto_playback",
  key = "start_auto_playback",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20112, 67),
  ),
)

internal val Res.string.start_update: StringResource
  get() = MainString0.start_update

/**
 * start_update sits after start_update_message in the file. That message spans 20460 to 20583, so
 * start_update begins at 20585. If the .cvr file is rebuilt without regenerating this file, every
 * one of these ranges can point at the wrong text.
 */
private fun init_start_update(): StringResource = StringResource(
  id = "string:start_update",
  key = "start_update",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20585, 48),
  ),
)

internal val Res.string.start_update_message: StringResource
  get() = MainString0.start_update_message

/**
 * The empty qualifier set on each item makes it the default variant. Because it is the only item
 * in the set, the same bytes are read whatever the locale or other environment qualifiers are.
 */
private fun init_start_update_message(): StringResource = StringResource(
  id = "string:start_update_message",
  key = "start_update_message",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20460, 124),
  ),
)

/**
 * The f6g3_1 and f6g3_2 suffixes are part of the key exactly as written. The id is always
 * "string:" followed by the key, and any lookup has to use this full key.
 */
internal val Res.string.start_update_message_f6g3_1: StringResource
  get() = MainString0.start_update_message_f6g3_1

/**
 * This range is 151 bytes starting at 20180, which ends at 20330. The f6g3_2 entry then begins at
 * 20332, a gap of one byte between consecutive entries, the same gap seen elsewhere in the file.
 */
private fun init_start_update_message_f6g3_1(): StringResource = StringResource(
  id = "string:start_update_message_f6g3_1",
  key = "start_update_message_f6g3_1",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20180, 151),
  ),
)

internal val Res.string.start_update_message_f6g3_2: StringResource
  get() = MainString0.start_update_message_f6g3_2

private fun init_start_update_message_f6g3_2(): StringResource = StringResource(
  id = "string:start_update_message_f6g3_2",
  key = "start_update_message_f6g3_2",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20332, 127),
  ),
)

internal val Res.string.strava: StringResource
  get() = MainString0.strava

/**
 * The strava entry is stored last in this block, at 21616. It comes after
 * strava_session_expired_title, which ends at 21559 + 56 = 21614, even though the key sorts before
 * the other strava_ keys.
 */
private fun init_strava(): StringResource = StringResource(
  id = "string:strava",
  key = "strava",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21616, 26),
  ),
)

internal val Res.string.strava_activities: StringResource
  get() = MainString0.strava_activities

private fun init_strava_activities(): StringResource = StringResource(
  id = "string:strava_activities",
  key = "strava_activities",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20634, 49),
  ),
)

internal val Res.string.strava_activity_found_text: StringResource
  get() = MainString0.strava_activity_found_text

/**
 * At 254 bytes this is one of the longest ranges here. The length is a byte count in the .cvr
 * file, not a character count of the displayed text.
 */
private fun init_strava_activity_found_text(): StringResource = StringResource(
  id = "string:strava_activity_found_text",
  key = "strava_activity_found_text",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20684, 254),
  ),
)

internal val Res.string.strava_activity_found_title: StringResource
  get() = MainString0.strava_activity_found_title

private fun init_strava_activity_found_title(): StringResource = StringResource(
  id = "string:strava_activity_found_title",
  key = "strava_activity_found_title",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20939, 63),
  ),
)

internal val Res.string.strava_activity_timezone_info: StringResource
  get() = MainString0.strava_activity_timezone_info

private fun init_strava_activity_timezone_info(): StringResource = StringResource(
  id = "string:strava_activity_timezone_info",
  key = "strava_activity_timezone_info",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21003, 73),
  ),
)

internal val Res.string.strava_activity_timezone_mismatch_text: StringResource
  get() = MainString0.strava_activity_timezone_mismatch_text

private fun init_strava_activity_timezone_mismatch_text(): StringResource = StringResource(
  id = "string:strava_activity_timezone_mismatch_text",
  key = "strava_activity_timezone_mismatch_text",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21077, 266),
  ),
)

internal val Res.string.strava_activity_timezone_mismatch_title: StringResource
  get() = MainString0.strava_activity_timezone_mismatch_title

private fun init_strava_activity_timezone_mismatch_title(): StringResource = StringResource(
  id = "string:strava_activity_timezone_mismatch_title",
  key = "strava_activity_timezone_mismatch_title",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21344, 107),
  ),
)

internal val Res.string.strava_session_expired_msg: StringResource
  get() = MainString0.strava_session_expired_msg

private fun init_strava_session_expired_msg(): StringResource = StringResource(
  id = "string:strava_session_expired_msg",
  key = "strava_session_expired_msg",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21452, 106),
  ),
)

internal val Res.string.strava_session_expired_title: StringResource
  get() = MainString0.strava_session_expired_title

private fun init_strava_session_expired_title(): StringResource = StringResource(
  id = "string:strava_session_expired_title",
  key = "strava_session_expired_title",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21559, 56),
  ),
)

internal val Res.string.sync_metrics: StringResource
  get() = MainString0.sync_metrics

private fun init_sync_metrics(): StringResource = StringResource(
  id = "string:sync_metrics",
  key = "sync_metrics",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21643, 36),
  ),
)

internal val Res.string.take_me_there: StringResource
  get() = MainString0.take_me_there

private fun init_take_me_there(): StringResource = StringResource(
  id = "string:take_me_there",
  key = "take_me_there",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21680, 41),
  ),
)

internal val Res.string.time_format: StringResource
  get() = MainString0.time_format

private fun init_time_format(): StringResource = StringResource(
  id = "string:time_format",
  key = "time_format",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21722, 35),
  ),
)

internal val Res.string.time_range: StringResource
  get() = MainString0.time_range

private fun init_time_range(): StringResource = StringResource(
  id = "string:time_range",
  key = "time_range",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21758, 34),
  ),
)

internal val Res.string.time_zone_mismatch: StringResource
  get() = MainString0.time_zone_mismatch

private fun init_time_zone_mismatch(): StringResource = StringResource(
  id = "string:time_zone_mismatch",
  key = "time_zone_mismatch",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21793, 78),
  ),
)

/**
 * The getter returns the instance held by MainString0 rather than calling init_to() each time. The
 * init_ functions only build the StringResource values that MainString0 holds.
 */
internal val Res.string.to: StringResource
  get() = MainString0.to

private fun init_to(): StringResource = StringResource(
  id = "string:to",
  key = "to",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21928, 14),
  ),
)

internal val Res.string.to_date: StringResource
  get() = MainString0.to_date

/**
 * to_date spans 21872 to 21898 and to_time starts at 21900, so the two date and time labels sit
 * next to each other in the file.
 */
private fun init_to_date(): StringResource = StringResource(
  id = "string:to_date",
  key = "to_date",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21872, 27),
  ),
)

internal val Res.string.to_time: StringResource
  get() = MainString0.to_time

private fun init_to_time(): StringResource = StringResource(
  id = "string:to_time",
  key = "to_time",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21900, 27),
  ),
)

internal val Res.string.tramline: StringResource
  get() = MainString0.tramline

/**
 * tramline itself comes last among the tramline_ entries, at 22290. tramline_width ends at 22247 +
 * 42 = 22289, one byte before it.
 */
private fun init_tramline(): StringResource = StringResource(
  id = "string:tramline",
  key = "tramline",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22290, 28),
  ),
)

internal val Res.string.tramline_calibration: StringResource
  get() = MainString0.tramline_calibration

private fun init_tramline_calibration(): StringResource = StringResource(
  id = "string:tramline_calibration",
  key = "tramline_calibration",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21943, 56),
  ),
)

internal val Res.string.tramline_overlay: StringResource
  get() = MainString0.tramline_overlay

private fun init_tramline_overlay(): StringResource = StringResource(
  id = "string:tramline_overlay",
  key = "tramline_overlay",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22198, 48),
  ),
)

internal val Res.string.tramline_overlay_hint: StringResource
  get() = MainString0.tramline_overlay_hint

/**
 * tramline_overlay_hint, at offset 22000, is stored before tramline_overlay at 22198. The hint's
 * 197 bytes run to 22196.
 */
private fun init_tramline_overlay_hint(): StringResource = StringResource(
  id = "string:tramline_overlay_hint",
  key = "tramline_overlay_hint",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22000, 197),
  ),
)

internal val Res.string.tramline_width: StringResource
  get() = MainString0.tramline_width

private fun init_tramline_width(): StringResource = StringResource(
  id = "string:tramline_width",
  key = "tramline_width",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22247, 42),
  ),
)

internal val Res.string.trim_video: StringResource
  get() = MainString0.trim_video

private fun init_trim_video(): StringResource = StringResource(
  id = "string:trim_video",
  key = "trim_video",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22319, 34),
  ),
)

internal val Res.string.try_again: StringResource
  get() = MainString0.try_again

private fun init_try_again(): StringResource = StringResource(
  id = "string:try_again",
  key = "try_again",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22354, 29),
  ),
)

internal val Res.string.try_no_gpu: StringResource
  get() = MainString0.try_no_gpu

/**
 * This range is 214 bytes long. Its end at 22597 leaves a one-byte gap before units at 22599.
 */
private fun init_try_no_gpu(): StringResource = StringResource(
  id = "string:try_no_gpu",
  key = "try_no_gpu",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22384, 214),
  ),
)

internal val Res.string.units: StringResource
  get() = MainString0.units

private fun init_units(): StringResource = StringResource(
  id = "string:units",
  key = "units",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22599, 21),
  ),
)

internal val Res.string.unknown_error: StringResource
  get() = MainString0.unknown_error

private fun init_unknown_error(): StringResource = StringResource(
  id = "string:unknown_error",
  key = "unknown_error",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22621, 65),
  ),
)

internal val Res.string.up_ride_share_option: StringResource
  get() = MainString0.up_ride_share_option

private fun init_up_ride_share_option(): StringResource = StringResource(
  id = "string:up_ride_share_option",
  key = "up_ride_share_option",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22687, 36),
  ),
)

internal val Res.string.up_ride_submission_success_message: StringResource
  get() = MainString0.up_ride_submission_success_message

/**
 * The long success message, 238 bytes from 22724, runs to 22961. up_ride_share_option, just before
 * it, ends at 22722.
 */
private fun init_up_ride_submission_success_message(): StringResource = StringResource(
  id = "string:up_ride_submission_success_message",
  key = "up_ride_submission_success_message",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22724, 238),
  ),
)

/**
 * Every property in this file is an internal extension on Res.string that delegates to
 * MainString0. Renaming a key therefore means changing the getter, the MainString0 member, the id
 * and the key together.
 */
internal val Res.string.up_ride_submission_success_title: StringResource
  get() = MainString0.up_ride_submission_success_title
