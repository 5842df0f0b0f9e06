/*
 * Takes one photo through its stages: adjusting the mask circle, a running analysis, and the
 * finished result with its images. onViewCreated loads the settings once, wires buttons that move
 * the circle in the view model or start the analysis, and collects the view model's flows. Each
 * state change calls render, which chooses exactly one panel to show. The adjust preview is a
 * display-size copy of the photo, cached in adjustBase and redrawn with the circle on every mask
 * change.
 */
package com.zentatro.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import com.zentatro.R
import com.zentatro.databinding.FragmentVisualizationBinding
import com.zentatro.export.Exports
import com.zentatro.model.AnalysisResult
import com.zentatro.model.AnalysisSettings
import com.zentatro.model.MaskCircle
import com.zentatro.viewmodel.AnalysisViewModel
import java.util.Locale
import kotlin.math.max

class VisualizationFragment : BindingFragment<FragmentVisualizationBinding>(FragmentVisualizationBinding::inflate) {
    /**
     * Loaded once in onViewCreated, so settings changed elsewhere are seen only when the view is
     * created again.
     */
    private lateinit var settings: AnalysisSettings
    /**
     * The mask as it stood when the adjust panel first showed. Reset restores it, and it is set
     * only once.
     */
    private var startMask: MaskCircle? = null
    /** The photo at display size, on which the mask circle is drawn, and its scale. */
    private var adjustBase: Triple<AnalysisViewModel.Photo, Bitmap, Float>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding
        settings = AnalysisSettings.load(requireContext())
        // Each press moves the centre or the radius by the stored step, in the analysed bitmap's
        // pixels.
        val step = settings.maskMoveStep.toDouble()
        b.tvAdjStepLabel.text = "Step: ${settings.maskMoveStep} px"
        fun move(dx: Double, dy: Double, dr: Double) {
            // The radius never drops below 1. With no mask yet, a press does nothing.
            viewModel.mask.value = viewModel.mask.value?.let { MaskCircle(it.xc + dx, it.yc + dy, max(1.0, it.rc + dr)) }
        }
        b.btnAdjXcMinus.setOnClickListener { move(-step, 0.0, 0.0) }
        b.btnAdjXcPlus.setOnClickListener { move(step, 0.0, 0.0) }
        b.btnAdjYcMinus.setOnClickListener { move(0.0, -step, 0.0) }
        b.btnAdjYcPlus.setOnClickListener { move(0.0, step, 0.0) }
        b.btnAdjRcMinus.setOnClickListener { move(0.0, 0.0, -step) }
        b.btnAdjRcPlus.setOnClickListener { move(0.0, 0.0, step) }
        b.btnAdjReset.setOnClickListener { viewModel.mask.value = startMask }
        b.btnAdjProceed.setOnClickListener {
            // Read before analyze, because the batch run clears batchPending when it finishes.
            val batch = viewModel.batchPending
            viewModel.analyze(settings)
            if (batch) navigate(R.id.action_visualizationFragment_to_batchResultsFragment)
        }
        b.tabGroup.check(R.id.btnTabImport)
        // Only the newly checked button triggers a redraw; the matching uncheck event is ignored.
        b.tabGroup.addOnButtonCheckedListener { _, _, isChecked -> if (isChecked) showTab() }
        b.btnSaveImage.setOnClickListener {
            val result = viewModel.result.value ?: return@setOnClickListener
            // Saves whichever image the current tab shows, with the tab's key as the file-name
            // suffix.
            val (bitmap, suffix) = shownImage(result)
            val file = Exports.savePng(requireContext(), bitmap, Exports.pngName(result.processed.meta.filename, suffix))
            toast("Saved to ${file.path}")
        }
        b.btnShowResults.setOnClickListener { navigate(R.id.action_visualizationFragment_to_resultsFragment) }
        b.btnNewAnalysis.setOnClickListener {
            // Clears the photo, result and mask before leaving, so coming back shows the empty
            // panel.
            viewModel.reset()
            navigate(R.id.homeFragment)
        }
        b.btnBackToBatch.setOnClickListener {
            viewModel.showingBatchItem = false
            back()
        }

        // Each of these flows can change which panel render picks.
        collect(viewModel.photo) { render() }
        collect(viewModel.loading) { render() }
        collect(viewModel.result) { render() }
        collect(viewModel.progress) { progress ->
            b.tvMaskAnalyzingStep.text = progress?.let { "${it.step} ${it.percent} %" }
            b.tvVizLoadingStep.text = progress?.step ?: "Loading the photo…"
            render()
        }
        collect(viewModel.processingBitmap) { b.imageProcessing.setImageBitmap(it) }
        collect(viewModel.mask) { showMask(it) }
    }

    /** Shows the part of the screen that the view model's state calls for. */
    private fun render() {
        val b = binding
        val result = viewModel.result.value
        val photo = viewModel.photo.value
        // Priority runs result, then running analysis, then decoding, then a loaded photo. With
        // none of these, the empty panel shows.
        val part = when {
            result != null -> b.layoutContent
            viewModel.progress.value != null -> b.layoutMaskAnalyzing
            viewModel.loading.value -> b.layoutVizLoading
            photo != null -> b.layoutMaskAdjust
            else -> b.layoutNoResults
        }
        // A panel inside a ScrollView is shown or hidden through that ScrollView, so no empty
        // scroll area is left around a hidden panel.
        for (v in listOf(b.layoutContent, b.layoutMaskAnalyzing, b.layoutVizLoading, b.layoutMaskAdjust, b.layoutNoResults)) {
            (if (v.parent is ScrollView) v.parent as View else v).visibility =
                if (v === part) View.VISIBLE else View.GONE
        }
        // Captures the mask held the first time the adjust panel shows, for Reset to return to.
        if (part === b.layoutMaskAdjust && startMask == null) startMask = viewModel.mask.value
        if (result != null) {
            b.btnBackToBatch.visibility = if (viewModel.showingBatchItem) View.VISIBLE else View.GONE
            // Gap fraction is stored as a share of 1 and shown as a percentage; for example,
            // 0.1234 shows as 12.34 %.
            b.tvGapStats.text = String.format(Locale.US, "Gap fraction %.2f %% · threshold %d · %d rings × %d segments",
                result.gapFraction.overall * 100, result.binary.threshold,
                result.gapFraction.settings.rings, result.gapFraction.settings.segments)
            showTab()
        }
    }

    /**
     * The checked tab decides both the key passed to result.image and the suffix of a saved file.
     * Any other button means import.
     */
    private fun shownImage(result: AnalysisResult): Pair<Bitmap, String> = when (binding.tabGroup.checkedButtonId) {
        R.id.btnTabBinary -> "binary"
        R.id.btnTabGapFrac -> "gapfraction"
        else -> "import"
    }.let { result.image(it) to it }

    private fun showTab() {
        val result = viewModel.result.value ?: return
        val (bitmap, _) = shownImage(result)
        binding.imageView.setImageBitmap(bitmap)
        binding.tvViewLabel.text = when (binding.tabGroup.checkedButtonId) {
            R.id.btnTabBinary -> "Binary image: sky white, canopy black"
            R.id.btnTabGapFrac -> "Gap fraction per ring and segment: white is open sky"
            else -> "Import: ${result.processed.meta.settings.channel.label} channel inside the mask"
        }
    }

    private fun showMask(mask: MaskCircle?) {
        val b = binding
        val photo = viewModel.photo.value
        if (mask == null || photo == null) return
        b.tvAdjXc.text = String.format(Locale.US, "xc %.0f", mask.xc)
        b.tvAdjYc.text = String.format(Locale.US, "yc %.0f", mask.yc)
        b.tvAdjRc.text = String.format(Locale.US, "rc %.0f", mask.rc)
        // Reuses the cached preview while the photo is the same object. A new photo builds a
        // preview and stores its scale as preview width over bitmap width; for example, 1024 /
        // 3000 is about 0.341.
        val (_, base, scale) = adjustBase?.takeIf { it.first === photo } ?: viewModel.createPreview(photo.bitmap).let {
            Triple(photo, it, it.width.toFloat() / photo.bitmap.width)
        }.also { adjustBase = it }
        // Draws on a mutable copy, so the cached base never collects old circles.
        val shown = base.copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.RED
            // The stroke is 1/200 of the width but at least 2 px; on a 1024-wide preview that is
            // 5.12 px.
            strokeWidth = max(2f, shown.width / 200f)
        }
        // Mask values are in analysed-bitmap pixels and are scaled to preview pixels here.
        Canvas(shown).drawCircle((mask.xc * scale).toFloat(), (mask.yc * scale).toFloat(), (mask.rc * scale).toFloat(), paint)
        b.imageAdjust.setImageBitmap(shown)
    }
}
