package com.callelia.desktop.generated.resources

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// String resource initialisers and the Res.string extension accessors for the
// export, failed, file, find, firmware, focus, footage, forward, found, from,
// get, go and gpu strings. The accessors read their values from MainString0.

public val Res.string.export_quality: StringResource
  get() = MainString0.export_quality

/**
 * Each accessor only forwards to the matching MainString0 property. Adding a string needs both an
 * initialiser here and a property there.
 */
public val Res.string.export_settings: StringResource
  get() = MainString0.export_settings

public val Res.string.export_settings_hint: StringResource
  get() = MainString0.export_settings_hint

public val Res.string.export_video: StringResource
  get() = MainString0.export_video

public val Res.string.export_video_failed: StringResource
  get() = MainString0.export_video_failed

public val Res.string.export_video_success: StringResource
  get() = MainString0.export_video_success

public val Res.string.export_videos_progress_message: StringResource
  get() = MainString0.export_videos_progress_message

public val Res.string.export_videos_progress_message_with_estimate: StringResource
  get() = MainString0.export_videos_progress_message_with_estimate

/**
 * Both "failed" keys read from MainString0 in the same way as the export group.
 */
public val Res.string.failed: StringResource
  get() = MainString0.failed

public val Res.string.failed_relaunch_message: StringResource
  get() = MainString0.failed_relaunch_message

public val Res.string.faqs: StringResource
  get() = MainString0.faqs

public val Res.string.file_system_dot: StringResource
  get() = MainString0.file_system_dot

public val Res.string.file_too_large_message: StringResource
  get() = MainString0.file_too_large_message

public val Res.string.file_too_large_title: StringResource
  get() = MainString0.file_too_large_title

public val Res.string.filter: StringResource
  get() = MainString0.filter

public val Res.string.find_activity: StringResource
  get() = MainString0.find_activity

public val Res.string.finding_associated_activity: StringResource
  get() = MainString0.finding_associated_activity

public val Res.string.firmware_update: StringResource
  get() = MainString0.firmware_update

public val Res.string.firmware_update_hint_1: StringResource
  get() = MainString0.firmware_update_hint_1

public val Res.string.firmware_update_hint_2: StringResource
  get() = MainString0.firmware_update_hint_2

public val Res.string.firmware_update_message: StringResource
  get() = MainString0.firmware_update_message

public val Res.string.firmware_update_success_msg: StringResource
  get() = MainString0.firmware_update_success_msg

public val Res.string.focus_graph: StringResource
  get() = MainString0.focus_graph

public val Res.string.footage_photos_empty: StringResource
  get() = MainString0.footage_photos_empty

public val Res.string.footage_photos_empty_with_filter: StringResource
  get() = MainString0.footage_photos_empty_with_filter

public val Res.string.footage_videos_empty: StringResource
  get() = MainString0.footage_videos_empty

public val Res.string.footage_videos_empty_with_filter: StringResource
  get() = MainString0.footage_videos_empty_with_filter

public val Res.string.forward_video_hint: StringResource
  get() = MainString0.forward_video_hint

public val Res.string.found_a_bug: StringResource
  get() = MainString0.found_a_bug

public val Res.string.framerate_dot: StringResource
  get() = MainString0.framerate_dot

public val Res.string.from: StringResource
  get() = MainString0.from

public val Res.string.from_date: StringResource
  get() = MainString0.from_date

public val Res.string.from_time: StringResource
  get() = MainString0.from_time

public val Res.string.get_support: StringResource
  get() = MainString0.get_support

public val Res.string.go_back: StringResource
  get() = MainString0.go_back

/**
 * gpu_processing has an accessor in this file but no initialiser among those shown here. Its
 * offset must come from the same strings.main.cvr layout.
 */
public val Res.string.gpu_processing: StringResource
  get() = MainString0.gpu_processing

/**
 * The two numbers are the byte offset and length of this entry inside strings.main.cvr, so the
 * entry spans bytes 7805 to 7847. The next entry starts at 7849, leaving one separator byte
 * between records. Changing either number without regenerating the file makes the read land on the
 * wrong text.
 */
internal fun init_export_location(): StringResource = StringResource(
  id = "string:export_location", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 7805, 43),
      ),
  key = "export_location", 
)

/**
 * The offsets follow the sorted order of the cvr file, not the order of these functions. Here 7849
 * plus 42 ends at 7890, and export_settings_hint follows at 7892, before export_settings.
 */
internal fun init_export_quality(): StringResource = StringResource(
  id = "string:export_quality", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 7849, 42),
      ),
  key = "export_quality", 
)

/**
 * This starts at 8177 because export_settings_hint sits before it (7892 plus 284 ends at 8175),
 * even though this initialiser is written first.
 */
internal fun init_export_settings(): StringResource = StringResource(
  id = "string:export_settings", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8177, 51),
      ),
  key = "export_settings", 
)

/**
 * At 284 bytes this is one of the longer entries. The offset and length must match the encoded
 * record exactly, not the length of the plain text.
 */
internal fun init_export_settings_hint(): StringResource = StringResource(
  id = "string:export_settings_hint", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 7892, 284),
      ),
  key = "export_settings_hint", 
)

/**
 * The empty qualifier set gives this item no locale or theme conditions. It is the single entry
 * for this key.
 */
internal fun init_export_video(): StringResource = StringResource(
  id = "string:export_video", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8530, 36),
      ),
  key = "export_video", 
)

internal fun init_export_video_failed(): StringResource = StringResource(
  id = "string:export_video_failed", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8229, 55),
      ),
  key = "export_video_failed", 
)

internal fun init_export_video_success(): StringResource = StringResource(
  id = "string:export_video_success", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8285, 48),
      ),
  key = "export_video_success", 
)

internal fun init_export_videos_progress_message(): StringResource = StringResource(
  id = "string:export_videos_progress_message", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8455, 74),
      ),
  key = "export_videos_progress_message", 
)

/**
 * The id is the "string:" prefix plus the key. The key must stay identical to the accessor name
 * and the key field, or lookups by key and by id disagree.
 */
internal fun init_export_videos_progress_message_with_estimate(): StringResource =
    StringResource(
  id = "string:export_videos_progress_message_with_estimate", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8334, 120),
      ),
  key = "export_videos_progress_message_with_estimate", 
)

internal fun init_failed(): StringResource = StringResource(
  id = "string:failed", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8683, 22),
      ),
  key = "failed", 
)

/**
 * This comes before "failed" in the file (8567 plus 115 ends at 8681, and failed starts at 8683),
 * so neighbouring keys are not stored in declaration order.
 */
internal fun init_failed_relaunch_message(): StringResource = StringResource(
  id = "string:failed_relaunch_message", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8567, 115),
      ),
  key = "failed_relaunch_message", 
)

internal fun init_faqs(): StringResource = StringResource(
  id = "string:faqs", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8706, 20),
      ),
  key = "faqs", 
)

internal fun init_file_system_dot(): StringResource = StringResource(
  id = "string:file_system_dot", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8727, 39),
      ),
  key = "file_system_dot", 
)

internal fun init_file_too_large_message(): StringResource = StringResource(
  id = "string:file_too_large_message", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8767, 122),
      ),
  key = "file_too_large_message", 
)

internal fun init_file_too_large_title(): StringResource = StringResource(
  id = "string:file_too_large_title", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8890, 52),
      ),
  key = "file_too_large_title", 
)

internal fun init_filter(): StringResource = StringResource(
  id = "string:filter", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8943, 22),
      ),
  key = "filter", 
)

internal fun init_find_activity(): StringResource = StringResource(
  id = "string:find_activity", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8966, 41),
      ),
  key = "find_activity", 
)

internal fun init_finding_associated_activity(): StringResource = StringResource(
  id = "string:finding_associated_activity", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 9008, 83),
      ),
  key = "finding_associated_activity", 
)

/**
 * firmware_update lives at 9718, after the hints, message and success message that share its
 * prefix, because those records are stored first.
 */
internal fun init_firmware_update(): StringResource = StringResource(
  id = "string:firmware_update", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 9718, 59),
      ),
  key = "firmware_update", 
)

internal fun init_firmware_update_hint_1(): StringResource = StringResource(
  id = "string:firmware_update_hint_1", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 9092, 70),
      ),
  key = "firmware_update_hint_1", 
)

internal fun init_firmware_update_hint_2(): StringResource = StringResource(
  id = "string:firmware_update_hint_2", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 9163, 62),
      ),
  key = "firmware_update_hint_2", 
)

/**
 * This 387-byte record is the largest here. It runs from 9226 to 9612, and
 * firmware_update_success_msg follows at 9614.
 */
internal fun init_firmware_update_message(): StringResource = StringResource(
  id = "string:firmware_update_message", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 9226, 387),
      ),
  key = "firmware_update_message", 
)

internal fun init_firmware_update_success_msg(): StringResource = StringResource(
  id = "string:firmware_update_success_msg", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 9614, 103),
      ),
  key = "firmware_update_success_msg", 
)

internal fun init_focus_graph(): StringResource = StringResource(
  id = "string:focus_graph", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 9778, 35),
      ),
  key = "focus_graph", 
)

internal fun init_footage_photos_empty(): StringResource = StringResource(
  id = "string:footage_photos_empty", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 9975, 56),
      ),
  key = "footage_photos_empty", 
)

/**
 * The with_filter variant sits before the plain footage_photos_empty (9814 plus 160 ends at 9973,
 * then 9975). The same pattern holds for videos below.
 */
internal fun init_footage_photos_empty_with_filter(): StringResource = StringResource(
  id = "string:footage_photos_empty_with_filter", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 9814, 160),
      ),
  key = "footage_photos_empty_with_filter", 
)

internal fun init_footage_videos_empty(): StringResource = StringResource(
  id = "string:footage_videos_empty", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10193, 56),
      ),
  key = "footage_videos_empty", 
)

internal fun init_footage_videos_empty_with_filter(): StringResource = StringResource(
  id = "string:footage_videos_empty_with_filter", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10032, 160),
      ),
  key = "footage_videos_empty_with_filter", 
)

internal fun init_forward_video_hint(): StringResource = StringResource(
  id = "string:forward_video_hint", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10250, 50),
      ),
  key = "forward_video_hint", 
)

internal fun init_found_a_bug(): StringResource = StringResource(
  id = "string:found_a_bug", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10301, 35),
      ),
  key = "found_a_bug", 
)

internal fun init_framerate_dot(): StringResource = StringResource(
  id = "string:framerate_dot", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10337, 37),
      ),
  key = "framerate_dot", 
)

/**
 * "from" is stored after from_date and from_time (10405 plus 29 ends at 10433, then 10435), so its
 * offset is the highest of the three.
 */
internal fun init_from(): StringResource = StringResource(
  id = "string:from", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10435, 20),
      ),
  key = "from", 
)

internal fun init_from_date(): StringResource = StringResource(
  id = "string:from_date", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10375, 29),
      ),
  key = "from_date", 
)

internal fun init_from_time(): StringResource = StringResource(
  id = "string:from_time", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10405, 29),
      ),
  key = "from_time", 
)

internal fun init_get_support(): StringResource = StringResource(
  id = "string:get_support", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10456, 35),
      ),
  key = "get_support", 
)

/**
 * go_back ends at 10518 (10492 plus 27 minus one). A later record in this file would start at
 * 10520 under the one-byte separator rule seen above.
 */
internal fun init_go_back(): StringResource = StringResource(
  id = "string:go_back", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10492, 27),
      ),
  key = "go_back", 
)
