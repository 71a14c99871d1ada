/*
 * Exposes a set of image resources as properties of one object, each built only when first read.
 * Every property hands its work to a matching init function through Kotlin's lazy delegate. For
 * example, the first read of ic_play calls init_ic_play() once, and later reads return that same
 * cached DrawableResource. Each property keeps its own delegate, so reading one never runs
 * another's initializer. No call order is needed: callers may read any property at any time, from
 * any thread.
 */
package com.callelia.desktop.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * The opt-in lets code inside this object use declarations marked with InternalResourceApi without
 * callers having to opt in themselves. Because the object is internal, its public members are
 * reachable only from within the same module. The singleton instance is set up on first access to
 * any member. At that point every delegate is created, but no init function has run yet.
 */
@OptIn(InternalResourceApi::class)
internal object MainDrawable0 {
  /**
   * Names are listed in ASCII order, which is why this capitalised name sorts ahead of all the
   * lowercase ones; keeping that order when inserting a property lets it be found by scanning. The
   * lazy block uses the default synchronized mode, so if two threads read this property for the
   * first time together, init_UpRide_logo() runs only once and both receive the same value.
   */
  public val UpRide_logo: DrawableResource by
      lazy { init_UpRide_logo() }

  /**
   * If an init function throws, lazy stores no result: the exception reaches the reader, and the
   * next read runs the init function again rather than returning a cached failure.
   */
  public val all_done: DrawableResource by lazy { init_all_done() }

  public val arrow_circle_left: DrawableResource by
      lazy { init_arrow_circle_left() }

  public val arrow_circle_right: DrawableResource by
      lazy { init_arrow_circle_right() }

  public val btn_sign_google: DrawableResource by
      lazy { init_btn_sign_google() }

  public val btn_sign_strava: DrawableResource by
      lazy { init_btn_sign_strava() }

  /**
   * Names that differ only by a suffix, such as check_16dp here and check_circle below, are fully
   * separate properties with separate initializers; nothing in this object maps one to the other,
   * so a caller must name the exact property it wants.
   */
  public val check_16dp: DrawableResource by lazy { init_check_16dp() }

  public val check_circle: DrawableResource by lazy { init_check_circle() }

  public val dashboard_0: DrawableResource by lazy { init_dashboard_0() }

  public val dashboard_0_strava: DrawableResource by
      lazy { init_dashboard_0_strava() }

  public val ic_about_device: DrawableResource by
      lazy { init_ic_about_device() }

  public val ic_add_video: DrawableResource by lazy { init_ic_add_video() }

  public val ic_advanced_sync: DrawableResource by
      lazy { init_ic_advanced_sync() }

  public val ic_arrow_down: DrawableResource by lazy { init_ic_arrow_down() }

  public val ic_arrow_next: DrawableResource by lazy { init_ic_arrow_next() }

  public val ic_arrow_prev: DrawableResource by lazy { init_ic_arrow_prev() }

  public val ic_arrow_up: DrawableResource by lazy { init_ic_arrow_up() }

  public val ic_autorenew: DrawableResource by lazy { init_ic_autorenew() }

  public val ic_back: DrawableResource by lazy { init_ic_back() }

  public val ic_backward: DrawableResource by lazy { init_ic_backward() }

  public val ic_ble: DrawableResource by lazy { init_ic_ble() }

  public val ic_bug_report: DrawableResource by lazy { init_ic_bug_report() }

  public val ic_bumper_logo: DrawableResource by lazy { init_ic_bumper_logo() }

  public val ic_calendar: DrawableResource by lazy { init_ic_calendar() }

  public val ic_calendar_16: DrawableResource by lazy { init_ic_calendar_16() }

  public val ic_camera: DrawableResource by lazy { init_ic_camera() }

  public val ic_cancel: DrawableResource by lazy { init_ic_cancel() }

  public val ic_center_pin: DrawableResource by lazy { init_ic_center_pin() }

  public val ic_check_box_off: DrawableResource by
      lazy { init_ic_check_box_off() }

  public val ic_check_box_on: DrawableResource by
      lazy { init_ic_check_box_on() }

  public val ic_check_ok: DrawableResource by lazy { init_ic_check_ok() }

  public val ic_check_small: DrawableResource by lazy { init_ic_check_small() }

  public val ic_clock: DrawableResource by lazy { init_ic_clock() }

  public val ic_close: DrawableResource by lazy { init_ic_close() }

  public val ic_content_copy_16dp: DrawableResource by
      lazy { init_ic_content_copy_16dp() }

  public val ic_device_footage: DrawableResource by
      lazy { init_ic_device_footage() }

  public val ic_device_light_mode: DrawableResource by
      lazy { init_ic_device_light_mode() }

  public val ic_device_settings: DrawableResource by
      lazy { init_ic_device_settings() }

  public val ic_device_sound_settings: DrawableResource by
      lazy { init_ic_device_sound_settings() }

  public val ic_device_video_settings: DrawableResource by
      lazy { init_ic_device_video_settings() }

  public val ic_devices: DrawableResource by lazy { init_ic_devices() }

  public val ic_downloading: DrawableResource by lazy { init_ic_downloading() }

  public val ic_edit: DrawableResource by lazy { init_ic_edit() }

  public val ic_edit_16: DrawableResource by lazy { init_ic_edit_16() }

  public val ic_error: DrawableResource by lazy { init_ic_error() }

  public val ic_error_32: DrawableResource by lazy { init_ic_error_32() }

  public val ic_error_80: DrawableResource by lazy { init_ic_error_80() }

  public val ic_export_failed: DrawableResource by
      lazy { init_ic_export_failed() }

  public val ic_export_settings: DrawableResource by
      lazy { init_ic_export_settings() }

  public val ic_export_video: DrawableResource by
      lazy { init_ic_export_video() }

  public val ic_filter_list: DrawableResource by lazy { init_ic_filter_list() }

  public val ic_folder_16: DrawableResource by lazy { init_ic_folder_16() }

  public val ic_folder_video: DrawableResource by
      lazy { init_ic_folder_video() }

  public val ic_forward: DrawableResource by lazy { init_ic_forward() }

  /**
   * ic_full_screen, ic_full_screen_off and ic_full_screen_on are three independent properties;
   * choosing which one to show for a given state is left to the code that reads them.
   */
  public val ic_full_screen: DrawableResource by lazy { init_ic_full_screen() }

  public val ic_full_screen_off: DrawableResource by
      lazy { init_ic_full_screen_off() }

  public val ic_full_screen_on: DrawableResource by
      lazy { init_ic_full_screen_on() }

  public val ic_guide: DrawableResource by lazy { init_ic_guide() }

  public val ic_import_video: DrawableResource by
      lazy { init_ic_import_video() }

  public val ic_incident: DrawableResource by lazy { init_ic_incident() }

  public val ic_info: DrawableResource by lazy { init_ic_info() }

  public val ic_lock: DrawableResource by lazy { init_ic_lock() }

  public val ic_lock_video: DrawableResource by lazy { init_ic_lock_video() }

  public val ic_map_16: DrawableResource by lazy { init_ic_map_16() }

  /**
   * This property and ic_tramline_overlay further down are read through the same getter path: the
   * getter asks its delegate for the value, and the delegate either returns the stored result or
   * calls the init function first.
   */
  public val ic_metrics_overlay: DrawableResource by
      lazy { init_ic_metrics_overlay() }

  public val ic_more: DrawableResource by lazy { init_ic_more() }

  public val ic_more_horiz: DrawableResource by lazy { init_ic_more_horiz() }

  public val ic_panorama: DrawableResource by lazy { init_ic_panorama() }

  public val ic_pause: DrawableResource by lazy { init_ic_pause() }

  public val ic_pencil: DrawableResource by lazy { init_ic_pencil() }

  public val ic_photos: DrawableResource by lazy { init_ic_photos() }

  public val ic_play: DrawableResource by lazy { init_ic_play() }

  public val ic_play_speed: DrawableResource by lazy { init_ic_play_speed() }

  public val ic_plus: DrawableResource by lazy { init_ic_plus() }

  public val ic_publish: DrawableResource by lazy { init_ic_publish() }

  public val ic_radio_btn_off: DrawableResource by
      lazy { init_ic_radio_btn_off() }

  public val ic_radio_btn_on: DrawableResource by
      lazy { init_ic_radio_btn_on() }

  public val ic_reset: DrawableResource by lazy { init_ic_reset() }

  public val ic_rew_back: DrawableResource by lazy { init_ic_rew_back() }

  /**
   * Digits inside a name, as in ic_rew_back_10_sec, are only part of the Kotlin identifier; this
   * object does not parse or use them, and the value comes solely from what
   * init_ic_rew_back_10_sec() returns.
   */
  public val ic_rew_back_10_sec: DrawableResource by
      lazy { init_ic_rew_back_10_sec() }

  public val ic_rew_next: DrawableResource by lazy { init_ic_rew_next() }

  public val ic_rew_next_10_sec: DrawableResource by
      lazy { init_ic_rew_next_10_sec() }

  public val ic_rotate_video: DrawableResource by
      lazy { init_ic_rotate_video() }

  /**
   * The closing brace sits on its own line only through formatting; the delegate is the same
   * single-call lazy block as its neighbours.
   */
  public val ic_saved_videos: DrawableResource by lazy { init_ic_saved_videos()
      }

  public val ic_search_16: DrawableResource by lazy { init_ic_search_16() }

  public val ic_settings: DrawableResource by lazy { init_ic_settings() }

  public val ic_share: DrawableResource by lazy { init_ic_share() }

  public val ic_share_video: DrawableResource by lazy { init_ic_share_video() }

  public val ic_skip_update: DrawableResource by lazy { init_ic_skip_update() }

  public val ic_strava: DrawableResource by lazy { init_ic_strava() }

  public val ic_strava_activities: DrawableResource by
      lazy { init_ic_strava_activities() }

  public val ic_success_ok: DrawableResource by lazy { init_ic_success_ok() }

  public val ic_support: DrawableResource by lazy { init_ic_support() }

  public val ic_swap_vert: DrawableResource by lazy { init_ic_swap_vert() }

  public val ic_task_alt: DrawableResource by lazy { init_ic_task_alt() }

  public val ic_time_16: DrawableResource by lazy { init_ic_time_16() }

  public val ic_touch_app: DrawableResource by lazy { init_ic_touch_app() }

  public val ic_tramline_overlay: DrawableResource by
      lazy { init_ic_tramline_overlay() }

  public val ic_trash: DrawableResource by lazy { init_ic_trash() }

  public val ic_trim_video: DrawableResource by lazy { init_ic_trim_video() }

  public val ic_update_app: DrawableResource by lazy { init_ic_update_app() }

  public val ic_upload_file: DrawableResource by lazy { init_ic_upload_file() }

  public val ic_upride: DrawableResource by lazy { init_ic_upride() }

  public val ic_upride_circle: DrawableResource by
      lazy { init_ic_upride_circle() }

  /**
   * In ASCII '2' sorts before '_', so ic_upride_circle_alt2 comes ahead of ic_upride_circle_alt_1;
   * the two spellings differ in their underscore, and callers must use each name exactly as
   * written.
   */
  public val ic_upride_circle_alt2: DrawableResource by
      lazy { init_ic_upride_circle_alt2() }

  public val ic_upride_circle_alt_1: DrawableResource by
      lazy { init_ic_upride_circle_alt_1() }

  /**
   * The five marker properties that start here are each initialized separately on demand, so code
   * that reads only ic_upride_marker_red runs that one init function and leaves the other four
   * delegates uninitialized.
   */
  public val ic_upride_marker_blue: DrawableResource by
      lazy { init_ic_upride_marker_blue() }

  public val ic_upride_marker_green: DrawableResource by
      lazy { init_ic_upride_marker_green() }

  public val ic_upride_marker_orange: DrawableResource by
      lazy { init_ic_upride_marker_orange() }

  public val ic_upride_marker_red: DrawableResource by
      lazy { init_ic_upride_marker_red() }

  public val ic_upride_marker_yellow: DrawableResource by
      lazy { init_ic_upride_marker_yellow() }

  public val ic_upride_u: DrawableResource by lazy { init_ic_upride_u() }

  public val ic_video_copy: DrawableResource by lazy { init_ic_video_copy() }

  public val ic_video_delete: DrawableResource by
      lazy { init_ic_video_delete() }

  public val ic_video_folder: DrawableResource by
      lazy { init_ic_video_folder() }

  public val ic_video_play_grid: DrawableResource by
      lazy { init_ic_video_play_grid() }

  public val ic_videos: DrawableResource by lazy { init_ic_videos() }

  public val ic_view_grid: DrawableResource by lazy { init_ic_view_grid() }

  public val ic_view_list: DrawableResource by lazy { init_ic_view_list() }

  public val ic_view_thumbnail_details: DrawableResource by
      lazy { init_ic_view_thumbnail_details() }

  public val ic_volume: DrawableResource by lazy { init_ic_volume() }

  public val ic_volume_off: DrawableResource by lazy { init_ic_volume_off() }

  public val ic_warning: DrawableResource by lazy { init_ic_warning() }

  public val ic_watch_video: DrawableResource by lazy { init_ic_watch_video() }

  public val ic_weui_done: DrawableResource by lazy { init_ic_weui_done() }

  public val ic_youtube: DrawableResource by lazy { init_ic_youtube() }

  public val ic_youtube_circle: DrawableResource by
      lazy { init_ic_youtube_circle() }

  public val ic_youtube_square: DrawableResource by
      lazy { init_ic_youtube_square() }

  public val img_device_unknown: DrawableResource by
      lazy { init_img_device_unknown() }

  public val img_fly12: DrawableResource by lazy { init_img_fly12() }

  /**
   * Here too ASCII order puts '_' before 'c', so img_fly12_on precedes img_fly12ce; each base name
   * and its _on form are separate lazily built values.
   */
  public val img_fly12_on: DrawableResource by lazy { init_img_fly12_on() }

  public val img_fly12ce: DrawableResource by lazy { init_img_fly12ce() }

  public val img_fly12ce_on: DrawableResource by lazy { init_img_fly12ce_on() }

  public val img_fly12sport: DrawableResource by lazy { init_img_fly12sport() }

  public val img_fly12sport_on: DrawableResource by
      lazy { init_img_fly12sport_on() }

  public val img_fly6ce: DrawableResource by lazy { init_img_fly6ce() }

  public val img_fly6ce3: DrawableResource by lazy { init_img_fly6ce3() }

  public val img_fly6ce3_on: DrawableResource by lazy { init_img_fly6ce3_on() }

  public val img_fly6ce_on: DrawableResource by lazy { init_img_fly6ce_on() }

  /**
   * Once initialized, a property keeps its value for as long as the object exists; there is no way
   * to clear a cached value, so init_img_fly6cegen2() cannot run a second time after it has once
   * succeeded.
   */
  public val img_fly6cegen2: DrawableResource by lazy { init_img_fly6cegen2() }

  public val img_fly6pro: DrawableResource by lazy { init_img_fly6pro() }

  public val img_fly6pro_on: DrawableResource by lazy { init_img_fly6pro_on() }

  public val logo_full: DrawableResource by lazy { init_logo_full() }

  public val logo_icon: DrawableResource by lazy { init_logo_icon() }

  public val logo_short: DrawableResource by lazy { init_logo_short() }

  public val map_dot: DrawableResource by lazy { init_map_dot() }

  public val zoom_in: DrawableResource by lazy { init_zoom_in() }

  /**
   * A new property needs an init function to call, and the pattern throughout this object pairs
   * each property name with init_ followed by that same name.
   */
  public val zoom_out: DrawableResource by lazy { init_zoom_out() }
}
