package com.zentatro.viewmodel

import android.graphics.Bitmap
import com.zentatro.core.CanopyProcessor
import com.zentatro.model.AnalysisResult
import com.zentatro.model.AnalysisSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the full analysis chain on [bmp] with [settings] and returns a
 * populated [AnalysisResult], reporting progress along the way. The
 * intermediate preview bitmaps are published on the Main dispatcher.
 */
internal suspend fun AnalysisViewModel.computeAnalysis(bmp: Bitmap, settings: AnalysisSettings): AnalysisResult {
    // Progress runs 15, 40, 60, 85, 95; each value is emitted before its step starts.
    emit("Step 1/4 · Extracting channel & applying mask…", 15)
    val processedData = CanopyProcessor.processImage(bmp, settings, sourceFilename)
    val procBmp = CanopyProcessor.processedToDisplayBitmap(processedData)
    // Only the preview update moves to Main; the processing calls stay on the caller's dispatcher.
    withContext(Dispatchers.Main) { showProcessedBitmap(procBmp) }

    emit("Step 2/4 · Binarizing image…", 40)
    val binaryData = CanopyProcessor.binarize(processedData, settings)
    val binBmp = CanopyProcessor.binaryToDisplayBitmap(binaryData)
    withContext(Dispatchers.Main) { showBinaryBitmap(binBmp) }

    emit("Step 3/4 · Computing gap fractions…", 60)
    val gfData = CanopyProcessor.computeGapFraction(binaryData, settings)

    emit("Step 4/4 · Deriving canopy attributes…", 85)
    // Attributes need the step 1 image metadata as well as the gap fractions.
    val canopyResult = CanopyProcessor.computeCanopyAttributes(gfData, settings, processedData.meta)

    emit("Finalising…", 95)
    return AnalysisResult(
        processedData,
        binaryData,
        gfData,
        canopyResult,
        procBmp,
        binBmp,
    )
}
