package com.callelia.desktop.generated.resources

import kotlin.collections.setOf
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// String resource accessors, each paired with the initializer that builds its
// StringResource entry.

public val Res.string.date_dot: StringResource
    get() = MainString0.date_dot

/**
 * Each entry is an empty qualifier set plus a byte span in the .cvr file: offset 5582 and length
 * 24 cover bytes 5582 through 5605. The next entry starts at 5607, so one byte sits between spans.
 * An empty qualifier set makes this the default item, chosen whatever the locale or theme.
 */
@InternalResourceApi
internal fun init_date_dot(): StringResource = StringResource(
  id = "string:date_dot", 
  key = "date_dot",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5582, 24),
    )
)
/**
 * The getter reads from MainString0 on every access and builds nothing itself. Renaming the key
 * here without renaming the matching MainString0 member breaks compilation.
 */
public val Res.string.date_format: StringResource
    get() = MainString0.date_format

/**
 * Offset 5607 is 5582 + 24 + 1, which keeps the one-byte gap after date_dot. An offset that lands
 * inside another entry's span reads the wrong text without any error.
 */
@InternalResourceApi
internal fun init_date_format(): StringResource = StringResource(
  id = "string:date_format", 
  key = "date_format",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5607, 35),
    )
)
public val Res.string.date_range: StringResource
    get() = MainString0.date_range

/**
 * Span 5643..5676 (34 bytes). The next span in file order is 5699, so the bytes in between belong
 * to an entry that does not appear in this group.
 */
@InternalResourceApi
internal fun init_date_range(): StringResource = StringResource(
  id = "string:date_range", 
  key = "date_range",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5643, 34),
    )
)
public val Res.string.delete_photo_message_alert: StringResource
    get() = MainString0.delete_photo_message_alert

/**
 * Items are sorted by key, not by offset. 5699 + 102 + 1 = 5802, which is where
 * delete_photo_title_alert starts.
 */
@InternalResourceApi
internal fun init_delete_photo_message_alert(): StringResource = StringResource(
  id = "string:delete_photo_message_alert", 
  key = "delete_photo_message_alert",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5699, 102),
    )
)
public val Res.string.delete_photo_title_alert: StringResource
    get() = MainString0.delete_photo_title_alert

@InternalResourceApi
internal fun init_delete_photo_title_alert(): StringResource = StringResource(
  id = "string:delete_photo_title_alert", 
  key = "delete_photo_title_alert",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5802, 48),
    )
)
public val Res.string.delete_video: StringResource
    get() = MainString0.delete_video

/**
 * delete_video sits at 6003, after the two delete_video_*_alert spans (5851 and 5954), even though
 * its key sorts before them. When checking spans, order the entries by offset rather than by name.
 */
@InternalResourceApi
internal fun init_delete_video(): StringResource = StringResource(
  id = "string:delete_video", 
  key = "delete_video",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 6003, 28),
    )
)
public val Res.string.delete_video_message_alert: StringResource
    get() = MainString0.delete_video_message_alert

/**
 * 5851 + 102 + 1 = 5954 gives the start of delete_video_title_alert. The id must stay "string:"
 * followed by the key, like every other entry here.
 */
@InternalResourceApi
internal fun init_delete_video_message_alert(): StringResource = StringResource(
  id = "string:delete_video_message_alert", 
  key = "delete_video_message_alert",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5851, 102),
    )
)
public val Res.string.delete_video_title_alert: StringResource
    get() = MainString0.delete_video_title_alert

/**
 * 5954 + 48 + 1 = 6003, which is the start of delete_video. The last delete span therefore ends
 * just before it.
 */
@InternalResourceApi
internal fun init_delete_video_title_alert(): StringResource = StringResource(
  id = "string:delete_video_title_alert", 
  key = "delete_video_title_alert",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5954, 48),
    )
)
public val Res.string.developer_mode: StringResource
    get() = MainString0.developer_mode

@InternalResourceApi
internal fun init_developer_mode(): StringResource = StringResource(
  id = "string:developer_mode", 
  key = "developer_mode",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 6032, 42),
    )
)
public val Res.string.device_disconnected: StringResource
    get() = MainString0.device_disconnected

@InternalResourceApi
internal fun init_device_disconnected(): StringResource = StringResource(
  id = "string:device_disconnected", 
  key = "device_disconnected",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 6075, 63),
    )
)
public val Res.string.device_firmware: StringResource
    get() = MainString0.device_firmware

@InternalResourceApi
internal fun init_device_firmware(): StringResource = StringResource(
  id = "string:device_firmware", 
  key = "device_firmware",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 6139, 43),
    )
)
public val Res.string.device_footage: StringResource
    get() = MainString0.device_footage

@InternalResourceApi
internal fun init_device_footage(): StringResource = StringResource(
  id = "string:device_footage", 
  key = "device_footage",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 6183, 42),
    )
)
public val Res.string.device_light_modes: StringResource
    get() = MainString0.device_light_modes

@InternalResourceApi
internal fun init_device_light_modes(): StringResource = StringResource(
  id = "string:device_light_modes", 
  key = "device_light_modes",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 6226, 42),
    )
)
public val Res.string.device_offline_hint: StringResource
    get() = MainString0.device_offline_hint

/**
 * 171 bytes, one of the longer spans. The next span in file order is device_reset_message at 6441
 * (6269 + 171 + 1), not device_reset.
 */
@InternalResourceApi
internal fun init_device_offline_hint(): StringResource = StringResource(
  id = "string:device_offline_hint", 
  key = "device_offline_hint",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 6269, 171),
    )
)
public val Res.string.device_reset: StringResource
    get() = MainString0.device_reset

/**
 * device_reset (6554) comes after device_reset_message (6441 + 112 + 1 = 6554) in the file, even
 * though its key sorts first.
 */
@InternalResourceApi
internal fun init_device_reset(): StringResource = StringResource(
  id = "string:device_reset", 
  key = "device_reset",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 6554, 52),
    )
)
public val Res.string.device_reset_message: StringResource
    get() = MainString0.device_reset_message

/**
 * If the message text changes length, every later offset shifts. These numbers have to be
 * regenerated together with the .cvr file, not edited one at a time.
 */
@InternalResourceApi
internal fun init_device_reset_message(): StringResource = StringResource(
  id = "string:device_reset_message", 
  key = "device_reset_message",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 6441, 112),
    )
)
public val Res.string.device_settings: StringResource
    get() = MainString0.device_settings

/**
 * device_settings at 6673 follows device_settings_saved (6607 + 65 + 1 = 6673), the reverse of key
 * order.
 */
@InternalResourceApi
internal fun init_device_settings(): StringResource = StringResource(
  id = "string:device_settings", 
  key = "device_settings",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 6673, 51),
    )
)
public val Res.string.device_settings_saved: StringResource
    get() = MainString0.device_settings_saved

@InternalResourceApi
internal fun init_device_settings_saved(): StringResource = StringResource(
  id = "string:device_settings_saved", 
  key = "device_settings_saved",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 6607, 65),
    )
)
public val Res.string.device_sound_settings: StringResource
    get() = MainString0.device_sound_settings

@InternalResourceApi
internal fun init_device_sound_settings(): StringResource = StringResource(
  id = "string:device_sound_settings", 
  key = "device_sound_settings",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 6725, 49),
    )
)
public val Res.string.device_type: StringResource
    get() = MainString0.device_type

@InternalResourceApi
internal fun init_device_type(): StringResource = StringResource(
  id = "string:device_type", 
  key = "device_type",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 6775, 35),
    )
)
public val Res.string.device_video_settings: StringResource
    get() = MainString0.device_video_settings

@InternalResourceApi
internal fun init_device_video_settings(): StringResource = StringResource(
  id = "string:device_video_settings", 
  key = "device_video_settings",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 6811, 49),
    )
)
public val Res.string.devices: StringResource
    get() = MainString0.devices

@InternalResourceApi
internal fun init_devices(): StringResource = StringResource(
  id = "string:devices", 
  key = "devices",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 6861, 27),
    )
)
public val Res.string.disconnected: StringResource
    get() = MainString0.disconnected

@InternalResourceApi
internal fun init_disconnected(): StringResource = StringResource(
  id = "string:disconnected", 
  key = "disconnected",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 6889, 36),
    )
)
public val Res.string.display_delete_dialog: StringResource
    get() = MainString0.display_delete_dialog

@InternalResourceApi
internal fun init_display_delete_dialog(): StringResource = StringResource(
  id = "string:display_delete_dialog", 
  key = "display_delete_dialog",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 6926, 77),
    )
)
public val Res.string.download_progress: StringResource
    get() = MainString0.download_progress

/**
 * download_progress starts at 7112, right after the _with_estimate variant (7004 + 107 + 1 =
 * 7112).
 */
@InternalResourceApi
internal fun init_download_progress(): StringResource = StringResource(
  id = "string:download_progress", 
  key = "download_progress",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 7112, 65),
    )
)
public val Res.string.download_progress_with_estimate: StringResource
    get() = MainString0.download_progress_with_estimate

/**
 * The longer key is stored first in the file. A lookup by key is unaffected, because only the
 * offset and length are used to read the bytes.
 */
@InternalResourceApi
internal fun init_download_progress_with_estimate(): StringResource = StringResource(
  id = "string:download_progress_with_estimate", 
  key = "download_progress_with_estimate",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 7004, 107),
    )
)
public val Res.string.downloading_fw: StringResource
    get() = MainString0.downloading_fw

@InternalResourceApi
internal fun init_downloading_fw(): StringResource = StringResource(
  id = "string:downloading_fw", 
  key = "downloading_fw",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 7178, 50),
    )
)
public val Res.string.dsp_dot: StringResource
    get() = MainString0.dsp_dot

@InternalResourceApi
internal fun init_dsp_dot(): StringResource = StringResource(
  id = "string:dsp_dot", 
  key = "dsp_dot",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 7229, 23),
    )
)
public val Res.string.duration_dot: StringResource
    get() = MainString0.duration_dot

@InternalResourceApi
internal fun init_duration_dot(): StringResource = StringResource(
  id = "string:duration_dot", 
  key = "duration_dot",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 7253, 32),
    )
)
public val Res.string.edit_device_name_hint: StringResource
    get() = MainString0.edit_device_name_hint

/**
 * 189 bytes ending at 7474. The next span by offset is edit_video_replace_message at 7476, not
 * edit_video.
 */
@InternalResourceApi
internal fun init_edit_device_name_hint(): StringResource = StringResource(
  id = "string:edit_device_name_hint", 
  key = "edit_device_name_hint",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 7286, 189),
    )
)
public val Res.string.edit_video: StringResource
    get() = MainString0.edit_video

/**
 * edit_video at 7676 is 7627 + 48 + 1, placed after both edit_video_replace entries.
 */
@InternalResourceApi
internal fun init_edit_video(): StringResource = StringResource(
  id = "string:edit_video", 
  key = "edit_video",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 7676, 34),
    )
)
public val Res.string.edit_video_replace_message: StringResource
    get() = MainString0.edit_video_replace_message

/**
 * 7476 + 150 + 1 = 7627, the start of edit_video_replace_title.
 */
@InternalResourceApi
internal fun init_edit_video_replace_message(): StringResource = StringResource(
  id = "string:edit_video_replace_message", 
  key = "edit_video_replace_message",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 7476, 150),
    )
)
public val Res.string.edit_video_replace_title: StringResource
    get() = MainString0.edit_video_replace_title

@InternalResourceApi
internal fun init_edit_video_replace_title(): StringResource = StringResource(
  id = "string:edit_video_replace_title", 
  key = "edit_video_replace_title",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 7627, 48),
    )
)
public val Res.string.email: StringResource
    get() = MainString0.email

/**
 * Short keys such as email (21 bytes) and error (21 bytes) sit back to back: 7711 + 21 + 1 = 7733.
 */
@InternalResourceApi
internal fun init_email(): StringResource = StringResource(
  id = "string:email", 
  key = "email",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 7711, 21),
    )
)
public val Res.string.error: StringResource
    get() = MainString0.error

@InternalResourceApi
internal fun init_error(): StringResource = StringResource(
  id = "string:error", 
  key = "error",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 7733, 21),
    )
)
public val Res.string.export_frame_rate: StringResource
    get() = MainString0.export_frame_rate

/**
 * 7755 + 49 = 7804 is the end of this span. Any entry added after it has to start at 7805 or later
 * so it does not overlap.
 */
@InternalResourceApi
internal fun init_export_frame_rate(): StringResource = StringResource(
  id = "string:export_frame_rate", 
  key = "export_frame_rate",
  items = 
    setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 7755, 49),
    )
)
public val Res.string.export_location: StringResource
    get() = MainString0.export_location
