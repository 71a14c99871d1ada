/*
 * Sends a prepared Mixpanel screen-view delivery through the shared AnalyticsManager client.
 */
package com.callelia.desktop.managers

import com.mixpanel.mixpanelapi.ClientDelivery

internal suspend fun deliverTrackScreenView(delivery: ClientDelivery) {
    AnalyticsManager.mixpanel.deliver(delivery)
}
