package com.privalio.camera.ui.common

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposeRenderEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The content receiver of [GlassSurface]: a Box scope. */
interface GlassSurfaceScope : BoxScope

private class GlassSurfaceScopeImpl(box: BoxScope) : GlassSurfaceScope, BoxScope by box

// The blur radius in px of the surface's own layer (the layer holds the content too, so it stays small).
private const val GlassBlurRadius = 1f

/**
 * A translucent rounded panel: a vertical [tint] gradient ([tintAlpha] at the bottom, 0.1 more at
 * the top), a blurred layer from API 31, and over the content a white sheen and a light rim whose
 * alpha starts at [glowAlpha].
 */
@Composable
fun GlassSurface(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 16.dp,
    tint: Color,
    tintAlpha: Float = 0.42f,
    glowAlpha: Float = 0.55f,
    content: @Composable GlassSurfaceScope.() -> Unit,
) {
    val shape = RoundedCornerShape(cornerRadius)
    val blur = if (Build.VERSION.SDK_INT >= 31) Modifier.graphicsLayer {
        renderEffect = RenderEffect.createBlurEffect(GlassBlurRadius, GlassBlurRadius, Shader.TileMode.CLAMP)
            .asComposeRenderEffect()
    } else Modifier
    Box(
        modifier
            .clip(shape)
            .then(blur)
            .drawWithContent {
                drawContent()
                drawRect(
                    Brush.verticalGradient(
                        0f to Color.White.copy(alpha = 0.14f),
                        0.35f to Color.White.copy(alpha = 0.02f),
                        1f to Color.Transparent,
                    )
                )
                drawRoundRect(
                    Brush.linearGradient(
                        0f to Color.White.copy(alpha = glowAlpha),
                        0.5f to Color.White.copy(alpha = glowAlpha * 0.25f),
                        1f to Color.White.copy(alpha = 0.06f),
                        start = Offset.Zero,
                        end = Offset(size.width, size.height),
                    ),
                    cornerRadius = CornerRadius(cornerRadius.toPx()),
                    style = Stroke(1.dp.toPx()),
                )
            }
            .background(
                Brush.verticalGradient(
                    0f to tint.copy(alpha = (tintAlpha + 0.1f).coerceAtMost(1f)),
                    1f to tint.copy(alpha = tintAlpha),
                )
            )
            .border(0.dp, Color.Black, shape)
    ) {
        GlassSurfaceScopeImpl(this).content()
    }
}
