package com.privalio.camera.ui.settings

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 在 IO 线程导入 LUT，返回保存后的名称；导入失败时为 null
internal suspend fun savedLutName(context: Context, uri: Uri): String? =
    withContext(Dispatchers.IO) { importLut(context, uri) }
