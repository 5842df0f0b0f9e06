package com.zentatro.viewmodel

import android.app.Application
import com.zentatro.export.SavedResultsManager
import com.zentatro.model.AnalysisResult

/**
 * Persists an analysis result through [SavedResultsManager] and updates
 * [lastAutoSavedId] on success. Returns a [Result] so the caller can react to
 * failure without the exception propagating.
 */
internal fun AnalysisViewModel.autoSaveResult(
    application: Application,
    result: AnalysisResult,
): Result<Unit> = runCatching {
    // lastAutoSavedId changes only when save returns; a thrown exception leaves it untouched and
    // becomes a failed Result.
    lastAutoSavedId = SavedResultsManager.save(application, result)
}
