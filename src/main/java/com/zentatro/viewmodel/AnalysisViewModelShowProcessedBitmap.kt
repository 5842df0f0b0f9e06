package com.zentatro.viewmodel

import android.graphics.Bitmap

/**
 * Publishes the processed-channel bitmap as the current processing preview.
 */
internal fun AnalysisViewModel.showProcessedBitmap(procBmp: Bitmap) {
    // computeAnalysis calls this inside withContext(Dispatchers.Main).
    _processingBitmap.value = procBmp
}
