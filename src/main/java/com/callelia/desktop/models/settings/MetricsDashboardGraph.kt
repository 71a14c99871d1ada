/*
 * Pairs one metric with its enabled flag; not marked @Serializable.
 */
package com.callelia.desktop.models.settings

data class MetricsDashboardGraph(
    val metric: MetricsDashboard,
    val enabled: Boolean
)
