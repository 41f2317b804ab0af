/*
 * Probes camera capabilities for the engine's current lens facing.
 */
package com.privalio.camera.camera.core

internal fun CameraXEngine.probeCapabilities() = capabilityProbe.probe(lensFacing)
