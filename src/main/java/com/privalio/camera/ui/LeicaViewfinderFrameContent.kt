/*
 * Draws the camera viewfinder so that it fills a constrained box, and overlays the current photo
 * aspect label in the top-start corner. In landscape it also adds a brand label, rotated and
 * placed along the end edge. The state is a plain value captured when the class is built, not a
 * State holder, so a new instance is needed before the labels show a different aspect.
 */
package com.privalio.camera.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.privalio.camera.camera.core.CameraController
import com.privalio.camera.camera.core.CameraUiState
import com.privalio.camera.ui.camera.Viewfinder
import com.privalio.camera.ui.theme.Leica

internal class LeicaViewfinderFrameContent(
    private val controller: CameraController,
    private val state: CameraUiState,
    private val landscape: Boolean,
) {

    @Composable
    operator fun invoke(boxWithConstraints: BoxWithConstraintsScope) = with(boxWithConstraints) {
        // The viewfinder is emitted first so that the later Text children stack above the preview
        // inside the box.
        Viewfinder(controller = controller, state = state, modifier = Modifier.fillMaxSize())

        Text(
            text = stringResource(state.photoAspect.labelRes),
            style = MaterialTheme.typography.labelSmall,
            color = Color.White.copy(alpha = 0.75f),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 10.dp, top = 8.dp),
        )

        // Vertical brand label along the frame edge in landscape
        if (landscape) {
            Text(
                text = "LEICA  " + stringResource(state.photoAspect.labelRes),
                style = MaterialTheme.typography.labelSmall.copy(
                    letterSpacing = 2.sp,
                ),
                color = Leica.TextDim,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .graphicsLayer {
                        // A -90 degree turn makes the label read from bottom to top. The layer
                        // rotates around its centre, so the label stays centred on the end edge
                        // where align placed it.
                        rotateBrandLabel(this)
                    }
                    .padding(end = 14.dp),
            )
        }
    }

    private companion object {
        fun rotateBrandLabel(graphicsLayer: GraphicsLayerScope) {
            graphicsLayer.rotationZ = -90f
        }
    }
}
