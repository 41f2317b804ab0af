package com.privalio.camera.media.watermark

/**
 * One watermark of assets/watermark_specs.json: names by language ("zh", "en"), the render mode,
 * the frame sizes in dp, the layout slots ("layout"), the themes by name and the fonts by key.
 */
class WatermarkSpec(
    val id: String,
    val names: Map<String, String>,
    val renderMode: RenderMode,
    val frame: FrameSpec?,
    val slots: Map<String, List<LayoutNode>>,
    val themes: Map<String, ThemeSpec>,
    val defaultTheme: String?,
    val fonts: Map<String, FontSpec>,
)
