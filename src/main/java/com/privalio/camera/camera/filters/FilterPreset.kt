package com.privalio.camera.camera.filters

import com.privalio.camera.R

/**
 * The colour looks, in the order of [FilterGrade]'s cases. Presets whose grade is neutral get their
 * look from the built-in LUT [lut] (a res/raw name for LutStore.selectBuiltin).
 */
enum class FilterPreset(
    val labelRes: Int,
    val group: FilterGroup,
    val lut: String? = null,
) {
    ORIGINAL(R.string.filter_original, FilterGroup.BASIC),
    DREAM(R.string.filter_dream, FilterGroup.BASIC, "lut_dream"),
    LEICA_IA(R.string.filter_leica_ia, FilterGroup.LEICA, "lut_leica_ia"),
    LEICA_CLASSIC(R.string.filter_leica_classic, FilterGroup.LEICA, "lut_leica_classic"),
    LEICA_CHROME(R.string.filter_leica_chrome, FilterGroup.LEICA, "lut_leica_chrome"),
    LEICA_CONTEMPORARY(R.string.filter_leica_contemporary, FilterGroup.LEICA, "lut_leica_contemporary"),
    LEICA_ETERNAL(R.string.filter_leica_eternal, FilterGroup.LEICA, "lut_leica_eternal"),
    LEICA_BRASS(R.string.filter_leica_brass, FilterGroup.LEICA, "lut_leica_brass"),
    LEICA_TEAL(R.string.filter_leica_teal, FilterGroup.LEICA, "lut_leica_teal"),
    LEICA_M9(R.string.filter_leica_m9, FilterGroup.LEICA),
    LEICA_M3(R.string.filter_leica_m3, FilterGroup.LEICA),
    FUJI_CLASSIC(R.string.filter_fuji_classic, FilterGroup.FILM),
    KODAK_PORTRA(R.string.filter_kodak_portra, FilterGroup.FILM),
    FILM_GRAIN(R.string.filter_film_grain, FilterGroup.FILM),
    TEAL_ORANGE(R.string.filter_teal_orange, FilterGroup.STYLE),
    CINEMATIC(R.string.filter_cinematic, FilterGroup.STYLE),
    APPLE_LOG(R.string.filter_apple_log, FilterGroup.STYLE),
    SDR(R.string.filter_sdr, FilterGroup.STYLE),
    FILM_VIVID(R.string.filter_film_vivid, FilterGroup.FILM, "lut_film_vivid"),
    FILM_CLASSIC(R.string.filter_film_classic, FilterGroup.FILM, "lut_film_classic"),
    FILM_NATURE(R.string.filter_film_nature, FilterGroup.FILM, "lut_film_nature"),
    FILM_NEUTRAL(R.string.filter_film_neutral, FilterGroup.FILM, "lut_film_neutral"),
    FILM_FRESH(R.string.filter_film_fresh, FilterGroup.FILM, "lut_film_fresh"),
    FILM_CLEAR(R.string.filter_film_clear, FilterGroup.FILM, "lut_film_clear"),
    FILM_WHITENING(R.string.filter_film_whitening, FilterGroup.FILM, "lut_film_whitening"),
    FILM_COLD_WHITE(R.string.filter_film_cold_white, FilterGroup.FILM, "lut_film_cold_white"),
    FILM_BLACKGOLD(R.string.filter_film_blackgold, FilterGroup.FILM, "lut_film_blackgold"),
    FILM_RED(R.string.filter_film_red, FilterGroup.FILM, "lut_film_red"),
    FILM_TEAL_BLUE(R.string.filter_film_teal_blue, FilterGroup.FILM, "lut_film_teal_blue"),
    FILM_HIGH_CONTRAST(R.string.filter_film_high_contrast, FilterGroup.FILM, "lut_film_high_contrast"),
    FILM_TEXTURE(R.string.filter_film_texture, FilterGroup.FILM, "lut_film_texture"),
    FILM_BW(R.string.filter_film_bw, FilterGroup.FILM, "lut_film_bw"),
    CUSTOM_LUT(R.string.filter_custom_lut, FilterGroup.BASIC);

    /** Strength of the LUT look at full filter intensity. */
    val lutStrength: Float get() = 1f
}
