// Stand-in for the servers the app talks to (detector-model downloads, the update check's releases endpoint): serves a folder on loopback.
package com.privalio.camera.stubs

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.util.concurrent.Executors

/**
 * A plain HTTP server on 127.0.0.1 (a free port): GET or HEAD of /<path> answers the file
 * <folder>/<path> with its Content-Length, anything else 404. One server runs at a time.
 */
object LocalFileServer {
    private var server: HttpServer? = null

    /** Starts serving [folder] (stopping an earlier server) and returns its base URL, ending in "/". */
    @JvmStatic
    @Synchronized
    fun start(folder: File): String {
        stop()
        val root = folder.canonicalFile
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.executor = Executors.newCachedThreadPool { Thread(it, "LocalFileServer").apply { isDaemon = true } }
        http.createContext("/") { exchange ->
            exchange.use {
                val file = File(root, URLDecoder.decode(it.requestURI.rawPath, "UTF-8")).canonicalFile
                val found = file.isFile && file.path.startsWith(root.path + File.separator)
                if (!found || it.requestMethod !in setOf("GET", "HEAD")) {
                    it.sendResponseHeaders(404, -1)
                } else {
                    it.responseHeaders.add("Content-Type", URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream")
                    if (it.requestMethod == "HEAD") {
                        it.responseHeaders.add("Content-Length", file.length().toString())
                        it.sendResponseHeaders(200, -1)
                    } else {
                        it.sendResponseHeaders(200, file.length())
                        file.inputStream().use { input -> input.copyTo(it.responseBody) }
                    }
                }
            }
        }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/"
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.let { it.stop(0); (it.executor as? java.util.concurrent.ExecutorService)?.shutdown() }
        server = null
    }
}
