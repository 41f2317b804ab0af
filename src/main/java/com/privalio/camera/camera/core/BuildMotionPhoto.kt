/*
 * Builds a motion photo by passing the main image, resolved to a file with uriToFile, and the
 * video URI to MotionPhotoBuilder.
 */
package com.privalio.camera.camera.core

import android.net.Uri
import com.privalio.camera.media.MotionPhotoBuilder

internal fun CameraXEngine.buildMotionPhoto(
    mainUri: Uri,
    videoUri: Uri
) = MotionPhotoBuilder.INSTANCE.build(context, uriToFile(mainUri), videoUri)
