@file:OptIn(InternalResourceApi::class)

package com.callelia.desktop.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// String resource accessors, each backed by MainString0, and the initialisers that build
// each StringResource from its id, key and location in strings.main.cvr.
private fun init_gpu_processing(): StringResource = StringResource(
  id = "string:gpu_processing",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10520, 42)
  ),
  key = "gpu_processing",
)

/**
 * The accessor only forwards to MainString0, so every use of this key returns that one shared
 * StringResource instead of building a new one.
 */
public val Res.string.gpx_fit_choose: StringResource
  get() = MainString0.gpx_fit_choose

/**
 * Each item points at one entry inside strings.main.cvr by byte offset and length: here 50 bytes
 * starting at 10563, so the entry ends at 10612. The next entry, handlebar_width, starts at 10614,
 * which leaves a one-byte gap between entries. Editing the file without regenerating these numbers
 * would make every later offset read the wrong slice.
 */
private fun init_gpx_fit_choose(): StringResource = StringResource(
  id = "string:gpx_fit_choose",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10563, 50)
  ),
  key = "gpx_fit_choose",
)

/**
 * Accessors are listed in key order, but the byte offsets they refer to need not follow that
 * order. Nothing here depends on the two orders matching.
 */
public val Res.string.handlebar_width: StringResource
  get() = MainString0.handlebar_width

/**
 * An empty qualifier set means this item carries no locale or other qualifiers. It is the only
 * item listed, so every configuration resolves to this one entry.
 */
private fun init_handlebar_width(): StringResource = StringResource(
  id = "string:handlebar_width",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10614, 43)
  ),
  key = "handlebar_width",
)

/**
 * The id is "string:" followed by the key. Both must stay consistent with the key field below,
 * since the id and the key each identify the same entry.
 */
public val Res.string.hevc_install_failed_title: StringResource
  get() = MainString0.hevc_install_failed_title

private fun init_hevc_install_failed_title(): StringResource = StringResource(
  id = "string:hevc_install_failed_title",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10658, 61)
  ),
  key = "hevc_install_failed_title",
)

public val Res.string.hevc_install_in_progress_title: StringResource
  get() = MainString0.hevc_install_in_progress_title

private fun init_hevc_install_in_progress_title(): StringResource = StringResource(
  id = "string:hevc_install_in_progress_title",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10720, 62)
  ),
  key = "hevc_install_in_progress_title",
)

public val Res.string.hevc_install_success_msg: StringResource
  get() = MainString0.hevc_install_success_msg

/**
 * The 124-byte slice ends at 10906, and hevc_install_success_title starts at 10908.
 */
private fun init_hevc_install_success_msg(): StringResource = StringResource(
  id = "string:hevc_install_success_msg",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10783, 124)
  ),
  key = "hevc_install_success_msg",
)

public val Res.string.hevc_install_success_title: StringResource
  get() = MainString0.hevc_install_success_title

private fun init_hevc_install_success_title(): StringResource = StringResource(
  id = "string:hevc_install_success_title",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10908, 54)
  ),
  key = "hevc_install_success_title",
)

public val Res.string.how_to_guides: StringResource
  get() = MainString0.how_to_guides

private fun init_how_to_guides(): StringResource = StringResource(
  id = "string:how_to_guides",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10963, 41)
  ),
  key = "how_to_guides",
)

public val Res.string.imperial: StringResource
  get() = MainString0.imperial

private fun init_imperial(): StringResource = StringResource(
  id = "string:imperial",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11005, 28)
  ),
  key = "imperial",
)

public val Res.string.import_video: StringResource
  get() = MainString0.import_video

/**
 * The offset 11203 is larger than that of import_video_message below, so this key's text sits
 * later in the .cvr file even though its accessor comes first. Offsets must be taken from each
 * initialiser, not inferred from the order in this file.
 */
private fun init_import_video(): StringResource = StringResource(
  id = "string:import_video",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11203, 36)
  ),
  key = "import_video",
)

public val Res.string.import_video_message: StringResource
  get() = MainString0.import_video_message

/**
 * This entry spans 11034 to 11201, since 11034 + 168 = 11202. The one-byte gap before import_video
 * at 11203 is the same spacing used elsewhere.
 */
private fun init_import_video_message(): StringResource = StringResource(
  id = "string:import_video_message",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11034, 168)
  ),
  key = "import_video_message",
)

public val Res.string.inches: StringResource
  get() = MainString0.inches

private fun init_inches(): StringResource = StringResource(
  id = "string:inches",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11240, 22)
  ),
  key = "inches",
)

public val Res.string.incident_date: StringResource
  get() = MainString0.incident_date

private fun init_incident_date(): StringResource = StringResource(
  id = "string:incident_date",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11263, 41)
  ),
  key = "incident_date",
)

public val Res.string.incident_description: StringResource
  get() = MainString0.incident_description

private fun init_incident_description(): StringResource = StringResource(
  id = "string:incident_description",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11305, 56)
  ),
  key = "incident_description",
)

public val Res.string.incident_location: StringResource
  get() = MainString0.incident_location

private fun init_incident_location(): StringResource = StringResource(
  id = "string:incident_location",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11445, 49)
  ),
  key = "incident_location",
)

public val Res.string.incident_location_required: StringResource
  get() = MainString0.incident_location_required

/**
 * This entry is placed before incident_location in the .cvr file: 11362 + 82 = 11444, and
 * incident_location starts at 11445. Inserting text here shifts both entries.
 */
private fun init_incident_location_required(): StringResource = StringResource(
  id = "string:incident_location_required",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11362, 82)
  ),
  key = "incident_location_required",
)

public val Res.string.incident_time: StringResource
  get() = MainString0.incident_time

private fun init_incident_time(): StringResource = StringResource(
  id = "string:incident_time",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11495, 41)
  ),
  key = "incident_time",
)

public val Res.string.incident_title: StringResource
  get() = MainString0.incident_title

private fun init_incident_title(): StringResource = StringResource(
  id = "string:incident_title",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11537, 42)
  ),
  key = "incident_title",
)

public val Res.string.incident_type: StringResource
  get() = MainString0.incident_type

private fun init_incident_type(): StringResource = StringResource(
  id = "string:incident_type",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11655, 41)
  ),
  key = "incident_type",
)

public val Res.string.incident_type_required: StringResource
  get() = MainString0.incident_type_required

private fun init_incident_type_required(): StringResource = StringResource(
  id = "string:incident_type_required",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11580, 74)
  ),
  key = "incident_type_required",
)

public val Res.string.incidents: StringResource
  get() = MainString0.incidents

private fun init_incidents(): StringResource = StringResource(
  id = "string:incidents",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11697, 41)
  ),
  key = "incidents",
)

public val Res.string.install_codec: StringResource
  get() = MainString0.install_codec

private fun init_install_codec(): StringResource = StringResource(
  id = "string:install_codec",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11739, 41)
  ),
  key = "install_codec",
)

public val Res.string.insufficient_perms_yt: StringResource
  get() = MainString0.insufficient_perms_yt

/**
 * 397 bytes is the largest slice in this file. A wrong length here would cut off or overrun into
 * the entry starting at 12179.
 */
private fun init_insufficient_perms_yt(): StringResource = StringResource(
  id = "string:insufficient_perms_yt",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11781, 397)
  ),
  key = "insufficient_perms_yt",
)

public val Res.string.invalid_email: StringResource
  get() = MainString0.invalid_email

private fun init_invalid_email(): StringResource = StringResource(
  id = "string:invalid_email",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 12179, 65)
  ),
  key = "invalid_email",
)

public val Res.string.invalid_from_to_dates: StringResource
  get() = MainString0.invalid_from_to_dates

private fun init_invalid_from_to_dates(): StringResource = StringResource(
  id = "string:invalid_from_to_dates",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 12245, 137)
  ),
  key = "invalid_from_to_dates",
)

public val Res.string.jfxplayer_active: StringResource
  get() = MainString0.jfxplayer_active

private fun init_jfxplayer_active(): StringResource = StringResource(
  id = "string:jfxplayer_active",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 12383, 40)
  ),
  key = "jfxplayer_active",
)

public val Res.string.language: StringResource
  get() = MainString0.language

private fun init_language(): StringResource = StringResource(
  id = "string:language",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 12424, 28)
  ),
  key = "language",
)

public val Res.string.learn_more_activity_overlay: StringResource
  get() = MainString0.learn_more_activity_overlay

private fun init_learn_more_activity_overlay(): StringResource = StringResource(
  id = "string:learn_more_activity_overlay",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 12453, 79)
  ),
  key = "learn_more_activity_overlay",
)

public val Res.string.locked_files_hint: StringResource
  get() = MainString0.locked_files_hint

private fun init_locked_files_hint(): StringResource = StringResource(
  id = "string:locked_files_hint",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 12533, 85)
  ),
  key = "locked_files_hint",
)

public val Res.string.locked_files_percentage: StringResource
  get() = MainString0.locked_files_percentage

private fun init_locked_files_percentage(): StringResource = StringResource(
  id = "string:locked_files_percentage",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 12619, 63)
  ),
  key = "locked_files_percentage",
)

public val Res.string.locked_warning: StringResource
  get() = MainString0.locked_warning

/**
 * At 286 bytes this is one of the longest entries. The length only bounds how much is read; it
 * says nothing about how many characters are displayed.
 */
private fun init_locked_warning(): StringResource = StringResource(
  id = "string:locked_warning",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 12795, 286)
  ),
  key = "locked_warning",
)

public val Res.string.locked_warning_hint: StringResource
  get() = MainString0.locked_warning_hint

/**
 * This entry likewise precedes locked_warning in the file. It runs from 12683 to 12793, and
 * locked_warning starts at 12795.
 */
private fun init_locked_warning_hint(): StringResource = StringResource(
  id = "string:locked_warning_hint",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 12683, 111)
  ),
  key = "locked_warning_hint",
)

public val Res.string.logged_in: StringResource
  get() = MainString0.logged_in

private fun init_logged_in(): StringResource = StringResource(
  id = "string:logged_in",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13082, 41)
  ),
  key = "logged_in",
)

public val Res.string.login: StringResource
  get() = MainString0.login

private fun init_login(): StringResource = StringResource(
  id = "string:login",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13124, 21)
  ),
  key = "login",
)

public val Res.string.manual_offset: StringResource
  get() = MainString0.manual_offset

private fun init_manual_offset(): StringResource = StringResource(
  id = "string:manual_offset",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13146, 73)
  ),
  key = "manual_offset",
)

public val Res.string.manually_selected_activity: StringResource
  get() = MainString0.manually_selected_activity

private fun init_manually_selected_activity(): StringResource = StringResource(
  id = "string:manually_selected_activity",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13220, 70)
  ),
  key = "manually_selected_activity",
)

/**
 * Short keys like this still get their own initialiser and a separate slice, here 15 bytes.
 */
public val Res.string.map: StringResource
  get() = MainString0.map

/**
 * The offset 13668 jumps well past manually_selected_activity, which ends at 13289. The bytes in
 * between belong to entries whose accessors are not listed in this part of the file.
 */
private fun init_map(): StringResource = StringResource(
  id = "string:map",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13668, 15)
  ),
  key = "map",
)
