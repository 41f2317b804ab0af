package com.privalio.camera.camera.filters

import com.privalio.camera.R

/** The tabs of the filter strip; [FilterPreset.group] puts each preset under one of them. */
enum class FilterGroup(val labelRes: Int) {
    BASIC(R.string.filter_group_basic),
    LEICA(R.string.filter_leica_group),
    FILM(R.string.filter_group_film),
    STYLE(R.string.filter_group_style),
}
