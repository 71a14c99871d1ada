package com.callelia.desktop.generated.resources

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// String resource accessors, each with its matching init function that
// builds the StringResource descriptor.

public val Res.string.about_device: StringResource
  get() = MainString0.about_device

/**
 * Builds the descriptor for key "about_device". The single ResourceItem has an empty qualifier
 * set, so it is the default variant and applies under every locale and theme. The two numbers are
 * an offset and a length into strings.main.cvr: this entry's bytes start at offset 10 and span 36
 * bytes, ending before offset 46.
 */
private fun init_about_device(): StringResource = StringResource(
  "string:about_device", "about_device",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10, 36)
  )
)

/**
 * The accessor and its init function must name the same key. A typo in either one resolves to a
 * different or absent entry, and nothing checks for this at compile time.
 */
public val Res.string.activity_found: StringResource
  get() = MainString0.activity_found

/**
 * Offset 47 is one past the end of about_device (10 + 36 = 46), so consecutive entries leave a
 * one-byte gap between them. If an offset or length is edited by hand, reading the value can pick
 * up bytes of a neighbouring entry.
 */
private fun init_activity_found(): StringResource = StringResource(
  "string:activity_found", "activity_found",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 47, 50)
  )
)

public val Res.string.add: StringResource
  get() = MainString0.add

/**
 * The order of these functions does not match the order in the file. "add" sits at offset 126,
 * after "address" at 98. Offsets are tied to each key, not to the position of its function here,
 * so reordering the functions is harmless but renumbering them is not.
 */
private fun init_add(): StringResource = StringResource(
  "string:add", "add",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 126, 15)
  )
)

public val Res.string.address: StringResource
  get() = MainString0.address

/**
 * Spans 98 to 124 (98 + 27 = 125, with one byte of gap before "add" at 126). Changing the length
 * here without shifting every later offset would overlap the next entry.
 */
private fun init_address(): StringResource = StringResource(
  "string:address", "address",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 98, 27)
  )
)

public val Res.string.adjust_activity_offset: StringResource
  get() = MainString0.adjust_activity_offset

/**
 * The first string argument is the resource id, and it always has the "string:" prefix. The second
 * is the bare key and must match the name of the Res.string accessor above. If the two disagree,
 * lookups by id and by name resolve different entries.
 */
private fun init_adjust_activity_offset(): StringResource = StringResource(
  "string:adjust_activity_offset", "adjust_activity_offset",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 346, 62)
  )
)

public val Res.string.adjust_activity_offset_hint: StringResource
  get() = MainString0.adjust_activity_offset_hint

/**
 * The hint is stored before the entry it belongs to (offset 142 against 346). Its 203-byte length
 * is the second longest in this group, so layout lengths scale with the stored text and are not
 * fixed per key.
 */
private fun init_adjust_activity_offset_hint(): StringResource = StringResource(
  "string:adjust_activity_offset_hint", "adjust_activity_offset_hint",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 142, 203)
  )
)

public val Res.string.advanced_activity_sync: StringResource
  get() = MainString0.advanced_activity_sync

private fun init_advanced_activity_sync(): StringResource = StringResource(
  "string:advanced_activity_sync", "advanced_activity_sync",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 409, 62)
  )
)

public val Res.string.advanced_sync_step_1: StringResource
  get() = MainString0.advanced_sync_step_1

private fun init_advanced_sync_step_1(): StringResource = StringResource(
  "string:advanced_sync_step_1", "advanced_sync_step_1",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 625, 36)
  )
)

public val Res.string.advanced_sync_step_1_message: StringResource
  get() = MainString0.advanced_sync_step_1_message

/**
 * The step_1 message (472, length 152, ending at 623) comes before its step_1 title at 625.
 * Entries are not placed in key order, so an entry's neighbour in the file cannot be assumed from
 * its key.
 */
private fun init_advanced_sync_step_1_message(): StringResource = StringResource(
  "string:advanced_sync_step_1_message", "advanced_sync_step_1_message",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 472, 152)
  )
)

public val Res.string.advanced_sync_step_2: StringResource
  get() = MainString0.advanced_sync_step_2

private fun init_advanced_sync_step_2(): StringResource = StringResource(
  "string:advanced_sync_step_2", "advanced_sync_step_2",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 787, 36)
  )
)

public val Res.string.advanced_sync_step_2_message: StringResource
  get() = MainString0.advanced_sync_step_2_message

private fun init_advanced_sync_step_2_message(): StringResource = StringResource(
  "string:advanced_sync_step_2_message", "advanced_sync_step_2_message",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 662, 124)
  )
)

public val Res.string.allow: StringResource
  get() = MainString0.allow

private fun init_allow(): StringResource = StringResource(
  "string:allow", "allow",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 824, 21)
  )
)

public val Res.string.analytic_track_msg: StringResource
  get() = MainString0.analytic_track_msg

/**
 * At 434 bytes this is the longest entry here. It runs from 846 to 1279, and analytic_track_title
 * follows at 1281, again after a one-byte gap.
 */
private fun init_analytic_track_msg(): StringResource = StringResource(
  "string:analytic_track_msg", "analytic_track_msg",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 846, 434)
  )
)

public val Res.string.analytic_track_title: StringResource
  get() = MainString0.analytic_track_title

private fun init_analytic_track_title(): StringResource = StringResource(
  "string:analytic_track_title", "analytic_track_title",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 1281, 64)
  )
)

public val Res.string.app_update_apply: StringResource
  get() = MainString0.app_update_apply

private fun init_app_update_apply(): StringResource = StringResource(
  "string:app_update_apply", "app_update_apply",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 1346, 44)
  )
)

public val Res.string.app_update_failed: StringResource
  get() = MainString0.app_update_failed

private fun init_app_update_failed(): StringResource = StringResource(
  "string:app_update_failed", "app_update_failed",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 1391, 49)
  )
)

public val Res.string.app_update_help_1: StringResource
  get() = MainString0.app_update_help_1

private fun init_app_update_help_1(): StringResource = StringResource(
  "string:app_update_help_1", "app_update_help_1",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 1441, 89)
  )
)

public val Res.string.app_update_help_2: StringResource
  get() = MainString0.app_update_help_2

private fun init_app_update_help_2(): StringResource = StringResource(
  "string:app_update_help_2", "app_update_help_2",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 1531, 41)
  )
)

public val Res.string.app_update_help_3: StringResource
  get() = MainString0.app_update_help_3

private fun init_app_update_help_3(): StringResource = StringResource(
  "string:app_update_help_3", "app_update_help_3",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 1573, 61)
  )
)

public val Res.string.app_update_help_4: StringResource
  get() = MainString0.app_update_help_4

private fun init_app_update_help_4(): StringResource = StringResource(
  "string:app_update_help_4", "app_update_help_4",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 1635, 173)
  )
)

public val Res.string.app_update_in_progress: StringResource
  get() = MainString0.app_update_in_progress

private fun init_app_update_in_progress(): StringResource = StringResource(
  "string:app_update_in_progress", "app_update_in_progress",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 1809, 54)
  )
)

public val Res.string.app_update_success: StringResource
  get() = MainString0.app_update_success

/**
 * app_update_success is placed after both of its message variants, at 2119. The message is at 2036
 * to 2117 and the with_restart message at 1864 to 2034. Any entry that grows means moving every
 * offset placed after it in the file.
 */
private fun init_app_update_success(): StringResource = StringResource(
  "string:app_update_success", "app_update_success",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2119, 50)
  )
)

public val Res.string.app_update_success_message: StringResource
  get() = MainString0.app_update_success_message

private fun init_app_update_success_message(): StringResource = StringResource(
  "string:app_update_success_message", "app_update_success_message",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2036, 82)
  )
)

public val Res.string.app_update_success_message_with_restart: StringResource
  get() = MainString0.app_update_success_message_with_restart

/**
 * Runs 1864 + 171 = 2035 bytes, ending right before app_update_success_message at 2036. That
 * leaves no gap byte here, unlike most neighbours, so the one-byte separation is not a rule the
 * offsets always keep.
 */
private fun init_app_update_success_message_with_restart(): StringResource = StringResource(
  "string:app_update_success_message_with_restart", "app_update_success_message_with_restart",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 1864, 171)
  )
)

public val Res.string.application_copied_msg: StringResource
  get() = MainString0.application_copied_msg

private fun init_application_copied_msg(): StringResource = StringResource(
  "string:application_copied_msg", "application_copied_msg",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2170, 122)
  )
)

public val Res.string.application_copied_title: StringResource
  get() = MainString0.application_copied_title

private fun init_application_copied_title(): StringResource = StringResource(
  "string:application_copied_title", "application_copied_title",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2293, 44)
  )
)

public val Res.string.application_copy_progress_msg: StringResource
  get() = MainString0.application_copy_progress_msg

private fun init_application_copy_progress_msg(): StringResource = StringResource(
  "string:application_copy_progress_msg", "application_copy_progress_msg",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2338, 125)
  )
)

public val Res.string.application_copy_progress_title: StringResource
  get() = MainString0.application_copy_progress_title

private fun init_application_copy_progress_title(): StringResource = StringResource(
  "string:application_copy_progress_title", "application_copy_progress_title",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2464, 67)
  )
)

public val Res.string.application_dmg_confirm_btn: StringResource
  get() = MainString0.application_dmg_confirm_btn

private fun init_application_dmg_confirm_btn(): StringResource = StringResource(
  "string:application_dmg_confirm_btn", "application_dmg_confirm_btn",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2532, 59)
  )
)

public val Res.string.application_dmg_warning_msg: StringResource
  get() = MainString0.application_dmg_warning_msg

private fun init_application_dmg_warning_msg(): StringResource = StringResource(
  "string:application_dmg_warning_msg", "application_dmg_warning_msg",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2592, 179)
  )
)

public val Res.string.application_dmg_warning_title: StringResource
  get() = MainString0.application_dmg_warning_title

private fun init_application_dmg_warning_title(): StringResource = StringResource(
  "string:application_dmg_warning_title", "application_dmg_warning_title",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2772, 73)
  )
)

public val Res.string.apply: StringResource
  get() = MainString0.apply

/**
 * "apply" (2876) follows "apply_now" (2846 to 2874) in the file even though it is declared first
 * here. The same reversal shows again with authorization (3000) and authorization_waiting_browser
 * (2898).
 */
private fun init_apply(): StringResource = StringResource(
  "string:apply", "apply",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2876, 21)
  )
)

public val Res.string.apply_now: StringResource
  get() = MainString0.apply_now

private fun init_apply_now(): StringResource = StringResource(
  "string:apply_now", "apply_now",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2846, 29)
  )
)

public val Res.string.authorization: StringResource
  get() = MainString0.authorization

private fun init_authorization(): StringResource = StringResource(
  "string:authorization", "authorization",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3000, 41)
  )
)

public val Res.string.authorization_waiting_browser: StringResource
  get() = MainString0.authorization_waiting_browser

/**
 * The last entry in this group ends at 2898 + 101 = 2999, and "authorization" begins at 3000. Any
 * later entry must start past 3040 (3000 + 41 - 1) to avoid overlapping it.
 */
private fun init_authorization_waiting_browser(): StringResource = StringResource(
  "string:authorization_waiting_browser", "authorization_waiting_browser",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2898, 101)
  )
)
