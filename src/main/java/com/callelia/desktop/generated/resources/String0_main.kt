/*
 * Maps each key of the app's main string table to its StringResource, for use through Compose
 * Multiplatform resources. _collectMainString0Resources writes one map entry per key, and each
 * Res.string extension property is a getter; both read their values from MainString0. Each init_
 * function builds a descriptor whose id is "string:" plus the key, whose key is the key itself,
 * and whose single ResourceItem has no qualifiers and points at a byte range in strings.main.cvr.
 * The ranges run back to back with one spare byte between neighbours, from offset 10 up to byte
 * 24992, so a change in one stored string's length moves every later offset. The file-level opt-in
 * lets this code use the library members marked InternalResourceApi.
 */
@file:OptIn(InternalResourceApi::class)

package com.callelia.desktop.generated.resources

import kotlin.collections.emptySet
import kotlin.collections.setOf
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The marker makes every caller opt in to InternalResourceApi too. The function only writes to
 * map: it never reads or clears it, so entries already there for other keys survive. map.put
 * replaces the value of a key that is already present, so calling it twice still leaves one entry
 * per key, each holding the MainString0 value read on the last call.
 */
@InternalResourceApi
internal fun _collectMainString0Resources(map: MutableMap<String, StringResource>) {
  // Insertion follows the accessor order, not the byte order in strings.main.cvr. For example, add
  // is put before address, although address's range (offset 98) comes before add's (offset 126) in
  // the file.
  map.put("about_device", MainString0.about_device)
  map.put("activity_found", MainString0.activity_found)
  map.put("add", MainString0.add)
  map.put("address", MainString0.address)
  map.put("adjust_activity_offset", MainString0.adjust_activity_offset)
  map.put("adjust_activity_offset_hint", MainString0.adjust_activity_offset_hint)
  map.put("advanced_activity_sync", MainString0.advanced_activity_sync)
  map.put("advanced_sync_step_1", MainString0.advanced_sync_step_1)
  map.put("advanced_sync_step_1_message", MainString0.advanced_sync_step_1_message)
  map.put("advanced_sync_step_2", MainString0.advanced_sync_step_2)
  map.put("advanced_sync_step_2_message", MainString0.advanced_sync_step_2_message)
  map.put("allow", MainString0.allow)
  map.put("analytic_track_msg", MainString0.analytic_track_msg)
  map.put("analytic_track_title", MainString0.analytic_track_title)
  map.put("app_update_apply", MainString0.app_update_apply)
  map.put("app_update_failed", MainString0.app_update_failed)
  map.put("app_update_help_1", MainString0.app_update_help_1)
  map.put("app_update_help_2", MainString0.app_update_help_2)
  map.put("app_update_help_3", MainString0.app_update_help_3)
  map.put("app_update_help_4", MainString0.app_update_help_4)
  map.put("app_update_in_progress", MainString0.app_update_in_progress)
  map.put("app_update_success", MainString0.app_update_success)
  map.put("app_update_success_message", MainString0.app_update_success_message)
  map.put("app_update_success_message_with_restart", MainString0.app_update_success_message_with_restart)
  map.put("application_copied_msg", MainString0.application_copied_msg)
  map.put("application_copied_title", MainString0.application_copied_title)
  map.put("application_copy_progress_msg", MainString0.application_copy_progress_msg)
  map.put("application_copy_progress_title", MainString0.application_copy_progress_title)
  map.put("application_dmg_confirm_btn", MainString0.application_dmg_confirm_btn)
  map.put("application_dmg_warning_msg", MainString0.application_dmg_warning_msg)
  map.put("application_dmg_warning_title", MainString0.application_dmg_warning_title)
  // Here apply is put before apply_now, but in the file apply_now's bytes (2846 to 2874) come
  // first and apply's start at 2876.
  map.put("apply", MainString0.apply)
  map.put("apply_now", MainString0.apply_now)
  map.put("authorization", MainString0.authorization)
  map.put("authorization_waiting_browser", MainString0.authorization_waiting_browser)
  map.put("backward_video_hint", MainString0.backward_video_hint)
  map.put("bitrate_dot", MainString0.bitrate_dot)
  map.put("ble_dot", MainString0.ble_dot)
  map.put("ble_update_message", MainString0.ble_update_message)
  map.put("ble_update_title", MainString0.ble_update_title)
  map.put("bug_report_text", MainString0.bug_report_text)
  map.put("button_remove_all_files", MainString0.button_remove_all_files)
  map.put("button_remove_temp_files", MainString0.button_remove_temp_files)
  map.put("camera_height", MainString0.camera_height)
  map.put("camera_profile", MainString0.camera_profile)
  // cancel goes in before cancel_upload_msg and cancel_upload_title, the reverse of their byte
  // order: the two longer keys cover 3900 to 4080 and cancel starts at 4082.
  map.put("cancel", MainString0.cancel)
  map.put("cancel_upload_msg", MainString0.cancel_upload_msg)
  map.put("cancel_upload_title", MainString0.cancel_upload_title)
  map.put("check_for_updates", MainString0.check_for_updates)
  map.put("choose_location", MainString0.choose_location)
  map.put("choose_location_hint", MainString0.choose_location_hint)
  map.put("clear_cache", MainString0.clear_cache)
  map.put("clear_cache_message", MainString0.clear_cache_message)
  map.put("clip_tooltip", MainString0.clip_tooltip)
  map.put("close", MainString0.close)
  map.put("cm", MainString0.cm)
  map.put("cm_value", MainString0.cm_value)
  map.put("completed", MainString0.completed)
  map.put("confirm_export_message", MainString0.confirm_export_message)
  map.put("confirm_export_title", MainString0.confirm_export_title)
  map.put("connected_accounts", MainString0.connected_accounts)
  map.put("contact_support", MainString0.contact_support)
  map.put("copied_to_clipboard", MainString0.copied_to_clipboard)
  map.put("copy_video", MainString0.copy_video)
  map.put("copy_video_progress_message", MainString0.copy_video_progress_message)
  map.put("copy_video_progress_title", MainString0.copy_video_progress_title)
  map.put("create_video", MainString0.create_video)
  map.put("callelia_bumper", MainString0.callelia_bumper)
  map.put("data_no_offset", MainString0.data_no_offset)
  map.put("data_offset_by_gps", MainString0.data_offset_by_gps)
  map.put("data_source", MainString0.data_source)
  map.put("date", MainString0.date)
  map.put("date_dot", MainString0.date_dot)
  map.put("date_format", MainString0.date_format)
  map.put("date_range", MainString0.date_range)
  map.put("delete_photo_message_alert", MainString0.delete_photo_message_alert)
  map.put("delete_photo_title_alert", MainString0.delete_photo_title_alert)
  map.put("delete_video", MainString0.delete_video)
  map.put("delete_video_message_alert", MainString0.delete_video_message_alert)
  map.put("delete_video_title_alert", MainString0.delete_video_title_alert)
  map.put("developer_mode", MainString0.developer_mode)
  map.put("device_disconnected", MainString0.device_disconnected)
  map.put("device_firmware", MainString0.device_firmware)
  map.put("device_footage", MainString0.device_footage)
  map.put("device_light_modes", MainString0.device_light_modes)
  map.put("device_offline_hint", MainString0.device_offline_hint)
  map.put("device_reset", MainString0.device_reset)
  map.put("device_reset_message", MainString0.device_reset_message)
  map.put("device_settings", MainString0.device_settings)
  map.put("device_settings_saved", MainString0.device_settings_saved)
  map.put("device_sound_settings", MainString0.device_sound_settings)
  map.put("device_type", MainString0.device_type)
  map.put("device_video_settings", MainString0.device_video_settings)
  map.put("devices", MainString0.devices)
  map.put("disconnected", MainString0.disconnected)
  map.put("display_delete_dialog", MainString0.display_delete_dialog)
  map.put("download_progress", MainString0.download_progress)
  map.put("download_progress_with_estimate", MainString0.download_progress_with_estimate)
  map.put("downloading_fw", MainString0.downloading_fw)
  map.put("dsp_dot", MainString0.dsp_dot)
  map.put("duration_dot", MainString0.duration_dot)
  map.put("edit_device_name_hint", MainString0.edit_device_name_hint)
  map.put("edit_video", MainString0.edit_video)
  map.put("edit_video_replace_message", MainString0.edit_video_replace_message)
  map.put("edit_video_replace_title", MainString0.edit_video_replace_title)
  map.put("email", MainString0.email)
  map.put("error", MainString0.error)
  map.put("export_frame_rate", MainString0.export_frame_rate)
  map.put("export_location", MainString0.export_location)
  map.put("export_quality", MainString0.export_quality)
  map.put("export_settings", MainString0.export_settings)
  map.put("export_settings_hint", MainString0.export_settings_hint)
  map.put("export_video", MainString0.export_video)
  map.put("export_video_failed", MainString0.export_video_failed)
  map.put("export_video_success", MainString0.export_video_success)
  map.put("export_videos_progress_message", MainString0.export_videos_progress_message)
  map.put("export_videos_progress_message_with_estimate", MainString0.export_videos_progress_message_with_estimate)
  map.put("failed", MainString0.failed)
  map.put("failed_relaunch_message", MainString0.failed_relaunch_message)
  map.put("faqs", MainString0.faqs)
  map.put("file_system_dot", MainString0.file_system_dot)
  map.put("file_too_large_message", MainString0.file_too_large_message)
  map.put("file_too_large_title", MainString0.file_too_large_title)
  map.put("filter", MainString0.filter)
  map.put("find_activity", MainString0.find_activity)
  map.put("finding_associated_activity", MainString0.finding_associated_activity)
  map.put("firmware_update", MainString0.firmware_update)
  map.put("firmware_update_hint_1", MainString0.firmware_update_hint_1)
  map.put("firmware_update_hint_2", MainString0.firmware_update_hint_2)
  map.put("firmware_update_message", MainString0.firmware_update_message)
  map.put("firmware_update_success_msg", MainString0.firmware_update_success_msg)
  map.put("focus_graph", MainString0.focus_graph)
  map.put("footage_photos_empty", MainString0.footage_photos_empty)
  map.put("footage_photos_empty_with_filter", MainString0.footage_photos_empty_with_filter)
  map.put("footage_videos_empty", MainString0.footage_videos_empty)
  map.put("footage_videos_empty_with_filter", MainString0.footage_videos_empty_with_filter)
  map.put("forward_video_hint", MainString0.forward_video_hint)
  map.put("found_a_bug", MainString0.found_a_bug)
  map.put("framerate_dot", MainString0.framerate_dot)
  map.put("from", MainString0.from)
  map.put("from_date", MainString0.from_date)
  map.put("from_time", MainString0.from_time)
  map.put("get_support", MainString0.get_support)
  map.put("go_back", MainString0.go_back)
  map.put("gpu_processing", MainString0.gpu_processing)
  map.put("gpx_fit_choose", MainString0.gpx_fit_choose)
  map.put("handlebar_width", MainString0.handlebar_width)
  map.put("hevc_install_failed_title", MainString0.hevc_install_failed_title)
  map.put("hevc_install_in_progress_title", MainString0.hevc_install_in_progress_title)
  map.put("hevc_install_success_msg", MainString0.hevc_install_success_msg)
  map.put("hevc_install_success_title", MainString0.hevc_install_success_title)
  map.put("how_to_guides", MainString0.how_to_guides)
  map.put("imperial", MainString0.imperial)
  map.put("import_video", MainString0.import_video)
  map.put("import_video_message", MainString0.import_video_message)
  map.put("inches", MainString0.inches)
  map.put("incident_date", MainString0.incident_date)
  map.put("incident_description", MainString0.incident_description)
  map.put("incident_location", MainString0.incident_location)
  map.put("incident_location_required", MainString0.incident_location_required)
  map.put("incident_time", MainString0.incident_time)
  map.put("incident_title", MainString0.incident_title)
  map.put("incident_type", MainString0.incident_type)
  map.put("incident_type_required", MainString0.incident_type_required)
  map.put("incidents", MainString0.incidents)
  map.put("install_codec", MainString0.install_codec)
  map.put("insufficient_perms_yt", MainString0.insufficient_perms_yt)
  map.put("invalid_email", MainString0.invalid_email)
  map.put("invalid_from_to_dates", MainString0.invalid_from_to_dates)
  map.put("jfxplayer_active", MainString0.jfxplayer_active)
  map.put("language", MainString0.language)
  map.put("learn_more_activity_overlay", MainString0.learn_more_activity_overlay)
  map.put("locked_files_hint", MainString0.locked_files_hint)
  map.put("locked_files_percentage", MainString0.locked_files_percentage)
  map.put("locked_warning", MainString0.locked_warning)
  map.put("locked_warning_hint", MainString0.locked_warning_hint)
  map.put("logged_in", MainString0.logged_in)
  map.put("login", MainString0.login)
  map.put("manual_offset", MainString0.manual_offset)
  map.put("manually_selected_activity", MainString0.manually_selected_activity)
  map.put("map", MainString0.map)
  map.put("map_10th_next_datapoint", MainString0.map_10th_next_datapoint)
  map.put("map_10th_prev_datapoint", MainString0.map_10th_prev_datapoint)
  map.put("map_next_datapoint", MainString0.map_next_datapoint)
  map.put("map_prev_datapoint", MainString0.map_prev_datapoint)
  map.put("map_style", MainString0.map_style)
  map.put("map_zoom", MainString0.map_zoom)
  map.put("mark_all_as_reviewed", MainString0.mark_all_as_reviewed)
  map.put("mark_as_reviewed", MainString0.mark_as_reviewed)
  map.put("mark_for_review", MainString0.mark_for_review)
  map.put("matched_activity", MainString0.matched_activity)
  map.put("merge_videos_progress_message", MainString0.merge_videos_progress_message)
  map.put("merge_videos_progress_message_with_estimate", MainString0.merge_videos_progress_message_with_estimate)
  map.put("merge_videos_progress_title", MainString0.merge_videos_progress_title)
  map.put("metric", MainString0.metric)
  map.put("metrics_dashboard", MainString0.metrics_dashboard)
  map.put("metrics_overlay", MainString0.metrics_overlay)
  map.put("metrics_settings_hint", MainString0.metrics_settings_hint)
  map.put("mounted_storage", MainString0.mounted_storage)
  map.put("mute_export_audio", MainString0.mute_export_audio)
  map.put("my_videos", MainString0.my_videos)
  map.put("name", MainString0.name)
  map.put("need_help", MainString0.need_help)
  map.put("new_firmware_version_body", MainString0.new_firmware_version_body)
  map.put("new_firmware_version_subject", MainString0.new_firmware_version_subject)
  map.put("new_version_body", MainString0.new_version_body)
  map.put("new_version_subject", MainString0.new_version_subject)
  map.put("new_version_title", MainString0.new_version_title)
  // The map key is the same text as the StringResource key, so a lookup by "no" gets the
  // descriptor whose bytes start at 16432, after no_strava_activity_alert's range.
  map.put("no", MainString0.no)
  map.put("no_activities_found", MainString0.no_activities_found)
  map.put("no_activity_found", MainString0.no_activity_found)
  map.put("no_associated_activity_found", MainString0.no_associated_activity_found)
  map.put("no_devices_found_hint", MainString0.no_devices_found_hint)
  map.put("no_devices_found_title", MainString0.no_devices_found_title)
  map.put("no_fit_activity_alert", MainString0.no_fit_activity_alert)
  map.put("no_internet_connection", MainString0.no_internet_connection)
  map.put("no_internet_connection_export", MainString0.no_internet_connection_export)
  map.put("no_internet_connection_strava", MainString0.no_internet_connection_strava)
  map.put("no_results_found", MainString0.no_results_found)
  map.put("no_strava_activity_alert", MainString0.no_strava_activity_alert)
  map.put("offset_from_center", MainString0.offset_from_center)
  map.put("ok", MainString0.ok)
  map.put("open_in_yt", MainString0.open_in_yt)
  map.put("opt_out", MainString0.opt_out)
  map.put("order_sort", MainString0.order_sort)
  map.put("overwrite_alert_message", MainString0.overwrite_alert_message)
  map.put("overwrite_alert_title", MainString0.overwrite_alert_title)
  map.put("path_color", MainString0.path_color)
  map.put("pause_video", MainString0.pause_video)
  map.put("photos", MainString0.photos)
  map.put("play_speed_tip", MainString0.play_speed_tip)
  map.put("play_video", MainString0.play_video)
  map.put("playback_speed", MainString0.playback_speed)
  map.put("please_import_video", MainString0.please_import_video)
  map.put("please_wait", MainString0.please_wait)
  map.put("proceed", MainString0.proceed)
  map.put("quick_start_guide", MainString0.quick_start_guide)
  map.put("register_your_incident", MainString0.register_your_incident)
  map.put("release_notes", MainString0.release_notes)
  map.put("remove_device_message", MainString0.remove_device_message)
  map.put("remove_device_title", MainString0.remove_device_title)
  map.put("rename_disabled", MainString0.rename_disabled)
  map.put("rename_failed", MainString0.rename_failed)
  map.put("replace", MainString0.replace)
  // reset is put before reset_all, while the accessors below declare reset_all first, following
  // the byte order (18063, then 18093).
  map.put("reset", MainString0.reset)
  map.put("reset_all", MainString0.reset_all)
  map.put("resolution_dot", MainString0.resolution_dot)
  map.put("reviewing_incidents", MainString0.reviewing_incidents)
  map.put("rider_color", MainString0.rider_color)
  map.put("rotate_video", MainString0.rotate_video)
  map.put("save", MainString0.save)
  map.put("saved_videos", MainString0.saved_videos)
  map.put("seconds", MainString0.seconds)
  map.put("select_date", MainString0.select_date)
  map.put("select_device_type_to_display", MainString0.select_device_type_to_display)
  map.put("serial_number", MainString0.serial_number)
  map.put("session_expired_msg", MainString0.session_expired_msg)
  map.put("session_expired_title", MainString0.session_expired_title)
  map.put("settings", MainString0.settings)
  map.put("share", MainString0.share)
  map.put("share_this_video", MainString0.share_this_video)
  map.put("share_video", MainString0.share_video)
  map.put("share_video_description", MainString0.share_video_description)
  map.put("share_video_email_empty_error", MainString0.share_video_email_empty_error)
  map.put("share_video_failed", MainString0.share_video_failed)
  map.put("share_video_in_progress", MainString0.share_video_in_progress)
  map.put("share_video_prepare", MainString0.share_video_prepare)
  map.put("share_video_progress", MainString0.share_video_progress)
  map.put("share_video_success", MainString0.share_video_success)
  map.put("share_video_title", MainString0.share_video_title)
  map.put("share_video_title_empty_error", MainString0.share_video_title_empty_error)
  map.put("show_all", MainString0.show_all)
  map.put("show_focus_graph", MainString0.show_focus_graph)
  map.put("show_gps_labels", MainString0.show_gps_labels)
  map.put("show_imported_from_callelia", MainString0.show_imported_from_callelia)
  map.put("show_imported_from_device", MainString0.show_imported_from_device)
  map.put("show_in_folder", MainString0.show_in_folder)
  map.put("show_locked_files", MainString0.show_locked_files)
  map.put("show_map", MainString0.show_map)
  map.put("show_metrics_dashboard", MainString0.show_metrics_dashboard)
  map.put("show_result", MainString0.show_result)
  map.put("show_tramline_labels", MainString0.show_tramline_labels)
  map.put("sign_out", MainString0.sign_out)
  map.put("size_dot", MainString0.size_dot)
  map.put("skip", MainString0.skip)
  map.put("sort_a_z", MainString0.sort_a_z)
  map.put("sort_by_date", MainString0.sort_by_date)
  map.put("sort_by_name", MainString0.sort_by_name)
  map.put("sort_newest_first", MainString0.sort_newest_first)
  map.put("sort_oldest_first", MainString0.sort_oldest_first)
  map.put("sort_z_a", MainString0.sort_z_a)
  map.put("start_auto_playback", MainString0.start_auto_playback)
  map.put("start_update", MainString0.start_update)
  map.put("start_update_message", MainString0.start_update_message)
  map.put("start_update_message_f6g3_1", MainString0.start_update_message_f6g3_1)
  map.put("start_update_message_f6g3_2", MainString0.start_update_message_f6g3_2)
  map.put("strava", MainString0.strava)
  map.put("strava_activities", MainString0.strava_activities)
  map.put("strava_activity_found_text", MainString0.strava_activity_found_text)
  map.put("strava_activity_found_title", MainString0.strava_activity_found_title)
  map.put("strava_activity_timezone_info", MainString0.strava_activity_timezone_info)
  map.put("strava_activity_timezone_mismatch_text", MainString0.strava_activity_timezone_mismatch_text)
  map.put("strava_activity_timezone_mismatch_title", MainString0.strava_activity_timezone_mismatch_title)
  map.put("strava_session_expired_msg", MainString0.strava_session_expired_msg)
  map.put("strava_session_expired_title", MainString0.strava_session_expired_title)
  map.put("sync_metrics", MainString0.sync_metrics)
  map.put("take_me_there", MainString0.take_me_there)
  map.put("time_format", MainString0.time_format)
  map.put("time_range", MainString0.time_range)
  map.put("time_zone_mismatch", MainString0.time_zone_mismatch)
  map.put("to", MainString0.to)
  map.put("to_date", MainString0.to_date)
  map.put("to_time", MainString0.to_time)
  map.put("tramline", MainString0.tramline)
  map.put("tramline_calibration", MainString0.tramline_calibration)
  map.put("tramline_overlay", MainString0.tramline_overlay)
  map.put("tramline_overlay_hint", MainString0.tramline_overlay_hint)
  map.put("tramline_width", MainString0.tramline_width)
  map.put("trim_video", MainString0.trim_video)
  map.put("try_again", MainString0.try_again)
  map.put("try_no_gpu", MainString0.try_no_gpu)
  map.put("units", MainString0.units)
  map.put("unknown_error", MainString0.unknown_error)
  map.put("up_ride_share_option", MainString0.up_ride_share_option)
  map.put("up_ride_submission_success_message", MainString0.up_ride_submission_success_message)
  map.put("up_ride_submission_success_title", MainString0.up_ride_submission_success_title)
  map.put("up_to_date", MainString0.up_to_date)
  map.put("update", MainString0.update)
  map.put("update_download_failed", MainString0.update_download_failed)
  map.put("update_failure", MainString0.update_failure)
  map.put("update_in_progress", MainString0.update_in_progress)
  map.put("update_in_progress_message", MainString0.update_in_progress_message)
  map.put("update_success", MainString0.update_success)
  map.put("update_warning", MainString0.update_warning)
  map.put("upload_video", MainString0.upload_video)
  map.put("upride_tip", MainString0.upride_tip)
  map.put("user_manual", MainString0.user_manual)
  map.put("version", MainString0.version)
  map.put("video_codec_dot", MainString0.video_codec_dot)
  map.put("video_copied_message", MainString0.video_copied_message)
  map.put("video_export_done", MainString0.video_export_done)
  map.put("video_fast_backward", MainString0.video_fast_backward)
  map.put("video_fast_forward", MainString0.video_fast_forward)
  map.put("video_full_screen_exit", MainString0.video_full_screen_exit)
  map.put("video_full_screen_open", MainString0.video_full_screen_open)
  map.put("video_info", MainString0.video_info)
  map.put("video_next_frame", MainString0.video_next_frame)
  map.put("video_prev_frame", MainString0.video_prev_frame)
  map.put("video_take_snapshot", MainString0.video_take_snapshot)
  map.put("video_unsupported_message", MainString0.video_unsupported_message)
  map.put("video_unsupported_title", MainString0.video_unsupported_title)
  map.put("video_volume", MainString0.video_volume)
  map.put("videos", MainString0.videos)
  map.put("view_mode_grid", MainString0.view_mode_grid)
  map.put("view_mode_list", MainString0.view_mode_list)
  map.put("view_mode_thumbnail_details", MainString0.view_mode_thumbnail_details)
  map.put("vlclib_active", MainString0.vlclib_active)
  map.put("watch_now", MainString0.watch_now)
  map.put("what_in_new_version", MainString0.what_in_new_version)
  map.put("yes", MainString0.yes)
  map.put("youtube", MainString0.youtube)
  // This is the last entry in the map. In the file, youtube_share_option's range (24925 to 24964)
  // comes before youtube's range, which ends at byte 24992.
  map.put("youtube_share_option", MainString0.youtube_share_option)
}

// String resource accessors, each with its matching init function that
// builds the StringResource descriptor.

public val Res.string.about_device: StringResource
  get() = MainString0.about_device

/**
 * The empty qualifier set makes this the unqualified item from the values directory. It covers
 * bytes 10 to 45 (10 + 36 − 1), and activity_found's range starts at 47, leaving byte 46 outside
 * both ranges.
 */
internal fun init_about_device(): StringResource = StringResource(
  "string:about_device", "about_device",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10, 36)
  )
)

/**
 * An extension property on Res.string can't have a backing field. This getter therefore runs on
 * every read and returns MainString0.activity_found, and every accessor in this file follows the
 * same pattern.
 */
public val Res.string.activity_found: StringResource
  get() = MainString0.activity_found

/**
 * Covers bytes 47 to 96 (47 + 50 − 1); the address range begins at 98.
 */
internal fun init_activity_found(): StringResource = StringResource(
  "string:activity_found", "activity_found",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 47, 50)
  )
)

public val Res.string.add: StringResource
  get() = MainString0.add

/**
 * Covers bytes 126 to 140 (126 + 15 − 1). It follows address's range (98 to 124), although add
 * comes first among the accessors. adjust_activity_offset_hint starts at 142.
 */
internal fun init_add(): StringResource = StringResource(
  "string:add", "add",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 126, 15)
  )
)

public val Res.string.address: StringResource
  get() = MainString0.address

/**
 * Covers bytes 98 to 124, since 98 + 27 − 1 = 124; add begins at 126.
 */
internal fun init_address(): StringResource = StringResource(
  "string:address", "address",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 98, 27)
  )
)

public val Res.string.adjust_activity_offset: StringResource
  get() = MainString0.adjust_activity_offset

/**
 * Covers bytes 346 to 407 (346 + 62 − 1). Its hint's range, 142 to 344, comes before it in the
 * file, and advanced_activity_sync follows at 409.
 */
internal fun init_adjust_activity_offset(): StringResource = StringResource(
  "string:adjust_activity_offset", "adjust_activity_offset",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 346, 62)
  )
)

public val Res.string.adjust_activity_offset_hint: StringResource
  get() = MainString0.adjust_activity_offset_hint

/**
 * The hint's range runs from 142 to 344 (142 + 203 − 1), just before adjust_activity_offset at
 * 346.
 */
internal fun init_adjust_activity_offset_hint(): StringResource = StringResource(
  "string:adjust_activity_offset_hint", "adjust_activity_offset_hint",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 142, 203)
  )
)

public val Res.string.advanced_activity_sync: StringResource
  get() = MainString0.advanced_activity_sync

/**
 * Covers bytes 409 to 470 (409 + 62 − 1); advanced_sync_step_1_message starts at 472.
 */
internal fun init_advanced_activity_sync(): StringResource = StringResource(
  "string:advanced_activity_sync", "advanced_activity_sync",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 409, 62)
  )
)

public val Res.string.advanced_sync_step_1: StringResource
  get() = MainString0.advanced_sync_step_1

/**
 * Covers bytes 625 to 660 (625 + 36 − 1), after its message's range; advanced_sync_step_2_message
 * starts at 662.
 */
internal fun init_advanced_sync_step_1(): StringResource = StringResource(
  "string:advanced_sync_step_1", "advanced_sync_step_1",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 625, 36)
  )
)

public val Res.string.advanced_sync_step_1_message: StringResource
  get() = MainString0.advanced_sync_step_1_message

/**
 * Covers bytes 472 to 623 (472 + 152 − 1), just before advanced_sync_step_1 at 625.
 */
internal fun init_advanced_sync_step_1_message(): StringResource = StringResource(
  "string:advanced_sync_step_1_message", "advanced_sync_step_1_message",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 472, 152)
  )
)

public val Res.string.advanced_sync_step_2: StringResource
  get() = MainString0.advanced_sync_step_2

/**
 * Covers bytes 787 to 822 (787 + 36 − 1); allow begins at 824.
 */
internal fun init_advanced_sync_step_2(): StringResource = StringResource(
  "string:advanced_sync_step_2", "advanced_sync_step_2",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 787, 36)
  )
)

public val Res.string.advanced_sync_step_2_message: StringResource
  get() = MainString0.advanced_sync_step_2_message

/**
 * Covers bytes 662 to 785 (662 + 124 − 1), just before advanced_sync_step_2 at 787.
 */
internal fun init_advanced_sync_step_2_message(): StringResource = StringResource(
  "string:advanced_sync_step_2_message", "advanced_sync_step_2_message",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 662, 124)
  )
)

public val Res.string.allow: StringResource
  get() = MainString0.allow

/**
 * Covers bytes 824 to 844 (824 + 21 − 1); analytic_track_msg begins at 846.
 */
internal fun init_allow(): StringResource = StringResource(
  "string:allow", "allow",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 824, 21)
  )
)

public val Res.string.analytic_track_msg: StringResource
  get() = MainString0.analytic_track_msg

/**
 * At 434 bytes this is the longest range in the file: it runs from 846 to 1279, and
 * analytic_track_title starts at 1281.
 */
internal fun init_analytic_track_msg(): StringResource = StringResource(
  "string:analytic_track_msg", "analytic_track_msg",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 846, 434)
  )
)

public val Res.string.analytic_track_title: StringResource
  get() = MainString0.analytic_track_title

/**
 * Covers bytes 1281 to 1344 (1281 + 64 − 1); app_update_apply starts at 1346.
 */
internal fun init_analytic_track_title(): StringResource = StringResource(
  "string:analytic_track_title", "analytic_track_title",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 1281, 64)
  )
)

public val Res.string.app_update_apply: StringResource
  get() = MainString0.app_update_apply

/**
 * Covers bytes 1346 to 1389 (1346 + 44 − 1); app_update_failed follows at 1391.
 */
internal fun init_app_update_apply(): StringResource = StringResource(
  "string:app_update_apply", "app_update_apply",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 1346, 44)
  )
)

public val Res.string.app_update_failed: StringResource
  get() = MainString0.app_update_failed

/**
 * Covers bytes 1391 to 1439 (1391 + 49 − 1); app_update_help_1 begins at 1441.
 */
internal fun init_app_update_failed(): StringResource = StringResource(
  "string:app_update_failed", "app_update_failed",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 1391, 49)
  )
)

public val Res.string.app_update_help_1: StringResource
  get() = MainString0.app_update_help_1

/**
 * Covers bytes 1441 to 1529 (1441 + 89 − 1); app_update_help_2 starts at 1531.
 */
internal fun init_app_update_help_1(): StringResource = StringResource(
  "string:app_update_help_1", "app_update_help_1",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 1441, 89)
  )
)

public val Res.string.app_update_help_2: StringResource
  get() = MainString0.app_update_help_2

/**
 * Covers bytes 1531 to 1571 (1531 + 41 − 1); app_update_help_3 starts at 1573.
 */
internal fun init_app_update_help_2(): StringResource = StringResource(
  "string:app_update_help_2", "app_update_help_2",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 1531, 41)
  )
)

public val Res.string.app_update_help_3: StringResource
  get() = MainString0.app_update_help_3

/**
 * Covers bytes 1573 to 1633 (1573 + 61 − 1); app_update_help_4 begins at 1635.
 */
internal fun init_app_update_help_3(): StringResource = StringResource(
  "string:app_update_help_3", "app_update_help_3",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 1573, 61)
  )
)

public val Res.string.app_update_help_4: StringResource
  get() = MainString0.app_update_help_4

/**
 * Covers bytes 1635 to 1807 (1635 + 173 − 1); app_update_in_progress starts at 1809.
 */
internal fun init_app_update_help_4(): StringResource = StringResource(
  "string:app_update_help_4", "app_update_help_4",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 1635, 173)
  )
)

public val Res.string.app_update_in_progress: StringResource
  get() = MainString0.app_update_in_progress

/**
 * Covers bytes 1809 to 1862 (1809 + 54 − 1); app_update_success_message_with_restart begins at
 * 1864.
 */
internal fun init_app_update_in_progress(): StringResource = StringResource(
  "string:app_update_in_progress", "app_update_in_progress",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 1809, 54)
  )
)

public val Res.string.app_update_success: StringResource
  get() = MainString0.app_update_success

/**
 * Covers bytes 2119 to 2168 (2119 + 50 − 1). Both longer app_update_success keys come before it in
 * the file, and application_copied_msg starts at 2170.
 */
internal fun init_app_update_success(): StringResource = StringResource(
  "string:app_update_success", "app_update_success",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2119, 50)
  )
)

public val Res.string.app_update_success_message: StringResource
  get() = MainString0.app_update_success_message

/**
 * Covers bytes 2036 to 2117 (2036 + 82 − 1), between the with_restart variant and
 * app_update_success at 2119.
 */
internal fun init_app_update_success_message(): StringResource = StringResource(
  "string:app_update_success_message", "app_update_success_message",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2036, 82)
  )
)

public val Res.string.app_update_success_message_with_restart: StringResource
  get() = MainString0.app_update_success_message_with_restart

/**
 * Covers bytes 1864 to 2034 (1864 + 171 − 1). It is the first of the three app_update_success
 * ranges, and app_update_success_message follows at 2036.
 */
internal fun init_app_update_success_message_with_restart(): StringResource = StringResource(
  "string:app_update_success_message_with_restart", "app_update_success_message_with_restart",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 1864, 171)
  )
)

public val Res.string.application_copied_msg: StringResource
  get() = MainString0.application_copied_msg

/**
 * Covers bytes 2170 to 2291 (2170 + 122 − 1); application_copied_title starts at 2293.
 */
internal fun init_application_copied_msg(): StringResource = StringResource(
  "string:application_copied_msg", "application_copied_msg",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2170, 122)
  )
)

public val Res.string.application_copied_title: StringResource
  get() = MainString0.application_copied_title

/**
 * Covers bytes 2293 to 2336 (2293 + 44 − 1); application_copy_progress_msg starts at 2338.
 */
internal fun init_application_copied_title(): StringResource = StringResource(
  "string:application_copied_title", "application_copied_title",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2293, 44)
  )
)

public val Res.string.application_copy_progress_msg: StringResource
  get() = MainString0.application_copy_progress_msg

/**
 * Covers bytes 2338 to 2462 (2338 + 125 − 1); the matching title starts at 2464.
 */
internal fun init_application_copy_progress_msg(): StringResource = StringResource(
  "string:application_copy_progress_msg", "application_copy_progress_msg",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2338, 125)
  )
)

public val Res.string.application_copy_progress_title: StringResource
  get() = MainString0.application_copy_progress_title

/**
 * Covers bytes 2464 to 2530 (2464 + 67 − 1); application_dmg_confirm_btn begins at 2532.
 */
internal fun init_application_copy_progress_title(): StringResource = StringResource(
  "string:application_copy_progress_title", "application_copy_progress_title",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2464, 67)
  )
)

public val Res.string.application_dmg_confirm_btn: StringResource
  get() = MainString0.application_dmg_confirm_btn

/**
 * Covers bytes 2532 to 2590 (2532 + 59 − 1); application_dmg_warning_msg starts at 2592.
 */
internal fun init_application_dmg_confirm_btn(): StringResource = StringResource(
  "string:application_dmg_confirm_btn", "application_dmg_confirm_btn",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2532, 59)
  )
)

public val Res.string.application_dmg_warning_msg: StringResource
  get() = MainString0.application_dmg_warning_msg

/**
 * Covers bytes 2592 to 2770 (2592 + 179 − 1); the warning title follows at 2772.
 */
internal fun init_application_dmg_warning_msg(): StringResource = StringResource(
  "string:application_dmg_warning_msg", "application_dmg_warning_msg",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2592, 179)
  )
)

public val Res.string.application_dmg_warning_title: StringResource
  get() = MainString0.application_dmg_warning_title

/**
 * Covers bytes 2772 to 2844 (2772 + 73 − 1); apply_now, not apply, starts next at 2846.
 */
internal fun init_application_dmg_warning_title(): StringResource = StringResource(
  "string:application_dmg_warning_title", "application_dmg_warning_title",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2772, 73)
  )
)

public val Res.string.apply: StringResource
  get() = MainString0.apply

/**
 * Covers bytes 2876 to 2896 (2876 + 21 − 1), after apply_now's range;
 * authorization_waiting_browser begins at 2898.
 */
internal fun init_apply(): StringResource = StringResource(
  "string:apply", "apply",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2876, 21)
  )
)

public val Res.string.apply_now: StringResource
  get() = MainString0.apply_now

/**
 * Covers bytes 2846 to 2874 (2846 + 29 − 1), ahead of apply at 2876.
 */
internal fun init_apply_now(): StringResource = StringResource(
  "string:apply_now", "apply_now",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2846, 29)
  )
)

public val Res.string.authorization: StringResource
  get() = MainString0.authorization

/**
 * Covers bytes 3000 to 3040 (3000 + 41 − 1), after the longer authorization key;
 * backward_video_hint starts at 3042.
 */
internal fun init_authorization(): StringResource = StringResource(
  "string:authorization", "authorization",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3000, 41)
  )
)

public val Res.string.authorization_waiting_browser: StringResource
  get() = MainString0.authorization_waiting_browser

/**
 * Covers bytes 2898 to 2998 (2898 + 101 − 1), just before authorization at 3000.
 */
internal fun init_authorization_waiting_browser(): StringResource = StringResource(
  "string:authorization_waiting_browser", "authorization_waiting_browser",
  setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 2898, 101)
  )
)

// Res.string accessors from backward_video_hint through date, each backed by MainString0,
// and the functions that build their StringResource values.

public val Res.string.backward_video_hint: StringResource
  get() = MainString0.backward_video_hint

/**
 * Covers bytes 3042 to 3096 (3042 + 55 − 1); bitrate_dot starts at 3098. The arguments are passed
 * by position, in the order id, key, items.
 */
internal fun init_backward_video_hint(): StringResource = StringResource(
  		"string:backward_video_hint",
  		"backward_video_hint",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3042, 55)
  		)
  	)

/**
 * Like every accessor here, the getter is evaluated on each read and holds no value of its own.
 */
public val Res.string.bitrate_dot: StringResource
  get() = MainString0.bitrate_dot

/**
 * Covers bytes 3098 to 3128 (3098 + 31 − 1); ble_dot begins at 3130.
 */
internal fun init_bitrate_dot(): StringResource = StringResource(
  		"string:bitrate_dot",
  		"bitrate_dot",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3098, 31)
  		)
  	)

public val Res.string.ble_dot: StringResource
  get() = MainString0.ble_dot

/**
 * Covers bytes 3130 to 3152 (3130 + 23 − 1); ble_update_message starts at 3154.
 */
internal fun init_ble_dot(): StringResource = StringResource(
  		"string:ble_dot",
  		"ble_dot",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3130, 23)
  		)
  	)

public val Res.string.ble_update_message: StringResource
  get() = MainString0.ble_update_message

/**
 * Covers bytes 3154 to 3543 (3154 + 390 − 1), one of the longest ranges here; ble_update_title
 * follows at 3545.
 */
internal fun init_ble_update_message(): StringResource = StringResource(
  		"string:ble_update_message",
  		"ble_update_message",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3154, 390)
  		)
  	)

public val Res.string.ble_update_title: StringResource
  get() = MainString0.ble_update_title

/**
 * Covers bytes 3545 to 3596 (3545 + 52 − 1); bug_report_text starts at 3598.
 */
internal fun init_ble_update_title(): StringResource = StringResource(
  		"string:ble_update_title",
  		"ble_update_title",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3545, 52)
  		)
  	)

public val Res.string.bug_report_text: StringResource
  get() = MainString0.bug_report_text

/**
 * Covers bytes 3598 to 3692 (3598 + 95 − 1); button_remove_all_files begins at 3694.
 */
internal fun init_bug_report_text(): StringResource = StringResource(
  		"string:bug_report_text",
  		"bug_report_text",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3598, 95)
  		)
  	)

public val Res.string.button_remove_all_files: StringResource
  get() = MainString0.button_remove_all_files

/**
 * Covers bytes 3694 to 3748 (3694 + 55 − 1); button_remove_temp_files starts at 3750.
 */
internal fun init_button_remove_all_files(): StringResource = StringResource(
  		"string:button_remove_all_files",
  		"button_remove_all_files",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3694, 55)
  		)
  	)

public val Res.string.button_remove_temp_files: StringResource
  get() = MainString0.button_remove_temp_files

/**
 * Covers bytes 3750 to 3813 (3750 + 64 − 1); camera_height begins at 3815.
 */
internal fun init_button_remove_temp_files(): StringResource = StringResource(
  		"string:button_remove_temp_files",
  		"button_remove_temp_files",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3750, 64)
  		)
  	)

public val Res.string.camera_height: StringResource
  get() = MainString0.camera_height

/**
 * Covers bytes 3815 to 3855 (3815 + 41 − 1); camera_profile starts at 3857.
 */
internal fun init_camera_height(): StringResource = StringResource(
  		"string:camera_height",
  		"camera_height",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3815, 41)
  		)
  	)

public val Res.string.camera_profile: StringResource
  get() = MainString0.camera_profile

/**
 * Covers bytes 3857 to 3898 (3857 + 42 − 1); cancel_upload_msg begins at 3900.
 */
internal fun init_camera_profile(): StringResource = StringResource(
  		"string:camera_profile",
  		"camera_profile",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3857, 42)
  		)
  	)

public val Res.string.cancel: StringResource
  get() = MainString0.cancel

/**
 * Covers bytes 4082 to 4103 (4082 + 22 − 1), after both cancel_upload ranges; check_for_updates
 * starts at 4105.
 */
internal fun init_cancel(): StringResource = StringResource(
  		"string:cancel",
  		"cancel",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4082, 22)
  		)
  	)

public val Res.string.cancel_upload_msg: StringResource
  get() = MainString0.cancel_upload_msg

/**
 * Covers bytes 3900 to 4032 (3900 + 133 − 1); cancel_upload_title starts at 4034.
 */
internal fun init_cancel_upload_msg(): StringResource = StringResource(
  		"string:cancel_upload_msg",
  		"cancel_upload_msg",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 3900, 133)
  		)
  	)

public val Res.string.cancel_upload_title: StringResource
  get() = MainString0.cancel_upload_title

/**
 * Covers bytes 4034 to 4080 (4034 + 47 − 1), just before cancel at 4082.
 */
internal fun init_cancel_upload_title(): StringResource = StringResource(
  		"string:cancel_upload_title",
  		"cancel_upload_title",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4034, 47)
  		)
  	)

public val Res.string.check_for_updates: StringResource
  get() = MainString0.check_for_updates

/**
 * Covers bytes 4105 to 4153 (4105 + 49 − 1); choose_location_hint begins at 4155.
 */
internal fun init_check_for_updates(): StringResource = StringResource(
  		"string:check_for_updates",
  		"check_for_updates",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4105, 49)
  		)
  	)

public val Res.string.choose_location: StringResource
  get() = MainString0.choose_location

/**
 * Covers bytes 4264 to 4294 (4264 + 31 − 1), after its hint; clear_cache_message starts at 4296.
 */
internal fun init_choose_location(): StringResource = StringResource(
  		"string:choose_location",
  		"choose_location",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4264, 31)
  		)
  	)

public val Res.string.choose_location_hint: StringResource
  get() = MainString0.choose_location_hint

/**
 * Covers bytes 4155 to 4262 (4155 + 108 − 1), ahead of choose_location at 4264.
 */
internal fun init_choose_location_hint(): StringResource = StringResource(
  		"string:choose_location_hint",
  		"choose_location_hint",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4155, 108)
  		)
  	)

public val Res.string.clear_cache: StringResource
  get() = MainString0.clear_cache

/**
 * Covers bytes 4604 to 4638 (4604 + 35 − 1), after its message; clip_tooltip starts at 4640.
 */
internal fun init_clear_cache(): StringResource = StringResource(
  		"string:clear_cache",
  		"clear_cache",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4604, 35)
  		)
  	)

public val Res.string.clear_cache_message: StringResource
  get() = MainString0.clear_cache_message

/**
 * Covers bytes 4296 to 4602 (4296 + 307 − 1), just before clear_cache at 4604.
 */
internal fun init_clear_cache_message(): StringResource = StringResource(
  		"string:clear_cache_message",
  		"clear_cache_message",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4296, 307)
  		)
  	)

public val Res.string.clip_tooltip: StringResource
  get() = MainString0.clip_tooltip

/**
 * Covers bytes 4640 to 4695 (4640 + 56 − 1); close begins at 4697.
 */
internal fun init_clip_tooltip(): StringResource = StringResource(
  		"string:clip_tooltip",
  		"clip_tooltip",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4640, 56)
  		)
  	)

public val Res.string.close: StringResource
  get() = MainString0.close

/**
 * Covers bytes 4697 to 4717 (4697 + 21 − 1); cm_value, not cm, starts at 4719.
 */
internal fun init_close(): StringResource = StringResource(
  		"string:close",
  		"close",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4697, 21)
  		)
  	)

public val Res.string.cm: StringResource
  get() = MainString0.cm

/**
 * At 14 bytes this is one of the shortest ranges (no, ok and to match it). It covers 4748 to 4761,
 * and completed starts at 4763.
 */
internal fun init_cm(): StringResource = StringResource(
  		"string:cm",
  		"cm",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4748, 14)
  		)
  	)

public val Res.string.cm_value: StringResource
  get() = MainString0.cm_value

/**
 * Covers bytes 4719 to 4746 (4719 + 28 − 1), just before cm at 4748.
 */
internal fun init_cm_value(): StringResource = StringResource(
  		"string:cm_value",
  		"cm_value",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4719, 28)
  		)
  	)

public val Res.string.completed: StringResource
  get() = MainString0.completed

/**
 * Covers bytes 4763 to 4791 (4763 + 29 − 1); confirm_export_message starts at 4793.
 */
internal fun init_completed(): StringResource = StringResource(
  		"string:completed",
  		"completed",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4763, 29)
  		)
  	)

public val Res.string.confirm_export_message: StringResource
  get() = MainString0.confirm_export_message

/**
 * Covers bytes 4793 to 4870 (4793 + 78 − 1); confirm_export_title starts at 4872.
 */
internal fun init_confirm_export_message(): StringResource = StringResource(
  		"string:confirm_export_message",
  		"confirm_export_message",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4793, 78)
  		)
  	)

public val Res.string.confirm_export_title: StringResource
  get() = MainString0.confirm_export_title

/**
 * Covers bytes 4872 to 4975 (4872 + 104 − 1), so this title's range is longer than its message's
 * 78 bytes. connected_accounts starts at 4977.
 */
internal fun init_confirm_export_title(): StringResource = StringResource(
  		"string:confirm_export_title",
  		"confirm_export_title",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4872, 104)
  		)
  	)

/**
 * Returns MainString0.connected_accounts on every read.
 */
public val Res.string.connected_accounts: StringResource
  get() = MainString0.connected_accounts

/**
 * Covers bytes 4977 to 5026 (4977 + 50 − 1); contact_support begins at 5028.
 */
internal fun init_connected_accounts(): StringResource = StringResource(
  		"string:connected_accounts",
  		"connected_accounts",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 4977, 50)
  		)
  	)

public val Res.string.contact_support: StringResource
  get() = MainString0.contact_support

/**
 * Covers bytes 5028 to 5070 (5028 + 43 − 1); copied_to_clipboard starts at 5072.
 */
internal fun init_contact_support(): StringResource = StringResource(
  		"string:contact_support",
  		"contact_support",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5028, 43)
  		)
  	)

public val Res.string.copied_to_clipboard: StringResource
  get() = MainString0.copied_to_clipboard

/**
 * Covers bytes 5072 to 5126 (5072 + 55 − 1); copy_video_progress_message starts at 5128.
 */
internal fun init_copied_to_clipboard(): StringResource = StringResource(
  		"string:copied_to_clipboard",
  		"copied_to_clipboard",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5072, 55)
  		)
  	)

public val Res.string.copy_video: StringResource
  get() = MainString0.copy_video

/**
 * Covers bytes 5278 to 5323 (5278 + 46 − 1), after both copy_video_progress ranges; create_video
 * starts at 5325.
 */
internal fun init_copy_video(): StringResource = StringResource(
  		"string:copy_video",
  		"copy_video",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5278, 46)
  		)
  	)

public val Res.string.copy_video_progress_message: StringResource
  get() = MainString0.copy_video_progress_message

/**
 * Covers bytes 5128 to 5206 (5128 + 79 − 1); copy_video_progress_title starts at 5208.
 */
internal fun init_copy_video_progress_message(): StringResource = StringResource(
  		"string:copy_video_progress_message",
  		"copy_video_progress_message",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5128, 79)
  		)
  	)

public val Res.string.copy_video_progress_title: StringResource
  get() = MainString0.copy_video_progress_title

/**
 * Covers bytes 5208 to 5276 (5208 + 69 − 1), just before copy_video at 5278.
 */
internal fun init_copy_video_progress_title(): StringResource = StringResource(
  		"string:copy_video_progress_title",
  		"copy_video_progress_title",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5208, 69)
  		)
  	)

public val Res.string.create_video: StringResource
  get() = MainString0.create_video

/**
 * Covers bytes 5325 to 5360 (5325 + 36 − 1); the bumper entry starts right after, at 5362.
 */
internal fun init_create_video(): StringResource = StringResource(
  		"string:create_video",
  		"create_video",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5325, 36)
  		)
  	)

public val Res.string.callelia_bumper: StringResource
  get() = MainString0.callelia_bumper

/**
 * Covers bytes 5362 to 5402 (5362 + 41 − 1). It sits between create_video's range and
 * data_no_offset at 5404, the same place it takes in the collector's order.
 */
internal fun init_callelia_bumper(): StringResource = StringResource(
  		"string:callelia_bumper",
  		"callelia_bumper",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5362, 41)
  		)
  	)

public val Res.string.data_no_offset: StringResource
  get() = MainString0.data_no_offset

/**
 * Covers bytes 5404 to 5473 (5404 + 70 − 1); data_offset_by_gps starts at 5475.
 */
internal fun init_data_no_offset(): StringResource = StringResource(
  		"string:data_no_offset",
  		"data_no_offset",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5404, 70)
  		)
  	)

public val Res.string.data_offset_by_gps: StringResource
  get() = MainString0.data_offset_by_gps

/**
 * Covers bytes 5475 to 5544 (5475 + 70 − 1); data_source begins at 5546.
 */
internal fun init_data_offset_by_gps(): StringResource = StringResource(
  		"string:data_offset_by_gps",
  		"data_offset_by_gps",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5475, 70)
  		)
  	)

public val Res.string.data_source: StringResource
  get() = MainString0.data_source

/**
 * Covers bytes 5546 to 5580 (5546 + 35 − 1); date_dot starts at 5582.
 */
internal fun init_data_source(): StringResource = StringResource(
  		"string:data_source",
  		"data_source",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5546, 35)
  		)
  	)

public val Res.string.date: StringResource
  get() = MainString0.date

/**
 * Covers bytes 5678 to 5697 (5678 + 20 − 1), after date_dot, date_format and date_range;
 * delete_photo_message_alert starts at 5699.
 */
internal fun init_date(): StringResource = StringResource(
  		"string:date",
  		"date",
  		setOf(
  			ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 5678, 20)
  		)
  	)

// String resource accessors, each paired with the initializer that builds its
// StringResource entry.

public val Res.string.date_dot: StringResource
    get() = MainString0.date_dot

/**
 * The marker on this and the next init functions means code outside this file that calls them must
 * opt in as well; the file-level OptIn covers the uses inside this file. The range covers bytes
 * 5582 to 5605 (5582 + 24 − 1), and date_format starts at 5607.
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
 * Unlike the init function beside it, this getter carries no opt-in marker, so any caller can read
 * it.
 */
public val Res.string.date_format: StringResource
    get() = MainString0.date_format

/**
 * Covers bytes 5607 to 5641 (5607 + 35 − 1); date_range starts at 5643.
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
 * Covers bytes 5643 to 5676 (5643 + 34 − 1), just before date at 5678.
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
 * Covers bytes 5699 to 5800 (5699 + 102 − 1); delete_photo_title_alert starts at 5802.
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

/**
 * Covers bytes 5802 to 5849 (5802 + 48 − 1); delete_video_message_alert begins at 5851.
 */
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
 * Covers bytes 6003 to 6030 (6003 + 28 − 1), after both delete_video alert ranges; developer_mode
 * starts at 6032.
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
 * Covers bytes 5851 to 5952 (5851 + 102 − 1), the same length as the photo variant;
 * delete_video_title_alert starts at 5954.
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
 * Covers bytes 5954 to 6001 (5954 + 48 − 1), just before delete_video at 6003.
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

/**
 * Covers bytes 6032 to 6073 (6032 + 42 − 1); device_disconnected starts at 6075.
 */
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

/**
 * Covers bytes 6075 to 6137 (6075 + 63 − 1); device_firmware begins at 6139.
 */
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

/**
 * Covers bytes 6139 to 6181 (6139 + 43 − 1); device_footage starts at 6183.
 */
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

/**
 * Covers bytes 6183 to 6224 (6183 + 42 − 1); device_light_modes starts at 6226.
 */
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

/**
 * Covers bytes 6226 to 6267 (6226 + 42 − 1); device_offline_hint begins at 6269.
 */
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
 * Covers bytes 6269 to 6439 (6269 + 171 − 1); device_reset_message starts at 6441.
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
 * Covers bytes 6554 to 6605 (6554 + 52 − 1), after its message; device_settings_saved starts at
 * 6607.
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
 * Covers bytes 6441 to 6552 (6441 + 112 − 1), ahead of device_reset at 6554.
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
 * Covers bytes 6673 to 6723 (6673 + 51 − 1), after device_settings_saved; device_sound_settings
 * starts at 6725.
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

/**
 * Covers bytes 6607 to 6671 (6607 + 65 − 1), just before device_settings at 6673.
 */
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

/**
 * Covers bytes 6725 to 6773 (6725 + 49 − 1); device_type starts at 6775.
 */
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

/**
 * Covers bytes 6775 to 6809 (6775 + 35 − 1); device_video_settings begins at 6811.
 */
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

/**
 * Covers bytes 6811 to 6859 (6811 + 49 − 1); devices starts at 6861.
 */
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

/**
 * Covers bytes 6861 to 6887 (6861 + 27 − 1); disconnected begins at 6889.
 */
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

/**
 * Covers bytes 6889 to 6924 (6889 + 36 − 1); display_delete_dialog starts at 6926.
 */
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

/**
 * Covers bytes 6926 to 7002 (6926 + 77 − 1); download_progress_with_estimate, the longer key,
 * starts at 7004.
 */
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
 * Covers bytes 7112 to 7176 (7112 + 65 − 1), after the with_estimate variant; downloading_fw
 * starts at 7178.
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
 * Covers bytes 7004 to 7110 (7004 + 107 − 1), ahead of download_progress at 7112.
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

/**
 * Covers bytes 7178 to 7227 (7178 + 50 − 1); dsp_dot begins at 7229.
 */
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

/**
 * Covers bytes 7229 to 7251 (7229 + 23 − 1); duration_dot starts at 7253.
 */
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

/**
 * Covers bytes 7253 to 7284 (7253 + 32 − 1); edit_device_name_hint starts at 7286.
 */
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
 * Covers bytes 7286 to 7474 (7286 + 189 − 1); edit_video_replace_message begins at 7476.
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
 * Covers bytes 7676 to 7709 (7676 + 34 − 1), after both replace ranges; email starts at 7711.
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
 * Covers bytes 7476 to 7625 (7476 + 150 − 1); edit_video_replace_title starts at 7627.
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

/**
 * Covers bytes 7627 to 7674 (7627 + 48 − 1), just before edit_video at 7676.
 */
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
 * Covers bytes 7711 to 7731 (7711 + 21 − 1); error starts at 7733.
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

/**
 * Covers bytes 7733 to 7753 (7733 + 21 − 1); export_frame_rate begins at 7755.
 */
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
 * Covers bytes 7755 to 7803 (7755 + 49 − 1); export_location starts at 7805.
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
/**
 * Its descriptor is built by init_export_location, declared after the run of accessors below. The
 * order of top-level declarations has no effect on how they resolve.
 */
public val Res.string.export_location: StringResource
    get() = MainString0.export_location

// String resource initialisers and the Res.string extension accessors for the
// export, failed, file, find, firmware, focus, footage, forward, found, from,
// get, go and gpu strings. The accessors read their values from MainString0.

public val Res.string.export_quality: StringResource
  get() = MainString0.export_quality

/**
 * This accessor and the ones after it, through gpu_processing, are grouped together, and their
 * init functions follow as a separate block.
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
 * Its descriptor is built by init_gpu_processing further down and covers bytes 10520 to 10561
 * (10520 + 42 − 1), right after go_back's range.
 */
public val Res.string.gpu_processing: StringResource
  get() = MainString0.gpu_processing

/**
 * Named arguments let items come before key, and the call matches positional (id, key, items). The
 * range covers bytes 7805 to 7847 (7805 + 43 − 1), and export_quality starts at 7849.
 */
internal fun init_export_location(): StringResource = StringResource(
  id = "string:export_location", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 7805, 43),
      ),
  key = "export_location", 
)

/**
 * Covers bytes 7849 to 7890 (7849 + 42 − 1); export_settings_hint starts at 7892.
 */
internal fun init_export_quality(): StringResource = StringResource(
  id = "string:export_quality", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 7849, 42),
      ),
  key = "export_quality", 
)

/**
 * Covers bytes 8177 to 8227 (8177 + 51 − 1), after its hint; export_video_failed starts at 8229.
 */
internal fun init_export_settings(): StringResource = StringResource(
  id = "string:export_settings", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8177, 51),
      ),
  key = "export_settings", 
)

/**
 * Covers bytes 7892 to 8175 (7892 + 284 − 1), ahead of export_settings at 8177.
 */
internal fun init_export_settings_hint(): StringResource = StringResource(
  id = "string:export_settings_hint", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 7892, 284),
      ),
  key = "export_settings_hint", 
)

/**
 * Covers bytes 8530 to 8565 (8530 + 36 − 1), after all four export_video(s) ranges;
 * failed_relaunch_message starts at 8567.
 */
internal fun init_export_video(): StringResource = StringResource(
  id = "string:export_video", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8530, 36),
      ),
  key = "export_video", 
)

/**
 * Covers bytes 8229 to 8283 (8229 + 55 − 1); export_video_success starts at 8285.
 */
internal fun init_export_video_failed(): StringResource = StringResource(
  id = "string:export_video_failed", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8229, 55),
      ),
  key = "export_video_failed", 
)

/**
 * Covers bytes 8285 to 8332 (8285 + 48 − 1); the with_estimate progress message begins at 8334.
 */
internal fun init_export_video_success(): StringResource = StringResource(
  id = "string:export_video_success", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8285, 48),
      ),
  key = "export_video_success", 
)

/**
 * Covers bytes 8455 to 8528 (8455 + 74 − 1), just before export_video at 8530.
 */
internal fun init_export_videos_progress_message(): StringResource = StringResource(
  id = "string:export_videos_progress_message", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8455, 74),
      ),
  key = "export_videos_progress_message", 
)

/**
 * The expression is wrapped only for line length. The range covers bytes 8334 to 8453 (8334 + 120
 * − 1), and the plain progress message starts at 8455.
 */
internal fun init_export_videos_progress_message_with_estimate(): StringResource =
    StringResource(
  id = "string:export_videos_progress_message_with_estimate", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8334, 120),
      ),
  key = "export_videos_progress_message_with_estimate", 
)

/**
 * Covers bytes 8683 to 8704 (8683 + 22 − 1), after failed_relaunch_message; faqs starts at 8706.
 */
internal fun init_failed(): StringResource = StringResource(
  id = "string:failed", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8683, 22),
      ),
  key = "failed", 
)

/**
 * Covers bytes 8567 to 8681 (8567 + 115 − 1), ahead of failed at 8683.
 */
internal fun init_failed_relaunch_message(): StringResource = StringResource(
  id = "string:failed_relaunch_message", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8567, 115),
      ),
  key = "failed_relaunch_message", 
)

/**
 * Covers bytes 8706 to 8725 (8706 + 20 − 1); file_system_dot starts at 8727.
 */
internal fun init_faqs(): StringResource = StringResource(
  id = "string:faqs", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8706, 20),
      ),
  key = "faqs", 
)

/**
 * Covers bytes 8727 to 8765 (8727 + 39 − 1); file_too_large_message starts at 8767.
 */
internal fun init_file_system_dot(): StringResource = StringResource(
  id = "string:file_system_dot", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8727, 39),
      ),
  key = "file_system_dot", 
)

/**
 * Covers bytes 8767 to 8888 (8767 + 122 − 1); file_too_large_title starts at 8890.
 */
internal fun init_file_too_large_message(): StringResource = StringResource(
  id = "string:file_too_large_message", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8767, 122),
      ),
  key = "file_too_large_message", 
)

/**
 * Covers bytes 8890 to 8941 (8890 + 52 − 1); filter begins at 8943.
 */
internal fun init_file_too_large_title(): StringResource = StringResource(
  id = "string:file_too_large_title", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8890, 52),
      ),
  key = "file_too_large_title", 
)

/**
 * Covers bytes 8943 to 8964 (8943 + 22 − 1); find_activity starts at 8966.
 */
internal fun init_filter(): StringResource = StringResource(
  id = "string:filter", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8943, 22),
      ),
  key = "filter", 
)

/**
 * Covers bytes 8966 to 9006 (8966 + 41 − 1); finding_associated_activity starts at 9008.
 */
internal fun init_find_activity(): StringResource = StringResource(
  id = "string:find_activity", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 8966, 41),
      ),
  key = "find_activity", 
)

/**
 * Covers bytes 9008 to 9090 (9008 + 83 − 1); firmware_update_hint_1 starts at 9092.
 */
internal fun init_finding_associated_activity(): StringResource = StringResource(
  id = "string:finding_associated_activity", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 9008, 83),
      ),
  key = "finding_associated_activity", 
)

/**
 * Covers bytes 9718 to 9776 (9718 + 59 − 1), after all four longer firmware_update keys;
 * focus_graph starts at 9778.
 */
internal fun init_firmware_update(): StringResource = StringResource(
  id = "string:firmware_update", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 9718, 59),
      ),
  key = "firmware_update", 
)

/**
 * Covers bytes 9092 to 9161 (9092 + 70 − 1); firmware_update_hint_2 starts at 9163.
 */
internal fun init_firmware_update_hint_1(): StringResource = StringResource(
  id = "string:firmware_update_hint_1", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 9092, 70),
      ),
  key = "firmware_update_hint_1", 
)

/**
 * Covers bytes 9163 to 9224 (9163 + 62 − 1); firmware_update_message begins at 9226.
 */
internal fun init_firmware_update_hint_2(): StringResource = StringResource(
  id = "string:firmware_update_hint_2", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 9163, 62),
      ),
  key = "firmware_update_hint_2", 
)

/**
 * Covers bytes 9226 to 9612 (9226 + 387 − 1), among the longest ranges here;
 * firmware_update_success_msg starts at 9614.
 */
internal fun init_firmware_update_message(): StringResource = StringResource(
  id = "string:firmware_update_message", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 9226, 387),
      ),
  key = "firmware_update_message", 
)

/**
 * Covers bytes 9614 to 9716 (9614 + 103 − 1), just before firmware_update at 9718.
 */
internal fun init_firmware_update_success_msg(): StringResource = StringResource(
  id = "string:firmware_update_success_msg", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 9614, 103),
      ),
  key = "firmware_update_success_msg", 
)

/**
 * Covers bytes 9778 to 9812 (9778 + 35 − 1); footage_photos_empty_with_filter starts at 9814.
 */
internal fun init_focus_graph(): StringResource = StringResource(
  id = "string:focus_graph", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 9778, 35),
      ),
  key = "focus_graph", 
)

/**
 * Covers bytes 9975 to 10030 (9975 + 56 − 1), after its with_filter variant;
 * footage_videos_empty_with_filter starts at 10032.
 */
internal fun init_footage_photos_empty(): StringResource = StringResource(
  id = "string:footage_photos_empty", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 9975, 56),
      ),
  key = "footage_photos_empty", 
)

/**
 * Covers bytes 9814 to 9973 (9814 + 160 − 1), ahead of footage_photos_empty at 9975.
 */
internal fun init_footage_photos_empty_with_filter(): StringResource = StringResource(
  id = "string:footage_photos_empty_with_filter", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 9814, 160),
      ),
  key = "footage_photos_empty_with_filter", 
)

/**
 * Covers bytes 10193 to 10248 (10193 + 56 − 1), the same length as the photos version;
 * forward_video_hint starts at 10250.
 */
internal fun init_footage_videos_empty(): StringResource = StringResource(
  id = "string:footage_videos_empty", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10193, 56),
      ),
  key = "footage_videos_empty", 
)

/**
 * Covers bytes 10032 to 10191 (10032 + 160 − 1), just before footage_videos_empty at 10193.
 */
internal fun init_footage_videos_empty_with_filter(): StringResource = StringResource(
  id = "string:footage_videos_empty_with_filter", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10032, 160),
      ),
  key = "footage_videos_empty_with_filter", 
)

/**
 * Covers bytes 10250 to 10299 (10250 + 50 − 1); found_a_bug starts at 10301.
 */
internal fun init_forward_video_hint(): StringResource = StringResource(
  id = "string:forward_video_hint", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10250, 50),
      ),
  key = "forward_video_hint", 
)

/**
 * Covers bytes 10301 to 10335 (10301 + 35 − 1); framerate_dot begins at 10337.
 */
internal fun init_found_a_bug(): StringResource = StringResource(
  id = "string:found_a_bug", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10301, 35),
      ),
  key = "found_a_bug", 
)

/**
 * Covers bytes 10337 to 10373 (10337 + 37 − 1); from_date starts at 10375.
 */
internal fun init_framerate_dot(): StringResource = StringResource(
  id = "string:framerate_dot", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10337, 37),
      ),
  key = "framerate_dot", 
)

/**
 * Covers bytes 10435 to 10454 (10435 + 20 − 1), after from_date and from_time; get_support starts
 * at 10456.
 */
internal fun init_from(): StringResource = StringResource(
  id = "string:from", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10435, 20),
      ),
  key = "from", 
)

/**
 * Covers bytes 10375 to 10403 (10375 + 29 − 1); from_time starts at 10405.
 */
internal fun init_from_date(): StringResource = StringResource(
  id = "string:from_date", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10375, 29),
      ),
  key = "from_date", 
)

/**
 * Covers bytes 10405 to 10433 (10405 + 29 − 1), just before from at 10435.
 */
internal fun init_from_time(): StringResource = StringResource(
  id = "string:from_time", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10405, 29),
      ),
  key = "from_time", 
)

/**
 * Covers bytes 10456 to 10490 (10456 + 35 − 1); go_back starts at 10492.
 */
internal fun init_get_support(): StringResource = StringResource(
  id = "string:get_support", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10456, 35),
      ),
  key = "get_support", 
)

/**
 * Covers bytes 10492 to 10518 (10492 + 27 − 1); gpu_processing starts at 10520.
 */
internal fun init_go_back(): StringResource = StringResource(
  id = "string:go_back", 
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10492, 27),
      ),
  key = "go_back", 
)

// String resource accessors, each backed by MainString0, and the initialisers that build
// each StringResource from its id, key and location in strings.main.cvr.
internal fun init_gpu_processing(): StringResource = StringResource(
  id = "string:gpu_processing",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10520, 42)
  ),
  key = "gpu_processing",
)

/**
 * Here each accessor is again declared right before its own init function.
 */
public val Res.string.gpx_fit_choose: StringResource
  get() = MainString0.gpx_fit_choose

/**
 * Covers bytes 10563 to 10612 (10563 + 50 − 1), after gpu_processing's range; handlebar_width
 * starts at 10614.
 */
internal fun init_gpx_fit_choose(): StringResource = StringResource(
  id = "string:gpx_fit_choose",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10563, 50)
  ),
  key = "gpx_fit_choose",
)

public val Res.string.handlebar_width: StringResource
  get() = MainString0.handlebar_width

/**
 * Covers bytes 10614 to 10656 (10614 + 43 − 1); hevc_install_failed_title starts at 10658.
 */
internal fun init_handlebar_width(): StringResource = StringResource(
  id = "string:handlebar_width",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10614, 43)
  ),
  key = "handlebar_width",
)

public val Res.string.hevc_install_failed_title: StringResource
  get() = MainString0.hevc_install_failed_title

/**
 * Covers bytes 10658 to 10718 (10658 + 61 − 1); hevc_install_in_progress_title starts at 10720.
 */
internal fun init_hevc_install_failed_title(): StringResource = StringResource(
  id = "string:hevc_install_failed_title",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10658, 61)
  ),
  key = "hevc_install_failed_title",
)

public val Res.string.hevc_install_in_progress_title: StringResource
  get() = MainString0.hevc_install_in_progress_title

/**
 * Covers bytes 10720 to 10781 (10720 + 62 − 1); hevc_install_success_msg starts at 10783.
 */
internal fun init_hevc_install_in_progress_title(): StringResource = StringResource(
  id = "string:hevc_install_in_progress_title",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10720, 62)
  ),
  key = "hevc_install_in_progress_title",
)

public val Res.string.hevc_install_success_msg: StringResource
  get() = MainString0.hevc_install_success_msg

/**
 * Covers bytes 10783 to 10906 (10783 + 124 − 1); hevc_install_success_title starts at 10908.
 */
internal fun init_hevc_install_success_msg(): StringResource = StringResource(
  id = "string:hevc_install_success_msg",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10783, 124)
  ),
  key = "hevc_install_success_msg",
)

public val Res.string.hevc_install_success_title: StringResource
  get() = MainString0.hevc_install_success_title

/**
 * Covers bytes 10908 to 10961 (10908 + 54 − 1); how_to_guides starts at 10963.
 */
internal fun init_hevc_install_success_title(): StringResource = StringResource(
  id = "string:hevc_install_success_title",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10908, 54)
  ),
  key = "hevc_install_success_title",
)

public val Res.string.how_to_guides: StringResource
  get() = MainString0.how_to_guides

/**
 * Covers bytes 10963 to 11003 (10963 + 41 − 1); imperial begins at 11005.
 */
internal fun init_how_to_guides(): StringResource = StringResource(
  id = "string:how_to_guides",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 10963, 41)
  ),
  key = "how_to_guides",
)

public val Res.string.imperial: StringResource
  get() = MainString0.imperial

/**
 * Covers bytes 11005 to 11032 (11005 + 28 − 1); import_video_message starts at 11034.
 */
internal fun init_imperial(): StringResource = StringResource(
  id = "string:imperial",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11005, 28)
  ),
  key = "imperial",
)

public val Res.string.import_video: StringResource
  get() = MainString0.import_video

/**
 * Covers bytes 11203 to 11238 (11203 + 36 − 1), after its message; inches starts at 11240.
 */
internal fun init_import_video(): StringResource = StringResource(
  id = "string:import_video",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11203, 36)
  ),
  key = "import_video",
)

public val Res.string.import_video_message: StringResource
  get() = MainString0.import_video_message

/**
 * Covers bytes 11034 to 11201 (11034 + 168 − 1), ahead of import_video at 11203.
 */
internal fun init_import_video_message(): StringResource = StringResource(
  id = "string:import_video_message",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11034, 168)
  ),
  key = "import_video_message",
)

public val Res.string.inches: StringResource
  get() = MainString0.inches

/**
 * Covers bytes 11240 to 11261 (11240 + 22 − 1); incident_date starts at 11263.
 */
internal fun init_inches(): StringResource = StringResource(
  id = "string:inches",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11240, 22)
  ),
  key = "inches",
)

public val Res.string.incident_date: StringResource
  get() = MainString0.incident_date

/**
 * Covers bytes 11263 to 11303 (11263 + 41 − 1); incident_description starts at 11305.
 */
internal fun init_incident_date(): StringResource = StringResource(
  id = "string:incident_date",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11263, 41)
  ),
  key = "incident_date",
)

public val Res.string.incident_description: StringResource
  get() = MainString0.incident_description

/**
 * Covers bytes 11305 to 11360 (11305 + 56 − 1); incident_location_required starts at 11362.
 */
internal fun init_incident_description(): StringResource = StringResource(
  id = "string:incident_description",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11305, 56)
  ),
  key = "incident_description",
)

public val Res.string.incident_location: StringResource
  get() = MainString0.incident_location

/**
 * Covers bytes 11445 to 11493 (11445 + 49 − 1), after the required variant; incident_time starts
 * at 11495.
 */
internal fun init_incident_location(): StringResource = StringResource(
  id = "string:incident_location",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11445, 49)
  ),
  key = "incident_location",
)

public val Res.string.incident_location_required: StringResource
  get() = MainString0.incident_location_required

/**
 * Covers bytes 11362 to 11443 (11362 + 82 − 1), ahead of incident_location at 11445.
 */
internal fun init_incident_location_required(): StringResource = StringResource(
  id = "string:incident_location_required",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11362, 82)
  ),
  key = "incident_location_required",
)

public val Res.string.incident_time: StringResource
  get() = MainString0.incident_time

/**
 * Covers bytes 11495 to 11535 (11495 + 41 − 1); incident_title starts at 11537.
 */
internal fun init_incident_time(): StringResource = StringResource(
  id = "string:incident_time",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11495, 41)
  ),
  key = "incident_time",
)

public val Res.string.incident_title: StringResource
  get() = MainString0.incident_title

/**
 * Covers bytes 11537 to 11578 (11537 + 42 − 1); incident_type_required starts at 11580.
 */
internal fun init_incident_title(): StringResource = StringResource(
  id = "string:incident_title",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11537, 42)
  ),
  key = "incident_title",
)

public val Res.string.incident_type: StringResource
  get() = MainString0.incident_type

/**
 * Covers bytes 11655 to 11695 (11655 + 41 − 1), after incident_type_required; incidents starts at
 * 11697.
 */
internal fun init_incident_type(): StringResource = StringResource(
  id = "string:incident_type",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11655, 41)
  ),
  key = "incident_type",
)

public val Res.string.incident_type_required: StringResource
  get() = MainString0.incident_type_required

/**
 * Covers bytes 11580 to 11653 (11580 + 74 − 1), just before incident_type at 11655.
 */
internal fun init_incident_type_required(): StringResource = StringResource(
  id = "string:incident_type_required",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11580, 74)
  ),
  key = "incident_type_required",
)

public val Res.string.incidents: StringResource
  get() = MainString0.incidents

/**
 * Covers bytes 11697 to 11737 (11697 + 41 − 1); install_codec starts at 11739.
 */
internal fun init_incidents(): StringResource = StringResource(
  id = "string:incidents",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11697, 41)
  ),
  key = "incidents",
)

public val Res.string.install_codec: StringResource
  get() = MainString0.install_codec

/**
 * Covers bytes 11739 to 11779 (11739 + 41 − 1); insufficient_perms_yt begins at 11781.
 */
internal fun init_install_codec(): StringResource = StringResource(
  id = "string:install_codec",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11739, 41)
  ),
  key = "install_codec",
)

public val Res.string.insufficient_perms_yt: StringResource
  get() = MainString0.insufficient_perms_yt

/**
 * Covers bytes 11781 to 12177 (11781 + 397 − 1), the second-longest range after
 * analytic_track_msg; invalid_email starts at 12179.
 */
internal fun init_insufficient_perms_yt(): StringResource = StringResource(
  id = "string:insufficient_perms_yt",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 11781, 397)
  ),
  key = "insufficient_perms_yt",
)

public val Res.string.invalid_email: StringResource
  get() = MainString0.invalid_email

/**
 * Covers bytes 12179 to 12243 (12179 + 65 − 1); invalid_from_to_dates starts at 12245.
 */
internal fun init_invalid_email(): StringResource = StringResource(
  id = "string:invalid_email",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 12179, 65)
  ),
  key = "invalid_email",
)

public val Res.string.invalid_from_to_dates: StringResource
  get() = MainString0.invalid_from_to_dates

/**
 * Covers bytes 12245 to 12381 (12245 + 137 − 1); jfxplayer_active starts at 12383.
 */
internal fun init_invalid_from_to_dates(): StringResource = StringResource(
  id = "string:invalid_from_to_dates",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 12245, 137)
  ),
  key = "invalid_from_to_dates",
)

public val Res.string.jfxplayer_active: StringResource
  get() = MainString0.jfxplayer_active

/**
 * Covers bytes 12383 to 12422 (12383 + 40 − 1); language starts at 12424.
 */
internal fun init_jfxplayer_active(): StringResource = StringResource(
  id = "string:jfxplayer_active",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 12383, 40)
  ),
  key = "jfxplayer_active",
)

public val Res.string.language: StringResource
  get() = MainString0.language

/**
 * Covers bytes 12424 to 12451 (12424 + 28 − 1); learn_more_activity_overlay starts at 12453.
 */
internal fun init_language(): StringResource = StringResource(
  id = "string:language",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 12424, 28)
  ),
  key = "language",
)

public val Res.string.learn_more_activity_overlay: StringResource
  get() = MainString0.learn_more_activity_overlay

/**
 * Covers bytes 12453 to 12531 (12453 + 79 − 1); locked_files_hint starts at 12533.
 */
internal fun init_learn_more_activity_overlay(): StringResource = StringResource(
  id = "string:learn_more_activity_overlay",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 12453, 79)
  ),
  key = "learn_more_activity_overlay",
)

public val Res.string.locked_files_hint: StringResource
  get() = MainString0.locked_files_hint

/**
 * Covers bytes 12533 to 12617 (12533 + 85 − 1); locked_files_percentage starts at 12619.
 */
internal fun init_locked_files_hint(): StringResource = StringResource(
  id = "string:locked_files_hint",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 12533, 85)
  ),
  key = "locked_files_hint",
)

public val Res.string.locked_files_percentage: StringResource
  get() = MainString0.locked_files_percentage

/**
 * Covers bytes 12619 to 12681 (12619 + 63 − 1); locked_warning_hint, not locked_warning, starts at
 * 12683.
 */
internal fun init_locked_files_percentage(): StringResource = StringResource(
  id = "string:locked_files_percentage",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 12619, 63)
  ),
  key = "locked_files_percentage",
)

public val Res.string.locked_warning: StringResource
  get() = MainString0.locked_warning

/**
 * Covers bytes 12795 to 13080 (12795 + 286 − 1), after its hint; logged_in starts at 13082.
 */
internal fun init_locked_warning(): StringResource = StringResource(
  id = "string:locked_warning",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 12795, 286)
  ),
  key = "locked_warning",
)

public val Res.string.locked_warning_hint: StringResource
  get() = MainString0.locked_warning_hint

/**
 * Covers bytes 12683 to 12793 (12683 + 111 − 1), ahead of locked_warning at 12795.
 */
internal fun init_locked_warning_hint(): StringResource = StringResource(
  id = "string:locked_warning_hint",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 12683, 111)
  ),
  key = "locked_warning_hint",
)

public val Res.string.logged_in: StringResource
  get() = MainString0.logged_in

/**
 * Covers bytes 13082 to 13122 (13082 + 41 − 1); login starts at 13124.
 */
internal fun init_logged_in(): StringResource = StringResource(
  id = "string:logged_in",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13082, 41)
  ),
  key = "logged_in",
)

public val Res.string.login: StringResource
  get() = MainString0.login

/**
 * Covers bytes 13124 to 13144 (13124 + 21 − 1); manual_offset starts at 13146.
 */
internal fun init_login(): StringResource = StringResource(
  id = "string:login",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13124, 21)
  ),
  key = "login",
)

public val Res.string.manual_offset: StringResource
  get() = MainString0.manual_offset

/**
 * Covers bytes 13146 to 13218 (13146 + 73 − 1); manually_selected_activity starts at 13220.
 */
internal fun init_manual_offset(): StringResource = StringResource(
  id = "string:manual_offset",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13146, 73)
  ),
  key = "manual_offset",
)

public val Res.string.manually_selected_activity: StringResource
  get() = MainString0.manually_selected_activity

/**
 * Covers bytes 13220 to 13289 (13220 + 70 − 1); map_10th_next_datapoint starts at 13291.
 */
internal fun init_manually_selected_activity(): StringResource = StringResource(
  id = "string:manually_selected_activity",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13220, 70)
  ),
  key = "manually_selected_activity",
)

public val Res.string.map: StringResource
  get() = MainString0.map

/**
 * Covers bytes 13668 to 13682 (13668 + 15 − 1), after all six longer map_ keys;
 * mark_all_as_reviewed starts at 13684.
 */
internal fun init_map(): StringResource = StringResource(
  id = "string:map",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13668, 15)
  ),
  key = "map",
)

// Each init function points at one string inside strings.main.cvr: the byte offset and the length.

public val Res.string.map_10th_next_datapoint: StringResource
  get() = MainString0.map_10th_next_datapoint

/**
 * The L suffixes make the offset and size Long literals. The Int literals used elsewhere compile
 * to the same Long values, because the parameters are Long. The range covers bytes 13291 to 13373
 * (13291 + 83 − 1), and map_10th_prev_datapoint starts at 13375.
 */
internal fun init_map_10th_next_datapoint(): StringResource = StringResource(
  "string:map_10th_next_datapoint", "map_10th_next_datapoint",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13291L, 83L),
    )
)

public val Res.string.map_10th_prev_datapoint: StringResource
  get() = MainString0.map_10th_prev_datapoint

/**
 * Covers bytes 13375 to 13453 (13375 + 79 − 1); map_next_datapoint starts at 13455.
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
 * Covers bytes 13455 to 13528 (13455 + 74 − 1); map_prev_datapoint starts at 13530.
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
 * Covers bytes 13530 to 13607 (13530 + 78 − 1); map_style starts at 13609.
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

/**
 * Covers bytes 13609 to 13637 (13609 + 29 − 1); map_zoom starts at 13639.
 */
internal fun init_map_style(): StringResource = StringResource(
  "string:map_style", "map_style",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13609L, 29L),
    )
)

public val Res.string.map_zoom: StringResource
  get() = MainString0.map_zoom

/**
 * Covers bytes 13639 to 13666 (13639 + 28 − 1), just before map at 13668.
 */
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
 * Covers bytes 13684 to 13751 (13684 + 68 − 1); mark_as_reviewed starts at 13753.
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

/**
 * Covers bytes 13753 to 13812 (13753 + 60 − 1); mark_for_review starts at 13814.
 */
internal fun init_mark_as_reviewed(): StringResource = StringResource(
  "string:mark_as_reviewed", "mark_as_reviewed",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13753L, 60L),
    )
)

public val Res.string.mark_for_review: StringResource
  get() = MainString0.mark_for_review

/**
 * Covers bytes 13814 to 13868 (13814 + 55 − 1); matched_activity starts at 13870.
 */
internal fun init_mark_for_review(): StringResource = StringResource(
  "string:mark_for_review", "mark_for_review",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 13814L, 55L),
    )
)

public val Res.string.matched_activity: StringResource
  get() = MainString0.matched_activity

/**
 * Covers bytes 13870 to 13917 (13870 + 48 − 1); merge_videos_progress_message_with_estimate starts
 * at 13919.
 */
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
 * Covers bytes 14019 to 14071 (14019 + 53 − 1), after the with_estimate variant;
 * merge_videos_progress_title starts at 14073.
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
 * Covers bytes 13919 to 14017 (13919 + 99 − 1), ahead of the plain message at 14019.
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
 * Covers bytes 14073 to 14131 (14073 + 59 − 1); metrics_dashboard starts at 14133.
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
 * Covers bytes 14453 to 14474 (14453 + 22 − 1). It comes after the three metrics_ keys, and
 * mounted_storage starts at 14476.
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

/**
 * Covers bytes 14133 to 14181 (14133 + 49 − 1); metrics_overlay starts at 14183.
 */
internal fun init_metrics_dashboard(): StringResource = StringResource(
  "string:metrics_dashboard", "metrics_dashboard",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14133L, 49L),
    )
)

public val Res.string.metrics_overlay: StringResource
  get() = MainString0.metrics_overlay

/**
 * Covers bytes 14183 to 14225 (14183 + 43 − 1); metrics_settings_hint starts at 14227.
 */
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
 * Covers bytes 14227 to 14451 (14227 + 225 − 1), just before metric at 14453.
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

/**
 * Covers bytes 14476 to 14518 (14476 + 43 − 1); mute_export_audio starts at 14520.
 */
internal fun init_mounted_storage(): StringResource = StringResource(
  "string:mounted_storage", "mounted_storage",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14476L, 43L),
    )
)

public val Res.string.mute_export_audio: StringResource
  get() = MainString0.mute_export_audio

/**
 * Covers bytes 14520 to 14568 (14520 + 49 − 1); my_videos starts at 14570.
 */
internal fun init_mute_export_audio(): StringResource = StringResource(
  "string:mute_export_audio", "mute_export_audio",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14520L, 49L),
    )
)

public val Res.string.my_videos: StringResource
  get() = MainString0.my_videos

/**
 * Covers bytes 14570 to 14602 (14570 + 33 − 1); name starts at 14604.
 */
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
 * Covers bytes 14604 to 14623 (14604 + 20 − 1); need_help starts at 14625.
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

/**
 * Covers bytes 14625 to 14685 (14625 + 61 − 1); new_firmware_version_body starts at 14687.
 */
internal fun init_need_help(): StringResource = StringResource(
  "string:need_help", "need_help",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14625L, 61L),
    )
)

public val Res.string.new_firmware_version_body: StringResource
  get() = MainString0.new_firmware_version_body

/**
 * Covers bytes 14687 to 14787 (14687 + 101 − 1); new_firmware_version_subject starts at 14789.
 */
internal fun init_new_firmware_version_body(): StringResource = StringResource(
  "string:new_firmware_version_body", "new_firmware_version_body",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14687L, 101L),
    )
)

public val Res.string.new_firmware_version_subject: StringResource
  get() = MainString0.new_firmware_version_subject

/**
 * Covers bytes 14789 to 14848 (14789 + 60 − 1); new_version_body starts at 14850.
 */
internal fun init_new_firmware_version_subject(): StringResource = StringResource(
  "string:new_firmware_version_subject", "new_firmware_version_subject",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14789L, 60L),
    )
)

public val Res.string.new_version_body: StringResource
  get() = MainString0.new_version_body

/**
 * Covers bytes 14850 to 14949 (14850 + 100 − 1); new_version_subject starts at 14951.
 */
internal fun init_new_version_body(): StringResource = StringResource(
  "string:new_version_body", "new_version_body",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14850L, 100L),
    )
)

public val Res.string.new_version_subject: StringResource
  get() = MainString0.new_version_subject

/**
 * Covers bytes 14951 to 15013 (14951 + 63 − 1); new_version_title starts at 15015.
 */
internal fun init_new_version_subject(): StringResource = StringResource(
  "string:new_version_subject", "new_version_subject",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 14951L, 63L),
    )
)

public val Res.string.new_version_title: StringResource
  get() = MainString0.new_version_title

/**
 * Covers bytes 15015 to 15055 (15015 + 41 − 1); no_activities_found starts at 15057.
 */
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
 * Covers bytes 16432 to 16445 (16432 + 14 − 1), after every no_ key. offset_from_center starts at
 * 16447.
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

/**
 * Covers bytes 15057 to 15115 (15057 + 59 − 1); no_activity_found starts at 15117.
 */
internal fun init_no_activities_found(): StringResource = StringResource(
  "string:no_activities_found", "no_activities_found",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 15057L, 59L),
    )
)

public val Res.string.no_activity_found: StringResource
  get() = MainString0.no_activity_found

/**
 * Covers bytes 15117 to 15165 (15117 + 49 − 1); no_associated_activity_found starts at 15167.
 */
internal fun init_no_activity_found(): StringResource = StringResource(
  "string:no_activity_found", "no_activity_found",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 15117L, 49L),
    )
)

public val Res.string.no_associated_activity_found: StringResource
  get() = MainString0.no_associated_activity_found

/**
 * Covers bytes 15167 to 15242 (15167 + 76 − 1); no_devices_found_hint starts at 15244.
 */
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
 * Covers bytes 15244 to 15408 (15244 + 165 − 1); no_devices_found_title starts at 15410.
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

/**
 * Covers bytes 15410 to 15479 (15410 + 70 − 1); no_fit_activity_alert starts at 15481.
 */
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
 * Covers bytes 15481 to 15713 (15481 + 233 − 1); no_internet_connection_export starts at 15715.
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
 * Covers bytes 15999 to 16060 (15999 + 62 − 1), after both longer no_internet_connection keys;
 * no_results_found starts at 16062.
 */
internal fun init_no_internet_connection(): StringResource = StringResource(
  "string:no_internet_connection", "no_internet_connection",
    setOf(
      ResourceItem(emptySet(),
    "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 15999L, 62L),
    )
)

/**
 * This group is declared before its accessors, which come further down. Plain Int literals here
 * give the same Long values as the L-suffixed ones above. The range covers bytes 15715 to 15879
 * (15715 + 165 − 1), and the _strava variant starts at 15881.
 */
internal fun init_no_internet_connection_export(): StringResource = StringResource(
  "string:no_internet_connection_export", "no_internet_connection_export",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 15715, 165)
  )
)

/**
 * Covers bytes 15881 to 15997 (15881 + 117 − 1), just before no_internet_connection at 15999.
 */
internal fun init_no_internet_connection_strava(): StringResource = StringResource(
  "string:no_internet_connection_strava", "no_internet_connection_strava",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 15881, 117)
  )
)

/**
 * Covers bytes 16062 to 16109 (16062 + 48 − 1); no_strava_activity_alert starts at 16111.
 */
internal fun init_no_results_found(): StringResource = StringResource(
  "string:no_results_found", "no_results_found",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16062, 48)
  )
)

/**
 * Covers bytes 16111 to 16430 (16111 + 320 − 1); no starts at 16432.
 */
internal fun init_no_strava_activity_alert(): StringResource = StringResource(
  "string:no_strava_activity_alert", "no_strava_activity_alert",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16111, 320)
  )
)

/**
 * Covers bytes 16447 to 16496 (16447 + 50 − 1); ok starts at 16498.
 */
internal fun init_offset_from_center(): StringResource = StringResource(
  "string:offset_from_center", "offset_from_center",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16447, 50)
  )
)

/**
 * Covers bytes 16498 to 16511 (16498 + 14 − 1), a 14-byte range like no's; open_in_yt starts at
 * 16513.
 */
internal fun init_ok(): StringResource = StringResource(
  "string:ok", "ok",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16498, 14)
  )
)

/**
 * Covers bytes 16513 to 16558 (16513 + 46 − 1); opt_out starts at 16560.
 */
internal fun init_open_in_yt(): StringResource = StringResource(
  "string:open_in_yt", "open_in_yt",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16513, 46)
  )
)

/**
 * Covers bytes 16560 to 16586 (16560 + 27 − 1); order_sort starts at 16588.
 */
internal fun init_opt_out(): StringResource = StringResource(
  "string:opt_out", "opt_out",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16560, 27)
  )
)

/**
 * Covers bytes 16588 to 16613 (16588 + 26 − 1); overwrite_alert_message starts at 16615.
 */
internal fun init_order_sort(): StringResource = StringResource(
  "string:order_sort", "order_sort",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16588, 26)
  )
)

/**
 * Covers bytes 16615 to 16801 (16615 + 187 − 1); overwrite_alert_title starts at 16803.
 */
internal fun init_overwrite_alert_message(): StringResource = StringResource(
  "string:overwrite_alert_message", "overwrite_alert_message",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16615, 187)
  )
)

/**
 * Covers bytes 16803 to 16903 (16803 + 101 − 1); path_color starts at 16905.
 */
internal fun init_overwrite_alert_title(): StringResource = StringResource(
  "string:overwrite_alert_title", "overwrite_alert_title",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16803, 101)
  )
)

/**
 * Covers bytes 16905 to 16938 (16905 + 34 − 1); pause_video starts at 16940.
 */
internal fun init_path_color(): StringResource = StringResource(
  "string:path_color", "path_color",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16905, 34)
  )
)

/**
 * Covers bytes 16940 to 16990 (16940 + 51 − 1); photos starts at 16992.
 */
internal fun init_pause_video(): StringResource = StringResource(
  "string:pause_video", "pause_video",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16940, 51)
  )
)

/**
 * Covers bytes 16992 to 17013 (16992 + 22 − 1); play_speed_tip starts at 17015.
 */
internal fun init_photos(): StringResource = StringResource(
  "string:photos", "photos",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 16992, 22)
  )
)

/**
 * Covers bytes 17015 to 17056 (17015 + 42 − 1); play_video starts at 17058.
 */
internal fun init_play_speed_tip(): StringResource = StringResource(
  "string:play_speed_tip", "play_speed_tip",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17015, 42)
  )
)

/**
 * Covers bytes 17058 to 17103 (17058 + 46 − 1); playback_speed starts at 17105.
 */
internal fun init_play_video(): StringResource = StringResource(
  "string:play_video", "play_video",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17058, 46)
  )
)

/**
 * Covers bytes 17105 to 17142 (17105 + 38 − 1); please_import_video starts at 17144.
 */
internal fun init_playback_speed(): StringResource = StringResource(
  "string:playback_speed", "playback_speed",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17105, 38)
  )
)

/**
 * Covers bytes 17144 to 17206 (17144 + 63 − 1); please_wait starts at 17208.
 */
internal fun init_please_import_video(): StringResource = StringResource(
  "string:please_import_video", "please_import_video",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17144, 63)
  )
)

/**
 * Covers bytes 17208 to 17246 (17208 + 39 − 1); proceed starts at 17248.
 */
internal fun init_please_wait(): StringResource = StringResource(
  "string:please_wait", "please_wait",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17208, 39)
  )
)

/**
 * Covers bytes 17248 to 17274 (17248 + 27 − 1); quick_start_guide starts at 17276.
 */
internal fun init_proceed(): StringResource = StringResource(
  "string:proceed", "proceed",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17248, 27)
  )
)

/**
 * Covers bytes 17276 to 17324 (17276 + 49 − 1); register_your_incident starts at 17326.
 */
internal fun init_quick_start_guide(): StringResource = StringResource(
  "string:quick_start_guide", "quick_start_guide",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17276, 49)
  )
)

/**
 * Covers bytes 17326 to 17387 (17326 + 62 − 1); release_notes starts at 17389.
 */
internal fun init_register_your_incident(): StringResource = StringResource(
  "string:register_your_incident", "register_your_incident",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17326, 62)
  )
)

/**
 * Covers bytes 17389 to 17429 (17389 + 41 − 1); remove_device_message starts at 17431.
 */
internal fun init_release_notes(): StringResource = StringResource(
  "string:release_notes", "release_notes",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17389, 41)
  )
)

/**
 * Covers bytes 17431 to 17599 (17431 + 169 − 1); remove_device_title starts at 17601.
 */
internal fun init_remove_device_message(): StringResource = StringResource(
  "string:remove_device_message", "remove_device_message",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17431, 169)
  )
)

/**
 * Covers bytes 17601 to 17647 (17601 + 47 − 1); rename_disabled starts at 17649.
 */
internal fun init_remove_device_title(): StringResource = StringResource(
  "string:remove_device_title", "remove_device_title",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17601, 47)
  )
)

/**
 * Covers bytes 17649 to 17787 (17649 + 139 − 1); rename_failed starts at 17789.
 */
internal fun init_rename_disabled(): StringResource = StringResource(
  "string:rename_disabled", "rename_disabled",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17649, 139)
  )
)

/**
 * Covers bytes 17789 to 18033 (17789 + 245 − 1); replace starts at 18035.
 */
internal fun init_rename_failed(): StringResource = StringResource(
  "string:rename_failed", "rename_failed",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 17789, 245)
  )
)

/**
 * Covers bytes 18035 to 18061 (18035 + 27 − 1); reset_all, not reset, starts at 18063.
 */
internal fun init_replace(): StringResource = StringResource(
  "string:replace", "replace",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18035, 27)
  )
)

/**
 * Covers bytes 18093 to 18113 (18093 + 21 − 1), after reset_all; resolution_dot starts at 18115.
 */
internal fun init_reset(): StringResource = StringResource(
  "string:reset", "reset",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18093, 21)
  )
)

/**
 * Covers bytes 18063 to 18091 (18063 + 29 − 1), just before reset at 18093.
 */
internal fun init_reset_all(): StringResource = StringResource(
  "string:reset_all", "reset_all",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18063, 29)
  )
)

/**
 * Covers bytes 18115 to 18152 (18115 + 38 − 1); reviewing_incidents starts at 18154.
 */
internal fun init_resolution_dot(): StringResource = StringResource(
  "string:resolution_dot", "resolution_dot",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18115, 38)
  )
)

/**
 * Covers bytes 18154 to 18208 (18154 + 55 − 1); rider_color starts at 18210.
 */
internal fun init_reviewing_incidents(): StringResource = StringResource(
  "string:reviewing_incidents", "reviewing_incidents",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18154, 55)
  )
)

/**
 * Covers bytes 18210 to 18244 (18210 + 35 − 1); rotate_video starts at 18246.
 */
internal fun init_rider_color(): StringResource = StringResource(
  "string:rider_color", "rider_color",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18210, 35)
  )
)

/**
 * Covers bytes 18246 to 18281 (18246 + 36 − 1); saved_videos, not save, starts at 18283.
 */
internal fun init_rotate_video(): StringResource = StringResource(
  "string:rotate_video", "rotate_video",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18246, 36)
  )
)

/**
 * Covers bytes 18320 to 18339 (18320 + 20 − 1), after saved_videos; seconds starts at 18341.
 */
internal fun init_save(): StringResource = StringResource(
  "string:save", "save",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18320, 20)
  )
)

/**
 * Covers bytes 18283 to 18318 (18283 + 36 − 1), ahead of save at 18320.
 */
internal fun init_saved_videos(): StringResource = StringResource(
  "string:saved_videos", "saved_videos",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18283, 36)
  )
)

/**
 * Covers bytes 18341 to 18367 (18341 + 27 − 1); select_date starts at 18369.
 */
internal fun init_seconds(): StringResource = StringResource(
  "string:seconds", "seconds",
    setOf(
    ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18341, 27)
  )
)

/**
 * This run of accessors, through select_date, pairs with the init functions declared above it;
 * only the shared name links each accessor to its init function.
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

/**
 * reset_all is declared before reset here, in their byte order, while the collector puts reset
 * first. Declaration order changes nothing at run time.
 */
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

// Each resource item gives the byte offset and length of the string inside strings.main.cvr.
internal fun init_select_date(): StringResource = StringResource(
  id = "string:select_date", 
  key = "select_date", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18369, 35)), 
)

/**
 * It has no visibility modifier, so Kotlin's default applies and it is public, like the accessors
 * marked public above.
 */
val Res.string.select_device_type_to_display: StringResource
  get() = MainString0.select_device_type_to_display

/**
 * Covers bytes 18405 to 18481 (18405 + 77 − 1), after select_date's 18369 to 18403. serial_number
 * starts at 18483.
 */
internal fun init_select_device_type_to_display(): StringResource = StringResource(
  id = "string:select_device_type_to_display", 
  key = "select_device_type_to_display", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18405, 77)), 
)

val Res.string.serial_number: StringResource
  get() = MainString0.serial_number

/**
 * Covers bytes 18483 to 18523 (18483 + 41 − 1); session_expired_msg starts at 18525.
 */
internal fun init_serial_number(): StringResource = StringResource(
  id = "string:serial_number", 
  key = "serial_number", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18483, 41)), 
)

val Res.string.session_expired_msg: StringResource
  get() = MainString0.session_expired_msg

/**
 * Covers bytes 18525 to 18575 (18525 + 51 − 1); session_expired_title starts at 18577.
 */
internal fun init_session_expired_msg(): StringResource = StringResource(
  id = "string:session_expired_msg", 
  key = "session_expired_msg", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18525, 51)), 
)

val Res.string.session_expired_title: StringResource
  get() = MainString0.session_expired_title

/**
 * Covers bytes 18577 to 18625 (18577 + 49 − 1); settings starts at 18627.
 */
internal fun init_session_expired_title(): StringResource = StringResource(
  id = "string:session_expired_title", 
  key = "session_expired_title", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18577, 49)), 
)

val Res.string.settings: StringResource
  get() = MainString0.settings

/**
 * Covers bytes 18627 to 18654 (18627 + 28 − 1); share_this_video starts at 18656.
 */
internal fun init_settings(): StringResource = StringResource(
  id = "string:settings", 
  key = "settings", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18627, 28)), 
)

val Res.string.share: StringResource
  get() = MainString0.share

/**
 * Covers bytes 19255 to 19275 (19255 + 21 − 1), after all eleven share_this_video and share_video
 * ranges; show_all starts at 19277.
 */
internal fun init_share(): StringResource = StringResource(
  id = "string:share", 
  key = "share", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19255, 21)), 
)

val Res.string.share_this_video: StringResource
  get() = MainString0.share_this_video

/**
 * Covers bytes 18656 to 18703 (18656 + 48 − 1). It comes ahead of every share_video range, and
 * share_video_description starts at 18705.
 */
internal fun init_share_this_video(): StringResource = StringResource(
  id = "string:share_this_video", 
  key = "share_this_video", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18656, 48)), 
)

val Res.string.share_video: StringResource
  get() = MainString0.share_video

/**
 * Covers bytes 19219 to 19253 (19219 + 35 − 1), after all nine of its longer variants; share
 * starts at 19255.
 */
internal fun init_share_video(): StringResource = StringResource(
  id = "string:share_video", 
  key = "share_video", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19219, 35)), 
)

val Res.string.share_video_description: StringResource
  get() = MainString0.share_video_description

/**
 * Covers bytes 18705 to 18751 (18705 + 47 − 1); share_video_email_empty_error starts at 18753.
 */
internal fun init_share_video_description(): StringResource = StringResource(
  id = "string:share_video_description", 
  key = "share_video_description", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18705, 47)), 
)

val Res.string.share_video_email_empty_error: StringResource
  get() = MainString0.share_video_email_empty_error

/**
 * Covers bytes 18753 to 18821 (18753 + 69 − 1); share_video_failed starts at 18823.
 */
internal fun init_share_video_email_empty_error(): StringResource = StringResource(
  id = "string:share_video_email_empty_error", 
  key = "share_video_email_empty_error", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18753, 69)), 
)

val Res.string.share_video_failed: StringResource
  get() = MainString0.share_video_failed

/**
 * Covers bytes 18823 to 18868 (18823 + 46 − 1); share_video_in_progress starts at 18870.
 */
internal fun init_share_video_failed(): StringResource = StringResource(
  id = "string:share_video_failed", 
  key = "share_video_failed", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18823, 46)), 
)

val Res.string.share_video_in_progress: StringResource
  get() = MainString0.share_video_in_progress

/**
 * Covers bytes 18870 to 18928 (18870 + 59 − 1); share_video_prepare starts at 18930.
 */
internal fun init_share_video_in_progress(): StringResource = StringResource(
  id = "string:share_video_in_progress", 
  key = "share_video_in_progress", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18870, 59)), 
)

val Res.string.share_video_prepare: StringResource
  get() = MainString0.share_video_prepare

/**
 * Covers bytes 18930 to 18984 (18930 + 55 − 1); share_video_progress starts at 18986.
 */
internal fun init_share_video_prepare(): StringResource = StringResource(
  id = "string:share_video_prepare", 
  key = "share_video_prepare", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18930, 55)), 
)

val Res.string.share_video_progress: StringResource
  get() = MainString0.share_video_progress

/**
 * Covers bytes 18986 to 19049 (18986 + 64 − 1); share_video_success starts at 19051.
 */
internal fun init_share_video_progress(): StringResource = StringResource(
  id = "string:share_video_progress", 
  key = "share_video_progress", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 18986, 64)), 
)

val Res.string.share_video_success: StringResource
  get() = MainString0.share_video_success

/**
 * Covers bytes 19051 to 19117 (19051 + 67 − 1); share_video_title_empty_error starts at 19119.
 */
internal fun init_share_video_success(): StringResource = StringResource(
  id = "string:share_video_success", 
  key = "share_video_success", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19051, 67)), 
)

val Res.string.share_video_title: StringResource
  get() = MainString0.share_video_title

/**
 * Covers bytes 19185 to 19217 (19185 + 33 − 1), after its empty-error variant; share_video starts
 * at 19219.
 */
internal fun init_share_video_title(): StringResource = StringResource(
  id = "string:share_video_title", 
  key = "share_video_title", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19185, 33)), 
)

val Res.string.share_video_title_empty_error: StringResource
  get() = MainString0.share_video_title_empty_error

/**
 * Covers bytes 19119 to 19183 (19119 + 65 − 1), ahead of share_video_title at 19185.
 */
internal fun init_share_video_title_empty_error(): StringResource = StringResource(
  id = "string:share_video_title_empty_error", 
  key = "share_video_title_empty_error", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19119, 65)), 
)

val Res.string.show_all: StringResource
  get() = MainString0.show_all

/**
 * Covers bytes 19277 to 19304 (19277 + 28 − 1); show_focus_graph starts at 19306.
 */
internal fun init_show_all(): StringResource = StringResource(
  id = "string:show_all", 
  key = "show_all", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19277, 28)), 
)

val Res.string.show_focus_graph: StringResource
  get() = MainString0.show_focus_graph

/**
 * Covers bytes 19306 to 19345 (19306 + 40 − 1); show_gps_labels starts at 19347.
 */
internal fun init_show_focus_graph(): StringResource = StringResource(
  id = "string:show_focus_graph", 
  key = "show_focus_graph", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19306, 40)), 
)

val Res.string.show_gps_labels: StringResource
  get() = MainString0.show_gps_labels

/**
 * Covers bytes 19347 to 19389 (19347 + 43 − 1), leaving byte 19390 before the next range at 19391.
 */
internal fun init_show_gps_labels(): StringResource = StringResource(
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

/**
 * As everywhere in this file, the id is the key with "string:" in front, so this id is
 * "string:show_imported_from_callelia".
 */
internal fun init_show_imported_from_callelia(): StringResource = StringResource(
  id = "string:show_imported_from_callelia", 
  key = "show_imported_from_callelia", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19391, 73)), 
)

val Res.string.show_imported_from_device: StringResource
  get() = MainString0.show_imported_from_device

internal fun init_show_imported_from_device(): StringResource = StringResource(
  id = "string:show_imported_from_device", 
  key = "show_imported_from_device", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19465, 69)), 
)

val Res.string.show_in_folder: StringResource
  get() = MainString0.show_in_folder

/**
 * Covers bytes 19535 to 19576 (19535 + 42 − 1); show_locked_files starts at 19578.
 */
internal fun init_show_in_folder(): StringResource = StringResource(
  id = "string:show_in_folder", 
  key = "show_in_folder", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19535, 42)), 
)

val Res.string.show_locked_files: StringResource
  get() = MainString0.show_locked_files

/**
 * Covers bytes 19578 to 19634 (19578 + 57 − 1); show_map starts at 19636.
 */
internal fun init_show_locked_files(): StringResource = StringResource(
  id = "string:show_locked_files", 
  key = "show_locked_files", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19578, 57)), 
)

val Res.string.show_map: StringResource
  get() = MainString0.show_map

/**
 * Covers bytes 19636 to 19655 (19636 + 20 − 1); show_metrics_dashboard starts at 19657.
 */
internal fun init_show_map(): StringResource = StringResource(
  id = "string:show_map", 
  key = "show_map", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19636, 20)), 
)

val Res.string.show_metrics_dashboard: StringResource
  get() = MainString0.show_metrics_dashboard

/**
 * Covers bytes 19657 to 19710 (19657 + 54 − 1); show_result starts at 19712.
 */
internal fun init_show_metrics_dashboard(): StringResource = StringResource(
  id = "string:show_metrics_dashboard", 
  key = "show_metrics_dashboard", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19657, 54)), 
)

val Res.string.show_result: StringResource
  get() = MainString0.show_result

/**
 * Covers bytes 19712 to 19746 (19712 + 35 − 1); show_tramline_labels starts at 19748.
 */
internal fun init_show_result(): StringResource = StringResource(
  id = "string:show_result", 
  key = "show_result", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19712, 35)), 
)

val Res.string.show_tramline_labels: StringResource
  get() = MainString0.show_tramline_labels

/**
 * Covers bytes 19748 to 19803 (19748 + 56 − 1); sign_out starts at 19805.
 */
internal fun init_show_tramline_labels(): StringResource = StringResource(
  id = "string:show_tramline_labels", 
  key = "show_tramline_labels", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19748, 56)), 
)

val Res.string.sign_out: StringResource
  get() = MainString0.sign_out

/**
 * Covers bytes 19805 to 19832 (19805 + 28 − 1); size_dot starts at 19834.
 */
internal fun init_sign_out(): StringResource = StringResource(
  id = "string:sign_out", 
  key = "sign_out", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19805, 28)), 
)

val Res.string.size_dot: StringResource
  get() = MainString0.size_dot

/**
 * Covers bytes 19834 to 19857 (19834 + 24 − 1); skip starts at 19859.
 */
internal fun init_size_dot(): StringResource = StringResource(
  id = "string:size_dot", 
  key = "size_dot", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19834, 24)), 
)

val Res.string.skip: StringResource
  get() = MainString0.skip

/**
 * Covers bytes 19859 to 19878 (19859 + 20 − 1); sort_a_z starts at 19880.
 */
internal fun init_skip(): StringResource = StringResource(
  id = "string:skip", 
  key = "skip", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19859, 20)), 
)

val Res.string.sort_a_z: StringResource
  get() = MainString0.sort_a_z

/**
 * Covers bytes 19880 to 19907 (19880 + 28 − 1); sort_by_date starts at 19909.
 */
internal fun init_sort_a_z(): StringResource = StringResource(
  id = "string:sort_a_z", 
  key = "sort_a_z", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19880, 28)), 
)

val Res.string.sort_by_date: StringResource
  get() = MainString0.sort_by_date

/**
 * Covers bytes 19909 to 19944 (19909 + 36 − 1); sort_by_name starts at 19946.
 */
internal fun init_sort_by_date(): StringResource = StringResource(
  id = "string:sort_by_date", 
  key = "sort_by_date", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19909, 36)), 
)

val Res.string.sort_by_name: StringResource
  get() = MainString0.sort_by_name

/**
 * Covers bytes 19946 to 19981 (19946 + 36 − 1); sort_newest_first starts at 19983.
 */
internal fun init_sort_by_name(): StringResource = StringResource(
  id = "string:sort_by_name", 
  key = "sort_by_name", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19946, 36)), 
)

val Res.string.sort_newest_first: StringResource
  get() = MainString0.sort_newest_first

/**
 * Covers bytes 19983 to 20031 (19983 + 49 − 1); sort_oldest_first starts at 20033.
 */
internal fun init_sort_newest_first(): StringResource = StringResource(
  id = "string:sort_newest_first", 
  key = "sort_newest_first", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 19983, 49)), 
)

val Res.string.sort_oldest_first: StringResource
  get() = MainString0.sort_oldest_first

/**
 * Covers bytes 20033 to 20081 (20033 + 49 − 1); sort_z_a starts at 20083.
 */
internal fun init_sort_oldest_first(): StringResource = StringResource(
  id = "string:sort_oldest_first", 
  key = "sort_oldest_first", 
  items = setOf(ResourceItem(emptySet(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20033, 49)), 
)

// Generated top-level declarations for the main string resources.
// It holds the extension properties that return each string resource from MainString0,
// and the initializers that build each StringResource with its resource item.

internal val Res.string.sort_z_a: StringResource
  get() = MainString0.sort_z_a

/**
 * Covers bytes 20083 to 20110 (20083 + 28 − 1); start_auto_playback starts at 20112.
 */
internal fun init_sort_z_a(): StringResource = StringResource(
  id = "string:sort_z_a",
  key = "sort_z_a",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20083, 28),
  ),
)

/**
 * Declared internal, as are the accessors from sort_z_a through up_ride_submission_success_title,
 * so only code in this module can read it. Every other accessor in this file is public, either
 * explicitly or by default.
 */
internal val Res.string.start_auto_playback: StringResource
  get() = MainString0.start_auto_playback

/**
 * Covers bytes 20112 to 20178 (20112 + 67 − 1); start_update_message_f6g3_1 starts at 20180.
 */
internal fun init_start_auto_playback(): StringResource = StringResource(
  id = "string:start_auto_playback",
  key = "start_auto_playback",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20112, 67),
  ),
)

internal val Res.string.start_update: StringResource
  get() = MainString0.start_update

/**
 * Covers bytes 20585 to 20632 (20585 + 48 − 1), after all three start_update_message ranges;
 * strava_activities starts at 20634.
 */
internal fun init_start_update(): StringResource = StringResource(
  id = "string:start_update",
  key = "start_update",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20585, 48),
  ),
)

internal val Res.string.start_update_message: StringResource
  get() = MainString0.start_update_message

/**
 * Covers bytes 20460 to 20583 (20460 + 124 − 1), after both numbered variants and just before
 * start_update at 20585.
 */
internal fun init_start_update_message(): StringResource = StringResource(
  id = "string:start_update_message",
  key = "start_update_message",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20460, 124),
  ),
)

internal val Res.string.start_update_message_f6g3_1: StringResource
  get() = MainString0.start_update_message_f6g3_1

/**
 * Covers bytes 20180 to 20330 (20180 + 151 − 1); the _2 variant starts at 20332.
 */
internal fun init_start_update_message_f6g3_1(): StringResource = StringResource(
  id = "string:start_update_message_f6g3_1",
  key = "start_update_message_f6g3_1",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20180, 151),
  ),
)

internal val Res.string.start_update_message_f6g3_2: StringResource
  get() = MainString0.start_update_message_f6g3_2

/**
 * Covers bytes 20332 to 20458 (20332 + 127 − 1); start_update_message starts at 20460.
 */
internal fun init_start_update_message_f6g3_2(): StringResource = StringResource(
  id = "string:start_update_message_f6g3_2",
  key = "start_update_message_f6g3_2",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20332, 127),
  ),
)

internal val Res.string.strava: StringResource
  get() = MainString0.strava

/**
 * Covers bytes 21616 to 21641 (21616 + 26 − 1), after all nine strava_ ranges; sync_metrics starts
 * at 21643.
 */
internal fun init_strava(): StringResource = StringResource(
  id = "string:strava",
  key = "strava",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21616, 26),
  ),
)

internal val Res.string.strava_activities: StringResource
  get() = MainString0.strava_activities

/**
 * Covers bytes 20634 to 20682 (20634 + 49 − 1); strava_activity_found_text starts at 20684.
 */
internal fun init_strava_activities(): StringResource = StringResource(
  id = "string:strava_activities",
  key = "strava_activities",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20634, 49),
  ),
)

internal val Res.string.strava_activity_found_text: StringResource
  get() = MainString0.strava_activity_found_text

/**
 * Covers bytes 20684 to 20937 (20684 + 254 − 1); strava_activity_found_title starts at 20939.
 */
internal fun init_strava_activity_found_text(): StringResource = StringResource(
  id = "string:strava_activity_found_text",
  key = "strava_activity_found_text",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20684, 254),
  ),
)

internal val Res.string.strava_activity_found_title: StringResource
  get() = MainString0.strava_activity_found_title

/**
 * Covers bytes 20939 to 21001 (20939 + 63 − 1); strava_activity_timezone_info starts at 21003.
 */
internal fun init_strava_activity_found_title(): StringResource = StringResource(
  id = "string:strava_activity_found_title",
  key = "strava_activity_found_title",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 20939, 63),
  ),
)

internal val Res.string.strava_activity_timezone_info: StringResource
  get() = MainString0.strava_activity_timezone_info

/**
 * Covers bytes 21003 to 21075 (21003 + 73 − 1); the timezone mismatch text starts at 21077.
 */
internal fun init_strava_activity_timezone_info(): StringResource = StringResource(
  id = "string:strava_activity_timezone_info",
  key = "strava_activity_timezone_info",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21003, 73),
  ),
)

internal val Res.string.strava_activity_timezone_mismatch_text: StringResource
  get() = MainString0.strava_activity_timezone_mismatch_text

/**
 * Covers bytes 21077 to 21342 (21077 + 266 − 1); the mismatch title starts at 21344.
 */
internal fun init_strava_activity_timezone_mismatch_text(): StringResource = StringResource(
  id = "string:strava_activity_timezone_mismatch_text",
  key = "strava_activity_timezone_mismatch_text",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21077, 266),
  ),
)

internal val Res.string.strava_activity_timezone_mismatch_title: StringResource
  get() = MainString0.strava_activity_timezone_mismatch_title

/**
 * Covers bytes 21344 to 21450 (21344 + 107 − 1); strava_session_expired_msg starts at 21452.
 */
internal fun init_strava_activity_timezone_mismatch_title(): StringResource = StringResource(
  id = "string:strava_activity_timezone_mismatch_title",
  key = "strava_activity_timezone_mismatch_title",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21344, 107),
  ),
)

internal val Res.string.strava_session_expired_msg: StringResource
  get() = MainString0.strava_session_expired_msg

/**
 * Covers bytes 21452 to 21557 (21452 + 106 − 1); strava_session_expired_title starts at 21559.
 */
internal fun init_strava_session_expired_msg(): StringResource = StringResource(
  id = "string:strava_session_expired_msg",
  key = "strava_session_expired_msg",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21452, 106),
  ),
)

internal val Res.string.strava_session_expired_title: StringResource
  get() = MainString0.strava_session_expired_title

/**
 * Covers bytes 21559 to 21614 (21559 + 56 − 1), just before strava at 21616.
 */
internal fun init_strava_session_expired_title(): StringResource = StringResource(
  id = "string:strava_session_expired_title",
  key = "strava_session_expired_title",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21559, 56),
  ),
)

internal val Res.string.sync_metrics: StringResource
  get() = MainString0.sync_metrics

/**
 * Covers bytes 21643 to 21678 (21643 + 36 − 1); take_me_there starts at 21680.
 */
internal fun init_sync_metrics(): StringResource = StringResource(
  id = "string:sync_metrics",
  key = "sync_metrics",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21643, 36),
  ),
)

internal val Res.string.take_me_there: StringResource
  get() = MainString0.take_me_there

/**
 * Covers bytes 21680 to 21720 (21680 + 41 − 1); time_format starts at 21722.
 */
internal fun init_take_me_there(): StringResource = StringResource(
  id = "string:take_me_there",
  key = "take_me_there",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21680, 41),
  ),
)

internal val Res.string.time_format: StringResource
  get() = MainString0.time_format

/**
 * Covers bytes 21722 to 21756 (21722 + 35 − 1); time_range starts at 21758.
 */
internal fun init_time_format(): StringResource = StringResource(
  id = "string:time_format",
  key = "time_format",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21722, 35),
  ),
)

internal val Res.string.time_range: StringResource
  get() = MainString0.time_range

/**
 * Covers bytes 21758 to 21791 (21758 + 34 − 1); time_zone_mismatch starts at 21793.
 */
internal fun init_time_range(): StringResource = StringResource(
  id = "string:time_range",
  key = "time_range",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21758, 34),
  ),
)

internal val Res.string.time_zone_mismatch: StringResource
  get() = MainString0.time_zone_mismatch

/**
 * Covers bytes 21793 to 21870 (21793 + 78 − 1); to_date, not to, starts at 21872.
 */
internal fun init_time_zone_mismatch(): StringResource = StringResource(
  id = "string:time_zone_mismatch",
  key = "time_zone_mismatch",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21793, 78),
  ),
)

/**
 * The descriptor for this accessor is built just below and covers bytes 21928 to 21941 (21928 + 14
 * − 1). That is after to_date and to_time, and tramline_calibration starts at 21943.
 */
internal val Res.string.to: StringResource
  get() = MainString0.to

internal fun init_to(): StringResource = StringResource(
  id = "string:to",
  key = "to",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21928, 14),
  ),
)

internal val Res.string.to_date: StringResource
  get() = MainString0.to_date

/**
 * Covers bytes 21872 to 21898 (21872 + 27 − 1); to_time starts at 21900.
 */
internal fun init_to_date(): StringResource = StringResource(
  id = "string:to_date",
  key = "to_date",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21872, 27),
  ),
)

internal val Res.string.to_time: StringResource
  get() = MainString0.to_time

/**
 * Covers bytes 21900 to 21926 (21900 + 27 − 1), just before to at 21928.
 */
internal fun init_to_time(): StringResource = StringResource(
  id = "string:to_time",
  key = "to_time",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21900, 27),
  ),
)

internal val Res.string.tramline: StringResource
  get() = MainString0.tramline

/**
 * Covers bytes 22290 to 22317 (22290 + 28 − 1), after all four longer tramline_ keys; trim_video
 * starts at 22319.
 */
internal fun init_tramline(): StringResource = StringResource(
  id = "string:tramline",
  key = "tramline",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22290, 28),
  ),
)

internal val Res.string.tramline_calibration: StringResource
  get() = MainString0.tramline_calibration

/**
 * Covers bytes 21943 to 21998 (21943 + 56 − 1); tramline_overlay_hint starts at 22000.
 */
internal fun init_tramline_calibration(): StringResource = StringResource(
  id = "string:tramline_calibration",
  key = "tramline_calibration",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 21943, 56),
  ),
)

internal val Res.string.tramline_overlay: StringResource
  get() = MainString0.tramline_overlay

/**
 * Covers bytes 22198 to 22245 (22198 + 48 − 1), after its hint; tramline_width starts at 22247.
 */
internal fun init_tramline_overlay(): StringResource = StringResource(
  id = "string:tramline_overlay",
  key = "tramline_overlay",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22198, 48),
  ),
)

internal val Res.string.tramline_overlay_hint: StringResource
  get() = MainString0.tramline_overlay_hint

/**
 * Covers bytes 22000 to 22196 (22000 + 197 − 1), ahead of tramline_overlay at 22198.
 */
internal fun init_tramline_overlay_hint(): StringResource = StringResource(
  id = "string:tramline_overlay_hint",
  key = "tramline_overlay_hint",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22000, 197),
  ),
)

internal val Res.string.tramline_width: StringResource
  get() = MainString0.tramline_width

/**
 * Covers bytes 22247 to 22288 (22247 + 42 − 1), just before tramline at 22290.
 */
internal fun init_tramline_width(): StringResource = StringResource(
  id = "string:tramline_width",
  key = "tramline_width",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22247, 42),
  ),
)

internal val Res.string.trim_video: StringResource
  get() = MainString0.trim_video

/**
 * Covers bytes 22319 to 22352 (22319 + 34 − 1); try_again starts at 22354.
 */
internal fun init_trim_video(): StringResource = StringResource(
  id = "string:trim_video",
  key = "trim_video",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22319, 34),
  ),
)

internal val Res.string.try_again: StringResource
  get() = MainString0.try_again

/**
 * Covers bytes 22354 to 22382 (22354 + 29 − 1); try_no_gpu starts at 22384.
 */
internal fun init_try_again(): StringResource = StringResource(
  id = "string:try_again",
  key = "try_again",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22354, 29),
  ),
)

internal val Res.string.try_no_gpu: StringResource
  get() = MainString0.try_no_gpu

/**
 * Covers bytes 22384 to 22597 (22384 + 214 − 1); units starts at 22599.
 */
internal fun init_try_no_gpu(): StringResource = StringResource(
  id = "string:try_no_gpu",
  key = "try_no_gpu",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22384, 214),
  ),
)

internal val Res.string.units: StringResource
  get() = MainString0.units

/**
 * Covers bytes 22599 to 22619 (22599 + 21 − 1); unknown_error starts at 22621.
 */
internal fun init_units(): StringResource = StringResource(
  id = "string:units",
  key = "units",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22599, 21),
  ),
)

internal val Res.string.unknown_error: StringResource
  get() = MainString0.unknown_error

/**
 * Covers bytes 22621 to 22685 (22621 + 65 − 1); up_ride_share_option starts at 22687.
 */
internal fun init_unknown_error(): StringResource = StringResource(
  id = "string:unknown_error",
  key = "unknown_error",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22621, 65),
  ),
)

internal val Res.string.up_ride_share_option: StringResource
  get() = MainString0.up_ride_share_option

/**
 * Covers bytes 22687 to 22722 (22687 + 36 − 1); up_ride_submission_success_message starts at
 * 22724.
 */
internal fun init_up_ride_share_option(): StringResource = StringResource(
  id = "string:up_ride_share_option",
  key = "up_ride_share_option",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22687, 36),
  ),
)

internal val Res.string.up_ride_submission_success_message: StringResource
  get() = MainString0.up_ride_submission_success_message

/**
 * Covers bytes 22724 to 22961 (22724 + 238 − 1); the matching title starts at 22963.
 */
internal fun init_up_ride_submission_success_message(): StringResource = StringResource(
  id = "string:up_ride_submission_success_message",
  key = "up_ride_submission_success_message",
  items = setOf(
    ResourceItem(setOf(), "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr", 22724, 238),
  ),
)

/**
 * This is the last internal accessor. Its descriptor, built just below, covers bytes 22963 to
 * 23042 (22963 + 80 − 1), and up_to_date starts at 23044.
 */
internal val Res.string.up_ride_submission_success_title: StringResource
  get() = MainString0.up_ride_submission_success_title

// String resource accessors and their initializers, each initializer returning the
// StringResource for one entry in the strings file.
internal fun init_up_ride_submission_success_title(): StringResource =
        StringResource("string:up_ride_submission_success_title", "up_ride_submission_success_title", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        22963,
                        80)))

    /**
     * Public again, like the accessors before sort_z_a. The deeper indentation does not affect the
     * declaration.
     */
    public val Res.string.up_to_date: StringResource
        get() = MainString0.up_to_date

/**
 * Covers bytes 23044 to 23089 (23044 + 46 − 1); update_download_failed starts at 23091.
 */
internal fun init_up_to_date(): StringResource =
        StringResource("string:up_to_date", "up_to_date", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23044,
                        46)))

    public val Res.string.update: StringResource
        get() = MainString0.update

/**
 * Covers bytes 23513 to 23534 (23513 + 22 − 1), after all six longer update_ keys; upload_video
 * starts at 23536.
 */
internal fun init_update(): StringResource =
        StringResource("string:update", "update", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23513,
                        22)))

    public val Res.string.update_download_failed: StringResource
        get() = MainString0.update_download_failed

/**
 * Covers bytes 23091 to 23140 (23091 + 50 − 1); update_failure starts at 23142.
 */
internal fun init_update_download_failed(): StringResource =
        StringResource("string:update_download_failed", "update_download_failed", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23091,
                        50)))

    public val Res.string.update_failure: StringResource
        get() = MainString0.update_failure

/**
 * Covers bytes 23142 to 23199 (23142 + 58 − 1); update_in_progress_message starts at 23201.
 */
internal fun init_update_failure(): StringResource =
        StringResource("string:update_failure", "update_failure", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23142,
                        58)))

    public val Res.string.update_in_progress: StringResource
        get() = MainString0.update_in_progress

/**
 * Covers bytes 23300 to 23349 (23300 + 50 − 1), after its message; update_success starts at 23351.
 */
internal fun init_update_in_progress(): StringResource =
        StringResource("string:update_in_progress", "update_in_progress", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23300,
                        50)))

    public val Res.string.update_in_progress_message: StringResource
        get() = MainString0.update_in_progress_message

/**
 * Covers bytes 23201 to 23298 (23201 + 98 − 1), ahead of update_in_progress at 23300.
 */
internal fun init_update_in_progress_message(): StringResource =
        StringResource("string:update_in_progress_message", "update_in_progress_message", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23201,
                        98)))

    public val Res.string.update_success: StringResource
        get() = MainString0.update_success

/**
 * Covers bytes 23351 to 23416 (23351 + 66 − 1); update_warning starts at 23418.
 */
internal fun init_update_success(): StringResource =
        StringResource("string:update_success", "update_success", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23351,
                        66)))

    public val Res.string.update_warning: StringResource
        get() = MainString0.update_warning

/**
 * Covers bytes 23418 to 23511 (23418 + 94 − 1), just before update at 23513.
 */
internal fun init_update_warning(): StringResource =
        StringResource("string:update_warning", "update_warning", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23418,
                        94)))

    public val Res.string.upload_video: StringResource
        get() = MainString0.upload_video

/**
 * Covers bytes 23536 to 23571 (23536 + 36 − 1); upride_tip starts at 23573.
 */
internal fun init_upload_video(): StringResource =
        StringResource("string:upload_video", "upload_video", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23536,
                        36)))

    public val Res.string.upride_tip: StringResource
        get() = MainString0.upride_tip

/**
 * Covers bytes 23573 to 23618 (23573 + 46 − 1); user_manual starts at 23620.
 */
internal fun init_upride_tip(): StringResource =
        StringResource("string:upride_tip", "upride_tip", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23573,
                        46)))

    public val Res.string.user_manual: StringResource
        get() = MainString0.user_manual

/**
 * Covers bytes 23620 to 23654 (23620 + 35 − 1); version starts at 23656.
 */
internal fun init_user_manual(): StringResource =
        StringResource("string:user_manual", "user_manual", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23620,
                        35)))

    public val Res.string.version: StringResource
        get() = MainString0.version

/**
 * Covers bytes 23656 to 23686 (23656 + 31 − 1); video_codec_dot starts at 23688.
 */
internal fun init_version(): StringResource =
        StringResource("string:version", "version", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23656,
                        31)))

    public val Res.string.video_codec_dot: StringResource
        get() = MainString0.video_codec_dot

/**
 * Covers bytes 23688 to 23718 (23688 + 31 − 1); video_copied_message starts at 23720.
 */
internal fun init_video_codec_dot(): StringResource =
        StringResource("string:video_codec_dot", "video_codec_dot", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23688,
                        31)))

    public val Res.string.video_copied_message: StringResource
        get() = MainString0.video_copied_message

/**
 * Covers bytes 23720 to 23779 (23720 + 60 − 1); video_export_done starts at 23781.
 */
internal fun init_video_copied_message(): StringResource =
        StringResource("string:video_copied_message", "video_copied_message", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23720,
                        60)))

    public val Res.string.video_export_done: StringResource
        get() = MainString0.video_export_done

/**
 * Covers bytes 23781 to 23825 (23781 + 45 − 1); video_fast_backward starts at 23827.
 */
internal fun init_video_export_done(): StringResource =
        StringResource("string:video_export_done", "video_export_done", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23781,
                        45)))

    public val Res.string.video_fast_backward: StringResource
        get() = MainString0.video_fast_backward

/**
 * Covers bytes 23827 to 23905 (23827 + 79 − 1); video_fast_forward starts at 23907.
 */
internal fun init_video_fast_backward(): StringResource =
        StringResource("string:video_fast_backward", "video_fast_backward", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23827,
                        79)))

    public val Res.string.video_fast_forward: StringResource
        get() = MainString0.video_fast_forward

/**
 * Covers bytes 23907 to 23984 (23907 + 78 − 1); video_full_screen_exit starts at 23986.
 */
internal fun init_video_fast_forward(): StringResource =
        StringResource("string:video_fast_forward", "video_fast_forward", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23907,
                        78)))

    public val Res.string.video_full_screen_exit: StringResource
        get() = MainString0.video_full_screen_exit

/**
 * Covers bytes 23986 to 24039 (23986 + 54 − 1); video_full_screen_open starts at 24041.
 */
internal fun init_video_full_screen_exit(): StringResource =
        StringResource("string:video_full_screen_exit", "video_full_screen_exit", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        23986,
                        54)))

    public val Res.string.video_full_screen_open: StringResource
        get() = MainString0.video_full_screen_open

/**
 * Covers bytes 24041 to 24106 (24041 + 66 − 1); video_info starts at 24108.
 */
internal fun init_video_full_screen_open(): StringResource =
        StringResource("string:video_full_screen_open", "video_full_screen_open", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24041,
                        66)))

    public val Res.string.video_info: StringResource
        get() = MainString0.video_info

/**
 * Covers bytes 24108 to 24149 (24108 + 42 − 1); video_next_frame starts at 24151.
 */
internal fun init_video_info(): StringResource =
        StringResource("string:video_info", "video_info", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24108,
                        42)))

    public val Res.string.video_next_frame: StringResource
        get() = MainString0.video_next_frame

/**
 * Covers bytes 24151 to 24214 (24151 + 64 − 1); video_prev_frame starts at 24216.
 */
internal fun init_video_next_frame(): StringResource =
        StringResource("string:video_next_frame", "video_next_frame", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24151,
                        64)))

    public val Res.string.video_prev_frame: StringResource
        get() = MainString0.video_prev_frame

/**
 * Covers bytes 24216 to 24287 (24216 + 72 − 1); video_take_snapshot starts at 24289.
 */
internal fun init_video_prev_frame(): StringResource =
        StringResource("string:video_prev_frame", "video_prev_frame", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24216,
                        72)))

    public val Res.string.video_take_snapshot: StringResource
        get() = MainString0.video_take_snapshot

/**
 * Covers bytes 24289 to 24343 (24289 + 55 − 1); video_unsupported_message starts at 24345.
 */
internal fun init_video_take_snapshot(): StringResource =
        StringResource("string:video_take_snapshot", "video_take_snapshot", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24289,
                        55)))

    public val Res.string.video_unsupported_message: StringResource
        get() = MainString0.video_unsupported_message

/**
 * Covers bytes 24345 to 24533 (24345 + 189 − 1); video_unsupported_title starts at 24535.
 */
internal fun init_video_unsupported_message(): StringResource =
        StringResource("string:video_unsupported_message", "video_unsupported_message", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24345,
                        189)))

    public val Res.string.video_unsupported_title: StringResource
        get() = MainString0.video_unsupported_title

/**
 * Covers bytes 24535 to 24597 (24535 + 63 − 1); video_volume starts at 24599.
 */
internal fun init_video_unsupported_title(): StringResource =
        StringResource("string:video_unsupported_title", "video_unsupported_title", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24535,
                        63)))

    public val Res.string.video_volume: StringResource
        get() = MainString0.video_volume

/**
 * Covers bytes 24599 to 24626 (24599 + 28 − 1); videos starts at 24628.
 */
internal fun init_video_volume(): StringResource =
        StringResource("string:video_volume", "video_volume", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24599,
                        28)))

    public val Res.string.videos: StringResource
        get() = MainString0.videos

/**
 * Covers bytes 24628 to 24649 (24628 + 22 − 1). It comes after every video_ range, and
 * view_mode_grid starts at 24651.
 */
internal fun init_videos(): StringResource =
        StringResource("string:videos", "videos", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24628,
                        22)))

    public val Res.string.view_mode_grid: StringResource
        get() = MainString0.view_mode_grid

/**
 * Covers bytes 24651 to 24680 (24651 + 30 − 1); view_mode_list starts at 24682.
 */
internal fun init_view_mode_grid(): StringResource =
        StringResource("string:view_mode_grid", "view_mode_grid", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24651,
                        30)))

    public val Res.string.view_mode_list: StringResource
        get() = MainString0.view_mode_list

/**
 * Covers bytes 24682 to 24711 (24682 + 30 − 1); view_mode_thumbnail_details starts at 24713.
 */
internal fun init_view_mode_list(): StringResource =
        StringResource("string:view_mode_list", "view_mode_list", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24682,
                        30)))

    public val Res.string.view_mode_thumbnail_details: StringResource
        get() = MainString0.view_mode_thumbnail_details

/**
 * Covers bytes 24713 to 24763 (24713 + 51 − 1); vlclib_active starts at 24765.
 */
internal fun init_view_mode_thumbnail_details(): StringResource =
        StringResource("string:view_mode_thumbnail_details", "view_mode_thumbnail_details", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24713,
                        51)))

    public val Res.string.vlclib_active: StringResource
        get() = MainString0.vlclib_active

/**
 * Covers bytes 24765 to 24809 (24765 + 45 − 1); watch_now starts at 24811.
 */
internal fun init_vlclib_active(): StringResource =
        StringResource("string:vlclib_active", "vlclib_active", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24765,
                        45)))

    public val Res.string.watch_now: StringResource
        get() = MainString0.watch_now

/**
 * Covers bytes 24811 to 24839 (24811 + 29 − 1); what_in_new_version starts at 24841.
 */
internal fun init_watch_now(): StringResource =
        StringResource("string:watch_now", "watch_now", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24811,
                        29)))

    public val Res.string.what_in_new_version: StringResource
        get() = MainString0.what_in_new_version

/**
 * Covers bytes 24841 to 24907 (24841 + 67 − 1); yes starts at 24909.
 */
internal fun init_what_in_new_version(): StringResource =
        StringResource("string:what_in_new_version", "what_in_new_version", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24841,
                        67)))

    public val Res.string.yes: StringResource
        get() = MainString0.yes

/**
 * Covers bytes 24909 to 24923 (24909 + 15 − 1); youtube_share_option, not youtube, starts at
 * 24925.
 */
internal fun init_yes(): StringResource =
        StringResource("string:yes", "yes", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24909,
                        15)))

    public val Res.string.youtube: StringResource
        get() = MainString0.youtube

/**
 * Covers bytes 24966 to 24992 (24966 + 27 − 1), the highest range in this file. No range here
 * starts after it.
 */
internal fun init_youtube(): StringResource =
        StringResource("string:youtube", "youtube", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24966,
                        27)))

    /**
     * This is the last accessor. The map in _collectMainString0Resources also ends with this key.
     */
    public val Res.string.youtube_share_option: StringResource
        get() = MainString0.youtube_share_option

/**
 * Covers bytes 24925 to 24964 (24925 + 40 − 1), just before youtube at 24966.
 */
internal fun init_youtube_share_option(): StringResource =
        StringResource("string:youtube_share_option", "youtube_share_option", setOf(
                ResourceItem(setOf(),
                        "composeResources/com.callelia.desktop.generated.resources/values/strings.main.cvr",
                        24925,
                        40)))
