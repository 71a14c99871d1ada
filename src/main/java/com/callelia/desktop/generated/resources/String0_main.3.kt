package com.callelia.desktop.generated.resources

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Res.string accessors from backward_video_hint through date, each backed by MainString0,
// and the functions that build their StringResource values.

public val Res.string.backward_video_hint: StringResource
  get() = MainString0.backward_video_hint

/**
 * The two numbers are a byte offset and a byte length into strings.main.cvr. This entry reads
 * bytes 3042 through 3096 (3042 + 55 - 1), so the next entry, bitrate_dot at 3098, starts one byte
 * after the end. If the .cvr file is rebuilt, every offset and length here must be regenerated
 * with it, or the reads return the wrong text.
 */
private fun init_backward_video_hint(): StringResource = StringResource(
  		"string:backward_video_hint",
  		"backward_video_hint",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3042, 55)
  		)
  	)

/**
 * The accessor reads a property held on MainString0 and does not call the init function. The
 * StringResource is built there once per key, not on each get.
 */
public val Res.string.bitrate_dot: StringResource
  get() = MainString0.bitrate_dot

/**
 * bitrate_dot spans 3098 to 3128 (3098 + 31 - 1), so ble_dot begins at 3130. Each entry is
 * separated from the previous one by a one-byte gap.
 */
private fun init_bitrate_dot(): StringResource = StringResource(
  		"string:bitrate_dot",
  		"bitrate_dot",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3098, 31)
  		)
  	)

public val Res.string.ble_dot: StringResource
  get() = MainString0.ble_dot

private fun init_ble_dot(): StringResource = StringResource(
  		"string:ble_dot",
  		"ble_dot",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3130, 23)
  		)
  	)

public val Res.string.ble_update_message: StringResource
  get() = MainString0.ble_update_message

/**
 * At 390 bytes this is the longest entry in the file. It ends at 3543 (3154 + 390 - 1), and
 * ble_update_title starts at 3545.
 */
private fun init_ble_update_message(): StringResource = StringResource(
  		"string:ble_update_message",
  		"ble_update_message",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3154, 390)
  		)
  	)

public val Res.string.ble_update_title: StringResource
  get() = MainString0.ble_update_title

private fun init_ble_update_title(): StringResource = StringResource(
  		"string:ble_update_title",
  		"ble_update_title",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3545, 52)
  		)
  	)

public val Res.string.bug_report_text: StringResource
  get() = MainString0.bug_report_text

private fun init_bug_report_text(): StringResource = StringResource(
  		"string:bug_report_text",
  		"bug_report_text",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3598, 95)
  		)
  	)

public val Res.string.button_remove_all_files: StringResource
  get() = MainString0.button_remove_all_files

private fun init_button_remove_all_files(): StringResource = StringResource(
  		"string:button_remove_all_files",
  		"button_remove_all_files",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3694, 55)
  		)
  	)

public val Res.string.button_remove_temp_files: StringResource
  get() = MainString0.button_remove_temp_files

private fun init_button_remove_temp_files(): StringResource = StringResource(
  		"string:button_remove_temp_files",
  		"button_remove_temp_files",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3750, 64)
  		)
  	)

public val Res.string.camera_height: StringResource
  get() = MainString0.camera_height

private fun init_camera_height(): StringResource = StringResource(
  		"string:camera_height",
  		"camera_height",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3815, 41)
  		)
  	)

public val Res.string.camera_profile: StringResource
  get() = MainString0.camera_profile

private fun init_camera_profile(): StringResource = StringResource(
  		"string:camera_profile",
  		"camera_profile",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3857, 42)
  		)
  	)

public val Res.string.cancel: StringResource
  get() = MainString0.cancel

/**
 * Offsets follow key order in the .cvr file, not the order of the accessors here. cancel sits at
 * 4082, after cancel_upload_msg at 3900 and cancel_upload_title at 4034. Do not renumber the
 * offsets to follow the source order.
 */
private fun init_cancel(): StringResource = StringResource(
  		"string:cancel",
  		"cancel",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4082, 22)
  		)
  	)

public val Res.string.cancel_upload_msg: StringResource
  get() = MainString0.cancel_upload_msg

/**
 * cancel_upload_msg ends at 4032 (3900 + 133 - 1), and cancel_upload_title begins at 4034.
 */
private fun init_cancel_upload_msg(): StringResource = StringResource(
  		"string:cancel_upload_msg",
  		"cancel_upload_msg",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3900, 133)
  		)
  	)

public val Res.string.cancel_upload_title: StringResource
  get() = MainString0.cancel_upload_title

private fun init_cancel_upload_title(): StringResource = StringResource(
  		"string:cancel_upload_title",
  		"cancel_upload_title",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4034, 47)
  		)
  	)

public val Res.string.check_for_updates: StringResource
  get() = MainString0.check_for_updates

private fun init_check_for_updates(): StringResource = StringResource(
  		"string:check_for_updates",
  		"check_for_updates",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4105, 49)
  		)
  	)

public val Res.string.choose_location: StringResource
  get() = MainString0.choose_location

private fun init_choose_location(): StringResource = StringResource(
  		"string:choose_location",
  		"choose_location",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4264, 31)
  		)
  	)

public val Res.string.choose_location_hint: StringResource
  get() = MainString0.choose_location_hint

/**
 * choose_location_hint comes before choose_location in the file. It ends at 4262 (4155 + 108 - 1),
 * and choose_location starts at 4264.
 */
private fun init_choose_location_hint(): StringResource = StringResource(
  		"string:choose_location_hint",
  		"choose_location_hint",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4155, 108)
  		)
  	)

public val Res.string.clear_cache: StringResource
  get() = MainString0.clear_cache

private fun init_clear_cache(): StringResource = StringResource(
  		"string:clear_cache",
  		"clear_cache",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4604, 35)
  		)
  	)

public val Res.string.clear_cache_message: StringResource
  get() = MainString0.clear_cache_message

/**
 * clear_cache_message ends at 4602 (4296 + 307 - 1), and clear_cache follows at 4604.
 */
private fun init_clear_cache_message(): StringResource = StringResource(
  		"string:clear_cache_message",
  		"clear_cache_message",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4296, 307)
  		)
  	)

public val Res.string.clip_tooltip: StringResource
  get() = MainString0.clip_tooltip

private fun init_clip_tooltip(): StringResource = StringResource(
  		"string:clip_tooltip",
  		"clip_tooltip",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4640, 56)
  		)
  	)

public val Res.string.close: StringResource
  get() = MainString0.close

private fun init_close(): StringResource = StringResource(
  		"string:close",
  		"close",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4697, 21)
  		)
  	)

public val Res.string.cm: StringResource
  get() = MainString0.cm

/**
 * cm is stored after cm_value. cm_value covers 4719 to 4746 (4719 + 28 - 1), and cm starts at
 * 4748.
 */
private fun init_cm(): StringResource = StringResource(
  		"string:cm",
  		"cm",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4748, 14)
  		)
  	)

public val Res.string.cm_value: StringResource
  get() = MainString0.cm_value

private fun init_cm_value(): StringResource = StringResource(
  		"string:cm_value",
  		"cm_value",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4719, 28)
  		)
  	)

public val Res.string.completed: StringResource
  get() = MainString0.completed

private fun init_completed(): StringResource = StringResource(
  		"string:completed",
  		"completed",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4763, 29)
  		)
  	)

public val Res.string.confirm_export_message: StringResource
  get() = MainString0.confirm_export_message

private fun init_confirm_export_message(): StringResource = StringResource(
  		"string:confirm_export_message",
  		"confirm_export_message",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4793, 78)
  		)
  	)

public val Res.string.confirm_export_title: StringResource
  get() = MainString0.confirm_export_title

private fun init_confirm_export_title(): StringResource = StringResource(
  		"string:confirm_export_title",
  		"confirm_export_title",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4872, 104)
  		)
  	)

public val Res.string.connected_accounts: StringResource
  get() = MainString0.connected_accounts

private fun init_connected_accounts(): StringResource = StringResource(
  		"string:connected_accounts",
  		"connected_accounts",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4977, 50)
  		)
  	)

public val Res.string.contact_support: StringResource
  get() = MainString0.contact_support

private fun init_contact_support(): StringResource = StringResource(
  		"string:contact_support",
  		"contact_support",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5028, 43)
  		)
  	)

public val Res.string.copied_to_clipboard: StringResource
  get() = MainString0.copied_to_clipboard

private fun init_copied_to_clipboard(): StringResource = StringResource(
  		"string:copied_to_clipboard",
  		"copied_to_clipboard",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5072, 55)
  		)
  	)

public val Res.string.copy_video: StringResource
  get() = MainString0.copy_video

private fun init_copy_video(): StringResource = StringResource(
  		"string:copy_video",
  		"copy_video",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5278, 46)
  		)
  	)

public val Res.string.copy_video_progress_message: StringResource
  get() = MainString0.copy_video_progress_message

/**
 * The three copy_video entries are stored as progress_message (5128), then progress_title (5208),
 * then copy_video itself (5278). Each one begins one byte past the end of the one before.
 */
private fun init_copy_video_progress_message(): StringResource = StringResource(
  		"string:copy_video_progress_message",
  		"copy_video_progress_message",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5128, 79)
  		)
  	)

public val Res.string.copy_video_progress_title: StringResource
  get() = MainString0.copy_video_progress_title

private fun init_copy_video_progress_title(): StringResource = StringResource(
  		"string:copy_video_progress_title",
  		"copy_video_progress_title",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5208, 69)
  		)
  	)

public val Res.string.create_video: StringResource
  get() = MainString0.create_video

private fun init_create_video(): StringResource = StringResource(
  		"string:create_video",
  		"create_video",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5325, 36)
  		)
  	)

public val Res.string.callelia_bumper: StringResource
  get() = MainString0.callelia_bumper

private fun init_callelia_bumper(): StringResource = StringResource(
  		"string:callelia_bumper",
  		"callelia_bumper",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5362, 41)
  		)
  	)

public val Res.string.data_no_offset: StringResource
  get() = MainString0.data_no_offset

private fun init_data_no_offset(): StringResource = StringResource(
  		"string:data_no_offset",
  		"data_no_offset",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5404, 70)
  		)
  	)

public val Res.string.data_offset_by_gps: StringResource
  get() = MainString0.data_offset_by_gps

private fun init_data_offset_by_gps(): StringResource = StringResource(
  		"string:data_offset_by_gps",
  		"data_offset_by_gps",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5475, 70)
  		)
  	)

public val Res.string.data_source: StringResource
  get() = MainString0.data_source

private fun init_data_source(): StringResource = StringResource(
  		"string:data_source",
  		"data_source",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5546, 35)
  		)
  	)

public val Res.string.date: StringResource
  get() = MainString0.date

/**
 * date starts at 5678. The last span shown before it, data_source, ends at 5580 (5546 + 35 - 1),
 * so bytes 5582 to 5677 belong to keys not listed here.
 */
private fun init_date(): StringResource = StringResource(
  		"string:date",
  		"date",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5678, 20)
  		)
  	)
