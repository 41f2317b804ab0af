// Stand-in for a video encoder and muxer (CameraX is not served on Maven Central): writes the recordings of the Recorder stand-in.
package com.privalio.camera.stubs

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.OutputStream

/**
 * A minimal ISO MP4 file: one video track whose single sample is a JPEG (MPEG-4 object type 0x6C,
 * as "mp4v"), lasting [durationMs]. Players that know Motion JPEG show it, and its mvhd gives the
 * duration to anything that reads MP4 headers.
 */
internal object Mp4File {
    /**
     * The whole recording is one still JPEG sample held for durationMs, with no audio track.
     * CameraX's Recorder encodes every frame and can also record audio.
     */
    fun write(out: OutputStream, jpeg: ByteArray, width: Int, height: Int, durationMs: Long) {
        val ftyp = boxBytes("ftyp") { ascii("isom"); writeInt(0x200); ascii("isom"); ascii("mp41") }
        val mdatHeader = 8
        val duration = durationMs.toInt()
        val matrix = intArrayOf(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
        val moov = boxBytes("moov") {
            box("mvhd") {
                writeInt(0); writeInt(0); writeInt(0); writeInt(1000); writeInt(duration)
                writeInt(0x10000); writeShort(0x100); write(ByteArray(10)); matrix.forEach(::writeInt); write(ByteArray(24)); writeInt(2)
            }
            box("trak") {
                box("tkhd") {
                    writeInt(3); writeInt(0); writeInt(0); writeInt(1); writeInt(0); writeInt(duration)
                    write(ByteArray(8)); writeShort(0); writeShort(0); writeShort(0); writeShort(0)
                    matrix.forEach(::writeInt); writeInt(width shl 16); writeInt(height shl 16)
                }
                box("mdia") {
                    box("mdhd") { writeInt(0); writeInt(0); writeInt(0); writeInt(1000); writeInt(duration); writeShort(0x55C4); writeShort(0) }
                    box("hdlr") { writeInt(0); writeInt(0); ascii("vide"); write(ByteArray(12)); ascii("VideoHandler"); writeByte(0) }
                    box("minf") {
                        box("vmhd") { writeInt(1); write(ByteArray(8)) }
                        box("dinf") { box("dref") { writeInt(0); writeInt(1); box("url ") { writeInt(1) } } }
                        box("stbl") {
                            box("stsd") {
                                writeInt(0); writeInt(1)
                                box("mp4v") {
                                    write(ByteArray(6)); writeShort(1); write(ByteArray(16)); writeShort(width); writeShort(height)
                                    writeInt(0x480000); writeInt(0x480000); writeInt(0); writeShort(1); write(ByteArray(32)); writeShort(0x18); writeShort(-1)
                                    box("esds") {
                                        writeInt(0)
                                        writeByte(3); writeByte(21); writeShort(1); writeByte(0)
                                        writeByte(4); writeByte(13); writeByte(0x6C); writeByte(0x11); write(ByteArray(3)); writeInt(0); writeInt(0)
                                        writeByte(6); writeByte(1); writeByte(2)
                                    }
                                }
                            }
                            box("stts") { writeInt(0); writeInt(1); writeInt(1); writeInt(duration) }
                            box("stsc") { writeInt(0); writeInt(1); writeInt(1); writeInt(1); writeInt(1) }
                            box("stsz") { writeInt(0); writeInt(0); writeInt(1); writeInt(jpeg.size) }
                            box("stco") { writeInt(0); writeInt(1); writeInt(ftyp.size + mdatHeader) }
                        }
                    }
                }
            }
        }
        DataOutputStream(out).apply {
            write(ftyp)
            writeInt(mdatHeader + jpeg.size); ascii("mdat"); write(jpeg)
            write(moov)
            flush()
        }
    }

    /** The duration in milliseconds that an MP4 file's mvhd box gives, or null. */
    fun durationMs(bytes: ByteArray): Long? {
        val at = (4 until bytes.size - 24).firstOrNull { bytes[it] == 'm'.code.toByte() && String(bytes, it, 4, Charsets.US_ASCII) == "mvhd" } ?: return null
        val data = java.nio.ByteBuffer.wrap(bytes, at + 4, bytes.size - at - 4)
        val version = data.get().toInt()
        data.position(data.position() + 3 + if (version == 1) 16 else 8)
        val timescale = data.int.toLong()
        val duration = if (version == 1) data.long else data.int.toLong() and 0xFFFFFFFFL
        return if (timescale > 0) duration * 1000 / timescale else null
    }

    private fun DataOutputStream.ascii(text: String) = write(text.toByteArray(Charsets.US_ASCII))

    private fun DataOutputStream.box(type: String, body: DataOutputStream.() -> Unit) = write(boxBytes(type, body))

    private fun boxBytes(type: String, body: DataOutputStream.() -> Unit): ByteArray {
        val payload = ByteArrayOutputStream().also { DataOutputStream(it).body() }.toByteArray()
        return ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(8 + payload.size); ascii(type); write(payload) } }.toByteArray()
    }
}
