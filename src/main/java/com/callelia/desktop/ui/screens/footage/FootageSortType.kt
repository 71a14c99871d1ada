/*
 * Sort key for FootageSortOption: NAME compares `name`, and DATE compares `createdInMillis`.
 */
package com.callelia.desktop.ui.screens.footage

enum class FootageSortType {
    NAME,
    DATE
}
