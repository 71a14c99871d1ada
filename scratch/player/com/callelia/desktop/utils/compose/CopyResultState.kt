// scratch (player): copy of editor's utils/compose/CopyResultState.kt, until editor is merged.
package com.callelia.desktop.utils.compose

/**
 * A null resultState means no copy has finished since the last start or reset.
 */
enum class CopyResultState {
    SUCCESS,
    FAILURE
}
