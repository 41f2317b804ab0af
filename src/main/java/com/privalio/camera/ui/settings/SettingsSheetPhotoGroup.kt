/*
 * Builds the shooting section: a photo aspect segment, a selfie mirror toggle, a watermark mode
 * list with an optional picker entry, a super moon toggle and a shutter sound toggle. Every shown
 * value is read from state.value, and every change goes to CameraController. Changes go through
 * small setter classes that delegate to its methods, or through inline lambdas. This class never
 * writes state, so the controls show whatever value the state holds. The watermark picker is not
 * opened here. A click only sets the shared showWatermarkPicker flag for the caller to act on.
 */
package com.privalio.camera.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.privalio.camera.R
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.CameraUiState
import com.privalio.camera.camera.core.SuperMoonMode
import com.privalio.camera.camera.core.WatermarkMode
import com.privalio.camera.ui.common.GroupDivider
import com.privalio.camera.ui.common.SelectableRow
import com.privalio.camera.ui.common.ToggleRow
import androidx.compose.ui.res.stringResource

// 拍摄分组：照片比例 / 镜像自拍 / 水印 / 超级月亮 / 快门声
internal class SettingsSheetPhotoGroup(
    private val controller: CameraController,
    private val state: State<CameraUiState>,
    private val showWatermarkPicker: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The aspect block is laid out by hand as a title, a description and a segment, with 16dp
        // horizontal and 14dp vertical padding, instead of using a row helper.
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp)) {
            Text(
                text = stringResource(R.string.settings_photo_aspect),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = stringResource(R.string.settings_photo_aspect_desc),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // A new setter is created on each recomposition, and it forwards the chosen
            // PhotoAspect straight to controller.setPhotoAspect.
            AspectSegment(
                state.value.photoAspect,
                SettingsSheetPhotoAspectSetter(controller),
            )
        }
        GroupDivider()
        ToggleRow(
            stringResource(R.string.settings_mirror),
            stringResource(R.string.settings_mirror_desc),
            state.value.mirrorSelfie,
            SettingsSheetMirrorSetter(controller),
        )
        GroupDivider()
        Text(
            text = stringResource(R.string.settings_watermark),
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
        // There is one row for each WatermarkMode entry, in declaration order, with no dividers
        // between them. Only the row equal to the current mode is marked selected.
        WatermarkMode.entries.forEach { mode ->
            SelectableRow(
                stringResource(mode.labelRes),
                state.value.watermarkMode == mode,
                { controller.setWatermarkMode(mode) },
            )
        }
        // The picker entry exists only while a watermark mode other than OFF is active. Choosing
        // OFF removes it on the next recomposition.
        if (state.value.watermarkMode != WatermarkMode.OFF) {
            GroupDivider()
            SelectableRow(
                stringResource(R.string.watermark_picker_title),
                false,
                { showWatermarkPicker.value = true },
            )
        }
        GroupDivider()
        // The toggle shows checked only for AUTO, so any other SuperMoonMode value shows as off.
        // Turning it off always writes OFF, and turning it on always writes AUTO.
        ToggleRow(
            stringResource(R.string.settings_super_moon),
            stringResource(R.string.settings_super_moon_desc),
            state.value.superMoonMode == SuperMoonMode.AUTO,
            { checked ->
                controller.setSuperMoonMode(
                    if (checked) {
                        SuperMoonMode.AUTO
                    } else {
                        SuperMoonMode.OFF
                    },
                )
            },
        )
        GroupDivider()
        // The toggle change goes through SettingsSheetShutterSoundSetter, which delegates to
        // controller.setShutterSoundEnabled.
        ToggleRow(
            stringResource(R.string.settings_shutter_sound),
            stringResource(R.string.settings_shutter_sound_desc),
            state.value.shutterSoundEnabled,
            SettingsSheetShutterSoundSetter(controller),
        )
    }
}
