// Stand-in for CameraX's VideoOutput (not served on Maven Central): what a VideoCapture feeds (a Recorder).
package androidx.camera.video

interface VideoOutput
