package com.zentatro.viewmodel

import android.app.Application
import android.net.Uri
import android.provider.OpenableColumns

/**
 * Resolves the display name for a content URI, falling back to a
 * positional placeholder such as `image_3.jpg`. Never throws.
 */
internal fun AnalysisViewModel.resolveBatchFilename(index: Int, uri: Uri): String {
    // index is zero-based, so index 2 gives image_3.jpg.
    val fallback = "image_${index + 1}.jpg"
    // A failed query, null cursor or empty cursor all yield the fallback.
    return runCatching {
        getApplication<Application>().contentResolver.query(
            uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null
        )?.use { if (it.moveToFirst()) it.getString(0) else fallback } ?: fallback
    }.getOrDefault(fallback)
}
