// Stand-in for CameraX's Quality (not served on Maven Central): video resolutions by their short side.
package androidx.camera.video

class Quality private constructor(internal val shortSide: Int) {
    companion object {
        @JvmField val SD = Quality(480)
        @JvmField val HD = Quality(720)
        @JvmField val FHD = Quality(1080)
        @JvmField val UHD = Quality(2160)
        @JvmField val LOWEST = SD
        @JvmField val HIGHEST = UHD
    }
}
