/*
 * Renders the body of the settings sheet. A fixed header comes first, then a scrolling column of
 * sections. Each section either builds a helper group from the constructor's state holders and
 * calls it inside a HyperGroup, or draws its own buttons and notes. The class keeps no state of
 * its own: notes, toggles and the reset flag live in the MutableState fields passed in. The same
 * objects are handed to child groups and read here, so a write from either side recomposes the
 * matching note. Reset only raises resetConfirming and performs no reset itself.
 */
package com.privalio.camera.ui.settings

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.CameraUiState
import com.privalio.camera.camera.core.CapabilityReport
import com.privalio.camera.data.SettingsRepository
import com.privalio.camera.debug.DebugLog
import com.privalio.camera.ui.common.PrivalioButton
import com.privalio.camera.ui.common.PrivalioButtonStyle
import com.privalio.camera.ui.common.PrivalioIcons
import com.privalio.camera.ui.common.HyperGroup
import com.privalio.camera.ui.common.SectionHeader
import com.privalio.camera.ui.common.SheetHeader
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the settings sheet: a header followed by a vertically scrollable
 * column of setting sections (language, capture, image, detector, capability,
 * LUT, debug, about, feedback and reset).
 */
internal class SettingsSheetHyperContent(
    private val onDismiss: () -> Unit,
    private val controller: CameraController,
    private val importLauncher: ActivityResultLauncher<Array<String>>,
    private val onBugReport: () -> Unit,
    private val context: Context,
    private val languageState: MutableState<String>,
    private val cameraState: State<CameraUiState>,
    private val showWatermarkPicker: MutableState<Boolean>,
    private val capability: CapabilityReport,
    private val lutNames: MutableState<List<String>>,
    private val scope: CoroutineScope,
    private val settingsRepository: SettingsRepository,
    private val selectedLut: MutableState<String?>,
    private val lutNote: MutableState<String?>,
    private val debugEnabled: MutableState<Boolean>,
    private val debugNote: MutableState<String?>,
    private val clipboard: ClipboardManager,
    private val updateController: UpdateController,
    private val resetConfirming: MutableState<Boolean>,
    private val resetNote: MutableState<String?>,
) {
    /**
     * Declared as the invoke operator so the caller runs it like a composable function, passing
     * the sheet's ColumnScope. The child groups below are used the same way, except the image and
     * capability groups, which expose a Content method instead.
     */
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        // Makes the sheet's ColumnScope the receiver, so the header and the column below are
        // emitted inside the sheet's column.
        with(sheetScope) {
            SheetHeader(
                stringResource(R.string.settings_title),
                PrivalioIcons.Settings,
                onDismiss,
            )
            // Remembering the scroll state keeps the position across recompositions. Because
            // SheetHeader is emitted outside the scrolling column, the header stays put while the
            // sections scroll.
            val scroll = rememberScrollState()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scroll)
                    .padding(horizontal = 20.dp),
            ) {
                SectionHeader(stringResource(R.string.settings_language))
                HyperGroup {
                    // The group object is built anew on every recomposition and immediately
                    // invoked with the HyperGroup receiver, so it holds nothing between frames
                    // beyond the state objects it is given.
                    SettingsSheetLanguageGroup(context, languageState)(this)
                }

                SectionSpacer()
                SectionHeader(stringResource(R.string.settings_capture))
                HyperGroup {
                    SettingsSheetPhotoGroup(
                        controller,
                        cameraState,
                        showWatermarkPicker,
                    )(this)
                }

                SectionSpacer()
                SectionHeader(stringResource(R.string.settings_image))
                HyperGroup {
                    // This group is drawn through Content(this) rather than invoke, unlike the
                    // language and photo groups.
                    SettingsSheetImageGroup(controller, cameraState).Content(this)
                }

                SectionSpacer()
                // No SectionHeader is emitted before this call, unlike the neighbouring sections.
                // It receives only the controller.
                DetectorSection(controller)

                SectionSpacer()
                SectionHeader(stringResource(R.string.settings_capability))
                HyperGroup {
                    CapabilityRowsGroupContent(capability).Content(this)
                }
                // The hint sits outside the HyperGroup, directly under the capability rows.
                HintText(stringResource(R.string.settings_capability_desc))

                SectionSpacer()
                SectionHeader(stringResource(R.string.settings_lut))
                HyperGroup {
                    // The list shares the same lutNote object that is rendered below the import
                    // button, and also gets the repository and selectedLut.
                    SettingsSheetLutListContent(lutNames, context, scope, settingsRepository, controller, selectedLut, lutNote)(this)
                }
                HintText(stringResource(R.string.settings_lut_desc))
                Spacer(Modifier.height(12.dp))
                PrivalioButton(
                    stringResource(R.string.lut_import),
                    { importLauncher.launch(arrayOf("application/octet-stream", "application/x-cube", "*/*")) },
                    Modifier.fillMaxWidth(),
                    PrivalioButtonStyle.Outline,
                    leadingIcon = PrivalioIcons.ArrowDown,
                )
                // Copying to a local lets Kotlin smart-cast to non-null. Reading .value during
                // composition also subscribes, so the note appears or disappears when the state
                // changes.
                val lutNoteText = lutNote.value
                if (lutNoteText != null) {
                    NoteText(lutNoteText)
                }

                SectionSpacer()
                SectionHeader(stringResource(R.string.settings_debug))
                HyperGroup {
                    SettingsSheetDebugToggleContent(
                        scope = scope,
                        settingsRepository = settingsRepository,
                        debugEnabled = debugEnabled,
                        debugNote = debugNote,
                    )(this)
                }
                // Same pattern as the LUT note: a null value hides the text, and any string
                // written by the toggle or the log buttons shows it.
                val debugNoteText = debugNote.value
                if (debugNoteText != null) {
                    NoteText(debugNoteText)
                }
                Spacer(Modifier.height(12.dp))
                // Both buttons take weight 1f, so they split the row width equally after the 12dp
                // gap.
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    PrivalioButton(
                        stringResource(R.string.debug_copy_log),
                        {
                            // Copies the captured debug log to the clipboard, or reports that it is empty.
                            val log = DebugLog.snapshot()
                            // isBlank treats a whitespace-only log as empty. In that case nothing
                            // is placed on the clipboard and the user gets the empty message
                            // instead.
                            if (log.isBlank()) {
                                debugNote.value = context.getString(R.string.debug_log_empty)
                            } else {
                                // Compose's ClipboardManager takes an AnnotatedString, so the
                                // plain log text is wrapped first.
                                clipboard.setText(AnnotatedString(log))
                                debugNote.value = context.getString(R.string.debug_log_copied)
                            }
                        },
                        Modifier.weight(1f),
                        PrivalioButtonStyle.Solid,
                    )
                    PrivalioButton(
                        stringResource(R.string.debug_clear_log),
                        {
                            DebugLog.clear()
                            // Clearing the note along with the log removes any earlier copied or
                            // empty message, which would otherwise describe a log that no longer
                            // exists.
                            debugNote.value = null
                        },
                        Modifier.weight(1f),
                        PrivalioButtonStyle.Outline,
                    )
                }

                SectionSpacer()
                SectionHeader(stringResource(R.string.settings_about))
                HyperGroup {
                    SettingsSheetAboutGroup(updateController, context)(this)
                }
                HintText(stringResource(R.string.settings_about_desc))

                Spacer(Modifier.height(12.dp))
                PrivalioButton(
                    stringResource(R.string.bug_feedback),
                    onBugReport,
                    Modifier.fillMaxWidth(),
                    PrivalioButtonStyle.Outline,
                    leadingIcon = PrivalioIcons.Feedback,
                )

                Spacer(Modifier.height(28.dp))
                // The tap only sets the confirmation flag to true, and nothing else happens in
                // this file.
                DangerButton(
                    stringResource(R.string.settings_reset),
                    { resetConfirming.value = true },
                )
                HintText(stringResource(R.string.settings_reset_desc))
                // The reset note shows below the reset hint whenever resetNote is non-null, using
                // the same smart-cast pattern as the other notes.
                val resetNoteText = resetNote.value
                if (resetNoteText != null) {
                    NoteText(resetNoteText)
                }
                // The trailing 40dp spacer leaves room after the last item, so it is not flush
                // with the sheet's bottom edge when scrolled to the end.
                Spacer(Modifier.height(40.dp))
            }
        }
    }
}
