/*
 * Shows the export progress of the view model's current exporter as a list of steps, and picks the
 * heading and buttons from those steps' results. A single FAILURE step marks the whole export as
 * failed, even if other steps succeeded. Done needs no failure, a result video, and a FINALIZING
 * step with SUCCESS; anything else counts as still running. Every button works through the view
 * model, and close and cancel are the same call.
 */
package com.callelia.desktop.ui.screens.create_video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.callelia.desktop.Colors
import com.callelia.desktop.generated.resources.Res
import com.callelia.desktop.generated.resources.cancel
import com.callelia.desktop.generated.resources.close
import com.callelia.desktop.generated.resources.export_video
import com.callelia.desktop.generated.resources.export_video_failed
import com.callelia.desktop.generated.resources.export_video_success
import com.callelia.desktop.generated.resources.share_this_video
import com.callelia.desktop.generated.resources.show_in_folder
import com.callelia.desktop.generated.resources.try_again
import com.callelia.desktop.generated.resources.try_no_gpu
import com.callelia.desktop.generated.resources.up_ride_share_option
import com.callelia.desktop.generated.resources.video_export_done
import com.callelia.desktop.generated.resources.watch_now
import com.callelia.desktop.generated.resources.youtube_share_option
import com.callelia.desktop.models.share.ShareOption
import com.callelia.desktop.ui.controls.MediumText
import com.callelia.desktop.ui.controls.RegularText
import com.callelia.desktop.ui.screens.create_video.view_models.CreateVideoViewModel
import com.callelia.desktop.utils.compose.ExportOperation
import com.callelia.desktop.utils.compose.FFMpegOperationResult
import com.callelia.desktop.utils.extensions.openFolder
import org.jetbrains.compose.resources.StringResource

/**
 * The export's steps with their progress (all in percent), cancel while it runs, and at the end
 * the result with watch, share (YouTube, UpRide) and the folder, or try again when a step failed.
 */
@Composable
fun ExportProgressScreen(viewModel: CreateVideoViewModel) {
    // The exporter is replaced on each export and on cancel, so its state is read through it.
    val exporter by viewModel.ffMpegVideoExporter.collectAsState()
    // Collected from whichever exporter is current, so the steps shown always belong to the latest
    // export.
    val state by exporter.exportOperationState.collectAsState()
    val failed = state.steps.any { it.resultState == FFMpegOperationResult.FAILURE }
    // For example, if FINALIZING succeeded but an earlier step failed, failed is true and done
    // stays false, so the failure actions show.
    val done = !failed && exporter.resultVideo != null &&
        state.steps.any { it.operation == ExportOperation.FINALIZING && it.resultState == FFMpegOperationResult.SUCCESS }

    Box(Modifier.fillMaxSize().background(Colors.calleliaBlack), contentAlignment = Alignment.Center) {
        Column(Modifier.width(520.dp).padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            MediumText(
                textResId = if (done) Res.string.video_export_done else if (failed) Res.string.export_video_failed else Res.string.export_video,
                fontSize = 20
            )
            state.steps.forEach { step ->
                Column(Modifier.fillMaxWidth().testTag("step_${step.operation.name}")) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RegularText(Modifier.weight(1f), text = step.title, fontSize = 14, textAlign = androidx.compose.ui.text.style.TextAlign.Start)
                        // Progress is clamped to 0..100 for the label and divided by 100 for the
                        // bar. For example, 42.7 shows "42 %", because toInt truncates, and fills
                        // 0.427 of the bar.
                        val percent = step.progressState.progress.coerceIn(0.0, 100.0)
                        RegularText(
                            text = when (step.resultState) {
                                FFMpegOperationResult.SUCCESS -> "✓"
                                FFMpegOperationResult.FAILURE -> "✗"
                                FFMpegOperationResult.IN_PROGRESS -> "${percent.toInt()} %"
                                null -> ""
                            },
                            fontSize = 14,
                            color = if (step.resultState == FFMpegOperationResult.FAILURE) Colors.calleliaRed else Color.White
                        )
                    }
                    // The bar is present only while the step runs and disappears once it has a
                    // final result.
                    if (step.resultState == FFMpegOperationResult.IN_PROGRESS) {
                        LinearProgressIndicator(
                            (step.progressState.progress / 100).toFloat().coerceIn(0f, 1f),
                            Modifier.fillMaxWidth().testTag("progress_${step.operation.name}"),
                            color = Colors.calleliaRed
                        )
                    }
                    // A failure message is shown under its step whenever one is set, whatever the
                    // step's result state.
                    step.failedMessage?.let { RegularText(text = it, fontSize = 12, color = Colors.calleliaRed) }
                }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                @Composable
                fun Action(label: StringResource, onClick: () -> Unit) =
                    TextButton(onClick) { MediumText(textResId = label, fontSize = 14) }
                when {
                    // While the export runs, neither branch matches, so the row holds only the
                    // cancel action.
                    done -> {
                        RegularText(Modifier.weight(1f), textResId = Res.string.export_video_success, fontSize = 12)
                        // Opens the folder for the view model's exported file path; the success
                        // text takes the remaining width on the left.
                        Action(Res.string.show_in_folder) { openFolder(viewModel.exportedVideoFilePath) }
                        Action(Res.string.watch_now) { viewModel.watchResultVideo() }
                    }
                    failed -> {
                        // Turns GPU processing off in the export settings and saves them before
                        // starting again, so the new export already runs without the GPU.
                        Action(Res.string.try_no_gpu) {
                            viewModel.exportSettings.gpuProcessing = false
                            viewModel.saveSettings()
                            viewModel.startExportVideo()
                        }
                        // Starts the export again with unchanged settings.
                        Action(Res.string.try_again) { viewModel.startExportVideo() }
                    }
                }
                // The same call in every state; only the label changes, cancel while running and
                // close once done or failed.
                Action(if (done || failed) Res.string.close else Res.string.cancel) { viewModel.cancelExport() }
            }
            // The share row appears only after a successful export and sends the chosen
            // ShareOption to the view model.
            if (done) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                    RegularText(Modifier.weight(1f), textResId = Res.string.share_this_video, fontSize = 12, textAlign = androidx.compose.ui.text.style.TextAlign.Start)
                    TextButton({ viewModel.shareResultVideo(ShareOption.YOUTUBE) }) { MediumText(textResId = Res.string.youtube_share_option, fontSize = 14) }
                    TextButton({ viewModel.shareResultVideo(ShareOption.UP_RIDE) }) { MediumText(textResId = Res.string.up_ride_share_option, fontSize = 14) }
                }
            }
        }
    }
}
