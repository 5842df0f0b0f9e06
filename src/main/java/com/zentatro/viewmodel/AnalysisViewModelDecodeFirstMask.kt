package com.zentatro.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * Decodes the first image URI in a batch job, builds an oriented preview of
 * it, strips colour-space metadata and downscales the full-size bitmap if
 * needed.
 *
 * Returns the processed full-size bitmap and the oriented preview bitmap.
 *
 * @throws IllegalArgumentException if the URI cannot be opened or decoded.
 */
internal fun AnalysisViewModel.decodeFirstMask(
    ctx: Application,
    firstUri: Uri,
): Pair<Bitmap, Bitmap> {
    // inScaled = false keeps the source pixel size regardless of screen density.
    val opts = BitmapFactory.Options().apply {
        inPreferredConfig = Bitmap.Config.ARGB_8888
        inScaled          = false
    }
    // A null stream and a failed decode both end in the exception.
    val decodedFirst = ctx.contentResolver.openInputStream(firstUri)?.use { s ->
        BitmapFactory.decodeStream(s, null, opts)
    } ?: throw IllegalArgumentException("Cannot decode first image")

    // Generate the oriented preview before any recycling of the decoded bitmap.
    val rawPreview        = createPreview(decodedFirst)
    val orientedPreview   = correctOrientation(rawPreview, ctx, firstUri)

    val strippedFirst = stripColorSpace(decodedFirst)
    // Recycle only when stripping returned a new bitmap; otherwise the bitmap still in use would
    // be recycled.
    if (strippedFirst !== decodedFirst) decodedFirst.recycle()

    val finalMask = downscaleIfNeeded(strippedFirst).component1()
    // Same rule for the downscale step.
    if (finalMask !== strippedFirst) strippedFirst.recycle()
    return Pair(finalMask, orientedPreview)
}
