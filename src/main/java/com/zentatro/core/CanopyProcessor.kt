/*
 * Turns a hemispherical photo into canopy measures in four stages: processImage reads one channel
 * into a float per pixel (NaN outside the mask circle), binarize thresholds that to 1/0/-1,
 * computeGapFraction bins the valid pixels into zenith rings and azimuth segments, and
 * computeCanopyAttributes derives Le, L, clumping, the ellipsoidal X, MTA and DIFN from the rings.
 * Each stage takes the previous stage's result, so they must run in that order. ImageMeta carries
 * the mask circle and settings from stage to stage. cellOf maps a pixel to its ring and segment
 * for both the gap-fraction counts and the gap-fraction display. The display helpers render each
 * stage's result as a bitmap.
 */
package com.zentatro.core

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import com.zentatro.BuildConfig
import com.zentatro.model.AnalysisSettings
import com.zentatro.model.BinaryImage
import com.zentatro.model.CAMERA_PRESETS
import com.zentatro.model.CanopyAttributes
import com.zentatro.model.Channel
import com.zentatro.model.GapFraction
import com.zentatro.model.ImageMeta
import com.zentatro.model.LensProjection
import com.zentatro.model.MaskCircle
import com.zentatro.model.MaskMode
import com.zentatro.model.ProcessedImage
import com.zentatro.model.ThresholdMode
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

private const val DTAG = "CanopyDebug"

/**
 * Minimum gap fraction threshold for canopy analysis.
 */
private const val MIN_GAP_FRACTION  = 4.53e-5
/**
 * Longest side of bitmaps from displayBitmap; a 4000 x 3000 image gets scale 0.256 and becomes
 * 1024 x 768.
 */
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

    // Starting at the extremes lets the first valid value set both; with no valid values the
    // extremes are logged unchanged with count=0.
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

    val mean = if (count > 0) sum / count else 0.0
    // String.format uses the default locale, so the decimal separator can be a comma.
    val mean4 = String.format("%.4f", mean)

    Log.d(DTAG, "$label → count=$count  min=$mn  max=$mx  mean=$mean4")
}

/**
 * The analysis of a hemispherical photo: channel and mask, threshold, gap fraction per zenith ring
 * and azimuth segment, and the canopy attributes derived from it.
 */
object CanopyProcessor {
    val defaultMaxVza: Double get() = DEFAULT_MAX_VZA

    /** The mask circle that [settings] give for an image of [width] x [height] pixels. */
    fun maskFor(width: Int, height: Int, settings: AnalysisSettings): MaskCircle = when (settings.maskMode) {
        // Circular uses the inscribed circle; otherwise the radius is half the diagonal, so every
        // pixel lies inside (4000 x 3000 gives 1500 or 2500).
        MaskMode.AUTO -> MaskCircle(
            width / 2.0, height / 2.0,
            if (settings.circular) min(width, height) / 2.0 else hypot(width.toDouble(), height.toDouble()) / 2.0,
        )
        MaskMode.CAMERA_PRESET -> CAMERA_PRESETS[settings.cameraPreset].let {
            // Preset centre fractions scale with width and height, the radius fraction with the
            // shorter side.
            MaskCircle(it.xc * width, it.yc * height, it.rc * min(width, height))
        }
        // Manual values are used as pixel units, not scaled to the image size.
        MaskMode.MANUAL -> MaskCircle(settings.maskXc, settings.maskYc, settings.maskRc)
    }

    fun processImage(bmp: Bitmap, settings: AnalysisSettings, filename: String): ProcessedImage {
        val w = bmp.width
        val h = bmp.height
        val mask = maskFor(w, h, settings)
        val argb = IntArray(w * h)
        // Fills argb row by row with stride w, so pixel (x, y) is at y * w + x, the same index as
        // values.
        bmp.getPixels(argb, 0, w, 0, 0, w, h)
        val values = FloatArray(w * h)
        for (y in 0 until h) for (x in 0 until w) {
            val i = y * w + x
            // Distances are measured from the pixel centre; NaN marks a masked pixel for stretch,
            // Otsu, binarize (-1) and the gap counts.
            if (hypot(x + 0.5 - mask.xc, y + 0.5 - mask.yc) > mask.rc) {
                values[i] = Float.NaN
                continue
            }
            val c = argb[i]
            val v = when (settings.channel) {
                Channel.BLUE -> Color.blue(c).toDouble()
                Channel.GREEN -> Color.green(c).toDouble()
                Channel.RED -> Color.red(c).toDouble()
                Channel.LUMINANCE -> 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)
            }
            // Normalising to 0..1 before the power keeps 0 and 255 fixed; gamma 2 maps 128 to
            // about 64.
            values[i] = (255.0 * (v / 255.0).pow(settings.gamma)).toFloat()
        }
        // The stretch runs after gamma, on the corrected values.
        if (settings.stretch) stretch(values)
        logStats("channel ${settings.channel.label}", values)
        return ProcessedImage(values, ImageMeta(filename, w, h, mask, settings))
    }

    private fun stretch(values: FloatArray) {
        val valid = values.filter { !it.isNaN() }
        val lo = valid.minOrNull() ?: return
        val hi = valid.max()
        // Returns with nothing valid or a single value, which would divide by zero; NaN stays NaN
        // in the loop.
        if (hi <= lo) return
        // Maps lo to 0 and hi to 255: with lo = 20 and hi = 220, 120 becomes 127.5.
        for (i in values.indices) values[i] = (values[i] - lo) * 255f / (hi - lo)
    }

    /** Otsu's threshold of the masked values: the lowest value of the brighter class. */
    fun otsuThreshold(values: FloatArray): Int {
        val hist = LongArray(256)
        // Values are rounded and clamped into 256 bins.
        for (v in values) if (!v.isNaN()) hist[v.roundToInt().coerceIn(0, 255)]++
        val total = hist.sum().toDouble()
        val sumAll = (0..255).sumOf { it * hist[it].toDouble() }
        var w0 = 0.0
        var sum0 = 0.0
        var best = -1.0
        var threshold = 128
        // The class below holds bins 0..t; the variance skips the constant division by total,
        // which leaves the maximum where it is.
        for (t in 0 until 255) {
            w0 += hist[t]
            sum0 += t * hist[t].toDouble()
            val w1 = total - w0
            // If all values share one bin or none are valid, every t is skipped and 128 is
            // returned.
            if (w0 == 0.0 || w1 == 0.0) continue
            val between = w0 * w1 * (sum0 / w0 - (sumAll - sum0) / w1).pow(2)
            // Strict comparison keeps the first t on ties.
            if (between > best) {
                best = between
                // t + 1 so that bin t falls into the dark class under binarize's v >= threshold.
                threshold = t + 1
            }
        }
        return threshold
    }

    fun binarize(processed: ProcessedImage, settings: AnalysisSettings): BinaryImage {
        val threshold = when (settings.thresholdMode) {
            ThresholdMode.OTSU -> otsuThreshold(processed.values)
            ThresholdMode.MANUAL -> settings.manualThreshold
        }
        val pixels = ByteArray(processed.values.size) {
            val v = processed.values[it]
            // Compared unrounded, so 127.6 is 0 against a threshold of 128 although Otsu's
            // histogram counted it in bin 128.
            if (v.isNaN()) -1 else if (v >= threshold) 1 else 0
        }
        return BinaryImage(pixels, threshold, processed.meta)
    }

    /** Zenith angle (radians) at the relative distance [r] from the centre, r = 1 at the circle's edge. */
    fun zenith(r: Double, lens: LensProjection, maxVza: Double): Double = when (lens) {
        // With maxVza = 90 degrees, r = 0.5 gives 45 degrees here, about 41.4 equisolid, 30
        // orthographic and 53.1 stereographic.
        LensProjection.EQUIDISTANT -> r * maxVza
        // The clamp keeps asin's argument at most 1 for r > 1, as in corners of a non-circular
        // mask.
        LensProjection.EQUISOLID -> 2 * asin((r * sin(maxVza / 2)).coerceAtMost(1.0))
        LensProjection.ORTHOGRAPHIC -> asin((r * sin(maxVza)).coerceAtMost(1.0))
        // atan is defined for every r, so beyond r = 1 this exceeds maxVza instead of clamping.
        LensProjection.STEREOGRAPHIC -> 2 * atan(r * tan(maxVza / 2))
    }

    /** The ring and segment of a point at ([dx], [dy]) from the centre, or null outside start..end VZA. */
    private fun cellOf(dx: Double, dy: Double, rc: Double, s: AnalysisSettings): Pair<Int, Int>? {
        val theta = Math.toDegrees(zenith(hypot(dx, dy) / rc, s.lens, Math.toRadians(s.maxVza)))
        // Half-open range: startVza is inside, endVza outside.
        if (theta < s.startVza || theta >= s.endVza) return null
        // With 0..60 degrees and 5 rings, 37 degrees gives 3.08, ring 3; the cap guards rounding
        // at the top edge.
        val ring = ((theta - s.startVza) / (s.endVza - s.startVza) * s.rings).toInt().coerceAtMost(s.rings - 1)
        // Azimuth 0 points up (image y grows downward) and grows toward +x: a point right of
        // centre gives 90 degrees.
        val azimuth = (atan2(dx, -dy) + 2 * PI) % (2 * PI)
        // With 8 segments, 90 degrees falls in segment 2.
        val segment = (azimuth / (2 * PI) * s.segments).toInt().coerceAtMost(s.segments - 1)
        return ring to segment
    }

    fun computeGapFraction(binary: BinaryImage, settings: AnalysisSettings): GapFraction {
        val meta = binary.meta
        val gaps = Array(settings.rings) { LongArray(settings.segments) }
        val counts = Array(settings.rings) { LongArray(settings.segments) }
        for (y in 0 until meta.height) for (x in 0 until meta.width) {
            val p = binary.pixels[y * meta.width + x]
            if (p < 0) continue
            // Pixels outside the start..end zenith range are dropped.
            val (i, j) = cellOf(x + 0.5 - meta.mask.xc, y + 0.5 - meta.mask.yc, meta.mask.rc, settings) ?: continue
            counts[i][j]++
            gaps[i][j] += p.toLong()
        }
        val cells = Array(settings.rings) { i ->
            DoubleArray(settings.segments) { j -> if (counts[i][j] > 0) gaps[i][j].toDouble() / counts[i][j] else Double.NaN }
        }
        val step = (settings.endVza - settings.startVza) / settings.rings
        // Ring centres in degrees; 0..60 with 5 rings gives 6, 18, 30, 42 and 54.
        val centres = DoubleArray(settings.rings) { settings.startVza + (it + 0.5) * step }
        // Unweighted mean over the segments, not over pixels; a ring whose cells are all NaN
        // averages to NaN.
        val rings = DoubleArray(settings.rings) { i -> cells[i].filter { !it.isNaN() }.average() }
        // Pixel-weighted; with no counted pixels this is 0/0, NaN.
        val overall = gaps.sumOf { it.sum() }.toDouble() / counts.sumOf { it.sum() }
        return GapFraction(cells, centres, rings, overall, settings)
    }

    /** Campbell's extinction coefficient of an ellipsoidal leaf-angle distribution. */
    fun extinction(theta: Double, x: Double): Double =
        sqrt(x * x + tan(theta).pow(2)) / (x + 1.774 * (x + 1.182).pow(-0.733))

    /** Squared error of -ln GF = k(theta, x) * Le' with Le' fitted by least squares. */
    private fun fitError(thetas: DoubleArray, y: DoubleArray, x: Double): Double {
        val k = DoubleArray(thetas.size) { extinction(thetas[it], x) }
        // Least squares through the origin: Le' = sum(k*y) / sum(k^2).
        val le = k.indices.sumOf { k[it] * y[it] } / k.sumOf { it * it }
        return k.indices.sumOf { (y[it] - k[it] * le).pow(2) }
    }

    /** The ellipsoidal parameter that best fits the rings: a scan, then a golden-section search. */
    fun fitX(thetas: DoubleArray, y: DoubleArray): Double {
        // 200 log-spaced values from 0.05 up to 20.
        val grid = DoubleArray(200) { 0.05 * 400.0.pow(it / 199.0) }
        // The grid has 200 entries, so the minimum is never null.
        val b = grid.indices.minByOrNull { fitError(thetas, y, grid[it]) }!!
        var lo = grid[max(b - 1, 0)]
        // Brackets the best grid point by its neighbours, clamped at both ends.
        var hi = grid[min(b + 1, grid.size - 1)]
        val g = (sqrt(5.0) - 1) / 2
        // Each step shrinks the interval by g of about 0.618; 60 steps leave about 3e-13 of it.
        repeat(60) {
            val m1 = hi - g * (hi - lo)
            val m2 = lo + g * (hi - lo)
            if (fitError(thetas, y, m1) < fitError(thetas, y, m2)) hi = m2 else lo = m1
        }
        return (lo + hi) / 2
    }

    fun computeCanopyAttributes(gf: GapFraction, settings: AnalysisSettings, meta: ImageMeta): CanopyAttributes {
        // Rings with NaN gap fraction are left out of every sum below.
        val used = gf.rings.indices.filter { !gf.rings[it].isNaN() }
        val thetas = DoubleArray(used.size) { Math.toRadians(gf.ringCentres[used[it]]) }
        val dTheta = Math.toRadians((settings.endVza - settings.startVza) / settings.rings)
        val raw = thetas.map { sin(it) * dTheta }
        // Weights proportional to sin(theta), summing to 1; dTheta cancels in the normalisation.
        val weights = raw.map { it / raw.sum() }
        // The floor keeps -ln finite for rings with no gap.
        val negLn = DoubleArray(used.size) { -ln(max(gf.rings[used[it]], MIN_GAP_FRACTION)) }
        val floored = used.map { i -> gf.cells[i].filter { !it.isNaN() }.map { max(it, MIN_GAP_FRACTION) } }
        // Per ring, the mean of -ln over its floored segments, where negLn takes -ln of the ring
        // mean.
        val logAverage = floored.map { s -> s.map { -ln(it) }.average() }
        // Weighted sum of 2 cos(theta) (-ln GF), the same form for Le and L.
        val le = 2 * thetas.indices.sumOf { weights[it] * cos(thetas[it]) * negLn[it] }
        val l = 2 * thetas.indices.sumOf { weights[it] * cos(thetas[it]) * logAverage[it] }
        // Sin-weighted mean ring gap fraction, reported times 100.
        val difn = thetas.indices.sumOf { weights[it] * gf.rings[used[it]] }
        val x = fitX(thetas, negLn)
        // Clumping from ordered weighted averages of each ring's segments (Chianucci et al. 2019): the
        // OWA of the segments sorted down over that of them sorted up, ring by ring as Le weighs them.
        fun lxg(weight: (Int, Int) -> Double): Double {
            fun sum(order: (List<Double>) -> List<Double>) = thetas.indices.sumOf { k ->
                val v = order(floored[k])
                // Weights take the 1-based position i and segment count n; -ln of the weighted
                // average is summed like Le.
                weights[k] * cos(thetas[k]) * -ln(v.indices.sumOf { weight(it + 1, v.size) * v[it] })
            }
            val up = sum { it.sorted() }
            // Returns 1 when the ascending sum is not positive.
            return if (up > 0) sum { it.sortedDescending() } / up else 1.0
        }
        // Linearly falling weights summing to 1: n = 3 gives 1/2, 1/3, 1/6.
        val lxg1 = lxg { i, n -> 2.0 * (n + 1 - i) / (n * (n + 1)) }
        // n = 3 gives about 0.611, 0.278 and 0.111, also summing to 1.
        val lxg2 = lxg { i, n -> (i..n).sumOf { 1.0 / it } / n }
        // The power law in X is converted with toDegrees.
        val mta = Math.toDegrees(9.65 * (3 + x).pow(-1.65))
        if (BuildConfig.DEBUG) Log.d(DTAG, "${meta.filename}: Le=$le L=$l LXG1=$lxg1 LXG2=$lxg2 X=$x DIFN=$difn")
        // Clumping is Le / L, or 1 when L is not positive.
        return CanopyAttributes(le, l, if (l > 0) le / l else 1.0, lxg1, lxg2, x, mta, difn * 100)
    }

    /** A bitmap of [w] x [h] pixels scaled down so that no side is over DISPLAY_MAX_DIM. */
    private fun displayBitmap(w: Int, h: Int, color: (Int) -> Int): Bitmap {
        // Scale is capped at 1, so images are only reduced.
        val scale = min(1.0, DISPLAY_MAX_DIM.toDouble() / max(w, h))
        val dw = max(1, (w * scale).toInt())
        val dh = max(1, (h * scale).toInt())
        // Nearest-neighbour sampling: with scale 0.256, output pixel (10, 10) reads source pixel
        // (39, 39); the min calls keep indices inside the source.
        val out = IntArray(dw * dh) { color(min((it / dw / scale).toInt(), h - 1) * w + min((it % dw / scale).toInt(), w - 1)) }
        return Bitmap.createBitmap(out, dw, dh, Bitmap.Config.ARGB_8888)
    }

    fun processedToDisplayBitmap(processed: ProcessedImage): Bitmap =
        displayBitmap(processed.meta.width, processed.meta.height) {
            val v = processed.values[it]
            // Masked pixels are black; values are rounded and clamped to grey levels.
            if (v.isNaN()) Color.BLACK else v.roundToInt().coerceIn(0, 255).let { g -> Color.rgb(g, g, g) }
        }

    fun binaryToDisplayBitmap(binary: BinaryImage): Bitmap =
        displayBitmap(binary.meta.width, binary.meta.height) {
            when (binary.pixels[it].toInt()) {
                1 -> Color.WHITE
                0 -> Color.BLACK
                else -> Color.GRAY
            }
        }

    /**
     * The lens circle split into its rings and segments, each cell shaded from black (no gap) to
     * white (all gap); outside start..end VZA stays dark grey.
     */
    fun gapFractionToDisplayBitmap(gf: GapFraction, size: Int = 512): Bitmap {
        val r = size / 2.0
        val out = IntArray(size * size) {
            val dx = it % size + 0.5 - r
            val dy = it / size + 0.5 - r
            // Uses the bitmap radius as rc, so the lens circle fills the square; corners outside
            // give null.
            val cell = if (hypot(dx, dy) > r) null else cellOf(dx, dy, r, gf.settings)
            val v = cell?.let { (i, j) -> gf.cells[i][j] } ?: Double.NaN
            // Masked, out-of-range and empty cells are dark grey; v in 0..1 becomes a grey level.
            if (v.isNaN()) Color.DKGRAY else (v * 255).roundToInt().let { g -> Color.rgb(g, g, g) }
        }
        return Bitmap.createBitmap(out, size, size, Bitmap.Config.ARGB_8888)
    }
}
