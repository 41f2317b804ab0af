package com.privalio.camera.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** The app's text button, filled or outlined ([style]), with an optional leading icon. */
@Composable
fun PrivalioButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: PrivalioButtonStyle = PrivalioButtonStyle.Outline,
    enabled: Boolean = true,
    leadingIcon: ImageVector? = null,
) {
    val colors = MaterialTheme.colorScheme
    val label: @Composable () -> Unit = {
        if (leadingIcon != null) {
            Icon(leadingIcon, null, Modifier.size(18.dp))
            Spacer(Modifier.width(8.dp))
        }
        Text(text, style = MaterialTheme.typography.labelLarge)
    }
    when (style) {
        PrivalioButtonStyle.Solid -> Button(
            onClick,
            modifier.height(48.dp),
            enabled,
            ShapeDefaults.Small,
            ButtonDefaults.buttonColors(colors.primary, colors.onPrimary, colors.surface, colors.onSurface),
        ) { label() }
        PrivalioButtonStyle.Outline -> OutlinedButton(
            onClick,
            modifier.height(48.dp),
            enabled,
            ShapeDefaults.Small,
            ButtonDefaults.outlinedButtonColors(
                contentColor = colors.primary,
                disabledContentColor = colors.onSurface,
            ),
            border = BorderStroke(1.dp, colors.outline),
        ) { label() }
    }
}
