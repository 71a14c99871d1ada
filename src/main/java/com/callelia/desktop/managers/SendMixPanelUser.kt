/*
 * Sends a Mixpanel user-profile message through the shared AnalyticsManager client.
 */
package com.callelia.desktop.managers

import org.json.JSONObject

internal suspend fun sendMixPanelUser(user: JSONObject) {
    AnalyticsManager.mixpanel.sendMessage(user)
}
