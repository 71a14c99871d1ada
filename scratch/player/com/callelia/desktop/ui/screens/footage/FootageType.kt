// scratch (player): copy of devices' FootageType, until devices is merged.
package com.callelia.desktop.ui.screens.footage

enum class FootageType {
    DEVICE,
    SAVED_VIDEOS,
    CREATE_VIDEO
}
