package com.zentatro.core

import android.util.Log
import com.zentatro.BuildConfig

private const val DTAG = "CanopyDebug"

/**
 * Minimum gap fraction threshold for canopy analysis.
 */
private const val MIN_GAP_FRACTION  = 4.53e-5
private const val DISPLAY_MAX_DIM   = 1024

// Default upper bound for the view zenith angle, in degrees.
private const val DEFAULT_MAX_VZA   = 90.0

/**
 * Logs count, min, max and mean of the non-NaN values in [arr].
 * Does nothing outside debug builds.
 */
internal fun logStats(
    label: String,
    arr: FloatArray,
) {
    if (!BuildConfig.DEBUG) return

    // With no non-NaN values, min and max keep these starting values and are logged as such,
    // alongside count=0.
    var mn = Float.MAX_VALUE
    var mx = -Float.MAX_VALUE
    var sum = 0.0
    var count = 0
    for (v in arr) {
        if (!v.isNaN()) {
            if (v < mn) mn = v
            if (v > mx) mx = v
            sum += v.toDouble()
            count++
        }
    }

    // An empty or all-NaN array reports a mean of 0.0 instead of dividing by zero.
    val mean = if (count > 0) sum / count else 0.0
    val mean4 = String.format("%.4f", mean)

    Log.d(DTAG, "$label → count=$count  min=$mn  max=$mx  mean=$mean4")
}
