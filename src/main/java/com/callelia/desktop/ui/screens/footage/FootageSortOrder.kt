/*
 * Direction flag read by FootageSortOption's comparators; for DATE, ASCENDING gives newest first.
 */
package com.callelia.desktop.ui.screens.footage

enum class FootageSortOrder {
    ASCENDING,
    DESCENDING
}
