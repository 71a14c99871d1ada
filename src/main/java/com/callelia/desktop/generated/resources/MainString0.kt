/*
 * Holds one string-resource handle per UI text key, and builds each handle only on its first read,
 * then reuses it for the rest of the process. The single object MainString0 owns every handle.
 * Each property delegates to Kotlin's lazy, whose initializer calls the init_ function with the
 * same suffix as the property. No property reads another, so they can be used in any order, and
 * resolving one never resolves its neighbours. The file-level opt-in only lets declarations here
 * use APIs marked InternalResourceApi without per-use annotations; it has no effect at runtime.
 */
@file:OptIn(InternalResourceApi::class)

package com.callelia.desktop.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.StringResource

/**
 * Kotlin creates this singleton the first time any member is touched, under the JVM
 * class-initialization lock, so there is one instance per class loader. Building it only allocates
 * a Lazy holder for each property; no init_ function runs at that point. The internal modifier
 * limits the effective visibility of every member below to the module, even though each one says
 * public, so code outside the module cannot read them.
 */
internal object MainString0 {
  /**
   * The getter forwards to Lazy.getValue. With no mode argument, lazy uses the synchronized mode.
   * The first read runs init_about_device while holding a lock on this property's own holder, then
   * stores the result, and later reads return the stored reference after a volatile check without
   * locking. Reading about_device twice therefore gives the same object, so comparing the two
   * reads with === yields true.
   */
  public val about_device: StringResource by
      lazy { init_about_device() }

  /**
   * Every entry has this shape, and the pairing is kept only by hand: the lambda must call the
   * init_ function named after its own property. If activity_found pointed at a neighbour's init_
   * function, the code would still compile, because the compiler checks only the declared type,
   * and the wrong text would appear without any error.
   */
  public val activity_found: StringResource by
      lazy { init_activity_found() }

  /**
   * The explicit StringResource type is a compile-time contract. init_add must return
   * StringResource or a subtype, and because the type is non-nullable, a nullable return is
   * rejected at compile time.
   */
  public val add: StringResource by
      lazy { init_add() }

  /**
   * Declared with val and with no setter, so callers can only read a handle and never replace one;
   * the stored value is fixed once the first read succeeds.
   */
  public val address: StringResource by
      lazy { init_address() }

  /**
   * If init_adjust_activity_offset throws, lazy stores nothing and the exception reaches the code
   * that read the property. The next read calls the initializer again. A failing entry is
   * therefore retried on every access and is never cached as broken.
   */
  public val adjust_activity_offset: StringResource by
      lazy { init_adjust_activity_offset() }

  /**
   * adjust_activity_offset_hint has its own holder, separate from adjust_activity_offset. Reading
   * the base key does not resolve the hint, so each suffixed variant costs work only when
   * something reads it.
   */
  public val adjust_activity_offset_hint: StringResource by
      lazy { init_adjust_activity_offset_hint() }

  public val advanced_activity_sync: StringResource by
      lazy { init_advanced_activity_sync() }

  /**
   * The step entries and their _message companions are unconnected in code. The alphabetical
   * layout is for reading only: the object builds holders in declaration order but runs no
   * initializer then, so the sequence has no effect on behaviour.
   */
  public val advanced_sync_step_1: StringResource by
      lazy { init_advanced_sync_step_1() }

  public val advanced_sync_step_1_message: StringResource by
      lazy { init_advanced_sync_step_1_message() }

  public val advanced_sync_step_2: StringResource by
      lazy { init_advanced_sync_step_2() }

  public val advanced_sync_step_2_message: StringResource by
      lazy { init_advanced_sync_step_2_message() }

  public val allow: StringResource by
      lazy { init_allow() }

  public val analytic_track_msg: StringResource by
      lazy { init_analytic_track_msg() }

  public val analytic_track_title: StringResource by
      lazy { init_analytic_track_title() }

  public val app_update_apply: StringResource by
      lazy { init_app_update_apply() }

  public val app_update_failed: StringResource by
      lazy { init_app_update_failed() }

  /**
   * The numbered help entries are four separate properties, not a list. Code that wants them in
   * order must name each one, and a fifth would need its own property and its own init_ function.
   */
  public val app_update_help_1: StringResource by
      lazy { init_app_update_help_1() }

  public val app_update_help_2: StringResource by
      lazy { init_app_update_help_2() }

  public val app_update_help_3: StringResource by
      lazy { init_app_update_help_3() }

  public val app_update_help_4: StringResource by
      lazy { init_app_update_help_4() }

  public val app_update_in_progress: StringResource by
      lazy { init_app_update_in_progress() }

  public val app_update_success: StringResource by
      lazy { init_app_update_success() }

  public val app_update_success_message: StringResource by
      lazy { init_app_update_success_message() }

  public val app_update_success_message_with_restart: StringResource by
      lazy { init_app_update_success_message_with_restart() }

  public val application_copied_msg: StringResource by
      lazy { init_application_copied_msg() }

  public val application_copied_title: StringResource by
      lazy { init_application_copied_title() }

  public val application_copy_progress_msg: StringResource by
      lazy { init_application_copy_progress_msg() }

  public val application_copy_progress_title: StringResource by
      lazy { init_application_copy_progress_title() }

  public val application_dmg_confirm_btn: StringResource by
      lazy { init_application_dmg_confirm_btn() }

  public val application_dmg_warning_msg: StringResource by
      lazy { init_application_dmg_warning_msg() }

  public val application_dmg_warning_title: StringResource by
      lazy { init_application_dmg_warning_title() }

  public val apply: StringResource by
      lazy { init_apply() }

  public val apply_now: StringResource by
      lazy { init_apply_now() }

  public val authorization: StringResource by
      lazy { init_authorization() }

  public val authorization_waiting_browser: StringResource by
      lazy { init_authorization_waiting_browser() }

  public val backward_video_hint: StringResource by
      lazy { init_backward_video_hint() }

  public val bitrate_dot: StringResource by
      lazy { init_bitrate_dot() }

  public val ble_dot: StringResource by
      lazy { init_ble_dot() }

  public val ble_update_message: StringResource by
      lazy { init_ble_update_message() }

  public val ble_update_title: StringResource by
      lazy { init_ble_update_title() }

  public val bug_report_text: StringResource by
      lazy { init_bug_report_text() }

  public val button_remove_all_files: StringResource by
      lazy { init_button_remove_all_files() }

  public val button_remove_temp_files: StringResource by
      lazy { init_button_remove_temp_files() }

  public val camera_height: StringResource by
      lazy { init_camera_height() }

  public val camera_profile: StringResource by
      lazy { init_camera_profile() }

  /**
   * Each property locks its own holder, so two threads reading cancel and close for the first time
   * lock different objects and do not wait on each other. Only two first reads of the same
   * property contend, and the loser then gets the winner's stored handle.
   */
  public val cancel: StringResource by
      lazy { init_cancel() }

  public val cancel_upload_msg: StringResource by
      lazy { init_cancel_upload_msg() }

  public val cancel_upload_title: StringResource by
      lazy { init_cancel_upload_title() }

  public val check_for_updates: StringResource by
      lazy { init_check_for_updates() }

  public val choose_location: StringResource by
      lazy { init_choose_location() }

  public val choose_location_hint: StringResource by
      lazy { init_choose_location_hint() }

  public val clear_cache: StringResource by
      lazy { init_clear_cache() }

  public val clear_cache_message: StringResource by
      lazy { init_clear_cache_message() }

  public val clip_tooltip: StringResource by
      lazy { init_clip_tooltip() }

  public val close: StringResource by
      lazy { init_close() }

  public val cm: StringResource by
      lazy { init_cm() }

  public val cm_value: StringResource by
      lazy { init_cm_value() }

  public val completed: StringResource by
      lazy { init_completed() }

  public val confirm_export_message: StringResource by
      lazy { init_confirm_export_message() }

  public val confirm_export_title: StringResource by
      lazy { init_confirm_export_title() }

  public val connected_accounts: StringResource by
      lazy { init_connected_accounts() }

  public val contact_support: StringResource by
      lazy { init_contact_support() }

  public val copied_to_clipboard: StringResource by
      lazy { init_copied_to_clipboard() }

  public val copy_video: StringResource by
      lazy { init_copy_video() }

  public val copy_video_progress_message: StringResource by
      lazy { init_copy_video_progress_message() }

  public val copy_video_progress_title: StringResource by
      lazy { init_copy_video_progress_title() }

  public val create_video: StringResource by
      lazy { init_create_video() }

  public val callelia_bumper: StringResource by
      lazy { init_callelia_bumper() }

  public val data_no_offset: StringResource by
      lazy { init_data_no_offset() }

  public val data_offset_by_gps: StringResource by
      lazy { init_data_offset_by_gps() }

  public val data_source: StringResource by
      lazy { init_data_source() }

  public val date: StringResource by
      lazy { init_date() }

  public val date_dot: StringResource by
      lazy { init_date_dot() }

  /**
   * The property returns a handle, not a String. To get text, a caller passes the handle to
   * Compose's stringResource inside a composable or to getString in a suspend function; this
   * object does neither.
   */
  public val date_format: StringResource by
      lazy { init_date_format() }

  public val date_range: StringResource by
      lazy { init_date_range() }

  public val delete_photo_message_alert: StringResource by
      lazy { init_delete_photo_message_alert() }

  public val delete_photo_title_alert: StringResource by
      lazy { init_delete_photo_title_alert() }

  public val delete_video: StringResource by
      lazy { init_delete_video() }

  public val delete_video_message_alert: StringResource by
      lazy { init_delete_video_message_alert() }

  public val delete_video_title_alert: StringResource by
      lazy { init_delete_video_title_alert() }

  public val developer_mode: StringResource by
      lazy { init_developer_mode() }

  public val device_disconnected: StringResource by
      lazy { init_device_disconnected() }

  public val device_firmware: StringResource by
      lazy { init_device_firmware() }

  public val device_footage: StringResource by
      lazy { init_device_footage() }

  public val device_light_modes: StringResource by
      lazy { init_device_light_modes() }

  public val device_offline_hint: StringResource by
      lazy { init_device_offline_hint() }

  public val device_reset: StringResource by
      lazy { init_device_reset() }

  public val device_reset_message: StringResource by
      lazy { init_device_reset_message() }

  public val device_settings: StringResource by
      lazy { init_device_settings() }

  public val device_settings_saved: StringResource by
      lazy { init_device_settings_saved() }

  public val device_sound_settings: StringResource by
      lazy { init_device_sound_settings() }

  public val device_type: StringResource by
      lazy { init_device_type() }

  public val device_video_settings: StringResource by
      lazy { init_device_video_settings() }

  public val devices: StringResource by
      lazy { init_devices() }

  public val disconnected: StringResource by
      lazy { init_disconnected() }

  public val display_delete_dialog: StringResource by
      lazy { init_display_delete_dialog() }

  public val download_progress: StringResource by
      lazy { init_download_progress() }

  /**
   * Any formatting arguments are supplied with the handle when it is resolved to text, not here.
   * The _with_estimate variant is a different key with its own holder, so choosing between it and
   * download_progress is a choice of property, not a flag on one entry.
   */
  public val download_progress_with_estimate: StringResource by
      lazy { init_download_progress_with_estimate() }

  public val downloading_fw: StringResource by
      lazy { init_downloading_fw() }

  public val dsp_dot: StringResource by
      lazy { init_dsp_dot() }

  public val duration_dot: StringResource by
      lazy { init_duration_dot() }

  public val edit_device_name_hint: StringResource by
      lazy { init_edit_device_name_hint() }

  public val edit_video: StringResource by
      lazy { init_edit_video() }

  public val edit_video_replace_message: StringResource by
      lazy { init_edit_video_replace_message() }

  public val edit_video_replace_title: StringResource by
      lazy { init_edit_video_replace_title() }

  public val email: StringResource by
      lazy { init_email() }

  public val error: StringResource by
      lazy { init_error() }

  public val export_frame_rate: StringResource by
      lazy { init_export_frame_rate() }

  public val export_location: StringResource by
      lazy { init_export_location() }

  public val export_quality: StringResource by
      lazy { init_export_quality() }

  public val export_settings: StringResource by
      lazy { init_export_settings() }

  public val export_settings_hint: StringResource by
      lazy { init_export_settings_hint() }

  public val export_video: StringResource by
      lazy { init_export_video() }

  public val export_video_failed: StringResource by
      lazy { init_export_video_failed() }

  public val export_video_success: StringResource by
      lazy { init_export_video_success() }

  public val export_videos_progress_message: StringResource by
      lazy { init_export_videos_progress_message() }

  public val export_videos_progress_message_with_estimate: StringResource by
      lazy { init_export_videos_progress_message_with_estimate() }

  public val failed: StringResource by
      lazy { init_failed() }

  public val failed_relaunch_message: StringResource by
      lazy { init_failed_relaunch_message() }

  public val faqs: StringResource by
      lazy { init_faqs() }

  public val file_system_dot: StringResource by
      lazy { init_file_system_dot() }

  public val file_too_large_message: StringResource by
      lazy { init_file_too_large_message() }

  public val file_too_large_title: StringResource by
      lazy { init_file_too_large_title() }

  public val filter: StringResource by
      lazy { init_filter() }

  /**
   * An init_ function must not read the property it is initializing. The synchronized lock is a
   * reentrant JVM monitor, so a nested read on the same thread would not wait; it would call the
   * initializer again and recurse until the stack overflows.
   */
  public val find_activity: StringResource by
      lazy { init_find_activity() }

  public val finding_associated_activity: StringResource by
      lazy { init_finding_associated_activity() }

  public val firmware_update: StringResource by
      lazy { init_firmware_update() }

  public val firmware_update_hint_1: StringResource by
      lazy { init_firmware_update_hint_1() }

  public val firmware_update_hint_2: StringResource by
      lazy { init_firmware_update_hint_2() }

  public val firmware_update_message: StringResource by
      lazy { init_firmware_update_message() }

  public val firmware_update_success_msg: StringResource by
      lazy { init_firmware_update_success_msg() }

  public val focus_graph: StringResource by
      lazy { init_focus_graph() }

  public val footage_photos_empty: StringResource by
      lazy { init_footage_photos_empty() }

  public val footage_photos_empty_with_filter: StringResource by
      lazy { init_footage_photos_empty_with_filter() }

  public val footage_videos_empty: StringResource by
      lazy { init_footage_videos_empty() }

  public val footage_videos_empty_with_filter: StringResource by
      lazy { init_footage_videos_empty_with_filter() }

  public val forward_video_hint: StringResource by
      lazy { init_forward_video_hint() }

  public val found_a_bug: StringResource by
      lazy { init_found_a_bug() }

  public val framerate_dot: StringResource by
      lazy { init_framerate_dot() }

  public val from: StringResource by
      lazy { init_from() }

  public val from_date: StringResource by
      lazy { init_from_date() }

  public val from_time: StringResource by
      lazy { init_from_time() }

  public val get_support: StringResource by
      lazy { init_get_support() }

  public val go_back: StringResource by
      lazy { init_go_back() }

  public val gpu_processing: StringResource by
      lazy { init_gpu_processing() }

  public val gpx_fit_choose: StringResource by
      lazy { init_gpx_fit_choose() }

  public val handlebar_width: StringResource by
      lazy { init_handlebar_width() }

  public val hevc_install_failed_title: StringResource by
      lazy { init_hevc_install_failed_title() }

  public val hevc_install_in_progress_title: StringResource by
      lazy { init_hevc_install_in_progress_title() }

  public val hevc_install_success_msg: StringResource by
      lazy { init_hevc_install_success_msg() }

  public val hevc_install_success_title: StringResource by
      lazy { init_hevc_install_success_title() }

  public val how_to_guides: StringResource by
      lazy { init_how_to_guides() }

  public val imperial: StringResource by
      lazy { init_imperial() }

  public val import_video: StringResource by
      lazy { init_import_video() }

  public val import_video_message: StringResource by
      lazy { init_import_video_message() }

  public val inches: StringResource by
      lazy { init_inches() }

  public val incident_date: StringResource by
      lazy { init_incident_date() }

  public val incident_description: StringResource by
      lazy { init_incident_description() }

  public val incident_location: StringResource by
      lazy { init_incident_location() }

  public val incident_location_required: StringResource by
      lazy { init_incident_location_required() }

  public val incident_time: StringResource by
      lazy { init_incident_time() }

  public val incident_title: StringResource by
      lazy { init_incident_title() }

  public val incident_type: StringResource by
      lazy { init_incident_type() }

  public val incident_type_required: StringResource by
      lazy { init_incident_type_required() }

  public val incidents: StringResource by
      lazy { init_incidents() }

  public val install_codec: StringResource by
      lazy { init_install_codec() }

  public val insufficient_perms_yt: StringResource by
      lazy { init_insufficient_perms_yt() }

  public val invalid_email: StringResource by
      lazy { init_invalid_email() }

  public val invalid_from_to_dates: StringResource by
      lazy { init_invalid_from_to_dates() }

  public val jfxplayer_active: StringResource by
      lazy { init_jfxplayer_active() }

  public val language: StringResource by
      lazy { init_language() }

  public val learn_more_activity_overlay: StringResource by
      lazy { init_learn_more_activity_overlay() }

  public val locked_files_hint: StringResource by
      lazy { init_locked_files_hint() }

  public val locked_files_percentage: StringResource by
      lazy { init_locked_files_percentage() }

  public val locked_warning: StringResource by
      lazy { init_locked_warning() }

  public val locked_warning_hint: StringResource by
      lazy { init_locked_warning_hint() }

  public val logged_in: StringResource by
      lazy { init_logged_in() }

  public val login: StringResource by
      lazy { init_login() }

  public val manual_offset: StringResource by
      lazy { init_manual_offset() }

  public val manually_selected_activity: StringResource by
      lazy { init_manually_selected_activity() }

  public val map: StringResource by
      lazy { init_map() }

  public val map_10th_next_datapoint: StringResource by
      lazy { init_map_10th_next_datapoint() }

  public val map_10th_prev_datapoint: StringResource by
      lazy { init_map_10th_prev_datapoint() }

  public val map_next_datapoint: StringResource by
      lazy { init_map_next_datapoint() }

  public val map_prev_datapoint: StringResource by
      lazy { init_map_prev_datapoint() }

  public val map_style: StringResource by
      lazy { init_map_style() }

  public val map_zoom: StringResource by
      lazy { init_map_zoom() }

  public val mark_all_as_reviewed: StringResource by
      lazy { init_mark_all_as_reviewed() }

  public val mark_as_reviewed: StringResource by
      lazy { init_mark_as_reviewed() }

  public val mark_for_review: StringResource by
      lazy { init_mark_for_review() }

  public val matched_activity: StringResource by
      lazy { init_matched_activity() }

  public val merge_videos_progress_message: StringResource by
      lazy { init_merge_videos_progress_message() }

  public val merge_videos_progress_message_with_estimate: StringResource by
      lazy { init_merge_videos_progress_message_with_estimate() }

  public val merge_videos_progress_title: StringResource by
      lazy { init_merge_videos_progress_title() }

  public val metric: StringResource by
      lazy { init_metric() }

  public val metrics_dashboard: StringResource by
      lazy { init_metrics_dashboard() }

  public val metrics_overlay: StringResource by
      lazy { init_metrics_overlay() }

  public val metrics_settings_hint: StringResource by
      lazy { init_metrics_settings_hint() }

  public val mounted_storage: StringResource by
      lazy { init_mounted_storage() }

  public val mute_export_audio: StringResource by
      lazy { init_mute_export_audio() }

  public val my_videos: StringResource by
      lazy { init_my_videos() }

  public val name: StringResource by
      lazy { init_name() }

  public val need_help: StringResource by
      lazy { init_need_help() }

  public val new_firmware_version_body: StringResource by
      lazy { init_new_firmware_version_body() }

  public val new_firmware_version_subject: StringResource by
      lazy { init_new_firmware_version_subject() }

  public val new_version_body: StringResource by
      lazy { init_new_version_body() }

  public val new_version_subject: StringResource by
      lazy { init_new_version_subject() }

  public val new_version_title: StringResource by
      lazy { init_new_version_title() }

  /**
   * Property names must be unique within the object, so a second entry named no would fail to
   * compile. Close names such as no_activities_found and no_activity_found are distinct keys with
   * separate holders and separate init_ functions.
   */
  public val no: StringResource by
      lazy { init_no() }

  public val no_activities_found: StringResource by
      lazy { init_no_activities_found() }

  public val no_activity_found: StringResource by
      lazy { init_no_activity_found() }

  public val no_associated_activity_found: StringResource by
      lazy { init_no_associated_activity_found() }

  public val no_devices_found_hint: StringResource by
      lazy { init_no_devices_found_hint() }

  public val no_devices_found_title: StringResource by
      lazy { init_no_devices_found_title() }

  public val no_fit_activity_alert: StringResource by
      lazy { init_no_fit_activity_alert() }

  public val no_internet_connection: StringResource by
      lazy { init_no_internet_connection() }

  public val no_internet_connection_export: StringResource by
      lazy { init_no_internet_connection_export() }

  public val no_internet_connection_strava: StringResource by
      lazy { init_no_internet_connection_strava() }

  public val no_results_found: StringResource by
      lazy { init_no_results_found() }

  public val no_strava_activity_alert: StringResource by
      lazy { init_no_strava_activity_alert() }

  public val offset_from_center: StringResource by
      lazy { init_offset_from_center() }

  public val ok: StringResource by
      lazy { init_ok() }

  public val open_in_yt: StringResource by
      lazy { init_open_in_yt() }

  public val opt_out: StringResource by
      lazy { init_opt_out() }

  public val order_sort: StringResource by
      lazy { init_order_sort() }

  public val overwrite_alert_message: StringResource by
      lazy { init_overwrite_alert_message() }

  public val overwrite_alert_title: StringResource by
      lazy { init_overwrite_alert_title() }

  public val path_color: StringResource by
      lazy { init_path_color() }

  public val pause_video: StringResource by
      lazy { init_pause_video() }

  public val photos: StringResource by
      lazy { init_photos() }

  public val play_speed_tip: StringResource by
      lazy { init_play_speed_tip() }

  /**
   * The first read runs on whichever thread touches the property, so any cost inside
   * init_play_video is paid there once. Every later read, on any thread, reuses the stored handle.
   */
  public val play_video: StringResource by
      lazy { init_play_video() }

  public val playback_speed: StringResource by
      lazy { init_playback_speed() }

  public val please_import_video: StringResource by
      lazy { init_please_import_video() }

  public val please_wait: StringResource by
      lazy { init_please_wait() }

  public val proceed: StringResource by
      lazy { init_proceed() }

  public val quick_start_guide: StringResource by
      lazy { init_quick_start_guide() }

  public val register_your_incident: StringResource by
      lazy { init_register_your_incident() }

  public val release_notes: StringResource by
      lazy { init_release_notes() }

  public val remove_device_message: StringResource by
      lazy { init_remove_device_message() }

  public val remove_device_title: StringResource by
      lazy { init_remove_device_title() }

  public val rename_disabled: StringResource by
      lazy { init_rename_disabled() }

  public val rename_failed: StringResource by
      lazy { init_rename_failed() }

  /**
   * Renaming a property here breaks each caller at compile time, but it does not rename the init_
   * function the lambda calls. Both names must change together, or the init_ prefix plus property
   * name convention that the other entries keep no longer holds.
   */
  public val replace: StringResource by
      lazy { init_replace() }

  public val reset: StringResource by
      lazy { init_reset() }

  public val reset_all: StringResource by
      lazy { init_reset_all() }

  public val resolution_dot: StringResource by
      lazy { init_resolution_dot() }

  public val reviewing_incidents: StringResource by
      lazy { init_reviewing_incidents() }

  public val rider_color: StringResource by
      lazy { init_rider_color() }

  public val rotate_video: StringResource by
      lazy { init_rotate_video() }

  public val save: StringResource by
      lazy { init_save() }

  public val saved_videos: StringResource by
      lazy { init_saved_videos() }

  public val seconds: StringResource by
      lazy { init_seconds() }

  public val select_date: StringResource by
      lazy { init_select_date() }

  public val select_device_type_to_display: StringResource by
      lazy { init_select_device_type_to_display() }

  public val serial_number: StringResource by
      lazy { init_serial_number() }

  public val session_expired_msg: StringResource by
      lazy { init_session_expired_msg() }

  public val session_expired_title: StringResource by
      lazy { init_session_expired_title() }

  public val settings: StringResource by
      lazy { init_settings() }

  public val share: StringResource by
      lazy { init_share() }

  public val share_this_video: StringResource by
      lazy { init_share_this_video() }

  public val share_video: StringResource by
      lazy { init_share_video() }

  public val share_video_description: StringResource by
      lazy { init_share_video_description() }

  public val share_video_email_empty_error: StringResource by
      lazy { init_share_video_email_empty_error() }

  public val share_video_failed: StringResource by
      lazy { init_share_video_failed() }

  public val share_video_in_progress: StringResource by
      lazy { init_share_video_in_progress() }

  public val share_video_prepare: StringResource by
      lazy { init_share_video_prepare() }

  public val share_video_progress: StringResource by
      lazy { init_share_video_progress() }

  public val share_video_success: StringResource by
      lazy { init_share_video_success() }

  public val share_video_title: StringResource by
      lazy { init_share_video_title() }

  public val share_video_title_empty_error: StringResource by
      lazy { init_share_video_title_empty_error() }

  public val show_all: StringResource by
      lazy { init_show_all() }

  public val show_focus_graph: StringResource by
      lazy { init_show_focus_graph() }

  public val show_gps_labels: StringResource by
      lazy { init_show_gps_labels() }

  public val show_imported_from_callelia: StringResource by
      lazy { init_show_imported_from_callelia() }

  public val show_imported_from_device: StringResource by
      lazy { init_show_imported_from_device() }

  public val show_in_folder: StringResource by
      lazy { init_show_in_folder() }

  public val show_locked_files: StringResource by
      lazy { init_show_locked_files() }

  public val show_map: StringResource by
      lazy { init_show_map() }

  public val show_metrics_dashboard: StringResource by
      lazy { init_show_metrics_dashboard() }

  public val show_result: StringResource by
      lazy { init_show_result() }

  public val show_tramline_labels: StringResource by
      lazy { init_show_tramline_labels() }

  public val sign_out: StringResource by
      lazy { init_sign_out() }

  public val size_dot: StringResource by
      lazy { init_size_dot() }

  public val skip: StringResource by
      lazy { init_skip() }

  public val sort_a_z: StringResource by
      lazy { init_sort_a_z() }

  public val sort_by_date: StringResource by
      lazy { init_sort_by_date() }

  public val sort_by_name: StringResource by
      lazy { init_sort_by_name() }

  public val sort_newest_first: StringResource by
      lazy { init_sort_newest_first() }

  public val sort_oldest_first: StringResource by
      lazy { init_sort_oldest_first() }

  public val sort_z_a: StringResource by
      lazy { init_sort_z_a() }

  public val start_auto_playback: StringResource by
      lazy { init_start_auto_playback() }

  public val start_update: StringResource by
      lazy { init_start_update() }

  public val start_update_message: StringResource by
      lazy { init_start_update_message() }

  public val start_update_message_f6g3_1: StringResource by
      lazy { init_start_update_message_f6g3_1() }

  public val start_update_message_f6g3_2: StringResource by
      lazy { init_start_update_message_f6g3_2() }

  public val strava: StringResource by
      lazy { init_strava() }

  public val strava_activities: StringResource by
      lazy { init_strava_activities() }

  public val strava_activity_found_text: StringResource by
      lazy { init_strava_activity_found_text() }

  public val strava_activity_found_title: StringResource by
      lazy { init_strava_activity_found_title() }

  public val strava_activity_timezone_info: StringResource by
      lazy { init_strava_activity_timezone_info() }

  public val strava_activity_timezone_mismatch_text: StringResource by
      lazy { init_strava_activity_timezone_mismatch_text() }

  public val strava_activity_timezone_mismatch_title: StringResource by
      lazy { init_strava_activity_timezone_mismatch_title() }

  public val strava_session_expired_msg: StringResource by
      lazy { init_strava_session_expired_msg() }

  public val strava_session_expired_title: StringResource by
      lazy { init_strava_session_expired_title() }

  public val sync_metrics: StringResource by
      lazy { init_sync_metrics() }

  public val take_me_there: StringResource by
      lazy { init_take_me_there() }

  public val time_format: StringResource by
      lazy { init_time_format() }

  public val time_range: StringResource by
      lazy { init_time_range() }

  public val time_zone_mismatch: StringResource by
      lazy { init_time_zone_mismatch() }

  public val to: StringResource by
      lazy { init_to() }

  public val to_date: StringResource by
      lazy { init_to_date() }

  public val to_time: StringResource by
      lazy { init_to_time() }

  public val tramline: StringResource by
      lazy { init_tramline() }

  public val tramline_calibration: StringResource by
      lazy { init_tramline_calibration() }

  public val tramline_overlay: StringResource by
      lazy { init_tramline_overlay() }

  public val tramline_overlay_hint: StringResource by
      lazy { init_tramline_overlay_hint() }

  public val tramline_width: StringResource by
      lazy { init_tramline_width() }

  public val trim_video: StringResource by
      lazy { init_trim_video() }

  public val try_again: StringResource by
      lazy { init_try_again() }

  public val try_no_gpu: StringResource by
      lazy { init_try_no_gpu() }

  public val units: StringResource by
      lazy { init_units() }

  public val unknown_error: StringResource by
      lazy { init_unknown_error() }

  public val up_ride_share_option: StringResource by
      lazy { init_up_ride_share_option() }

  public val up_ride_submission_success_message: StringResource by
      lazy { init_up_ride_submission_success_message() }

  public val up_ride_submission_success_title: StringResource by
      lazy { init_up_ride_submission_success_title() }

  public val up_to_date: StringResource by
      lazy { init_up_to_date() }

  public val update: StringResource by
      lazy { init_update() }

  public val update_download_failed: StringResource by
      lazy { init_update_download_failed() }

  public val update_failure: StringResource by
      lazy { init_update_failure() }

  public val update_in_progress: StringResource by
      lazy { init_update_in_progress() }

  public val update_in_progress_message: StringResource by
      lazy { init_update_in_progress_message() }

  public val update_success: StringResource by
      lazy { init_update_success() }

  public val update_warning: StringResource by
      lazy { init_update_warning() }

  public val upload_video: StringResource by
      lazy { init_upload_video() }

  public val upride_tip: StringResource by
      lazy { init_upride_tip() }

  public val user_manual: StringResource by
      lazy { init_user_manual() }

  public val version: StringResource by
      lazy { init_version() }

  public val video_codec_dot: StringResource by
      lazy { init_video_codec_dot() }

  public val video_copied_message: StringResource by
      lazy { init_video_copied_message() }

  public val video_export_done: StringResource by
      lazy { init_video_export_done() }

  public val video_fast_backward: StringResource by
      lazy { init_video_fast_backward() }

  public val video_fast_forward: StringResource by
      lazy { init_video_fast_forward() }

  public val video_full_screen_exit: StringResource by
      lazy { init_video_full_screen_exit() }

  public val video_full_screen_open: StringResource by
      lazy { init_video_full_screen_open() }

  public val video_info: StringResource by
      lazy { init_video_info() }

  public val video_next_frame: StringResource by
      lazy { init_video_next_frame() }

  public val video_prev_frame: StringResource by
      lazy { init_video_prev_frame() }

  public val video_take_snapshot: StringResource by
      lazy { init_video_take_snapshot() }

  public val video_unsupported_message: StringResource by
      lazy { init_video_unsupported_message() }

  public val video_unsupported_title: StringResource by
      lazy { init_video_unsupported_title() }

  public val video_volume: StringResource by
      lazy { init_video_volume() }

  /**
   * The synchronized lazy publishes its stored value safely. A handle first created on a
   * background thread is fully visible to a reader on another thread without extra synchronization
   * by the caller.
   */
  public val videos: StringResource by
      lazy { init_videos() }

  public val view_mode_grid: StringResource by
      lazy { init_view_mode_grid() }

  public val view_mode_list: StringResource by
      lazy { init_view_mode_list() }

  public val view_mode_thumbnail_details: StringResource by
      lazy { init_view_mode_thumbnail_details() }

  public val vlclib_active: StringResource by
      lazy { init_vlclib_active() }

  public val watch_now: StringResource by
      lazy { init_watch_now() }

  public val what_in_new_version: StringResource by
      lazy { init_what_in_new_version() }

  public val yes: StringResource by
      lazy { init_yes() }

  public val youtube: StringResource by
      lazy { init_youtube() }

  /**
   * The last entry follows the same contract as the rest. A new key means adding a property of
   * this shape inside the braces and a matching init_ function returning StringResource; the rest
   * of MainString0 needs no change.
   */
  public val youtube_share_option: StringResource by
      lazy { init_youtube_share_option() }
}
