package com.callelia.desktop.generated.resources

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// String resource accessors and their initializers, each initializer returning the
// StringResource for one entry in the strings file.
private fun init_up_ride_submission_success_title(): StringResource =
        StringResource("string:up_ride_submission_success_title", "up_ride_submission_success_title", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        22963,
                        80)))

    /**
     * Every accessor in this file reads a property of MainString0 rather than calling its init_
     * function directly, so the StringResource for each key is built where MainString0 holds it
     * and the getter itself never allocates.
     */
    public val Res.string.up_to_date: StringResource
        get() = MainString0.up_to_date

/**
 * The two numbers are a byte offset and a length into strings.main.cvr: this entry starts at 23044
 * and spans 46 bytes, ending just before 23090. Editing the strings file shifts the offsets of
 * every later entry, so these values must be regenerated together rather than patched one by one.
 */
private fun init_up_to_date(): StringResource =
        StringResource("string:up_to_date", "up_to_date", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23044,
                        46)))

    public val Res.string.update: StringResource
        get() = MainString0.update

/**
 * Offsets in this file do not follow alphabetical order of keys. update starts at 23513, after
 * update_warning at 23418 plus 94 bytes, which ends at 23511, so the layout of the .cvr file
 * decides the numbers and not the order of these functions.
 */
private fun init_update(): StringResource =
        StringResource("string:update", "update", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23513,
                        22)))

    public val Res.string.update_download_failed: StringResource
        get() = MainString0.update_download_failed

/**
 * The empty qualifier set passed to ResourceItem means this item applies whatever the locale or
 * theme; it is the only variant listed, so every configuration resolves to the same bytes.
 */
private fun init_update_download_failed(): StringResource =
        StringResource("string:update_download_failed", "update_download_failed", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23091,
                        50)))

    public val Res.string.update_failure: StringResource
        get() = MainString0.update_failure

/**
 * 23142 plus 58 ends at 23199, which leaves a one-byte gap before update_in_progress_message at
 * 23201; consecutive entries are separated rather than packed end to end, so a length must never
 * be widened into the next offset.
 */
private fun init_update_failure(): StringResource =
        StringResource("string:update_failure", "update_failure", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23142,
                        58)))

    public val Res.string.update_in_progress: StringResource
        get() = MainString0.update_in_progress

/**
 * update_in_progress begins at 23300, which is the 23201 plus 98 plus one gap byte of the
 * preceding message entry; a change to that message's length moves this offset too.
 */
private fun init_update_in_progress(): StringResource =
        StringResource("string:update_in_progress", "update_in_progress", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23300,
                        50)))

    public val Res.string.update_in_progress_message: StringResource
        get() = MainString0.update_in_progress_message

/**
 * The first string argument is the resource id with its "string:" type prefix, the second is the
 * bare key; both must match the key in the strings file, and the key must match the accessor name
 * for lookups to agree.
 */
private fun init_update_in_progress_message(): StringResource =
        StringResource("string:update_in_progress_message", "update_in_progress_message", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23201,
                        98)))

    public val Res.string.update_success: StringResource
        get() = MainString0.update_success

private fun init_update_success(): StringResource =
        StringResource("string:update_success", "update_success", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23351,
                        66)))

    public val Res.string.update_warning: StringResource
        get() = MainString0.update_warning

/**
 * A length of 94 for update_warning means a longer text than most entries here; lengths are in
 * bytes of the stored file, not characters of the displayed text.
 */
private fun init_update_warning(): StringResource =
        StringResource("string:update_warning", "update_warning", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23418,
                        94)))

    public val Res.string.upload_video: StringResource
        get() = MainString0.upload_video

private fun init_upload_video(): StringResource =
        StringResource("string:upload_video", "upload_video", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23536,
                        36)))

    public val Res.string.upride_tip: StringResource
        get() = MainString0.upride_tip

/**
 * upride_tip and up_ride_submission_success_title use different spellings of the same word; each
 * key stands as written and is not interchangeable with the other.
 */
private fun init_upride_tip(): StringResource =
        StringResource("string:upride_tip", "upride_tip", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23573,
                        46)))

    public val Res.string.user_manual: StringResource
        get() = MainString0.user_manual

private fun init_user_manual(): StringResource =
        StringResource("string:user_manual", "user_manual", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23620,
                        35)))

    public val Res.string.version: StringResource
        get() = MainString0.version

private fun init_version(): StringResource =
        StringResource("string:version", "version", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23656,
                        31)))

    public val Res.string.video_codec_dot: StringResource
        get() = MainString0.video_codec_dot

private fun init_video_codec_dot(): StringResource =
        StringResource("string:video_codec_dot", "video_codec_dot", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23688,
                        31)))

    public val Res.string.video_copied_message: StringResource
        get() = MainString0.video_copied_message

private fun init_video_copied_message(): StringResource =
        StringResource("string:video_copied_message", "video_copied_message", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23720,
                        60)))

    public val Res.string.video_export_done: StringResource
        get() = MainString0.video_export_done

private fun init_video_export_done(): StringResource =
        StringResource("string:video_export_done", "video_export_done", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23781,
                        45)))

    public val Res.string.video_fast_backward: StringResource
        get() = MainString0.video_fast_backward

private fun init_video_fast_backward(): StringResource =
        StringResource("string:video_fast_backward", "video_fast_backward", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23827,
                        79)))

    public val Res.string.video_fast_forward: StringResource
        get() = MainString0.video_fast_forward

private fun init_video_fast_forward(): StringResource =
        StringResource("string:video_fast_forward", "video_fast_forward", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23907,
                        78)))

    public val Res.string.video_full_screen_exit: StringResource
        get() = MainString0.video_full_screen_exit

private fun init_video_full_screen_exit(): StringResource =
        StringResource("string:video_full_screen_exit", "video_full_screen_exit", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23986,
                        54)))

    public val Res.string.video_full_screen_open: StringResource
        get() = MainString0.video_full_screen_open

private fun init_video_full_screen_open(): StringResource =
        StringResource("string:video_full_screen_open", "video_full_screen_open", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24041,
                        66)))

    public val Res.string.video_info: StringResource
        get() = MainString0.video_info

private fun init_video_info(): StringResource =
        StringResource("string:video_info", "video_info", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24108,
                        42)))

    public val Res.string.video_next_frame: StringResource
        get() = MainString0.video_next_frame

private fun init_video_next_frame(): StringResource =
        StringResource("string:video_next_frame", "video_next_frame", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24151,
                        64)))

    public val Res.string.video_prev_frame: StringResource
        get() = MainString0.video_prev_frame

private fun init_video_prev_frame(): StringResource =
        StringResource("string:video_prev_frame", "video_prev_frame", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24216,
                        72)))

    public val Res.string.video_take_snapshot: StringResource
        get() = MainString0.video_take_snapshot

private fun init_video_take_snapshot(): StringResource =
        StringResource("string:video_take_snapshot", "video_take_snapshot", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24289,
                        55)))

    public val Res.string.video_unsupported_message: StringResource
        get() = MainString0.video_unsupported_message

/**
 * At 189 bytes this is the longest entry in the file; its range runs from 24345 to 24533, and
 * video_unsupported_title begins at 24535 right after the one-byte gap.
 */
private fun init_video_unsupported_message(): StringResource =
        StringResource("string:video_unsupported_message", "video_unsupported_message", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24345,
                        189)))

    public val Res.string.video_unsupported_title: StringResource
        get() = MainString0.video_unsupported_title

private fun init_video_unsupported_title(): StringResource =
        StringResource("string:video_unsupported_title", "video_unsupported_title", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24535,
                        63)))

    public val Res.string.video_volume: StringResource
        get() = MainString0.video_volume

private fun init_video_volume(): StringResource =
        StringResource("string:video_volume", "video_volume", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24599,
                        28)))

    public val Res.string.videos: StringResource
        get() = MainString0.videos

private fun init_videos(): StringResource =
        StringResource("string:videos", "videos", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24628,
                        22)))

    public val Res.string.view_mode_grid: StringResource
        get() = MainString0.view_mode_grid

private fun init_view_mode_grid(): StringResource =
        StringResource("string:view_mode_grid", "view_mode_grid", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24651,
                        30)))

    public val Res.string.view_mode_list: StringResource
        get() = MainString0.view_mode_list

private fun init_view_mode_list(): StringResource =
        StringResource("string:view_mode_list", "view_mode_list", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24682,
                        30)))

    public val Res.string.view_mode_thumbnail_details: StringResource
        get() = MainString0.view_mode_thumbnail_details

private fun init_view_mode_thumbnail_details(): StringResource =
        StringResource("string:view_mode_thumbnail_details", "view_mode_thumbnail_details", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24713,
                        51)))

    public val Res.string.vlclib_active: StringResource
        get() = MainString0.vlclib_active

/**
 * The key vlclib_active is kept as it stands; renaming it here without renaming the entry in the
 * strings file would break the id lookup.
 */
private fun init_vlclib_active(): StringResource =
        StringResource("string:vlclib_active", "vlclib_active", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24765,
                        45)))

    public val Res.string.watch_now: StringResource
        get() = MainString0.watch_now

private fun init_watch_now(): StringResource =
        StringResource("string:watch_now", "watch_now", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24811,
                        29)))

    public val Res.string.what_in_new_version: StringResource
        get() = MainString0.what_in_new_version

private fun init_what_in_new_version(): StringResource =
        StringResource("string:what_in_new_version", "what_in_new_version", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24841,
                        67)))

    public val Res.string.yes: StringResource
        get() = MainString0.yes

private fun init_yes(): StringResource =
        StringResource("string:yes", "yes", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24909,
                        15)))

    public val Res.string.youtube: StringResource
        get() = MainString0.youtube

/**
 * youtube sits at 24966, after youtube_share_option at 24925 plus 40 ending at 24964, so the share
 * option precedes it in the resource file even though it sorts later here.
 */
private fun init_youtube(): StringResource =
        StringResource("string:youtube", "youtube", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24966,
                        27)))

    public val Res.string.youtube_share_option: StringResource
        get() = MainString0.youtube_share_option

/**
 * This is the last entry in the file; any new key appended after it in the strings file gets an
 * offset beyond 24966 plus 27.
 */
private fun init_youtube_share_option(): StringResource =
        StringResource("string:youtube_share_option", "youtube_share_option", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24925,
                        40)))
