// Stand-in for CameraX's PreviewView (not served on Maven Central): a view that shows the bound camera's current frame.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.Preview

/** The frame is drawn by an ImageView child, mirrored for the front camera, like a preview on a device. */
class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        setBackgroundColor(Color.BLACK)
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    var scaleType: ScaleType = ScaleType.FILL_CENTER
        set(value) {
            field = value
            image.scaleType = if (value == ScaleType.FIT_CENTER) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        }

    var implementationMode: ImplementationMode = ImplementationMode.PERFORMANCE

    val surfaceProvider: Preview.SurfaceProvider = Preview.SurfaceProvider { request ->
        request.frameSink = { frame, mirrored ->
            image.setImageBitmap(frame)
            image.scaleX = if (mirrored) -1f else 1f
        }
    }

    val bitmap: Bitmap? get() = (image.drawable as? BitmapDrawable)?.bitmap

    enum class ScaleType { FILL_CENTER, FIT_CENTER }

    enum class ImplementationMode { PERFORMANCE, COMPATIBLE }
}
