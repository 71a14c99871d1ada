/*
 * Lists the analytics events the app can record. Each event carries a fixed label in type, apart
 * from its constant name.
 */
package com.callelia.desktop.managers

/**
 * Labels do not follow the constant names, e.g. ADVANCED_SYNC_USED has the label "Advanced
 * Activity Sync Closed", so code that matches labels should go through type.
 */
enum class AnalyticEvent(val type: String) {
    ADVANCED_SYNC_USED("Advanced Activity Sync Closed"),
    APP_LAUNCHED("CalleliaPlus launched"),
    APP_UPDATE("Auto app update"),
    DEVICE_SETTINGS_CHANGE("Device settings change"),
    DEVICE_SETTINGS_RESET("Device reset settings"),
    DEVICE_CONNECTED("Device connected"),
    DEVICE_FIRMWARE_UPDATE("Device FW update"),
    IMPORT_VIDEO_SUCCESS("Import video success"),
    IMPORT_VIDEO_FAILED("Import video failed"),
    MANUALLY_SELECT_ACTIVITY("Manually select activity"),
    NO_DEVICE_SPACE("No space on device"),
    SCREEN_VIEW("screen"),
    SHARE_VIDEO("Share video started"),
    STRAVA_ACTIVITY_DATA("Strava activity data"),
    STRAVA_API_CALL("Strava API call"),
    STRAVA_AUTH("Strava auth"),
    STRAVA_AUTO_MATCH("Strava auto match"),
    STRAVA_OVERLAY_PREVIEW("Strava overlay preview"),
    VIDEO_IMPORT("Video import"),
    VIDEO_EXPORT_START("Video export start"),
    VIDEO_EXPORT_SUCCESS("Video export success"),
    VIDEO_EXPORT_CANCEL("Video export cancel"),
    VIDEO_EXPORT_FAIL("Video export fail"),
    VIDEO_SHARED("Share video complete"),
}
