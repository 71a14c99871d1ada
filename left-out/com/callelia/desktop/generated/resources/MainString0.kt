/*
 * Declares one StringResource property per string key, in alphabetical order. Each is created by
 * its own init_ function the first time it is read and reused afterwards. The object has no other
 * state and offers no lookup by key text, so callers name the property directly. Property x always
 * delegates to init_x, so renaming a key means renaming both together. Keys that are never read
 * are never built.
 */
package com.callelia.desktop.generated.resources

import org.jetbrains.compose.resources.StringResource

/**
 * Holds one lazily built StringResource per key. Kotlin's default lazy is synchronized, so each
 * init_ function runs at most once, on first access, even when several threads read the same
 * property at once.
 */
internal object MainString0 {
  /**
   * If init_no_internet_connection_export throws, the delegate stores nothing and the next read
   * calls it again. Once it returns, this read and every later one give back that same instance.
   */
  public val no_internet_connection_export: StringResource by lazy { init_no_internet_connection_export() }

  public val no_internet_connection_strava: StringResource by lazy { init_no_internet_connection_strava() }

  public val no_results_found: StringResource by lazy { init_no_results_found() }

  public val no_strava_activity_alert: StringResource by lazy { init_no_strava_activity_alert() }

  public val offset_from_center: StringResource by lazy { init_offset_from_center() }

  public val ok: StringResource by lazy { init_ok() }

  public val open_in_yt: StringResource by lazy { init_open_in_yt() }

  public val opt_out: StringResource by lazy { init_opt_out() }

  public val order_sort: StringResource by lazy { init_order_sort() }

  public val overwrite_alert_message: StringResource by lazy { init_overwrite_alert_message() }

  public val overwrite_alert_title: StringResource by lazy { init_overwrite_alert_title() }

  public val path_color: StringResource by lazy { init_path_color() }

  public val pause_video: StringResource by lazy { init_pause_video() }

  public val photos: StringResource by lazy { init_photos() }

  public val play_speed_tip: StringResource by lazy { init_play_speed_tip() }

  public val play_video: StringResource by lazy { init_play_video() }

  public val playback_speed: StringResource by lazy { init_playback_speed() }

  public val please_import_video: StringResource by lazy { init_please_import_video() }

  public val please_wait: StringResource by lazy { init_please_wait() }

  public val proceed: StringResource by lazy { init_proceed() }

  public val quick_start_guide: StringResource by lazy { init_quick_start_guide() }

  public val register_your_incident: StringResource by lazy { init_register_your_incident() }

  public val release_notes: StringResource by lazy { init_release_notes() }

  public val remove_device_message: StringResource by lazy { init_remove_device_message() }

  public val remove_device_title: StringResource by lazy { init_remove_device_title() }

  public val rename_disabled: StringResource by lazy { init_rename_disabled() }

  public val rename_failed: StringResource by lazy { init_rename_failed() }

  public val replace: StringResource by lazy { init_replace() }

  public val reset: StringResource by lazy { init_reset() }

  public val reset_all: StringResource by lazy { init_reset_all() }

  public val resolution_dot: StringResource by lazy { init_resolution_dot() }

  public val reviewing_incidents: StringResource by lazy { init_reviewing_incidents() }

  public val rider_color: StringResource by lazy { init_rider_color() }

  public val rotate_video: StringResource by lazy { init_rotate_video() }

  public val save: StringResource by lazy { init_save() }

  public val saved_videos: StringResource by lazy { init_saved_videos() }

  public val seconds: StringResource by lazy { init_seconds() }

  /**
   * Like every key above, nothing is built when the object itself loads; only reading select_date
   * runs init_select_date.
   */
  public val select_date: StringResource by lazy { init_select_date() }
}
