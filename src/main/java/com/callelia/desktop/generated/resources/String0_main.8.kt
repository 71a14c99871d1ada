@file:OptIn(InternalResourceApi::class)

package com.callelia.desktop.generated.resources

import kotlin.collections.emptySet
import kotlin.collections.setOf
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Each resource item gives the byte offset and length of the string inside strings.main.cvr.
private fun init_select_date(): StringResource = StringResource(
  id = "string:select_date", 
  key = "select_date", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18369, 35)), 
)

/**
 * The getter returns the instance held by MainString0 instead of building a new one. Every read of
 * this property therefore goes through that holder, and no StringResource is constructed at the
 * call site.
 */
val Res.string.select_device_type_to_display: StringResource
  get() = MainString0.select_device_type_to_display

/**
 * Each entry covers the bytes from offset to offset plus length minus one, and the next entry
 * starts one byte later. Here select_device_type_to_display spans 18405 to 18481, and
 * serial_number starts at 18483, so one separator byte sits at 18482. Changing a length without
 * shifting every later offset makes neighbouring strings read each other's bytes.
 */
private fun init_select_device_type_to_display(): StringResource = StringResource(
  id = "string:select_device_type_to_display", 
  key = "select_device_type_to_display", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18405, 77)), 
)

val Res.string.serial_number: StringResource
  get() = MainString0.serial_number

/**
 * The qualifier set is empty, so this single item is the default variant for every locale and
 * configuration. A translated or qualified variant would need another ResourceItem in the same
 * set, with its own path, offset and length.
 */
private fun init_serial_number(): StringResource = StringResource(
  id = "string:serial_number", 
  key = "serial_number", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18483, 41)), 
)

val Res.string.session_expired_msg: StringResource
  get() = MainString0.session_expired_msg

/**
 * The id is the key prefixed with "string:". Both must stay in step with the property name,
 * because lookups go by key and the id names the resource type.
 */
private fun init_session_expired_msg(): StringResource = StringResource(
  id = "string:session_expired_msg", 
  key = "session_expired_msg", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18525, 51)), 
)

val Res.string.session_expired_title: StringResource
  get() = MainString0.session_expired_title

private fun init_session_expired_title(): StringResource = StringResource(
  id = "string:session_expired_title", 
  key = "session_expired_title", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18577, 49)), 
)

val Res.string.settings: StringResource
  get() = MainString0.settings

private fun init_settings(): StringResource = StringResource(
  id = "string:settings", 
  key = "settings", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18627, 28)), 
)

val Res.string.share: StringResource
  get() = MainString0.share

/**
 * Offsets do not follow the order of declaration in this file. share sits at 19255, after
 * share_video (19219 + 35 = 19254) and before show_all at 19277 (19255 + 21 = 19276, plus one
 * separator byte). Reorder these functions freely, but never renumber offsets to match their order
 * here.
 */
private fun init_share(): StringResource = StringResource(
  id = "string:share", 
  key = "share", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19255, 21)), 
)

val Res.string.share_this_video: StringResource
  get() = MainString0.share_this_video

/**
 * share_this_video lies at 18656, right after settings (18627 + 28 = 18655). This comes well
 * before share_video_title at 19185, even though both names start with share.
 */
private fun init_share_this_video(): StringResource = StringResource(
  id = "string:share_this_video", 
  key = "share_this_video", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18656, 48)), 
)

val Res.string.share_video: StringResource
  get() = MainString0.share_video

private fun init_share_video(): StringResource = StringResource(
  id = "string:share_video", 
  key = "share_video", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19219, 35)), 
)

val Res.string.share_video_description: StringResource
  get() = MainString0.share_video_description

private fun init_share_video_description(): StringResource = StringResource(
  id = "string:share_video_description", 
  key = "share_video_description", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18705, 47)), 
)

/**
 * share_video_email_empty_error runs from 18753 to 18821 (18753 + 69 - 1). share_video_failed then
 * starts at 18823, which keeps the one-byte gap.
 */
val Res.string.share_video_email_empty_error: StringResource
  get() = MainString0.share_video_email_empty_error

private fun init_share_video_email_empty_error(): StringResource = StringResource(
  id = "string:share_video_email_empty_error", 
  key = "share_video_email_empty_error", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18753, 69)), 
)

val Res.string.share_video_failed: StringResource
  get() = MainString0.share_video_failed

private fun init_share_video_failed(): StringResource = StringResource(
  id = "string:share_video_failed", 
  key = "share_video_failed", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18823, 46)), 
)

val Res.string.share_video_in_progress: StringResource
  get() = MainString0.share_video_in_progress

private fun init_share_video_in_progress(): StringResource = StringResource(
  id = "string:share_video_in_progress", 
  key = "share_video_in_progress", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18870, 59)), 
)

val Res.string.share_video_prepare: StringResource
  get() = MainString0.share_video_prepare

private fun init_share_video_prepare(): StringResource = StringResource(
  id = "string:share_video_prepare", 
  key = "share_video_prepare", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18930, 55)), 
)

val Res.string.share_video_progress: StringResource
  get() = MainString0.share_video_progress

/**
 * share_video_progress starts at 18986, one byte after share_video_prepare ends (18930 + 55 =
 * 18985). share_video_success follows at 19051 (18986 + 64 = 19050, plus the separator).
 */
private fun init_share_video_progress(): StringResource = StringResource(
  id = "string:share_video_progress", 
  key = "share_video_progress", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18986, 64)), 
)

val Res.string.share_video_success: StringResource
  get() = MainString0.share_video_success

private fun init_share_video_success(): StringResource = StringResource(
  id = "string:share_video_success", 
  key = "share_video_success", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19051, 67)), 
)

val Res.string.share_video_title: StringResource
  get() = MainString0.share_video_title

/**
 * share_video_title (19185 + 33 = 19218) ends just before share_video at 19219.
 * share_video_title_empty_error at 19119 ends at 19183, so share_video_title comes after it in the
 * file despite being declared before it here.
 */
private fun init_share_video_title(): StringResource = StringResource(
  id = "string:share_video_title", 
  key = "share_video_title", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19185, 33)), 
)

val Res.string.share_video_title_empty_error: StringResource
  get() = MainString0.share_video_title_empty_error

private fun init_share_video_title_empty_error(): StringResource = StringResource(
  id = "string:share_video_title_empty_error", 
  key = "share_video_title_empty_error", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19119, 65)), 
)

val Res.string.show_all: StringResource
  get() = MainString0.show_all

private fun init_show_all(): StringResource = StringResource(
  id = "string:show_all", 
  key = "show_all", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19277, 28)), 
)

val Res.string.show_focus_graph: StringResource
  get() = MainString0.show_focus_graph

private fun init_show_focus_graph(): StringResource = StringResource(
  id = "string:show_focus_graph", 
  key = "show_focus_graph", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19306, 40)), 
)

val Res.string.show_gps_labels: StringResource
  get() = MainString0.show_gps_labels

private fun init_show_gps_labels(): StringResource = StringResource(
  id = "string:show_gps_labels", 
  key = "show_gps_labels", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19347, 43)), 
)

/**
 * show_imported_from_callelia (19391 + 73 = 19464) and show_imported_from_device (19465 + 69 =
 * 19534) are adjacent ranges. show_in_folder begins at 19535.
 */
val Res.string.show_imported_from_callelia: StringResource
  get() = MainString0.show_imported_from_callelia

private fun init_show_imported_from_callelia(): StringResource = StringResource(
  id = "string:show_imported_from_callelia", 
  key = "show_imported_from_callelia", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19391, 73)), 
)

val Res.string.show_imported_from_device: StringResource
  get() = MainString0.show_imported_from_device

private fun init_show_imported_from_device(): StringResource = StringResource(
  id = "string:show_imported_from_device", 
  key = "show_imported_from_device", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19465, 69)), 
)

val Res.string.show_in_folder: StringResource
  get() = MainString0.show_in_folder

private fun init_show_in_folder(): StringResource = StringResource(
  id = "string:show_in_folder", 
  key = "show_in_folder", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19535, 42)), 
)

val Res.string.show_locked_files: StringResource
  get() = MainString0.show_locked_files

private fun init_show_locked_files(): StringResource = StringResource(
  id = "string:show_locked_files", 
  key = "show_locked_files", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19578, 57)), 
)

val Res.string.show_map: StringResource
  get() = MainString0.show_map

/**
 * show_map has length 20, the shortest here along with skip. Its range 19636 to 19655 is followed
 * by show_metrics_dashboard at 19657.
 */
private fun init_show_map(): StringResource = StringResource(
  id = "string:show_map", 
  key = "show_map", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19636, 20)), 
)

val Res.string.show_metrics_dashboard: StringResource
  get() = MainString0.show_metrics_dashboard

private fun init_show_metrics_dashboard(): StringResource = StringResource(
  id = "string:show_metrics_dashboard", 
  key = "show_metrics_dashboard", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19657, 54)), 
)

val Res.string.show_result: StringResource
  get() = MainString0.show_result

private fun init_show_result(): StringResource = StringResource(
  id = "string:show_result", 
  key = "show_result", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19712, 35)), 
)

val Res.string.show_tramline_labels: StringResource
  get() = MainString0.show_tramline_labels

private fun init_show_tramline_labels(): StringResource = StringResource(
  id = "string:show_tramline_labels", 
  key = "show_tramline_labels", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19748, 56)), 
)

val Res.string.sign_out: StringResource
  get() = MainString0.sign_out

private fun init_sign_out(): StringResource = StringResource(
  id = "string:sign_out", 
  key = "sign_out", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19805, 28)), 
)

val Res.string.size_dot: StringResource
  get() = MainString0.size_dot

/**
 * size_dot spans 19834 to 19857. skip begins at 19859 after the separator byte.
 */
private fun init_size_dot(): StringResource = StringResource(
  id = "string:size_dot", 
  key = "size_dot", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19834, 24)), 
)

val Res.string.skip: StringResource
  get() = MainString0.skip

private fun init_skip(): StringResource = StringResource(
  id = "string:skip", 
  key = "skip", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19859, 20)), 
)

val Res.string.sort_a_z: StringResource
  get() = MainString0.sort_a_z

private fun init_sort_a_z(): StringResource = StringResource(
  id = "string:sort_a_z", 
  key = "sort_a_z", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19880, 28)), 
)

val Res.string.sort_by_date: StringResource
  get() = MainString0.sort_by_date

private fun init_sort_by_date(): StringResource = StringResource(
  id = "string:sort_by_date", 
  key = "sort_by_date", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19909, 36)), 
)

val Res.string.sort_by_name: StringResource
  get() = MainString0.sort_by_name

private fun init_sort_by_name(): StringResource = StringResource(
  id = "string:sort_by_name", 
  key = "sort_by_name", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19946, 36)), 
)

val Res.string.sort_newest_first: StringResource
  get() = MainString0.sort_newest_first

private fun init_sort_newest_first(): StringResource = StringResource(
  id = "string:sort_newest_first", 
  key = "sort_newest_first", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19983, 49)), 
)

val Res.string.sort_oldest_first: StringResource
  get() = MainString0.sort_oldest_first

/**
 * sort_oldest_first ends at byte 20081 (20033 + 49 - 1). Any entry added after it in the file must
 * start at 20083 or later.
 */
private fun init_sort_oldest_first(): StringResource = StringResource(
  id = "string:sort_oldest_first", 
  key = "sort_oldest_first", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20033, 49)), 
)
