/*
 * Runs object detection on bitmaps with a TensorFlow Lite model mapped from a file. load or
 * loadCustom builds the interpreter, reads the input size and output layout from its tensors, and
 * allocates a matching input buffer. detect then letterboxes each frame, fills that buffer, runs
 * inference, parses the outputs either as one YOLO-style tensor or as SSD-style separate tensors,
 * and prunes overlaps with per-kind NMS. The interpreter, inputSize, inputBuffer, isYoloLayout and
 * labels are shared state written by loading and read by every detect call, so detect returns an
 * empty list until a load succeeds and after release.
 */
package com.privalio.camera.camera.detect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import com.privalio.camera.debug.DebugLog
import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.nio.file.StandardOpenOption

/**
 * 目标检测器，用 TensorFlow Lite（org.tensorflow.lite）加载 .tflite。
 *   · SSD / TFLite-Detection-PostProcess 模型：按张量长度找出 boxes、scores、classes；
 *   · YOLOv8 导出模型：读单输出 [1,4+C,N]，自己做阈值 + NMS。
 *
 * 模型输入是 letterbox 成的 inputSize 方图，输出框经 DetectorImageUtils.mapToOriginal 还原到原始帧。
 */
class ObjectDetector(
    private val context: Context,
) {
    /**
     * Null means no model is loaded; ready reports this, and detect returns an empty list while it
     * is null.
     */
    private var interpreter: Interpreter? = null
    /**
     * Lets load return at once when the same id is still live; loadCustom records the id "custom".
     */
    private var loadedModelId: String? = null
    /**
     * The letterbox side length and input buffer side; loading replaces 320 with the size taken
     * from the input tensor.
     */
    private var inputSize: Int = 320
    private var inputBuffer: ByteBuffer? = null
    /**
     * Chooses parseYolo over parseSsd, and makes runInference hold output 0 as K rows of N values.
     */
    private var isYoloLayout: Boolean = false
    private var labels: List<String> = COCO_LABELS

    val ready: Boolean
        get() = interpreter != null

    /**
     * release runs before the file check, so a missing file or failed load leaves no model loaded
     * and returns false.
     */
    fun load(definition: ModelDefinition): Boolean {
        if (loadedModelId == definition.id && interpreter != null) return true
        release()
        val file = DetectorStore.INSTANCE.fileOf(context, definition.id)
        if (!file.exists()) {
            DebugLog.log("Detector", "模型文件不存在: ${file.absolutePath}")
            return false
        }
        return loadFromFile(file, definition.id, definition.inputSize)
    }

    /** 直接加载 dir/custom.tflite。 */
    fun loadCustom(size: Int = 320): Boolean {
        val file = File(DetectorStore.INSTANCE.dir(context), "custom.tflite")
        // Unlike load, a missing file returns here before release, so the model loaded before
        // stays live.
        if (!file.exists()) return false
        // As in load, the live interpreter is closed before another model takes its place.
        release()
        return loadFromFile(file, "custom", size)
    }

    private fun loadFromFile(file: File, modelId: String, size: Int): Boolean {
        return try {
            val options = Interpreter.Options().apply { numThreads = 2 }
            val buf = mapFile(file)
            val interp = Interpreter(buf, options)

            // 输入尺寸：从输入张量形状取（[1,h,w,3]），取不到走 size。
            val inShape = interp.getInputTensor(0).shape()
            // The width dimension of [1,h,w,3] is used, so the input is taken as square:
            // [1,320,320,3] gives 320; a shorter shape or a non-positive dimension falls back to
            // size, and to 320 when size is not positive.
            inputSize = if (inShape.size >= 4 && inShape[1] > 0 && inShape[2] > 0) inShape[2] else size.takeIf { it > 0 } ?: 320

            isYoloLayout = detectYoloLayout(interp)
            labels = resolveLabels(interp)

            // The interpreter and id are stored only after the tensor reads above succeed.
            interpreter = interp
            loadedModelId = modelId
            // The buffer holds what fillInput writes: 4 bytes per channel for FLOAT32 input (320
            // gives 4 × 320 × 320 × 3 = 1,228,800 bytes), one byte for byte-typed input.
            val channelBytes = if (interp.getInputTensor(0).dataType() == DataType.FLOAT32) 4 else 1
            inputBuffer = ByteBuffer.allocateDirect(channelBytes * inputSize * inputSize * 3).order(ByteOrder.nativeOrder())
            DebugLog.log("Detector", "模型已加载 id=$modelId input=${inputSize} yolo=$isYoloLayout labels=${labels.size}")
            true
        } catch (e: Throwable) {
            // Throwable, not Exception: where TFLite's native library cannot load, the interpreter
            // throws UnsatisfiedLinkError, and that is a failed load too.
            DebugLog.log("Detector", "加载模型失败: ${e.javaClass.simpleName}: ${e.message}")
            release()
            false
        }
    }

    /**
     * Maps the whole file read-only; a mapping stays valid after its channel is closed by use, so
     * the interpreter can keep reading it.
     */
    private fun mapFile(file: File): MappedByteBuffer {
        return file.toPath().let { path ->
            FileChannel.open(path, StandardOpenOption.READ).use {
                it.map(FileChannel.MapMode.READ_ONLY, 0, it.size())
            }
        }
    }

    /** 启发式判断是否 YOLOv8 单输出布局：输出 0 形如 [1, K, N]，K 为 4+类数, N 为候选数且 N>K。 */
    private fun detectYoloLayout(interp: Interpreter): Boolean {
        return try {
            val shape = interp.getOutputTensor(0).shape()
            if (shape.size != 3) return false
            val k = shape[1]
            val n = shape[2]
            // [1,84,8400] gives k 84 and n 8400, a YOLO layout; an SSD box tensor [1,10,4] gives k
            // 10 and n 4, so n is not greater than k and the SSD path is used.
            k in 5..200 && n > k
        } catch (e: Exception) {
            false
        }
    }

    private fun resolveLabels(interp: Interpreter): List<String> {
        // 两种输出布局目前都用内置 COCO labels。
        return try {
            val shape = interp.getOutputTensor(0).shape()
            val outCount = if (shape.size == 3 && shape[2] == 4 && interp.outputTensorCount >= 4) COCO_LABELS.size else COCO_LABELS.size
            COCO_LABELS.take(outCount)
        } catch (e: Exception) { COCO_LABELS }
    }

    /**
     * 对一帧做推理，返回经 NMS 去重、最多 maxResults 个的检测结果。
     */
    fun detect(bitmap: Bitmap, minScore: Float = 0.35f, maxResults: Int = 8): List<Detection> {
        // Without a loaded model or its buffer there is nothing to run, so no detections are
        // reported.
        val interp = interpreter ?: return emptyList()
        val buf = inputBuffer ?: return emptyList()

        // 1) letterbox 到 inputSize。
        val resized = try {
            DetectorImageUtils.INSTANCE.letterbox(bitmap, inputSize)
        } catch (e: Exception) {
            DebugLog.log("Detector", "预处理失败: ${e.message}")
            return emptyList()
        }

        val origW = bitmap.width
        val origH = bitmap.height

        val outputs = try {
            // 2) 灌输入张量（FLOAT32 模型按 float 归一化，其余按字节写入）。
            fillInput(resized, buf)
            runInference(interp)
        } catch (e: Exception) {
            DebugLog.log("Detector", "推理失败: ${e.javaClass.simpleName}: ${e.message}")
            return emptyList()
        } finally {
            // Runs after fillInput has copied the pixels; only a new bitmap made by letterbox is
            // recycled, never the caller's frame.
            if (resized !== bitmap) resized.recycle()
        }

        // 3) 解析输出，得到还原到原始帧的 boxes + classes + scores。
        val allCandidates = if (isYoloLayout) {
            parseYolo(outputs, origW, origH, minScore)
        } else {
            parseSsd(outputs, origW, origH, minScore)
        }

        // 4) NMS 去重。
        val nmsd = nms(allCandidates, iouThreshold = 0.45f)
        // nms returns its result by descending confidence, so take keeps the highest-scoring
        // detections.
        return nmsd.take(maxResults)
    }

    private fun fillInput(bitmap: Bitmap, buf: ByteBuffer) {
        // Rewinding lets writes start at offset 0 when the buffer is reused from the previous
        // frame.
        buf.rewind()
        val w = inputSize
        val pixels = IntArray(w * w)
        // Reads inputSize × inputSize ARGB pixels, so the letterboxed bitmap must be at least that
        // large in each dimension.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, w)
        val dtype = interpreter?.getInputTensor(0)?.dataType()
        // Writes R, G, B in that order and drops alpha; for px 0xFF804020 the floats are 128/255 ≈
        // 0.502, 64/255 ≈ 0.251 and 32/255 ≈ 0.125.
        if (dtype == DataType.FLOAT32) {
            for (px in pixels) {
                buf.putFloat(((px shr 16) and 0xFF) / 255f)
                buf.putFloat(((px shr 8) and 0xFF) / 255f)
                buf.putFloat((px and 0xFF) / 255f)
            }
        } else {
            // Raw 0..255 channel values; toByte wraps 200 to -56 but keeps the same bit pattern
            // the model reads.
            for (px in pixels) {
                buf.put(((px shr 16) and 0xFF).toByte())
                buf.put(((px shr 8) and 0xFF).toByte())
                buf.put((px and 0xFF).toByte())
            }
        }
        // Rewinding again puts the position back at 0 so the interpreter reads the buffer from its
        // start.
        buf.rewind()
    }

    /**
     * 跑一次推理，返回所有输出张量，顺序与张量下标一致。
     * 按输出张量的 data type 分配对应类型的数组（uint8 模型输出是 ByteArray，不能绑到 FloatArray）；
     * byte 输出按量化参数反量化成 float 再返回。
     */
    private fun runInference(interp: Interpreter): List<Array<FloatArray>> {
        val count = interp.getOutputTensorCount()
        val holders = ArrayList<Any>(count)
        for (i in 0 until count) {
            val tensor = interp.getOutputTensor(i)
            val shape = tensor.shape()
            // The YOLO output [1,K,N] is held as K rows of N, as parseYolo reads it. Every other
            // output is one row of all its values: [1,10,4] gives total 40, rows 1, cols 40. An
            // empty shape folds to total 1.
            val total = shape.fold(1) { a, b -> a * b }
            val rows = if (isYoloLayout && i == 0) shape[1] else 1
            val cols = if (rows > 0) total / rows else total
            holders.add(
                when (tensor.dataType()) {
                    DataType.FLOAT32 -> Array(rows) { FloatArray(cols) }
                    DataType.UINT8 -> Array(rows) { ByteArray(cols) }
                    else -> arrayOf(FloatArray(total)) // 其它类型只占位，避免绑定失败
                },
            )
        }
        val inputs = arrayOf(inputBuffer)
        val outputMap = HashMap<Int, Any>(count)
        // Each output is bound as a direct buffer of the tensor's own size, which TFLite takes for
        // any shape; the holders are filled from it after the run.
        for (i in 0 until count) outputMap[i] = ByteBuffer.allocateDirect(interp.getOutputTensor(i).numBytes()).order(ByteOrder.nativeOrder())
        interp.runForMultipleInputsOutputs(inputs, outputMap)
        for (i in 0 until count) {
            val bytes = outputMap[i] as ByteBuffer
            bytes.rewind()
            val isFloat = interp.getOutputTensor(i).dataType() == DataType.FLOAT32
            for (row in holders[i] as Array<*>) {
                // Each bytes.get(row) copies the next row-length run, so rows are filled in the
                // tensor's own element order.
                if (row is ByteArray) bytes.get(row)
                // FloatArray rows are read only from FLOAT32 tensors; for other types they keep
                // their zeros.
                if (row is FloatArray && isFloat) for (c in row.indices) row[c] = bytes.float
            }
        }
        // 统一转成 Array<FloatArray>（每个张量一个成员）。
        val out = ArrayList<Array<FloatArray>>(count)
        for (i in 0 until count) {
            val tensor = interp.getOutputTensor(i)
            when (val h = holders[i]) {
                is Array<*> -> {
                    // Array<FloatArray> 或 Array<ByteArray>：判断元素是基本数组
                    val isFloat = h.isNotEmpty() && h[0] is FloatArray
                    val isByte = h.isNotEmpty() && h[0] is ByteArray
                    when {
                        isFloat -> out.add(h as Array<FloatArray>)
                        isByte -> {
                            val q = tensor.quantizationParams()
                            // Dequantizes as (q − zeroPoint) × scale: q 200, zeroPoint 128, scale
                            // 0.0078125 give 72 × 0.0078125 = 0.5625; a zero scale is treated as
                            // 1, so q minus zeroPoint passes through.
                            val scale = if (q.scale == 0f) 1f else q.scale
                            val zp = q.zeroPoint
                            val flat = Array(h.size) { row ->
                                val bytes = (h[row] as ByteArray)
                                // Masking with 0xFF reads each byte as unsigned 0..255 before the
                                // zero point is taken away.
                                FloatArray(bytes.size) { col -> ((bytes[col].toInt() and 0xFF) - zp) * scale }
                            }
                            out.add(flat)
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
        return out
    }

    /** SSD 或 TFLite-Detection-PostProcess：按张量长度找出 boxes、scores、classes。 */
    private fun parseSsd(outputs: List<Array<FloatArray>>, origW: Int, origH: Int, minScore: Float): List<Detection> {
        // At least boxes and one more output are needed to have scores.
        if (outputs.size < 2) return emptyList()
        // boxes:   [1, N, 4] 或 [N, 4] (flattened 到 FloatArray(N*4) 的 outer 维为 1)
        // classes: 同样，N 个
        // scores:  同样，N 个
        // 个数 N：取 outputs[0]（boxes）的 element 数 / 4
        val boxesArr = outputs[0]
        if (boxesArr.isEmpty()) return emptyList()
        val boxesFloats = boxesArr[0]
        // A [1,10,4] box tensor is one row of 40 floats, so n is 10.
        val n = boxesFloats.size / 4
        if (n <= 0) return emptyList()
        // scores 与 classes 都是 N 个元素：按长度匹配，匹配不到退回 outputs[1] / outputs[2]；classes 是整数索引。
        // Post-process models give boxes, classes, scores, count, so the scores are the last
        // length-n output.
        val scoreTensor = outputs.lastOrNull { it.isNotEmpty() && it[0].size == n } ?: outputs.getOrNull(1) ?: return emptyList()
        // The classes are the other length-n output, before the scores.
        val classTensor = outputs.firstOrNull { it.isNotEmpty() && it[0].size == n && it !== scoreTensor } ?: outputs.getOrNull(2)
        val out = ArrayList<Detection>()
        for (i in 0 until n) {
            val score = scoreTensor[0].getOrNull(i) ?: continue
            if (score < minScore) continue
            val base = i * 4
            if (base + 3 >= boxesFloats.size) return out
            // Each box is [top, left, bottom, right].
            val rect = RectF(boxesFloats[base + 1], boxesFloats[base], boxesFloats[base + 3], boxesFloats[base + 2])
            // Class values arrive as floats and are truncated to an index; with no class tensor
            // the index is 0, and an index outside labels becomes "object".
            val classIndex = classTensor?.get(0)?.getOrNull(i)?.toInt() ?: 0
            val label = labels.getOrElse(classIndex) { "object" }
            val cls = label
            // The box is still in the model's inputSize coordinates; mapping it back can give zero
            // or negative width or height, and such boxes are dropped on the next line.
            val norm = DetectorImageUtils.INSTANCE.mapToOriginal(rect, origW, origH, inputSize)
            if (norm.width() <= 0f || norm.height() <= 0f) continue
            // kind comes from the label, and nms only compares boxes of the same kind.
            out.add(Detection(DetectorImageUtils.INSTANCE.kindOf(cls), cls, score, NormRect.Companion.from(norm)))
        }
        return out
    }

    /** YOLOv8 单输出 [1, 4+C, N]：每候选取最高分类并按阈值过滤。 */
    private fun parseYolo(outputs: List<Array<FloatArray>>, origW: Int, origH: Int, minScore: Float): List<Detection> {
        val out0 = outputs.firstOrNull() ?: return emptyList()
        if (out0.isEmpty()) return emptyList()
        val nAll = out0[0].size   // 候选 N（列）
        val kAll = out0.size      // 4 + numClasses（行）
        // At least one class row after the four box rows is required.
        if (nAll <= 0 || kAll <= 4) return emptyList()
        val numClasses = kAll - 4
        val result = ArrayList<Detection>()
        for (col in 0 until nAll) {
            var bestClass = -1
            // Starting at 0 means a candidate with no class score above 0 keeps bestClass -1 and
            // is skipped even when minScore is 0 or below.
            var bestScore = 0f
            for (cls in 0 until numClasses) {
                val v = out0[4 + cls].getOrNull(col) ?: continue
                if (v > bestScore) { bestScore = v; bestClass = cls }
            }
            if (bestClass < 0 || bestScore < minScore) continue
            val cx = out0[0].getOrNull(col) ?: continue
            val cy = out0[1].getOrNull(col) ?: continue
            val w = out0[2].getOrNull(col) ?: continue
            val h = out0[3].getOrNull(col) ?: continue
            // YOLOv8 输出是 [cx,cy,w,h]。
            if (w <= 0f || h <= 0f) continue
            // Center and size become corners: cx 160, cy 100, w 40, h 20 give left 140, top 90,
            // right 180, bottom 110.
            val rect = RectF(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f)
            val label = labels.getOrElse(bestClass) { "object" }
            val cls = label
            val norm = DetectorImageUtils.INSTANCE.mapToOriginal(rect, origW, origH, inputSize)
            if (norm.width() <= 0f || norm.height() <= 0f) continue
            result.add(Detection(DetectorImageUtils.INSTANCE.kindOf(cls), cls, bestScore, NormRect.Companion.from(norm)))
        }
        return result
    }

    /**
     * Greedy NMS: candidates are visited by descending confidence and kept unless a kept box of
     * the same kind overlaps them by more than iouThreshold; with 0.45, a lower box at IoU 0.6
     * with a kept one of its kind is dropped, while boxes of different kinds never suppress each
     * other.
     */
    private fun nms(items: List<Detection>, iouThreshold: Float): List<Detection> {
        // Zero or one item needs no pruning and is returned unsorted as it came.
        if (items.size <= 1) return items
        val sorted = items.sortedByDescending { it.confidence }
        val kept = ArrayList<Detection>(sorted.size)
        for (cand in sorted) {
            var suppressed = false
            for (k in kept) {
                if (k.kind != cand.kind) continue
                if (iou(k.rect, cand.rect) > iouThreshold) { suppressed = true; break }
            }
            if (!suppressed) kept.add(cand)
        }
        return kept
    }

    private fun iou(a: NormRect, b: NormRect): Float {
        val x1 = maxOf(a.left, b.left); val y1 = maxOf(a.top, b.top)
        val x2 = minOf(a.right, b.right); val y2 = minOf(a.bottom, b.bottom)
        // Negative spans mean no overlap and clamp to 0: a (0,0,0.4,0.4) and b (0.2,0.2,0.6,0.6)
        // give an intersection of 0.2 × 0.2 = 0.04.
        val inter = (y2 - y1).coerceAtLeast(0f) * (x2 - x1).coerceAtLeast(0f)
        // Disjoint or edge-touching boxes return 0 before any division.
        if (inter <= 0f) return 0f
        val union = a.area + b.area - inter
        return if (union > 0f) inter / union else 0f
    }

    /**
     * Close errors are only logged, and the fields are cleared either way; inputSize, isYoloLayout
     * and labels keep their last values until the next load sets them.
     */
    fun release() {
        try { interpreter?.close() } catch (e: Exception) { DebugLog.log("Detector", "关闭解释器失败: ${e.message}") }
        interpreter = null
        inputBuffer = null
        loadedModelId = null
    }

    private companion object {
        /** The 80 COCO class names, in the index order of the detector outputs. */
        val COCO_LABELS = listOf(
            "person", "bicycle", "car", "motorcycle", "airplane", "bus", "train", "truck", "boat",
            "traffic light", "fire hydrant", "stop sign", "parking meter", "bench", "bird", "cat",
            "dog", "horse", "sheep", "cow", "elephant", "bear", "zebra", "giraffe", "backpack",
            "umbrella", "handbag", "tie", "suitcase", "frisbee", "skis", "snowboard", "sports ball",
            "kite", "baseball bat", "baseball glove", "skateboard", "surfboard", "tennis racket",
            "bottle", "wine glass", "cup", "fork", "knife", "spoon", "bowl", "banana", "apple",
            "sandwich", "orange", "broccoli", "carrot", "hot dog", "pizza", "donut", "cake", "chair",
            "couch", "potted plant", "bed", "dining table", "toilet", "tv", "laptop", "mouse",
            "remote", "keyboard", "cell phone", "microwave", "oven", "toaster", "sink",
            "refrigerator", "book", "clock", "vase", "scissors", "teddy bear", "hair drier",
            "toothbrush",
        )
    }
}
