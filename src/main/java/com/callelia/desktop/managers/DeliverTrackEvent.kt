/*
 * Sends a prepared Mixpanel event delivery through the shared AnalyticsManager client.
 */
package com.callelia.desktop.managers

import com.mixpanel.mixpanelapi.ClientDelivery

internal suspend fun deliverTrackEvent(delivery: ClientDelivery) {
    AnalyticsManager.mixpanel.deliver(delivery)
}
