package com.privalio.camera.media.watermark

import org.json.JSONArray
import org.json.JSONObject

/**
 * The watermark catalog, read from the supplier's JSON on first use:
 * `{"groups": [{"key", "name", "ids": [...]}], "specs": {id: spec}}`. A spec holds `names`,
 * `renderMode`, `frame`, `themes`, `defaultTheme`, `fonts` and `slots` (lists of layout nodes);
 * their keys are the field names of the spec classes. Sizes are dp, or "match", "wrap", "NN%".
 */
class WatermarkRepository(private val jsonSupplier: () -> String) {
    private val root by lazy { JSONObject(jsonSupplier()) }

    /** (key, display name) of each group, in file order. */
    fun groups(): List<Pair<String, String>> =
        objects(root.optJSONArray("groups")).map { it.getString("key") to it.optString("name", it.getString("key")) }

    fun idsInGroup(key: String): List<String> =
        strings(objects(root.optJSONArray("groups")).firstOrNull { it.getString("key") == key }?.optJSONArray("ids"))

    fun spec(id: String): WatermarkSpec? = root.optJSONObject("specs")?.optJSONObject(id)?.let { o ->
        WatermarkSpec(
            id,
            stringMap(o.optJSONObject("names")),
            RenderMode.Companion.from(str(o, "renderMode")),
            o.optJSONObject("frame")?.let {
                FrameSpec(it.optString("mode"), num(it, "paddingH"), num(it, "paddingLeft"), num(it, "paddingRight"),
                    num(it, "topH"), floats(it.optJSONArray("bottomParts")))
            },
            keyed(o.optJSONObject("slots")) { s, k -> objects(s.getJSONArray(k)).map(::node) },
            keyed(o.optJSONObject("themes")) { s, k -> theme(k, s.getJSONObject(k)) },
            str(o, "defaultTheme"),
            keyed(o.optJSONObject("fonts")) { s, k ->
                val f = s.getJSONObject(k)
                FontSpec(f.optDouble("size", 20.0).toFloat(), str(f, "color"), stringMap(f.optJSONObject("colorByTheme")),
                    f.optString("fontFamily", "default"), num(f, "letterSpacing"), num(f, "strokeWidth"))
            },
        )
    }

    private fun theme(name: String, t: JSONObject) = ThemeSpec(
        name, str(t, "color"), str(t, "imageRes"),
        t.optJSONObject("gradient")?.let { GradientSpec(num(it, "angle"), strings(it.optJSONArray("colors")), floats(it.optJSONArray("stops"))) },
        str(t, "algo"), strings(t.optJSONArray("foreground")),
    )

    private fun node(n: JSONObject): LayoutNode = LayoutNode(
        enumOf(str(n, "type"), NodeType.UNKNOWN), n.optString("id"), dim(n.opt("width")), dim(n.opt("height")),
        n.optString("orientation", "horizontal"), strings(n.optJSONArray("gravity")),
        num(n, "marginLeft"), num(n, "marginTop"), num(n, "marginRight"), num(n, "marginBottom"),
        n.optJSONObject("background")?.let { BackgroundRef(str(it, "theme"), if (it.has("foregroundIndex")) it.getInt("foregroundIndex") else null) },
        str(n, "backgroundColor"), num(n, "degree"),
        n.optJSONObject("text")?.let {
            TextSpec(enumOf(str(it, "kind"), TextKind.UNKNOWN), it.optString("template"), strings(it.optJSONArray("fields")), numOrNull(it, "defaultAlpha"))
        },
        str(n, "fontRef"), numOrNull(n, "textSize"), str(n, "textColor"), str(n, "imageRes"),
        n.optJSONObject("logoCandidates")?.let(::stringMap), numOrNull(n, "displayHeight"), numOrNull(n, "displayWidth"),
        objects(n.optJSONArray("children")).map(::node),
    )

    private fun dim(v: Any?): Dim = when {
        v is Number -> Dim.Companion.dp(v.toFloat())
        v == "match" -> Dim.Companion.getMATCH()
        v is String && v.endsWith("%") -> Dim.Companion.pct(v.dropLast(1).toFloat())
        else -> Dim.Companion.getWRAP()
    }

    private inline fun <reified E : Enum<E>> enumOf(name: String?, unknown: E): E =
        enumValues<E>().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: unknown

    private fun str(o: JSONObject, key: String): String? = if (o.isNull(key)) null else o.getString(key)
    private fun num(o: JSONObject, key: String): Float = o.optDouble(key, 0.0).toFloat()
    private fun numOrNull(o: JSONObject, key: String): Float? = if (o.isNull(key)) null else num(o, key)
    private fun objects(a: JSONArray?): List<JSONObject> = List(a?.length() ?: 0) { a!!.getJSONObject(it) }
    private fun strings(a: JSONArray?): List<String> = List(a?.length() ?: 0) { a!!.getString(it) }
    private fun floats(a: JSONArray?): List<Float> = List(a?.length() ?: 0) { a!!.getDouble(it).toFloat() }
    private fun stringMap(o: JSONObject?): Map<String, String> = keyed(o) { s, k -> s.getString(k) }
    private fun <T> keyed(o: JSONObject?, value: (JSONObject, String) -> T): Map<String, T> =
        o?.keys()?.asSequence()?.associateWith { value(o, it) }.orEmpty()
}
