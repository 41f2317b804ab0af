/*
 * Hosts a platform VideoView in Compose, builds it once in the factory and stops playback when
 * Compose releases the view.
 */
package com.privalio.camera.ui.gallery

import android.net.Uri
import android.widget.MediaController
import android.widget.VideoView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** Plays the video once it is prepared, with the platform's playback controls. */
@Composable
fun VideoPreviewPlayer(uri: Uri) {
    AndroidView(
        factory = { context ->
            VideoView(context).apply {
                // The controller is anchored to the VideoView itself, so its bar is placed over
                // the video.
                setMediaController(MediaController(context).also { it.setAnchorView(this) })
                setVideoURI(uri)
                // The uri is read only in the factory, so recomposing with a different uri does
                // not reload this view.
                setOnPreparedListener { start() }
            }
        },
        modifier = Modifier.fillMaxSize(),
        onRelease = { it.stopPlayback() },
    )
}
