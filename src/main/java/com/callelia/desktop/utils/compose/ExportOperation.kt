/*
 * Lists the stages of a video export in order of declaration and gives each stage a fixed English
 * text to show when it fails.
 */
package com.callelia.desktop.utils.compose

enum class ExportOperation {
    GENERATE_CHUNKS,
    TRIM_VIDEOS,
    CONCATENATE_VIDEOS,
    PREPARE_MAP,
    CREATE_OVERLAY,
    ADD_OVERLAY,
    MERGE_CHUNKS,
    ADD_BUMPER,
    PLAYBACK_SPEED,
    CONVERT_VIDEO,
    FINALIZING;

    /**
     * The when has no else branch, so adding a constant without a message here stops compilation.
     */
    val failedMessage: String
        get() = when (this) {
            GENERATE_CHUNKS -> "Generating video chunks failed"
            TRIM_VIDEOS -> "Trimming videos failed"
            CONCATENATE_VIDEOS -> "Concatenating videos failed"
            PREPARE_MAP -> "Map preparation failed"
            CREATE_OVERLAY -> "Overlay creation failed"
            ADD_OVERLAY -> "Adding overlay failed"
            MERGE_CHUNKS -> "Merging video chunks failed"
            ADD_BUMPER -> "Adding bumper failed"
            PLAYBACK_SPEED -> "Changing playback speed failed"
            CONVERT_VIDEO -> "Video conversion failed"
            FINALIZING -> "Finalizing export failed"
        }
}
