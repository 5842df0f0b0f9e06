/*
 * Decodes a photo for AnalysisViewModel into two bitmaps: a preview turned by its EXIF
 * orientation, and an analysis bitmap in plain sRGB ARGB_8888 whose longest side is at most
 * ANALYSIS_MAX_DIM. The preview is built from the decoded bitmap first, because each later step
 * may replace that bitmap and recycle the one before. Each step recycles its input only when it
 * returned a different object.
 */
package com.zentatro.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * Decodes the image at [uri], builds an oriented preview of
 * it, strips colour-space metadata and downscales the full-size bitmap if
 * needed.
 *
 * Returns the processed full-size bitmap and the oriented preview bitmap.
 *
 * @throws IllegalArgumentException if the URI cannot be opened or decoded.
 */
internal fun AnalysisViewModel.decodePhoto(
    ctx: Application,
    uri: Uri,
): Pair<Bitmap, Bitmap> {
    // inScaled = false keeps the source pixel size regardless of screen density.
    val opts = BitmapFactory.Options().apply {
        // Asks for 8-bit ARGB pixels, the format stripColorSpace keeps as it is.
        inPreferredConfig = Bitmap.Config.ARGB_8888
        inScaled          = false
    }
    // A null stream and a failed decode both end in the exception.
    val decoded = ctx.contentResolver.openInputStream(uri)?.use { s ->
        BitmapFactory.decodeStream(s, null, opts)
    } ?: throw IllegalArgumentException("Cannot decode first image")

    // Generate the oriented preview before any recycling of the decoded bitmap.
    val rawPreview        = createPreview(decoded)
    // Reopens the uri to read the EXIF tag, since the decode stream is already closed.
    val orientedPreview   = correctOrientation(rawPreview, ctx, uri)

    val stripped = stripColorSpace(decoded)
    // Recycle only when stripping returned a new bitmap; otherwise the bitmap still in use would
    // be recycled.
    if (stripped !== decoded) decoded.recycle()

    // The scale factor is dropped, so the caller gets only the bitmap.
    val bitmap = downscaleIfNeeded(stripped).first
    // Same rule for the downscale step.
    if (bitmap !== stripped) stripped.recycle()
    return Pair(bitmap, orientedPreview)
}
