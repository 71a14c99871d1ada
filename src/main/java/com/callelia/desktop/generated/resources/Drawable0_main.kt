/*
 * Maps a set of named image assets to Compose Multiplatform DrawableResource handles and offers
 * them three ways: as lazy fields on MainDrawable0, as Res.drawable extension properties that read
 * those fields, and as name-keyed map entries added by _collectMainDrawable0Resources. Each
 * private init function builds one resource whose id is the bare name prefixed with "drawable:"
 * and whose single ResourceItem has an empty qualifier set and a path under
 * composeResources/.../drawable/ ending in .svg or .png. Nothing is built until a field is first
 * read, and after that each route returns that same instance. Field name, map key, id and path
 * must stay in step.
 */
@file:OptIn(InternalResourceApi::class)

package com.callelia.desktop.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * Holds one lazily built DrawableResource per asset, 148 in all. The public modifier on members is
 * capped by the object's internal visibility, so none of them is reachable outside the module.
 * Each by lazy delegate runs its init function on first read in Kotlin's default synchronized
 * mode, so concurrent first reads still yield one instance; if the init function throws, the value
 * stays unset and the next read tries again. Members are in ASCII order of their names, which is
 * why UpRide_logo, starting with an uppercase letter (0x55), comes before all_done (0x61).
 */
internal object MainDrawable0 {
  /**
   * The first read of this field, whether from here, from Res.drawable.UpRide_logo or from the
   * name map, calls init_UpRide_logo once; later reads return the cached object.
   */
  public val UpRide_logo: DrawableResource by 
      lazy { init_UpRide_logo() }

  public val all_done: DrawableResource by 
      lazy { init_all_done() }

  public val arrow_circle_left: DrawableResource by 
      lazy { init_arrow_circle_left() }

  public val arrow_circle_right: DrawableResource by 
      lazy { init_arrow_circle_right() }

  public val btn_sign_google: DrawableResource by 
      lazy { init_btn_sign_google() }

  public val btn_sign_strava: DrawableResource by 
      lazy { init_btn_sign_strava() }

  public val check_16dp: DrawableResource by 
      lazy { init_check_16dp() }

  public val check_circle: DrawableResource by 
      lazy { init_check_circle() }

  /**
   * Reading dashboard_0 builds only that resource; dashboard_0_strava below has its own delegate
   * and stays unbuilt until it is read.
   */
  public val dashboard_0: DrawableResource by 
      lazy { init_dashboard_0() }

  public val dashboard_0_strava: DrawableResource by 
      lazy { init_dashboard_0_strava() }

  public val ic_about_device: DrawableResource by 
      lazy { init_ic_about_device() }

  public val ic_add_video: DrawableResource by 
      lazy { init_ic_add_video() }

  public val ic_advanced_sync: DrawableResource by 
      lazy { init_ic_advanced_sync() }

  public val ic_arrow_down: DrawableResource by 
      lazy { init_ic_arrow_down() }

  public val ic_arrow_next: DrawableResource by 
      lazy { init_ic_arrow_next() }

  public val ic_arrow_prev: DrawableResource by 
      lazy { init_ic_arrow_prev() }

  public val ic_arrow_up: DrawableResource by 
      lazy { init_ic_arrow_up() }

  public val ic_autorenew: DrawableResource by 
      lazy { init_ic_autorenew() }

  public val ic_back: DrawableResource by 
      lazy { init_ic_back() }

  public val ic_backward: DrawableResource by 
      lazy { init_ic_backward() }

  public val ic_ble: DrawableResource by 
      lazy { init_ic_ble() }

  public val ic_bug_report: DrawableResource by 
      lazy { init_ic_bug_report() }

  public val ic_bumper_logo: DrawableResource by 
      lazy { init_ic_bumper_logo() }

  public val ic_calendar: DrawableResource by 
      lazy { init_ic_calendar() }

  public val ic_calendar_16: DrawableResource by 
      lazy { init_ic_calendar_16() }

  public val ic_camera: DrawableResource by 
      lazy { init_ic_camera() }

  public val ic_cancel: DrawableResource by 
      lazy { init_ic_cancel() }

  public val ic_center_pin: DrawableResource by 
      lazy { init_ic_center_pin() }

  public val ic_check_box_off: DrawableResource by 
      lazy { init_ic_check_box_off() }

  public val ic_check_box_on: DrawableResource by 
      lazy { init_ic_check_box_on() }

  public val ic_check_ok: DrawableResource by 
      lazy { init_ic_check_ok() }

  public val ic_check_small: DrawableResource by 
      lazy { init_ic_check_small() }

  public val ic_clock: DrawableResource by 
      lazy { init_ic_clock() }

  public val ic_close: DrawableResource by 
      lazy { init_ic_close() }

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

  public val ic_devices: DrawableResource by 
      lazy { init_ic_devices() }

  public val ic_downloading: DrawableResource by 
      lazy { init_ic_downloading() }

  public val ic_edit: DrawableResource by 
      lazy { init_ic_edit() }

  public val ic_edit_16: DrawableResource by 
      lazy { init_ic_edit_16() }

  public val ic_error: DrawableResource by 
      lazy { init_ic_error() }

  public val ic_error_32: DrawableResource by 
      lazy { init_ic_error_32() }

  public val ic_error_80: DrawableResource by 
      lazy { init_ic_error_80() }

  public val ic_export_failed: DrawableResource by 
      lazy { init_ic_export_failed() }

  public val ic_export_settings: DrawableResource by 
      lazy { init_ic_export_settings() }

  public val ic_export_video: DrawableResource by 
      lazy { init_ic_export_video() }

  public val ic_filter_list: DrawableResource by 
      lazy { init_ic_filter_list() }

  public val ic_folder_16: DrawableResource by 
      lazy { init_ic_folder_16() }

  public val ic_folder_video: DrawableResource by 
      lazy { init_ic_folder_video() }

  public val ic_forward: DrawableResource by 
      lazy { init_ic_forward() }

  public val ic_full_screen: DrawableResource by 
      lazy { init_ic_full_screen() }

  public val ic_full_screen_off: DrawableResource by 
      lazy { init_ic_full_screen_off() }

  public val ic_full_screen_on: DrawableResource by 
      lazy { init_ic_full_screen_on() }

  public val ic_guide: DrawableResource by 
      lazy { init_ic_guide() }

  public val ic_import_video: DrawableResource by 
      lazy { init_ic_import_video() }

  public val ic_incident: DrawableResource by 
      lazy { init_ic_incident() }

  public val ic_info: DrawableResource by 
      lazy { init_ic_info() }

  public val ic_lock: DrawableResource by 
      lazy { init_ic_lock() }

  public val ic_lock_video: DrawableResource by 
      lazy { init_ic_lock_video() }

  public val ic_map_16: DrawableResource by 
      lazy { init_ic_map_16() }

  public val ic_metrics_overlay: DrawableResource by 
      lazy { init_ic_metrics_overlay() }

  public val ic_more: DrawableResource by 
      lazy { init_ic_more() }

  public val ic_more_horiz: DrawableResource by 
      lazy { init_ic_more_horiz() }

  public val ic_panorama: DrawableResource by 
      lazy { init_ic_panorama() }

  public val ic_pause: DrawableResource by 
      lazy { init_ic_pause() }

  public val ic_pencil: DrawableResource by 
      lazy { init_ic_pencil() }

  public val ic_photos: DrawableResource by 
      lazy { init_ic_photos() }

  public val ic_play: DrawableResource by 
      lazy { init_ic_play() }

  public val ic_play_speed: DrawableResource by 
      lazy { init_ic_play_speed() }

  public val ic_plus: DrawableResource by 
      lazy { init_ic_plus() }

  public val ic_publish: DrawableResource by 
      lazy { init_ic_publish() }

  public val ic_radio_btn_off: DrawableResource by 
      lazy { init_ic_radio_btn_off() }

  public val ic_radio_btn_on: DrawableResource by 
      lazy { init_ic_radio_btn_on() }

  public val ic_reset: DrawableResource by 
      lazy { init_ic_reset() }

  public val ic_rew_back: DrawableResource by 
      lazy { init_ic_rew_back() }

  public val ic_rew_back_10_sec: DrawableResource by 
      lazy { init_ic_rew_back_10_sec() }

  public val ic_rew_next: DrawableResource by 
      lazy { init_ic_rew_next() }

  public val ic_rew_next_10_sec: DrawableResource by 
      lazy { init_ic_rew_next_10_sec() }

  public val ic_rotate_video: DrawableResource by 
      lazy { init_ic_rotate_video() }

  public val ic_saved_videos: DrawableResource by 
      lazy { init_ic_saved_videos() }

  public val ic_search_16: DrawableResource by 
      lazy { init_ic_search_16() }

  public val ic_settings: DrawableResource by 
      lazy { init_ic_settings() }

  public val ic_share: DrawableResource by 
      lazy { init_ic_share() }

  public val ic_share_video: DrawableResource by 
      lazy { init_ic_share_video() }

  public val ic_skip_update: DrawableResource by 
      lazy { init_ic_skip_update() }

  public val ic_strava: DrawableResource by 
      lazy { init_ic_strava() }

  public val ic_strava_activities: DrawableResource by 
      lazy { init_ic_strava_activities() }

  public val ic_success_ok: DrawableResource by 
      lazy { init_ic_success_ok() }

  public val ic_support: DrawableResource by 
      lazy { init_ic_support() }

  public val ic_swap_vert: DrawableResource by 
      lazy { init_ic_swap_vert() }

  public val ic_task_alt: DrawableResource by 
      lazy { init_ic_task_alt() }

  public val ic_time_16: DrawableResource by 
      lazy { init_ic_time_16() }

  public val ic_touch_app: DrawableResource by 
      lazy { init_ic_touch_app() }

  public val ic_tramline_overlay: DrawableResource by 
      lazy { init_ic_tramline_overlay() }

  public val ic_trash: DrawableResource by 
      lazy { init_ic_trash() }

  public val ic_trim_video: DrawableResource by 
      lazy { init_ic_trim_video() }

  public val ic_update_app: DrawableResource by 
      lazy { init_ic_update_app() }

  public val ic_upload_file: DrawableResource by 
      lazy { init_ic_upload_file() }

  public val ic_upride: DrawableResource by 
      lazy { init_ic_upride() }

  public val ic_upride_circle: DrawableResource by 
      lazy { init_ic_upride_circle() }

  /**
   * In ASCII, '2' (0x32) sorts before '_' (0x5F), so ic_upride_circle_alt2 sits before
   * ic_upride_circle_alt_1 even though its number is larger.
   */
  public val ic_upride_circle_alt2: DrawableResource by 
      lazy { init_ic_upride_circle_alt2() }

  public val ic_upride_circle_alt_1: DrawableResource by 
      lazy { init_ic_upride_circle_alt_1() }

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

  public val ic_upride_u: DrawableResource by 
      lazy { init_ic_upride_u() }

  public val ic_video_copy: DrawableResource by 
      lazy { init_ic_video_copy() }

  public val ic_video_delete: DrawableResource by 
      lazy { init_ic_video_delete() }

  public val ic_video_folder: DrawableResource by 
      lazy { init_ic_video_folder() }

  public val ic_video_play_grid: DrawableResource by 
      lazy { init_ic_video_play_grid() }

  public val ic_videos: DrawableResource by 
      lazy { init_ic_videos() }

  public val ic_view_grid: DrawableResource by 
      lazy { init_ic_view_grid() }

  public val ic_view_list: DrawableResource by 
      lazy { init_ic_view_list() }

  public val ic_view_thumbnail_details: DrawableResource by 
      lazy { init_ic_view_thumbnail_details() }

  public val ic_volume: DrawableResource by 
      lazy { init_ic_volume() }

  public val ic_volume_off: DrawableResource by 
      lazy { init_ic_volume_off() }

  public val ic_warning: DrawableResource by 
      lazy { init_ic_warning() }

  public val ic_watch_video: DrawableResource by 
      lazy { init_ic_watch_video() }

  public val ic_weui_done: DrawableResource by 
      lazy { init_ic_weui_done() }

  public val ic_youtube: DrawableResource by 
      lazy { init_ic_youtube() }

  public val ic_youtube_circle: DrawableResource by 
      lazy { init_ic_youtube_circle() }

  public val ic_youtube_square: DrawableResource by 
      lazy { init_ic_youtube_square() }

  public val img_device_unknown: DrawableResource by 
      lazy { init_img_device_unknown() }

  public val img_fly12: DrawableResource by 
      lazy { init_img_fly12() }

  /**
   * '_' (0x5F) sorts before 'c' (0x63), so img_fly12_on falls between img_fly12 and img_fly12ce
   * rather than after img_fly12sport.
   */
  public val img_fly12_on: DrawableResource by 
      lazy { init_img_fly12_on() }

  public val img_fly12ce: DrawableResource by 
      lazy { init_img_fly12ce() }

  public val img_fly12ce_on: DrawableResource by 
      lazy { init_img_fly12ce_on() }

  public val img_fly12sport: DrawableResource by 
      lazy { init_img_fly12sport() }

  public val img_fly12sport_on: DrawableResource by 
      lazy { init_img_fly12sport_on() }

  public val img_fly6ce: DrawableResource by 
      lazy { init_img_fly6ce() }

  /**
   * The same ASCII rule puts '3' ahead of '_', so img_fly6ce3 and img_fly6ce3_on come before
   * img_fly6ce_on.
   */
  public val img_fly6ce3: DrawableResource by 
      lazy { init_img_fly6ce3() }

  public val img_fly6ce3_on: DrawableResource by 
      lazy { init_img_fly6ce3_on() }

  public val img_fly6ce_on: DrawableResource by 
      lazy { init_img_fly6ce_on() }

  public val img_fly6cegen2: DrawableResource by 
      lazy { init_img_fly6cegen2() }

  public val img_fly6pro: DrawableResource by 
      lazy { init_img_fly6pro() }

  public val img_fly6pro_on: DrawableResource by 
      lazy { init_img_fly6pro_on() }

  public val logo_full: DrawableResource by 
      lazy { init_logo_full() }

  public val logo_icon: DrawableResource by 
      lazy { init_logo_icon() }

  public val logo_short: DrawableResource by 
      lazy { init_logo_short() }

  public val map_dot: DrawableResource by 
      lazy { init_map_dot() }

  public val zoom_in: DrawableResource by 
      lazy { init_zoom_in() }

  /**
   * Last member; an asset added to this object also needs a map.put line, an extension property
   * and an init function with matching name, id and path.
   */
  public val zoom_out: DrawableResource by 
      lazy { init_zoom_out() }
}

// Registers every drawable of this chunk under its resource name.
@InternalResourceApi
internal fun _collectMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Reading MainDrawable0.UpRide_logo here triggers its lazy initializer, so a single call to this
  // function builds all 148 resources at once instead of on demand. Keys are bare names while ids
  // carry the prefix: key "UpRide_logo" maps to the resource whose id is "drawable:UpRide_logo"
  // and whose only path ends in drawable/UpRide_logo.svg.
  map.put("UpRide_logo", MainDrawable0.UpRide_logo)
  map.put("all_done", MainDrawable0.all_done)
  map.put("arrow_circle_left", MainDrawable0.arrow_circle_left)
  map.put("arrow_circle_right", MainDrawable0.arrow_circle_right)
  map.put("btn_sign_google", MainDrawable0.btn_sign_google)
  map.put("btn_sign_strava", MainDrawable0.btn_sign_strava)
  map.put("check_16dp", MainDrawable0.check_16dp)
  map.put("check_circle", MainDrawable0.check_circle)
  map.put("dashboard_0", MainDrawable0.dashboard_0)
  map.put("dashboard_0_strava", MainDrawable0.dashboard_0_strava)
  map.put("ic_about_device", MainDrawable0.ic_about_device)
  map.put("ic_add_video", MainDrawable0.ic_add_video)
  map.put("ic_advanced_sync", MainDrawable0.ic_advanced_sync)
  map.put("ic_arrow_down", MainDrawable0.ic_arrow_down)
  map.put("ic_arrow_next", MainDrawable0.ic_arrow_next)
  map.put("ic_arrow_prev", MainDrawable0.ic_arrow_prev)
  map.put("ic_arrow_up", MainDrawable0.ic_arrow_up)
  map.put("ic_autorenew", MainDrawable0.ic_autorenew)
  map.put("ic_back", MainDrawable0.ic_back)
  map.put("ic_backward", MainDrawable0.ic_backward)
  map.put("ic_ble", MainDrawable0.ic_ble)
  map.put("ic_bug_report", MainDrawable0.ic_bug_report)
  map.put("ic_bumper_logo", MainDrawable0.ic_bumper_logo)
  map.put("ic_calendar", MainDrawable0.ic_calendar)
  map.put("ic_calendar_16", MainDrawable0.ic_calendar_16)
  map.put("ic_camera", MainDrawable0.ic_camera)
  map.put("ic_cancel", MainDrawable0.ic_cancel)
  map.put("ic_center_pin", MainDrawable0.ic_center_pin)
  map.put("ic_check_box_off", MainDrawable0.ic_check_box_off)
  map.put("ic_check_box_on", MainDrawable0.ic_check_box_on)
  map.put("ic_check_ok", MainDrawable0.ic_check_ok)
  map.put("ic_check_small", MainDrawable0.ic_check_small)
  map.put("ic_clock", MainDrawable0.ic_clock)
  map.put("ic_close", MainDrawable0.ic_close)
  map.put("ic_content_copy_16dp", MainDrawable0.ic_content_copy_16dp)
  map.put("ic_device_footage", MainDrawable0.ic_device_footage)
  map.put("ic_device_light_mode", MainDrawable0.ic_device_light_mode)
  map.put("ic_device_settings", MainDrawable0.ic_device_settings)
  map.put("ic_device_sound_settings", MainDrawable0.ic_device_sound_settings)
  map.put("ic_device_video_settings", MainDrawable0.ic_device_video_settings)
  map.put("ic_devices", MainDrawable0.ic_devices)
  map.put("ic_downloading", MainDrawable0.ic_downloading)
  map.put("ic_edit", MainDrawable0.ic_edit)
  map.put("ic_edit_16", MainDrawable0.ic_edit_16)
  map.put("ic_error", MainDrawable0.ic_error)
  map.put("ic_error_32", MainDrawable0.ic_error_32)
  map.put("ic_error_80", MainDrawable0.ic_error_80)
  map.put("ic_export_failed", MainDrawable0.ic_export_failed)
  map.put("ic_export_settings", MainDrawable0.ic_export_settings)
  map.put("ic_export_video", MainDrawable0.ic_export_video)
  map.put("ic_filter_list", MainDrawable0.ic_filter_list)
  map.put("ic_folder_16", MainDrawable0.ic_folder_16)
  map.put("ic_folder_video", MainDrawable0.ic_folder_video)
  map.put("ic_forward", MainDrawable0.ic_forward)
  map.put("ic_full_screen", MainDrawable0.ic_full_screen)
  map.put("ic_full_screen_off", MainDrawable0.ic_full_screen_off)
  map.put("ic_full_screen_on", MainDrawable0.ic_full_screen_on)
  map.put("ic_guide", MainDrawable0.ic_guide)
  map.put("ic_import_video", MainDrawable0.ic_import_video)
  map.put("ic_incident", MainDrawable0.ic_incident)
  map.put("ic_info", MainDrawable0.ic_info)
  map.put("ic_lock", MainDrawable0.ic_lock)
  map.put("ic_lock_video", MainDrawable0.ic_lock_video)
  map.put("ic_map_16", MainDrawable0.ic_map_16)
  map.put("ic_metrics_overlay", MainDrawable0.ic_metrics_overlay)
  map.put("ic_more", MainDrawable0.ic_more)
  map.put("ic_more_horiz", MainDrawable0.ic_more_horiz)
  map.put("ic_panorama", MainDrawable0.ic_panorama)
  map.put("ic_pause", MainDrawable0.ic_pause)
  map.put("ic_pencil", MainDrawable0.ic_pencil)
  map.put("ic_photos", MainDrawable0.ic_photos)
  map.put("ic_play", MainDrawable0.ic_play)
  map.put("ic_play_speed", MainDrawable0.ic_play_speed)
  map.put("ic_plus", MainDrawable0.ic_plus)
  map.put("ic_publish", MainDrawable0.ic_publish)
  map.put("ic_radio_btn_off", MainDrawable0.ic_radio_btn_off)
  map.put("ic_radio_btn_on", MainDrawable0.ic_radio_btn_on)
  map.put("ic_reset", MainDrawable0.ic_reset)
  map.put("ic_rew_back", MainDrawable0.ic_rew_back)
  map.put("ic_rew_back_10_sec", MainDrawable0.ic_rew_back_10_sec)
  map.put("ic_rew_next", MainDrawable0.ic_rew_next)
  map.put("ic_rew_next_10_sec", MainDrawable0.ic_rew_next_10_sec)
  map.put("ic_rotate_video", MainDrawable0.ic_rotate_video)
  map.put("ic_saved_videos", MainDrawable0.ic_saved_videos)
  map.put("ic_search_16", MainDrawable0.ic_search_16)
  map.put("ic_settings", MainDrawable0.ic_settings)
  map.put("ic_share", MainDrawable0.ic_share)
  map.put("ic_share_video", MainDrawable0.ic_share_video)
  map.put("ic_skip_update", MainDrawable0.ic_skip_update)
  map.put("ic_strava", MainDrawable0.ic_strava)
  map.put("ic_strava_activities", MainDrawable0.ic_strava_activities)
  map.put("ic_success_ok", MainDrawable0.ic_success_ok)
  map.put("ic_support", MainDrawable0.ic_support)
  map.put("ic_swap_vert", MainDrawable0.ic_swap_vert)
  map.put("ic_task_alt", MainDrawable0.ic_task_alt)
  map.put("ic_time_16", MainDrawable0.ic_time_16)
  map.put("ic_touch_app", MainDrawable0.ic_touch_app)
  map.put("ic_tramline_overlay", MainDrawable0.ic_tramline_overlay)
  map.put("ic_trash", MainDrawable0.ic_trash)
  map.put("ic_trim_video", MainDrawable0.ic_trim_video)
  map.put("ic_update_app", MainDrawable0.ic_update_app)
  map.put("ic_upload_file", MainDrawable0.ic_upload_file)
  map.put("ic_upride", MainDrawable0.ic_upride)
  map.put("ic_upride_circle", MainDrawable0.ic_upride_circle)
  // Because put replaces whatever is already stored under a key, an entry that the passed map
  // already holds under one of these names is overwritten, not kept alongside.
  map.put("ic_upride_circle_alt2", MainDrawable0.ic_upride_circle_alt2)
  map.put("ic_upride_circle_alt_1", MainDrawable0.ic_upride_circle_alt_1)
  map.put("ic_upride_marker_blue", MainDrawable0.ic_upride_marker_blue)
  map.put("ic_upride_marker_green", MainDrawable0.ic_upride_marker_green)
  map.put("ic_upride_marker_orange", MainDrawable0.ic_upride_marker_orange)
  map.put("ic_upride_marker_red", MainDrawable0.ic_upride_marker_red)
  map.put("ic_upride_marker_yellow", MainDrawable0.ic_upride_marker_yellow)
  map.put("ic_upride_u", MainDrawable0.ic_upride_u)
  map.put("ic_video_copy", MainDrawable0.ic_video_copy)
  map.put("ic_video_delete", MainDrawable0.ic_video_delete)
  map.put("ic_video_folder", MainDrawable0.ic_video_folder)
  map.put("ic_video_play_grid", MainDrawable0.ic_video_play_grid)
  map.put("ic_videos", MainDrawable0.ic_videos)
  map.put("ic_view_grid", MainDrawable0.ic_view_grid)
  map.put("ic_view_list", MainDrawable0.ic_view_list)
  map.put("ic_view_thumbnail_details", MainDrawable0.ic_view_thumbnail_details)
  map.put("ic_volume", MainDrawable0.ic_volume)
  map.put("ic_volume_off", MainDrawable0.ic_volume_off)
  map.put("ic_warning", MainDrawable0.ic_warning)
  map.put("ic_watch_video", MainDrawable0.ic_watch_video)
  map.put("ic_weui_done", MainDrawable0.ic_weui_done)
  map.put("ic_youtube", MainDrawable0.ic_youtube)
  map.put("ic_youtube_circle", MainDrawable0.ic_youtube_circle)
  map.put("ic_youtube_square", MainDrawable0.ic_youtube_square)
  // Keys for the img_ entries follow the same bare-name rule: "img_fly12" maps to the resource
  // with id "drawable:img_fly12" and path ending in img_fly12.png.
  map.put("img_device_unknown", MainDrawable0.img_device_unknown)
  map.put("img_fly12", MainDrawable0.img_fly12)
  map.put("img_fly12_on", MainDrawable0.img_fly12_on)
  map.put("img_fly12ce", MainDrawable0.img_fly12ce)
  map.put("img_fly12ce_on", MainDrawable0.img_fly12ce_on)
  map.put("img_fly12sport", MainDrawable0.img_fly12sport)
  map.put("img_fly12sport_on", MainDrawable0.img_fly12sport_on)
  map.put("img_fly6ce", MainDrawable0.img_fly6ce)
  map.put("img_fly6ce3", MainDrawable0.img_fly6ce3)
  map.put("img_fly6ce3_on", MainDrawable0.img_fly6ce3_on)
  map.put("img_fly6ce_on", MainDrawable0.img_fly6ce_on)
  map.put("img_fly6cegen2", MainDrawable0.img_fly6cegen2)
  map.put("img_fly6pro", MainDrawable0.img_fly6pro)
  map.put("img_fly6pro_on", MainDrawable0.img_fly6pro_on)
  map.put("logo_full", MainDrawable0.logo_full)
  map.put("logo_icon", MainDrawable0.logo_icon)
  map.put("logo_short", MainDrawable0.logo_short)
  map.put("map_dot", MainDrawable0.map_dot)
  map.put("zoom_in", MainDrawable0.zoom_in)
  // Insertion order follows the object's ASCII order; lookups by key do not depend on it, and the
  // function returns Unit, so filling the caller's map is its only effect.
  map.put("zoom_out", MainDrawable0.zoom_out)
}

/**
 * Has no backing field: each read goes straight to MainDrawable0.UpRide_logo, so code using
 * Res.drawable shares the instance cached there and triggers the same lazy initialization.
 */
internal val Res.drawable.UpRide_logo: DrawableResource
  get() = MainDrawable0.UpRide_logo

/**
 * Creates a fresh DrawableResource on every call, so it is reached only through the lazy field
 * that caches the result. The id is "drawable:UpRide_logo" and the one ResourceItem has an empty
 * qualifier set, so it is the only variant whatever the environment. The trailing -1, -1 fill the
 * item's offset and size arguments and are the same in each item here. Only an id and a path are
 * assembled; nothing in this function opens the file.
 */
private fun init_UpRide_logo(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:UpRide_logo",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/UpRide_logo.svg", -1, -1),
    )
)

internal val Res.drawable.all_done: DrawableResource
  get() = MainDrawable0.all_done

/**
 * Id "drawable:all_done", one SVG item at .../drawable/all_done.svg; called once through the lazy
 * field all_done.
 */
private fun init_all_done(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:all_done",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/all_done.svg", -1, -1),
    )
)

internal val Res.drawable.arrow_circle_left: DrawableResource
  get() = MainDrawable0.arrow_circle_left

/**
 * Id "drawable:arrow_circle_left", single SVG item; the line break inside the call is layout only
 * and does not change the arguments.
 */
private fun init_arrow_circle_left(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:arrow_circle_left",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/arrow_circle_left.svg", -1,
        -1),
    )
)

internal val Res.drawable.arrow_circle_right: DrawableResource
  get() = MainDrawable0.arrow_circle_right

/**
 * Id "drawable:arrow_circle_right", one unqualified SVG item; a separate resource from
 * arrow_circle_left, each with its own lazy cache.
 */
private fun init_arrow_circle_right(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:arrow_circle_right",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/arrow_circle_right.svg", -1,
        -1),
    )
)

internal val Res.drawable.btn_sign_google: DrawableResource
  get() = MainDrawable0.btn_sign_google

/**
 * Id "drawable:btn_sign_google", one SVG item whose path file name matches the map key
 * "btn_sign_google".
 */
private fun init_btn_sign_google(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:btn_sign_google",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/btn_sign_google.svg", -1, -1),
    )
)

internal val Res.drawable.btn_sign_strava: DrawableResource
  get() = MainDrawable0.btn_sign_strava

/**
 * Id "drawable:btn_sign_strava", one SVG item; built independently of btn_sign_google, so reading
 * one does not build the other.
 */
private fun init_btn_sign_strava(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:btn_sign_strava",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/btn_sign_strava.svg", -1, -1),
    )
)

internal val Res.drawable.check_16dp: DrawableResource
  get() = MainDrawable0.check_16dp

/**
 * Id "drawable:check_16dp", one SVG item at .../drawable/check_16dp.svg with no qualifiers.
 */
private fun init_check_16dp(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:check_16dp",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/check_16dp.svg", -1, -1),
    )
)

internal val Res.drawable.check_circle: DrawableResource
  get() = MainDrawable0.check_circle

/**
 * Id "drawable:check_circle", one SVG item; distinct from check_16dp and ic_check_ok, each with
 * its own id and file.
 */
private fun init_check_circle(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:check_circle",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/check_circle.svg", -1, -1),
    )
)

/**
 * Reads MainDrawable0.dashboard_0, so this getter and the object field resolve to the same cached
 * resource.
 */
internal val Res.drawable.dashboard_0: DrawableResource
  get() = MainDrawable0.dashboard_0

/**
 * Id "drawable:dashboard_0" with a PNG item: the structure is the same as the SVG entries, only
 * the file extension in the path differs.
 */
private fun init_dashboard_0(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:dashboard_0",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/dashboard_0.png", -1, -1),
    )
)

internal val Res.drawable.dashboard_0_strava: DrawableResource
  get() = MainDrawable0.dashboard_0_strava

/**
 * Id "drawable:dashboard_0_strava", one PNG item; its path shares the dashboard_0 prefix but names
 * its own file.
 */
private fun init_dashboard_0_strava(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:dashboard_0_strava",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/dashboard_0_strava.png", -1,
        -1),
    )
)

internal val Res.drawable.ic_about_device: DrawableResource
  get() = MainDrawable0.ic_about_device

/**
 * Id "drawable:ic_about_device", one SVG item under .../drawable/ with no qualifiers.
 */
private fun init_ic_about_device(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_about_device",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_about_device.svg", -1, -1),
    )
)

internal val Res.drawable.ic_add_video: DrawableResource
  get() = MainDrawable0.ic_add_video

/**
 * Id "drawable:ic_add_video", one SVG item; the name in id, path and map key is the same string.
 */
private fun init_ic_add_video(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_add_video",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_add_video.svg", -1, -1),
    )
)

internal val Res.drawable.ic_advanced_sync: DrawableResource
  get() = MainDrawable0.ic_advanced_sync

/**
 * Id "drawable:ic_advanced_sync", one SVG item, reached only through
 * MainDrawable0.ic_advanced_sync.
 */
private fun init_ic_advanced_sync(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_advanced_sync",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_advanced_sync.svg", -1, -1),
    )
)

internal val Res.drawable.ic_arrow_down: DrawableResource
  get() = MainDrawable0.ic_arrow_down

/**
 * Id "drawable:ic_arrow_down", one SVG item at .../drawable/ic_arrow_down.svg.
 */
private fun init_ic_arrow_down(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_arrow_down",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_arrow_down.svg", -1, -1),
    )
)

internal val Res.drawable.ic_arrow_next: DrawableResource
  get() = MainDrawable0.ic_arrow_next

/**
 * Id "drawable:ic_arrow_next", one SVG item; separate from ic_arrow_circle entries and ic_forward.
 */
private fun init_ic_arrow_next(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_arrow_next",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_arrow_next.svg", -1, -1),
    )
)

internal val Res.drawable.ic_arrow_prev: DrawableResource
  get() = MainDrawable0.ic_arrow_prev

/**
 * Id "drawable:ic_arrow_prev", one SVG item with an empty qualifier set.
 */
private fun init_ic_arrow_prev(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_arrow_prev",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_arrow_prev.svg", -1, -1),
    )
)

internal val Res.drawable.ic_arrow_up: DrawableResource
  get() = MainDrawable0.ic_arrow_up

/**
 * Id "drawable:ic_arrow_up", one SVG item; pairs by name only with ic_arrow_down, nothing in code
 * links them.
 */
private fun init_ic_arrow_up(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_arrow_up",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_arrow_up.svg", -1, -1),
    )
)

internal val Res.drawable.ic_autorenew: DrawableResource
  get() = MainDrawable0.ic_autorenew

/**
 * Id "drawable:ic_autorenew", one SVG item built on first read of its lazy field.
 */
private fun init_ic_autorenew(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_autorenew",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_autorenew.svg", -1, -1),
    )
)

internal val Res.drawable.ic_back: DrawableResource
  get() = MainDrawable0.ic_back

/**
 * Id "drawable:ic_back", one SVG item; a different resource from ic_backward despite the shared
 * prefix.
 */
private fun init_ic_back(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_back",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_back.svg", -1, -1),
    )
)

internal val Res.drawable.ic_backward: DrawableResource
  get() = MainDrawable0.ic_backward

/**
 * Id "drawable:ic_backward", one SVG item at .../drawable/ic_backward.svg.
 */
private fun init_ic_backward(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_backward",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_backward.svg", -1, -1),
    )
)

internal val Res.drawable.ic_ble: DrawableResource
  get() = MainDrawable0.ic_ble

/**
 * Id "drawable:ic_ble", one SVG item; the short name is used unchanged in id, path and map key.
 */
private fun init_ic_ble(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_ble",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_ble.svg", -1, -1),
    )
)

internal val Res.drawable.ic_bug_report: DrawableResource
  get() = MainDrawable0.ic_bug_report

/**
 * Id "drawable:ic_bug_report", one SVG item with no qualifiers.
 */
private fun init_ic_bug_report(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_bug_report",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_bug_report.svg", -1, -1),
    )
)

internal val Res.drawable.ic_bumper_logo: DrawableResource
  get() = MainDrawable0.ic_bumper_logo

/**
 * Id "drawable:ic_bumper_logo", one SVG item, cached by MainDrawable0.ic_bumper_logo.
 */
private fun init_ic_bumper_logo(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_bumper_logo",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_bumper_logo.svg", -1, -1),
    )
)

internal val Res.drawable.ic_calendar: DrawableResource
  get() = MainDrawable0.ic_calendar

/**
 * Id "drawable:ic_calendar", one SVG item; ic_calendar_16 is a separate resource with its own
 * file.
 */
private fun init_ic_calendar(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_calendar",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_calendar.svg", -1, -1),
    )
)

internal val Res.drawable.ic_calendar_16: DrawableResource
  get() = MainDrawable0.ic_calendar_16

/**
 * Id "drawable:ic_calendar_16", one SVG item; the _16 suffix is part of the name in id, path and
 * key alike.
 */
private fun init_ic_calendar_16(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_calendar_16",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_calendar_16.svg", -1, -1),
    )
)

internal val Res.drawable.ic_camera: DrawableResource
  get() = MainDrawable0.ic_camera

/**
 * Id "drawable:ic_camera", one SVG item at .../drawable/ic_camera.svg.
 */
private fun init_ic_camera(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_camera",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_camera.svg", -1, -1),
    )
)

internal val Res.drawable.ic_cancel: DrawableResource
  get() = MainDrawable0.ic_cancel

/**
 * Id "drawable:ic_cancel", one SVG item; distinct from ic_close, each with its own file and cache.
 */
private fun init_ic_cancel(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_cancel",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_cancel.svg", -1, -1),
    )
)

internal val Res.drawable.ic_center_pin: DrawableResource
  get() = MainDrawable0.ic_center_pin

/**
 * Id "drawable:ic_center_pin", one unqualified SVG item.
 */
private fun init_ic_center_pin(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_center_pin",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_center_pin.svg", -1, -1),
    )
)

internal val Res.drawable.ic_check_box_off: DrawableResource
  get() = MainDrawable0.ic_check_box_off

/**
 * Id "drawable:ic_check_box_off", one SVG item; its _on counterpart below is a separate resource.
 */
private fun init_ic_check_box_off(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_check_box_off",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_check_box_off.svg", -1, -1),
    )
)

internal val Res.drawable.ic_check_box_on: DrawableResource
  get() = MainDrawable0.ic_check_box_on

/**
 * Id "drawable:ic_check_box_on", one SVG item, built only when its own field is read.
 */
private fun init_ic_check_box_on(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_check_box_on",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_check_box_on.svg", -1, -1),
    )
)

internal val Res.drawable.ic_check_ok: DrawableResource
  get() = MainDrawable0.ic_check_ok

/**
 * Id "drawable:ic_check_ok", one SVG item at .../drawable/ic_check_ok.svg.
 */
private fun init_ic_check_ok(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_check_ok",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_check_ok.svg", -1, -1),
    )
)

internal val Res.drawable.ic_check_small: DrawableResource
  get() = MainDrawable0.ic_check_small

/**
 * Id "drawable:ic_check_small", one SVG item with an empty qualifier set.
 */
private fun init_ic_check_small(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_check_small",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_check_small.svg", -1, -1),
    )
)

internal val Res.drawable.ic_clock: DrawableResource
  get() = MainDrawable0.ic_clock

/**
 * Id "drawable:ic_clock", one SVG item; separate from ic_time_16.
 */
private fun init_ic_clock(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_clock",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_clock.svg", -1, -1),
    )
)

internal val Res.drawable.ic_close: DrawableResource
  get() = MainDrawable0.ic_close

/**
 * Id "drawable:ic_close", one SVG item, reached through MainDrawable0.ic_close.
 */
private fun init_ic_close(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_close",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_close.svg", -1, -1),
    )
)

internal val Res.drawable.ic_content_copy_16dp: DrawableResource
  get() = MainDrawable0.ic_content_copy_16dp

/**
 * Id "drawable:ic_content_copy_16dp", one SVG item; the long path wraps onto the next line but the
 * arguments are unchanged.
 */
private fun init_ic_content_copy_16dp(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_content_copy_16dp",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_content_copy_16dp.svg", -1,
        -1),
    )
)

internal val Res.drawable.ic_device_footage: DrawableResource
  get() = MainDrawable0.ic_device_footage

/**
 * Id "drawable:ic_device_footage", one SVG item under .../drawable/.
 */
private fun init_ic_device_footage(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_device_footage",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_device_footage.svg", -1,
        -1),
    )
)

internal val Res.drawable.ic_device_light_mode: DrawableResource
  get() = MainDrawable0.ic_device_light_mode

/**
 * Id "drawable:ic_device_light_mode", one SVG item with no qualifiers.
 */
private fun init_ic_device_light_mode(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_device_light_mode",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_device_light_mode.svg", -1,
        -1),
    )
)

internal val Res.drawable.ic_device_settings: DrawableResource
  get() = MainDrawable0.ic_device_settings

/**
 * Id "drawable:ic_device_settings", one SVG item; separate from ic_settings.
 */
private fun init_ic_device_settings(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_device_settings",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_device_settings.svg", -1,
        -1),
    )
)

internal val Res.drawable.ic_device_sound_settings: DrawableResource
  get() = MainDrawable0.ic_device_sound_settings

/**
 * Id "drawable:ic_device_sound_settings", one SVG item; here the wrap falls after the path, before
 * -1, -1.
 */
private fun init_ic_device_sound_settings(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_device_sound_settings",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_device_sound_settings.svg",
        -1, -1),
    )
)

internal val Res.drawable.ic_device_video_settings: DrawableResource
  get() = MainDrawable0.ic_device_video_settings

/**
 * Id "drawable:ic_device_video_settings", one SVG item, laid out the same way as the sound
 * settings entry.
 */
private fun init_ic_device_video_settings(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_device_video_settings",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_device_video_settings.svg",
        -1, -1),
    )
)

internal val Res.drawable.ic_devices: DrawableResource
  get() = MainDrawable0.ic_devices

/**
 * Id "drawable:ic_devices", one SVG item at .../drawable/ic_devices.svg.
 */
private fun init_ic_devices(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_devices",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_devices.svg", -1, -1),
    )
)

internal val Res.drawable.ic_downloading: DrawableResource
  get() = MainDrawable0.ic_downloading

/**
 * Id "drawable:ic_downloading", one SVG item built on first read.
 */
private fun init_ic_downloading(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_downloading",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_downloading.svg", -1, -1),
    )
)

internal val Res.drawable.ic_edit: DrawableResource
  get() = MainDrawable0.ic_edit

/**
 * Id "drawable:ic_edit", one SVG item; ic_edit_16 and ic_pencil are separate resources.
 */
private fun init_ic_edit(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_edit",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_edit.svg", -1, -1),
    )
)

internal val Res.drawable.ic_edit_16: DrawableResource
  get() = MainDrawable0.ic_edit_16

/**
 * Id "drawable:ic_edit_16", one SVG item whose file name keeps the _16 suffix.
 */
private fun init_ic_edit_16(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_edit_16",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_edit_16.svg", -1, -1),
    )
)

internal val Res.drawable.ic_error: DrawableResource
  get() = MainDrawable0.ic_error

/**
 * Id "drawable:ic_error", one SVG item; the sized variants below each have their own id and file.
 */
private fun init_ic_error(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_error",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_error.svg", -1, -1),
    )
)

internal val Res.drawable.ic_error_32: DrawableResource
  get() = MainDrawable0.ic_error_32

/**
 * Id "drawable:ic_error_32", one SVG item at .../drawable/ic_error_32.svg.
 */
private fun init_ic_error_32(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_error_32",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_error_32.svg", -1, -1),
    )
)

internal val Res.drawable.ic_error_80: DrawableResource
  get() = MainDrawable0.ic_error_80

/**
 * Id "drawable:ic_error_80", one SVG item; the suffix is part of the name and is not read as a
 * value anywhere here.
 */
private fun init_ic_error_80(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_error_80",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_error_80.svg", -1, -1),
    )
)

internal val Res.drawable.ic_export_failed: DrawableResource
  get() = MainDrawable0.ic_export_failed

/**
 * Id "drawable:ic_export_failed", one SVG item with no qualifiers.
 */
private fun init_ic_export_failed(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_export_failed",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_export_failed.svg", -1, -1),
    )
)

internal val Res.drawable.ic_export_settings: DrawableResource
  get() = MainDrawable0.ic_export_settings

/**
 * Id "drawable:ic_export_settings", one SVG item, cached by its lazy field.
 */
private fun init_ic_export_settings(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_export_settings",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_export_settings.svg", -1,
        -1),
    )
)

internal val Res.drawable.ic_export_video: DrawableResource
  get() = MainDrawable0.ic_export_video

/**
 * Id "drawable:ic_export_video", one SVG item at .../drawable/ic_export_video.svg.
 */
private fun init_ic_export_video(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_export_video",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_export_video.svg", -1, -1),
    )
)

internal val Res.drawable.ic_filter_list: DrawableResource
  get() = MainDrawable0.ic_filter_list

/**
 * Id "drawable:ic_filter_list", one SVG item.
 */
private fun init_ic_filter_list(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_filter_list",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_filter_list.svg", -1, -1),
    )
)

internal val Res.drawable.ic_folder_16: DrawableResource
  get() = MainDrawable0.ic_folder_16

/**
 * Id "drawable:ic_folder_16", one SVG item; separate from ic_folder_video and ic_video_folder.
 */
private fun init_ic_folder_16(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_folder_16",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_folder_16.svg", -1, -1),
    )
)

internal val Res.drawable.ic_folder_video: DrawableResource
  get() = MainDrawable0.ic_folder_video

/**
 * Id "drawable:ic_folder_video", one SVG item; not the same resource as ic_video_folder, whose
 * word order and file differ.
 */
private fun init_ic_folder_video(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_folder_video",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_folder_video.svg", -1, -1),
    )
)

internal val Res.drawable.ic_forward: DrawableResource
  get() = MainDrawable0.ic_forward

/**
 * Id "drawable:ic_forward", one SVG item with an empty qualifier set.
 */
private fun init_ic_forward(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_forward",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_forward.svg", -1, -1),
    )
)

internal val Res.drawable.ic_full_screen: DrawableResource
  get() = MainDrawable0.ic_full_screen

/**
 * Id "drawable:ic_full_screen", one SVG item; the _off and _on entries below are three separate
 * resources.
 */
private fun init_ic_full_screen(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_full_screen",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_full_screen.svg", -1, -1),
    )
)

internal val Res.drawable.ic_full_screen_off: DrawableResource
  get() = MainDrawable0.ic_full_screen_off

/**
 * Id "drawable:ic_full_screen_off", one SVG item at .../drawable/ic_full_screen_off.svg.
 */
private fun init_ic_full_screen_off(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_full_screen_off",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_full_screen_off.svg", -1,
        -1),
    )
)

internal val Res.drawable.ic_full_screen_on: DrawableResource
  get() = MainDrawable0.ic_full_screen_on

/**
 * Id "drawable:ic_full_screen_on", one SVG item, built only when its own field is read.
 */
private fun init_ic_full_screen_on(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_full_screen_on",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_full_screen_on.svg", -1,
        -1),
    )
)

internal val Res.drawable.ic_guide: DrawableResource
  get() = MainDrawable0.ic_guide

/**
 * Id "drawable:ic_guide", one SVG item.
 */
private fun init_ic_guide(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_guide",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_guide.svg", -1, -1),
    )
)

internal val Res.drawable.ic_import_video: DrawableResource
  get() = MainDrawable0.ic_import_video

/**
 * Id "drawable:ic_import_video", one SVG item with no qualifiers.
 */
private fun init_ic_import_video(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_import_video",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_import_video.svg", -1, -1),
    )
)

internal val Res.drawable.ic_incident: DrawableResource
  get() = MainDrawable0.ic_incident

/**
 * Id "drawable:ic_incident", one SVG item at .../drawable/ic_incident.svg.
 */
private fun init_ic_incident(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_incident",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_incident.svg", -1, -1),
    )
)

internal val Res.drawable.ic_info: DrawableResource
  get() = MainDrawable0.ic_info

/**
 * Id "drawable:ic_info", one SVG item, cached by MainDrawable0.ic_info.
 */
private fun init_ic_info(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_info",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_info.svg", -1, -1),
    )
)

/**
 * Resolves to a PNG-backed resource, unlike the SVG-backed ic_lock_video next to it; callers get
 * the same DrawableResource type either way.
 */
internal val Res.drawable.ic_lock: DrawableResource
  get() = MainDrawable0.ic_lock

/**
 * Id "drawable:ic_lock" with a PNG item, while ic_lock_video uses SVG; changing the asset's format
 * means changing the extension in this path.
 */
private fun init_ic_lock(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_lock",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_lock.png", -1, -1),
    )
)

internal val Res.drawable.ic_lock_video: DrawableResource
  get() = MainDrawable0.ic_lock_video

/**
 * Id "drawable:ic_lock_video", one SVG item.
 */
private fun init_ic_lock_video(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_lock_video",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_lock_video.svg", -1, -1),
    )
)

internal val Res.drawable.ic_map_16: DrawableResource
  get() = MainDrawable0.ic_map_16

/**
 * Id "drawable:ic_map_16", one SVG item; separate from map_dot.
 */
private fun init_ic_map_16(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_map_16",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_map_16.svg", -1, -1),
    )
)

internal val Res.drawable.ic_metrics_overlay: DrawableResource
  get() = MainDrawable0.ic_metrics_overlay

/**
 * Id "drawable:ic_metrics_overlay", one SVG item; the wrapped path keeps the same arguments.
 */
private fun init_ic_metrics_overlay(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_metrics_overlay",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_metrics_overlay.svg", -1,
        -1),
    )
)

internal val Res.drawable.ic_more: DrawableResource
  get() = MainDrawable0.ic_more

/**
 * Id "drawable:ic_more", one SVG item; ic_more_horiz is a separate resource.
 */
private fun init_ic_more(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_more",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_more.svg", -1, -1),
    )
)

internal val Res.drawable.ic_more_horiz: DrawableResource
  get() = MainDrawable0.ic_more_horiz

/**
 * Id "drawable:ic_more_horiz", one SVG item at .../drawable/ic_more_horiz.svg.
 */
private fun init_ic_more_horiz(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_more_horiz",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_more_horiz.svg", -1, -1),
    )
)

internal val Res.drawable.ic_panorama: DrawableResource
  get() = MainDrawable0.ic_panorama

/**
 * Id "drawable:ic_panorama", one SVG item.
 */
private fun init_ic_panorama(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_panorama",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_panorama.svg", -1, -1),
    )
)

internal val Res.drawable.ic_pause: DrawableResource
  get() = MainDrawable0.ic_pause

/**
 * Id "drawable:ic_pause", one SVG item; separate from ic_play, each cached on its own.
 */
private fun init_ic_pause(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_pause",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_pause.svg", -1, -1),
    )
)

internal val Res.drawable.ic_pencil: DrawableResource
  get() = MainDrawable0.ic_pencil

/**
 * Id "drawable:ic_pencil", one SVG item with no qualifiers.
 */
private fun init_ic_pencil(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_pencil",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_pencil.svg", -1, -1),
    )
)

internal val Res.drawable.ic_photos: DrawableResource
  get() = MainDrawable0.ic_photos

/**
 * Id "drawable:ic_photos", one SVG item.
 */
private fun init_ic_photos(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_photos",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_photos.svg", -1, -1),
    )
)

internal val Res.drawable.ic_play: DrawableResource
  get() = MainDrawable0.ic_play

/**
 * Id "drawable:ic_play", one SVG item at .../drawable/ic_play.svg; key "ic_play" in the map points
 * to this same instance.
 */
private fun init_ic_play(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_play",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_play.svg", -1, -1),
    )
)

internal val Res.drawable.ic_play_speed: DrawableResource
  get() = MainDrawable0.ic_play_speed

/**
 * Id "drawable:ic_play_speed", one SVG item.
 */
private fun init_ic_play_speed(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_play_speed",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_play_speed.svg", -1, -1),
    )
)

internal val Res.drawable.ic_plus: DrawableResource
  get() = MainDrawable0.ic_plus

/**
 * Id "drawable:ic_plus", one SVG item built on first read.
 */
private fun init_ic_plus(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_plus",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_plus.svg", -1, -1),
    )
)

internal val Res.drawable.ic_publish: DrawableResource
  get() = MainDrawable0.ic_publish

/**
 * Id "drawable:ic_publish", one SVG item.
 */
private fun init_ic_publish(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_publish",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_publish.svg", -1, -1),
    )
)

internal val Res.drawable.ic_radio_btn_off: DrawableResource
  get() = MainDrawable0.ic_radio_btn_off

/**
 * Id "drawable:ic_radio_btn_off", one SVG item; the _on entry below is independent.
 */
private fun init_ic_radio_btn_off(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_radio_btn_off",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_radio_btn_off.svg", -1, -1),
    )
)

internal val Res.drawable.ic_radio_btn_on: DrawableResource
  get() = MainDrawable0.ic_radio_btn_on

/**
 * Id "drawable:ic_radio_btn_on", one SVG item with an empty qualifier set.
 */
private fun init_ic_radio_btn_on(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_radio_btn_on",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_radio_btn_on.svg", -1, -1),
    )
)

internal val Res.drawable.ic_reset: DrawableResource
  get() = MainDrawable0.ic_reset

/**
 * Id "drawable:ic_reset", one SVG item.
 */
private fun init_ic_reset(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_reset",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_reset.svg", -1, -1),
    )
)

internal val Res.drawable.ic_rew_back: DrawableResource
  get() = MainDrawable0.ic_rew_back

/**
 * Id "drawable:ic_rew_back", one SVG item; ic_rew_back_10_sec is a different file and id.
 */
private fun init_ic_rew_back(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_rew_back",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_rew_back.svg", -1, -1),
    )
)

internal val Res.drawable.ic_rew_back_10_sec: DrawableResource
  get() = MainDrawable0.ic_rew_back_10_sec

/**
 * Id "drawable:ic_rew_back_10_sec", one SVG item; the 10 is part of the name string only.
 */
private fun init_ic_rew_back_10_sec(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_rew_back_10_sec",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_rew_back_10_sec.svg", -1,
        -1),
    )
)

internal val Res.drawable.ic_rew_next: DrawableResource
  get() = MainDrawable0.ic_rew_next

/**
 * Id "drawable:ic_rew_next", one SVG item at .../drawable/ic_rew_next.svg.
 */
private fun init_ic_rew_next(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_rew_next",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_rew_next.svg", -1, -1),
    )
)

internal val Res.drawable.ic_rew_next_10_sec: DrawableResource
  get() = MainDrawable0.ic_rew_next_10_sec

/**
 * Id "drawable:ic_rew_next_10_sec", one SVG item, cached by its own lazy field.
 */
private fun init_ic_rew_next_10_sec(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_rew_next_10_sec",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_rew_next_10_sec.svg", -1,
        -1),
    )
)

internal val Res.drawable.ic_rotate_video: DrawableResource
  get() = MainDrawable0.ic_rotate_video

/**
 * Id "drawable:ic_rotate_video", one SVG item.
 */
private fun init_ic_rotate_video(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_rotate_video",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_rotate_video.svg", -1, -1),
    )
)

internal val Res.drawable.ic_saved_videos: DrawableResource
  get() = MainDrawable0.ic_saved_videos

/**
 * Id "drawable:ic_saved_videos", one SVG item with no qualifiers.
 */
private fun init_ic_saved_videos(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_saved_videos",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_saved_videos.svg", -1, -1),
    )
)

internal val Res.drawable.ic_search_16: DrawableResource
  get() = MainDrawable0.ic_search_16

/**
 * Id "drawable:ic_search_16", one SVG item.
 */
private fun init_ic_search_16(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_search_16",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_search_16.svg", -1, -1),
    )
)

internal val Res.drawable.ic_settings: DrawableResource
  get() = MainDrawable0.ic_settings

/**
 * Id "drawable:ic_settings", one SVG item; separate from ic_device_settings and
 * ic_export_settings.
 */
private fun init_ic_settings(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_settings",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_settings.svg", -1, -1),
    )
)

internal val Res.drawable.ic_share: DrawableResource
  get() = MainDrawable0.ic_share

/**
 * Id "drawable:ic_share", one SVG item; ic_share_video is a separate resource.
 */
private fun init_ic_share(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_share",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_share.svg", -1, -1),
    )
)

internal val Res.drawable.ic_share_video: DrawableResource
  get() = MainDrawable0.ic_share_video

/**
 * Id "drawable:ic_share_video", one SVG item at .../drawable/ic_share_video.svg.
 */
private fun init_ic_share_video(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_share_video",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_share_video.svg", -1, -1),
    )
)

internal val Res.drawable.ic_skip_update: DrawableResource
  get() = MainDrawable0.ic_skip_update

/**
 * Id "drawable:ic_skip_update", one SVG item.
 */
private fun init_ic_skip_update(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_skip_update",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_skip_update.svg", -1, -1),
    )
)

internal val Res.drawable.ic_strava: DrawableResource
  get() = MainDrawable0.ic_strava

/**
 * Id "drawable:ic_strava", one SVG item; btn_sign_strava and ic_strava_activities are separate
 * entries.
 */
private fun init_ic_strava(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_strava",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_strava.svg", -1, -1),
    )
)

internal val Res.drawable.ic_strava_activities: DrawableResource
  get() = MainDrawable0.ic_strava_activities

/**
 * Id "drawable:ic_strava_activities", one SVG item with the path wrapped before -1.
 */
private fun init_ic_strava_activities(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_strava_activities",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_strava_activities.svg", -1,
        -1),
    )
)

internal val Res.drawable.ic_success_ok: DrawableResource
  get() = MainDrawable0.ic_success_ok

/**
 * Id "drawable:ic_success_ok", one SVG item.
 */
private fun init_ic_success_ok(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_success_ok",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_success_ok.svg", -1, -1),
    )
)

internal val Res.drawable.ic_support: DrawableResource
  get() = MainDrawable0.ic_support

/**
 * Id "drawable:ic_support", one SVG item with an empty qualifier set.
 */
private fun init_ic_support(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_support",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_support.svg", -1, -1),
    )
)

internal val Res.drawable.ic_swap_vert: DrawableResource
  get() = MainDrawable0.ic_swap_vert

/**
 * Id "drawable:ic_swap_vert", one SVG item.
 */
private fun init_ic_swap_vert(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_swap_vert",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_swap_vert.svg", -1, -1),
    )
)

internal val Res.drawable.ic_task_alt: DrawableResource
  get() = MainDrawable0.ic_task_alt

/**
 * Id "drawable:ic_task_alt", one SVG item at .../drawable/ic_task_alt.svg.
 */
private fun init_ic_task_alt(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_task_alt",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_task_alt.svg", -1, -1),
    )
)

internal val Res.drawable.ic_time_16: DrawableResource
  get() = MainDrawable0.ic_time_16

/**
 * Id "drawable:ic_time_16", one SVG item.
 */
private fun init_ic_time_16(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_time_16",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_time_16.svg", -1, -1),
    )
)

internal val Res.drawable.ic_touch_app: DrawableResource
  get() = MainDrawable0.ic_touch_app

/**
 * Id "drawable:ic_touch_app", one SVG item, built on first read.
 */
private fun init_ic_touch_app(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_touch_app",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_touch_app.svg", -1, -1),
    )
)

internal val Res.drawable.ic_tramline_overlay: DrawableResource
  get() = MainDrawable0.ic_tramline_overlay

/**
 * Id "drawable:ic_tramline_overlay", one SVG item; separate from ic_metrics_overlay.
 */
private fun init_ic_tramline_overlay(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_tramline_overlay",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_tramline_overlay.svg", -1,
        -1),
    )
)

internal val Res.drawable.ic_trash: DrawableResource
  get() = MainDrawable0.ic_trash

/**
 * Id "drawable:ic_trash", one SVG item; ic_video_delete is a different resource.
 */
private fun init_ic_trash(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_trash",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_trash.svg", -1, -1),
    )
)

internal val Res.drawable.ic_trim_video: DrawableResource
  get() = MainDrawable0.ic_trim_video

/**
 * Id "drawable:ic_trim_video", one SVG item.
 */
private fun init_ic_trim_video(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_trim_video",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_trim_video.svg", -1, -1),
    )
)

internal val Res.drawable.ic_update_app: DrawableResource
  get() = MainDrawable0.ic_update_app

/**
 * Id "drawable:ic_update_app", one SVG item; separate from ic_skip_update.
 */
private fun init_ic_update_app(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_update_app",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_update_app.svg", -1, -1),
    )
)

internal val Res.drawable.ic_upload_file: DrawableResource
  get() = MainDrawable0.ic_upload_file

/**
 * Id "drawable:ic_upload_file", one SVG item with no qualifiers.
 */
private fun init_ic_upload_file(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_upload_file",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_upload_file.svg", -1, -1),
    )
)

internal val Res.drawable.ic_upride: DrawableResource
  get() = MainDrawable0.ic_upride

/**
 * Id "drawable:ic_upride" with a PNG item, while ic_upride_u below uses SVG; the two are unrelated
 * in code despite the shared prefix.
 */
private fun init_ic_upride(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_upride",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_upride.png", -1, -1),
    )
)

internal val Res.drawable.ic_upride_circle: DrawableResource
  get() = MainDrawable0.ic_upride_circle

/**
 * Id "drawable:ic_upride_circle", one PNG item; the alt variants below are separate files and ids.
 */
private fun init_ic_upride_circle(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_upride_circle",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_upride_circle.png", -1, -1),
    )
)

internal val Res.drawable.ic_upride_circle_alt2: DrawableResource
  get() = MainDrawable0.ic_upride_circle_alt2

/**
 * Id "drawable:ic_upride_circle_alt2", one PNG item; the missing underscore before 2 must match in
 * field, id, path and map key.
 */
private fun init_ic_upride_circle_alt2(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_upride_circle_alt2",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_upride_circle_alt2.png", -1,
        -1),
    )
)

internal val Res.drawable.ic_upride_circle_alt_1: DrawableResource
  get() = MainDrawable0.ic_upride_circle_alt_1

/**
 * Id "drawable:ic_upride_circle_alt_1", one PNG item; its underscore before 1 differs from alt2,
 * so the two names cannot be swapped.
 */
private fun init_ic_upride_circle_alt_1(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_upride_circle_alt_1",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_upride_circle_alt_1.png",
        -1, -1),
    )
)

internal val Res.drawable.ic_upride_marker_blue: DrawableResource
  get() = MainDrawable0.ic_upride_marker_blue

/**
 * Id "drawable:ic_upride_marker_blue", one PNG item; each colour below is its own resource and
 * file.
 */
private fun init_ic_upride_marker_blue(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_upride_marker_blue",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_upride_marker_blue.png", -1,
        -1),
    )
)

internal val Res.drawable.ic_upride_marker_green: DrawableResource
  get() = MainDrawable0.ic_upride_marker_green

/**
 * Id "drawable:ic_upride_marker_green", one PNG item.
 */
private fun init_ic_upride_marker_green(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_upride_marker_green",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_upride_marker_green.png",
        -1, -1),
    )
)

internal val Res.drawable.ic_upride_marker_orange: DrawableResource
  get() = MainDrawable0.ic_upride_marker_orange

/**
 * Id "drawable:ic_upride_marker_orange", one PNG item, cached by its own lazy field.
 */
private fun init_ic_upride_marker_orange(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_upride_marker_orange",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_upride_marker_orange.png",
        -1, -1),
    )
)

internal val Res.drawable.ic_upride_marker_red: DrawableResource
  get() = MainDrawable0.ic_upride_marker_red

/**
 * Id "drawable:ic_upride_marker_red", one PNG item at .../drawable/ic_upride_marker_red.png.
 */
private fun init_ic_upride_marker_red(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_upride_marker_red",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_upride_marker_red.png", -1,
        -1),
    )
)

internal val Res.drawable.ic_upride_marker_yellow: DrawableResource
  get() = MainDrawable0.ic_upride_marker_yellow

/**
 * Id "drawable:ic_upride_marker_yellow", one PNG item; last of the five marker entries, all built
 * independently.
 */
private fun init_ic_upride_marker_yellow(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_upride_marker_yellow",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_upride_marker_yellow.png",
        -1, -1),
    )
)

internal val Res.drawable.ic_upride_u: DrawableResource
  get() = MainDrawable0.ic_upride_u

/**
 * Id "drawable:ic_upride_u", one SVG item.
 */
private fun init_ic_upride_u(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_upride_u",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_upride_u.svg", -1, -1),
    )
)

internal val Res.drawable.ic_video_copy: DrawableResource
  get() = MainDrawable0.ic_video_copy

/**
 * Id "drawable:ic_video_copy", one SVG item; separate from ic_content_copy_16dp.
 */
private fun init_ic_video_copy(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_video_copy",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_video_copy.svg", -1, -1),
    )
)

internal val Res.drawable.ic_video_delete: DrawableResource
  get() = MainDrawable0.ic_video_delete

/**
 * Id "drawable:ic_video_delete", one SVG item.
 */
private fun init_ic_video_delete(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_video_delete",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_video_delete.svg", -1, -1),
    )
)

internal val Res.drawable.ic_video_folder: DrawableResource
  get() = MainDrawable0.ic_video_folder

/**
 * Id "drawable:ic_video_folder", one SVG item; not interchangeable with ic_folder_video.
 */
private fun init_ic_video_folder(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_video_folder",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_video_folder.svg", -1, -1),
    )
)

internal val Res.drawable.ic_video_play_grid: DrawableResource
  get() = MainDrawable0.ic_video_play_grid

/**
 * Id "drawable:ic_video_play_grid", one SVG item with the path wrapped.
 */
private fun init_ic_video_play_grid(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_video_play_grid",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_video_play_grid.svg", -1,
        -1),
    )
)

internal val Res.drawable.ic_videos: DrawableResource
  get() = MainDrawable0.ic_videos

/**
 * Id "drawable:ic_videos", one SVG item at .../drawable/ic_videos.svg.
 */
private fun init_ic_videos(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_videos",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_videos.svg", -1, -1),
    )
)

internal val Res.drawable.ic_view_grid: DrawableResource
  get() = MainDrawable0.ic_view_grid

/**
 * Id "drawable:ic_view_grid", one SVG item; ic_view_list and ic_view_thumbnail_details are
 * separate resources.
 */
private fun init_ic_view_grid(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_view_grid",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_view_grid.svg", -1, -1),
    )
)

internal val Res.drawable.ic_view_list: DrawableResource
  get() = MainDrawable0.ic_view_list

/**
 * Id "drawable:ic_view_list", one SVG item.
 */
private fun init_ic_view_list(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_view_list",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_view_list.svg", -1, -1),
    )
)

internal val Res.drawable.ic_view_thumbnail_details: DrawableResource
  get() = MainDrawable0.ic_view_thumbnail_details

/**
 * Id "drawable:ic_view_thumbnail_details", one SVG item; the wrap falls before -1, -1.
 */
private fun init_ic_view_thumbnail_details(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_view_thumbnail_details",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_view_thumbnail_details.svg",
        -1, -1),
    )
)

internal val Res.drawable.ic_volume: DrawableResource
  get() = MainDrawable0.ic_volume

/**
 * Id "drawable:ic_volume", one SVG item; ic_volume_off below is independent.
 */
private fun init_ic_volume(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_volume",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_volume.svg", -1, -1),
    )
)

internal val Res.drawable.ic_volume_off: DrawableResource
  get() = MainDrawable0.ic_volume_off

/**
 * Id "drawable:ic_volume_off", one SVG item with no qualifiers.
 */
private fun init_ic_volume_off(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_volume_off",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_volume_off.svg", -1, -1),
    )
)

internal val Res.drawable.ic_warning: DrawableResource
  get() = MainDrawable0.ic_warning

/**
 * Id "drawable:ic_warning", one SVG item.
 */
private fun init_ic_warning(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_warning",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_warning.svg", -1, -1),
    )
)

internal val Res.drawable.ic_watch_video: DrawableResource
  get() = MainDrawable0.ic_watch_video

/**
 * Id "drawable:ic_watch_video", one SVG item.
 */
private fun init_ic_watch_video(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_watch_video",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_watch_video.svg", -1, -1),
    )
)

internal val Res.drawable.ic_weui_done: DrawableResource
  get() = MainDrawable0.ic_weui_done

/**
 * Id "drawable:ic_weui_done", one SVG item; separate from all_done and ic_task_alt.
 */
private fun init_ic_weui_done(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_weui_done",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_weui_done.svg", -1, -1),
    )
)

internal val Res.drawable.ic_youtube: DrawableResource
  get() = MainDrawable0.ic_youtube

/**
 * Id "drawable:ic_youtube", one SVG item.
 */
private fun init_ic_youtube(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_youtube",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_youtube.svg", -1, -1),
    )
)

internal val Res.drawable.ic_youtube_circle: DrawableResource
  get() = MainDrawable0.ic_youtube_circle

/**
 * Id "drawable:ic_youtube_circle", one SVG item.
 */
private fun init_ic_youtube_circle(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_youtube_circle",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_youtube_circle.svg", -1, -1),
    )
)

internal val Res.drawable.ic_youtube_square: DrawableResource
  get() = MainDrawable0.ic_youtube_square

/**
 * Id "drawable:ic_youtube_square" with a PNG item, whereas the two other ic_youtube entries point
 * at SVG files.
 */
private fun init_ic_youtube_square(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_youtube_square",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/ic_youtube_square.png", -1,
        -1),
    )
)

internal val Res.drawable.img_device_unknown: DrawableResource
  get() = MainDrawable0.img_device_unknown

/**
 * Id "drawable:img_device_unknown", one PNG item; the img_ entries here all use PNG.
 */
private fun init_img_device_unknown(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:img_device_unknown",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/img_device_unknown.png", -1,
        -1),
    )
)

internal val Res.drawable.img_fly12: DrawableResource
  get() = MainDrawable0.img_fly12

/**
 * Id "drawable:img_fly12", one PNG item; img_fly12_on is a separate file.
 */
private fun init_img_fly12(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:img_fly12",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/img_fly12.png", -1, -1),
    )
)

internal val Res.drawable.img_fly12_on: DrawableResource
  get() = MainDrawable0.img_fly12_on

/**
 * Id "drawable:img_fly12_on", one PNG item, built only when its own field is read.
 */
private fun init_img_fly12_on(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:img_fly12_on",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/img_fly12_on.png", -1, -1),
    )
)

internal val Res.drawable.img_fly12ce: DrawableResource
  get() = MainDrawable0.img_fly12ce

/**
 * Id "drawable:img_fly12ce", one PNG item.
 */
private fun init_img_fly12ce(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:img_fly12ce",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/img_fly12ce.png", -1, -1),
    )
)

internal val Res.drawable.img_fly12ce_on: DrawableResource
  get() = MainDrawable0.img_fly12ce_on

/**
 * Id "drawable:img_fly12ce_on", one PNG item at .../drawable/img_fly12ce_on.png.
 */
private fun init_img_fly12ce_on(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:img_fly12ce_on",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/img_fly12ce_on.png", -1, -1),
    )
)

internal val Res.drawable.img_fly12sport: DrawableResource
  get() = MainDrawable0.img_fly12sport

/**
 * Id "drawable:img_fly12sport", one PNG item.
 */
private fun init_img_fly12sport(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:img_fly12sport",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/img_fly12sport.png", -1, -1),
    )
)

internal val Res.drawable.img_fly12sport_on: DrawableResource
  get() = MainDrawable0.img_fly12sport_on

/**
 * Id "drawable:img_fly12sport_on", one PNG item with no qualifiers.
 */
private fun init_img_fly12sport_on(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:img_fly12sport_on",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/img_fly12sport_on.png", -1, -1),
    )
)

internal val Res.drawable.img_fly6ce: DrawableResource
  get() = MainDrawable0.img_fly6ce

/**
 * Id "drawable:img_fly6ce", one PNG item.
 */
private fun init_img_fly6ce(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:img_fly6ce",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/img_fly6ce.png", -1, -1),
    )
)

internal val Res.drawable.img_fly6ce3: DrawableResource
  get() = MainDrawable0.img_fly6ce3

/**
 * Id "drawable:img_fly6ce3", one PNG item; distinct from img_fly6ce despite the shared prefix.
 */
private fun init_img_fly6ce3(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:img_fly6ce3",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/img_fly6ce3.png", -1, -1),
    )
)

internal val Res.drawable.img_fly6ce3_on: DrawableResource
  get() = MainDrawable0.img_fly6ce3_on

/**
 * Id "drawable:img_fly6ce3_on", one PNG item.
 */
private fun init_img_fly6ce3_on(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:img_fly6ce3_on",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/img_fly6ce3_on.png", -1, -1),
    )
)

internal val Res.drawable.img_fly6ce_on: DrawableResource
  get() = MainDrawable0.img_fly6ce_on

/**
 * Id "drawable:img_fly6ce_on", one PNG item, the partner of img_fly6ce by name only.
 */
private fun init_img_fly6ce_on(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:img_fly6ce_on",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/img_fly6ce_on.png", -1, -1),
    )
)

internal val Res.drawable.img_fly6cegen2: DrawableResource
  get() = MainDrawable0.img_fly6cegen2

/**
 * Id "drawable:img_fly6cegen2", one PNG item.
 */
private fun init_img_fly6cegen2(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:img_fly6cegen2",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/img_fly6cegen2.png", -1, -1),
    )
)

internal val Res.drawable.img_fly6pro: DrawableResource
  get() = MainDrawable0.img_fly6pro

/**
 * Id "drawable:img_fly6pro", one PNG item.
 */
private fun init_img_fly6pro(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:img_fly6pro",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/img_fly6pro.png", -1, -1),
    )
)

internal val Res.drawable.img_fly6pro_on: DrawableResource
  get() = MainDrawable0.img_fly6pro_on

/**
 * Id "drawable:img_fly6pro_on", one PNG item at .../drawable/img_fly6pro_on.png.
 */
private fun init_img_fly6pro_on(): DrawableResource =
    org.jetbrains.compose.resources.DrawableResource(
  "drawable:img_fly6pro_on",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/img_fly6pro_on.png", -1, -1),
    )
)

internal val Res.drawable.logo_full: DrawableResource
  get() = MainDrawable0.logo_full

/**
 * Id "drawable:logo_full", one SVG item; logo_icon below is PNG.
 */
private fun init_logo_full(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:logo_full",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/logo_full.svg", -1, -1),
    )
)

internal val Res.drawable.logo_icon: DrawableResource
  get() = MainDrawable0.logo_icon

/**
 * Id "drawable:logo_icon", the one PNG among the three logo_ entries.
 */
private fun init_logo_icon(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:logo_icon",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/logo_icon.png", -1, -1),
    )
)

internal val Res.drawable.logo_short: DrawableResource
  get() = MainDrawable0.logo_short

/**
 * Id "drawable:logo_short", one SVG item.
 */
private fun init_logo_short(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:logo_short",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/logo_short.svg", -1, -1),
    )
)

internal val Res.drawable.map_dot: DrawableResource
  get() = MainDrawable0.map_dot

/**
 * Id "drawable:map_dot", one SVG item.
 */
private fun init_map_dot(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:map_dot",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/map_dot.svg", -1, -1),
    )
)

internal val Res.drawable.zoom_in: DrawableResource
  get() = MainDrawable0.zoom_in

/**
 * Id "drawable:zoom_in", one SVG item; zoom_out is built separately.
 */
private fun init_zoom_in(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:zoom_in",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/zoom_in.svg", -1, -1),
    )
)

/**
 * Like each Res.drawable property here, a getter over the object field, so its first read triggers
 * init_zoom_out.
 */
internal val Res.drawable.zoom_out: DrawableResource
  get() = MainDrawable0.zoom_out

/**
 * Id "drawable:zoom_out", one SVG item; the last init function, matching the last field and the
 * last map entry.
 */
private fun init_zoom_out(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:zoom_out",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.callelia.desktop.generated.resources/drawable/zoom_out.svg", -1, -1),
    )
)
