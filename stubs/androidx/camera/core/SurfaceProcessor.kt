// Stand-in for CameraX's SurfaceProcessor (not served on Maven Central): the app's frame processor of a CameraEffect.
package androidx.camera.core

interface SurfaceProcessor {
    fun onInputSurface(request: SurfaceRequest)

    fun onOutputSurface(surfaceOutput: SurfaceOutput)
}
