/*
 * Carries one photo, or a batch of photos, from decoding through mask adjustment to analysis, and
 * exposes each stage as a state flow that the screens collect. Decoding runs on the IO dispatcher
 * and sets the photo with a default mask. analyze then runs on the Default dispatcher with any
 * edited mask folded into the settings. While a batch is pending, it instead analyses every batch
 * photo with the settings resolved from the first photo. The bitmap helpers at the end are called
 * by decodePhoto to build the preview and the analysis bitmap.
 */
package com.zentatro.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zentatro.R
import com.zentatro.core.CanopyProcessor
import com.zentatro.model.AnalysisResult
import com.zentatro.model.AnalysisSettings
import com.zentatro.model.MaskCircle
import com.zentatro.model.MaskMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Longest side, in pixels, of the preview used for mask adjustment.
 */
private const val PREVIEW_MAX_DIM = 1024
/**
 * Longest side, in pixels, of the bitmap that is analysed. Larger photos are scaled down to it.
 */
private const val ANALYSIS_MAX_DIM = 3000

/** Holds the photo, its mask circle, the running analysis and its result, and the batch. */
class AnalysisViewModel(application: Application) : AndroidViewModel(application) {
    /** A photo ready for analysis: the bitmap analysed and its oriented preview. */
    class Photo(val bitmap: Bitmap, val preview: Bitmap, val filename: String)

    /**
     * One progress report. A null in the flow means no analysis is running.
     */
    class Progress(val step: String, val percent: Int)

    enum class BatchStatus(val label: String) { WAITING("Waiting"), ANALYSING("Analysing…"), DONE("Done"), FAILED("Failed") }

    /**
     * One photo of a batch. Copies with a new status, result or error replace it in the list.
     */
    data class BatchItem(
        val uri: Uri,
        val filename: String,
        val status: BatchStatus = BatchStatus.WAITING,
        val result: AnalysisResult? = null,
        val error: String? = null,
    )

    /**
     * Name of the photo being decoded or analysed, set from the coroutines before each analysis.
     */
    var sourceFilename = ""
    var lastAutoSavedId: Long? = null

    private val _photo = MutableStateFlow<Photo?>(null)
    val photo: StateFlow<Photo?> = _photo
    /** The mask circle, in the analysed bitmap's pixels, that the next analysis uses. */
    val mask = MutableStateFlow<MaskCircle?>(null)
    /**
     * Internal so that analysis code outside the class can publish intermediate bitmaps.
     */
    internal val _processingBitmap = MutableStateFlow<Bitmap?>(null)
    val processingBitmap: StateFlow<Bitmap?> = _processingBitmap
    private val _progress = MutableStateFlow<Progress?>(null)
    val progress: StateFlow<Progress?> = _progress
    private val _result = MutableStateFlow<AnalysisResult?>(null)
    val result: StateFlow<AnalysisResult?> = _result
    /** True while a photo is being decoded. */
    val loading = MutableStateFlow(false)
    /** A message for the user, cleared by whoever shows it. */
    val message = MutableStateFlow<String?>(null)

    private val _batch = MutableStateFlow<List<BatchItem>>(emptyList())
    val batch: StateFlow<List<BatchItem>> = _batch
    /** True while the batch waits for its mask or runs; Visualization's Proceed then runs the batch. */
    var batchPending = false
        private set
    private val _batchRunning = MutableStateFlow(false)
    val batchRunning: StateFlow<Boolean> = _batchRunning
    /** True while Visualization shows a result opened from the batch list. */
    var showingBatchItem = false

    /**
     * Reports a step of the analysis. The analysis coroutines reset it to null when they end.
     */
    internal fun emit(step: String, percent: Int) {
        _progress.value = Progress(step, percent)
    }

    fun loadPhoto(uri: Uri) {
        // Loading a single photo ends any pending batch and any batch-item view.
        batchPending = false
        showingBatchItem = false
        decode(uri)
    }

    /** Keeps [uris] as the batch and loads the first one for its mask. */
    fun startBatch(uris: List<Uri>) {
        // An empty list leaves all state untouched.
        if (uris.isEmpty()) return
        // reset clears batchPending, so the flag is set only after this call.
        reset()
        _batch.value = uris.mapIndexed { i, uri -> BatchItem(uri, resolveBatchFilename(i, uri)) }
        batchPending = true
        showingBatchItem = false
        // Only the first photo is decoded now. The mask set for it is used for the whole batch.
        decode(uris[0])
    }

    private fun decode(uri: Uri) {
        loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { decodePhoto(getApplication(), uri) }
                .onSuccess { (bitmap, preview) ->
                    sourceFilename = resolveBatchFilename(0, uri)
                    // The old result is cleared before the new photo appears, so screens go to the
                    // mask step rather than show a stale result.
                    _result.value = null
                    // The default mask comes from the stored settings and this bitmap's size, in
                    // analysed-bitmap pixels.
                    mask.value = CanopyProcessor.maskFor(bitmap.width, bitmap.height, AnalysisSettings.load(getApplication()))
                    _photo.value = Photo(bitmap, preview, sourceFilename)
                }
                .onFailure { message.value = it.message }
            // Runs after either outcome, so loading always ends.
            loading.value = false
        }
    }

    /** Forgets the last result, so that the photo goes back to its mask step. */
    fun startMaskStep() {
        _result.value = null
        showingBatchItem = false
    }

    fun reset() {
        _photo.value = null
        _result.value = null
        mask.value = null
        _processingBitmap.value = null
        batchPending = false
    }

    /** [settings] with the mask circle of this photo, when it is not the one they give by themselves. */
    private fun withMask(bitmap: Bitmap, settings: AnalysisSettings): AnalysisSettings {
        val m = mask.value ?: return settings
        // When the mask equals what the settings give for this size, the settings pass unchanged.
        // Otherwise the circle is forced in as a manual mask; for example, one step of movement
        // switches a preset mask to MANUAL with the new centre.
        if (m == CanopyProcessor.maskFor(bitmap.width, bitmap.height, settings)) return settings
        return settings.copy(maskMode = MaskMode.MANUAL, maskXc = m.xc, maskYc = m.yc, maskRc = m.rc)
    }

    fun analyze(settings: AnalysisSettings) {
        val p = _photo.value ?: return
        // While a batch is pending, Proceed analyses the whole batch instead of this photo.
        if (batchPending) return runBatch(settings)
        // Cleared first, so screens leave the old result while the new one is computed.
        _result.value = null
        viewModelScope.launch(Dispatchers.Default) {
            try {
                sourceFilename = p.filename
                val r = computeAnalysis(p.bitmap, withMask(p.bitmap, settings))
                _result.value = r
                autoSaveResult(getApplication(), r)
            } catch (e: Exception) {
                message.value = getApplication<Application>().getString(R.string.error_analysis_failed)
            }
            // Cleared after success or failure, so the analysing panel closes.
            _progress.value = null
        }
    }

    private fun updateBatch(index: Int, change: (BatchItem) -> BatchItem) {
        // Puts a changed copy at index in a new list, so the flow sees a new value.
        _batch.value = _batch.value.toMutableList().also { it[index] = change(it[index]) }
    }

    private fun runBatch(settings: AnalysisSettings) {
        val first = _photo.value ?: return
        // The settings and mask are resolved once from the first photo and reused for every item.
        val used = withMask(first.bitmap, settings)
        _batchRunning.value = true
        viewModelScope.launch(Dispatchers.Default) {
            // Items run one at a time in list order. A failure marks only that item FAILED, and
            // the loop goes on.
            for (i in _batch.value.indices) {
                updateBatch(i) { it.copy(status = BatchStatus.ANALYSING) }
                try {
                    // Only the analysis bitmap is kept; the preview is dropped.
                    val bitmap = decodePhoto(getApplication(), _batch.value[i].uri).first
                    sourceFilename = _batch.value[i].filename
                    val r = computeAnalysis(bitmap, used)
                    updateBatch(i) { it.copy(status = BatchStatus.DONE, result = r) }
                } catch (e: Exception) {
                    // Falls back to the exception's own text when it has no message.
                    updateBatch(i) { it.copy(status = BatchStatus.FAILED, error = e.message ?: e.toString()) }
                }
            }
            _progress.value = null
            // Cleared only after the last item, so Proceed keeps routing to the batch until then.
            batchPending = false
            _batchRunning.value = false
        }
    }

    fun showBatchItem(item: BatchItem) {
        // Shows the item's stored result, which is null for items that have not finished.
        _result.value = item.result
        showingBatchItem = true
    }

    fun removeBatchItem(item: BatchItem) {
        // Removes the first item equal to this one under data-class equality.
        _batch.value = _batch.value - item
    }

    fun clearBatch() {
        _batch.value = emptyList()
        batchPending = false
    }

    /** A smaller copy of [bitmap], never [bitmap] itself, so that it outlives a recycle of it. */
    fun createPreview(bitmap: Bitmap): Bitmap = scaled(bitmap, PREVIEW_MAX_DIM).first
        .let { if (it === bitmap) bitmap.copy(Bitmap.Config.ARGB_8888, false) else it }

    /** [bitmap] turned as the photo's EXIF orientation says. */
    fun correctOrientation(bitmap: Bitmap, ctx: Context, uri: Uri): Bitmap {
        // An unreadable stream or a missing tag counts as normal orientation, which returns the
        // bitmap unchanged.
        val orientation = runCatching {
            ctx.contentResolver.openInputStream(uri)?.use {
                ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            }
        }.getOrNull() ?: ExifInterface.ORIENTATION_NORMAL
        val matrix = Matrix()
        // Values not listed here, including the transpose ones, reach else and return the bitmap
        // unchanged.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
            else -> return bitmap
        }
        // Builds a new bitmap from the whole source through the matrix, with filtering on. For 90
        // and 270 degrees, width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** [bitmap] as plain sRGB ARGB_8888 pixels, or itself when it is that already. */
    fun stripColorSpace(bitmap: Bitmap): Bitmap {
        // Before Android O, bitmaps carry no colour space, so ARGB_8888 is enough. From O on, a
        // null or sRGB colour space also counts as plain.
        if (bitmap.config == Bitmap.Config.ARGB_8888 &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || bitmap.colorSpace?.isSrgb != false)
        ) return bitmap
        // One int per pixel; a 4000×3000 photo needs 12 million ints, about 48 MB.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return Bitmap.createBitmap(pixels, bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    }

    /** [bitmap] scaled down to the analysis size, with the scale applied (1 when left as it is). */
    fun downscaleIfNeeded(bitmap: Bitmap): Pair<Bitmap, Double> = scaled(bitmap, ANALYSIS_MAX_DIM)

    private fun scaled(bitmap: Bitmap, maxDim: Int): Pair<Bitmap, Double> {
        // scale is maxDim over the longest side; for example, 4000×3000 with 3000 gives 0.75 and a
        // 3000×2250 result.
        val scale = maxDim.toDouble() / max(bitmap.width, bitmap.height)
        // A bitmap already within maxDim comes back as the same object, with scale 1.
        if (scale >= 1) return bitmap to 1.0
        // Each side stays at least 1 pixel after rounding.
        val w = max(1, (bitmap.width * scale).roundToInt())
        val h = max(1, (bitmap.height * scale).roundToInt())
        return Bitmap.createScaledBitmap(bitmap, w, h, true) to scale
    }
}
