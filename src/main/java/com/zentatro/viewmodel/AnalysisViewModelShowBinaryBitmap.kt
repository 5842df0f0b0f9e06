package com.zentatro.viewmodel

import android.graphics.Bitmap

/**
 * Publishes the binarized bitmap as the current processing preview.
 */
internal fun AnalysisViewModel.showBinaryBitmap(binBmp: Bitmap) {
    // Overwrites the processed-channel preview, so the latest step's bitmap is shown.
    _processingBitmap.value = binBmp
}
