/*
 * Edits the stored analysis settings and the dark-mode choice through drop-downs, number fields,
 * sliders and switches. fill writes a settings object into the views, read parses the views back
 * into a checked settings object, and save stores it. kept holds a string snapshot of the views as
 * last loaded or saved, and update compares it with the current snapshot to show or hide the
 * unsaved banner. The companion object keeps the dark-mode and onboarding flags in the same
 * preferences that AnalysisSettings uses.
 */
package com.zentatro.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.zentatro.R
import com.zentatro.databinding.FragmentSettingsBinding
import com.zentatro.model.AnalysisSettings
import com.zentatro.model.CAMERA_PRESETS
import com.zentatro.model.Channel
import com.zentatro.model.LensProjection
import com.zentatro.model.MaskMode
import com.zentatro.model.ThresholdMode

class SettingsFragment : BindingFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {
    /**
     * The label lists follow each enum's declaration order, so a label's position equals its
     * ordinal. fill and read rely on this in both directions.
     */
    private val channels = Channel.values().map { it.label }
    private val lenses = LensProjection.values().map { it.label }
    private val masks = MaskMode.values().map { it.label }
    private val thresholds = ThresholdMode.values().map { it.label }
    /**
     * A preset's position in this list is the number stored as cameraPreset.
     */
    private val presets = CAMERA_PRESETS.map { it.name }
    /** What the views show for the kept settings; the banner shows while they show anything else. */
    private var kept = ""

    /**
     * Replaces the adapter and shows items[index]. Passing false keeps the drop-down from
     * filtering its list by the text just set.
     */
    private fun MaterialAutoCompleteTextView.choose(items: List<String>, index: Int) {
        setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, items))
        setText(items[index], false)
    }

    /**
     * The position of the shown text in items, or -1 when it matches none. The text is the only
     * place the choice is held.
     */
    private fun MaterialAutoCompleteTextView.index(items: List<String>) = items.indexOf(text.toString())

    /**
     * Setters may fire change listeners that call update. The final call covers the first fill,
     * which runs before any listeners exist.
     */
    private fun fill(s: AnalysisSettings, darkMode: String) {
        val b = binding
        b.spinnerChannel.choose(channels, s.channel.ordinal)
        b.spinnerLens.choose(lenses, s.lens.ordinal)
        b.spinnerMask.choose(masks, s.maskMode.ordinal)
        b.spinnerThreshold.choose(thresholds, s.thresholdMode.ordinal)
        b.spinnerCameraPreset.choose(presets, s.cameraPreset)
        b.spinnerDarkMode.choose(DARK_MODES, DARK_MODES.indexOf(darkMode))
        b.sliderGamma.value = s.gamma.toFloat()
        b.sliderRings.value = s.rings.toFloat()
        b.sliderSegments.value = s.segments.toFloat()
        b.switchStretch.isChecked = s.stretch
        b.switchCircular.isChecked = s.circular
        b.etStartVza.setText(s.startVza.toString())
        b.etEndVza.setText(s.endVza.toString())
        b.etMaxVza.setText(s.maxVza.toString())
        b.etManualThreshold.setText(s.manualThreshold.toString())
        b.etMaskXc.setText(s.maskXc.toString())
        b.etMaskYc.setText(s.maskYc.toString())
        b.etMaskRc.setText(s.maskRc.toString())
        b.etMaskMoveStep.setText(s.maskMoveStep.toString())
        update()
    }

    /** The drop-downs and number fields, whose text is the value they hold. */
    private fun texts(): List<TextView> = binding.run {
        listOf(spinnerChannel, spinnerLens, spinnerMask, spinnerThreshold, spinnerCameraPreset, spinnerDarkMode,
            etStartVza, etEndVza, etMaxVza, etManualThreshold, etMaskXc, etMaskYc, etMaskRc, etMaskMoveStep)
    }

    /**
     * Joins every input's shown value with "|". Two equal snapshots mean no value the user can
     * edit differs.
     */
    private fun snapshot(): String = binding.run {
        texts().map { it.text.toString() } + listOf(sliderGamma.value, sliderRings.value, sliderSegments.value,
            switchStretch.isChecked, switchCircular.isChecked)
    }.joinToString("|")

    /** Shows the parts that the chosen modes need, and the banner while changes are unsaved. */
    private fun update() {
        val b = binding
        fun show(v: View, on: Boolean) { v.visibility = if (on) View.VISIBLE else View.GONE }
        // The manual mask fields and the preset picker each show only for their own mask mode. The
        // manual threshold shows only for its threshold mode.
        show(b.layoutManualMask, b.spinnerMask.index(masks) == MaskMode.MANUAL.ordinal)
        show(b.layoutCameraPreset, b.spinnerMask.index(masks) == MaskMode.CAMERA_PRESET.ordinal)
        show(b.layoutManualThreshold, b.spinnerThreshold.index(thresholds) == ThresholdMode.MANUAL.ordinal)
        // kept is empty only until onViewCreated stores the first snapshot, so the banner stays
        // hidden during that first fill.
        show(b.tvUnsavedBanner, kept.isNotEmpty() && snapshot() != kept)
        // With no locale given, format uses the default one, so the decimal separator follows the
        // device.
        b.tvGammaValue.text = String.format("Gamma: %.1f", b.sliderGamma.value)
        b.tvRingsValue.text = "Rings: ${b.sliderRings.value.toInt()}"
        b.tvSegmentsValue.text = "Segments: ${b.sliderSegments.value.toInt()}"
    }

    /** The settings that the views show, or the message that names the first bad value. */
    private fun read(): Pair<AnalysisSettings?, String?> {
        val b = binding
        val numbers = listOf(b.etStartVza to "Start VZA", b.etEndVza to "End VZA", b.etMaxVza to "Max VZA",
            b.etManualThreshold to "Manual threshold", b.etMaskXc to "Mask centre x", b.etMaskYc to "Mask centre y",
            b.etMaskRc to "Mask radius", b.etMaskMoveStep to "Mask move step")
            .map { (view, name) -> view.text.toString().toDoubleOrNull() ?: return null to "$name: enter a number." }
        // Destructuring takes the first four values in list order; the next line takes the four
        // after them.
        val (start, end, max, threshold) = numbers
        val (xc, yc, rc, step) = numbers.drop(4)
        // Arguments are positional, so their order must match AnalysisSettings' constructor. Gamma
        // is rounded to one decimal (1.26 becomes 1.3), and the threshold and move step are
        // truncated to whole numbers.
        val s = AnalysisSettings(
            Channel.values()[b.spinnerChannel.index(channels)], LensProjection.values()[b.spinnerLens.index(lenses)],
            MaskMode.values()[b.spinnerMask.index(masks)], b.spinnerCameraPreset.index(presets), xc, yc, rc,
            b.switchCircular.isChecked, ThresholdMode.values()[b.spinnerThreshold.index(thresholds)], threshold.toInt(),
            Math.round(b.sliderGamma.value * 10) / 10.0, b.switchStretch.isChecked, b.sliderRings.value.toInt(),
            b.sliderSegments.value.toInt(), start, end, max, step.toInt(),
        )
        // The checks run in this order and only the first failure is reported. For example, start
        // 0, end 70, max 60 fails with "End VZA must not be above Max VZA." The radius check
        // applies only to a manual mask.
        return when {
            start >= end -> null to "Start VZA must be below End VZA."
            end > max -> null to "End VZA must not be above Max VZA."
            s.maskMode == MaskMode.MANUAL && rc <= 0 -> null to "Mask radius must be above 0."
            // The truncated step is checked, so 0.5 becomes 0 and is refused.
            s.maskMoveStep <= 0 -> null to "Mask move step must be above 0."
            else -> s to null
        }
    }

    private fun save() {
        val (s, error) = read()
        // read returns a message whenever it returns no settings, so error is non-null here.
        if (s == null) return toast(error!!)
        val darkMode = DARK_MODES[binding.spinnerDarkMode.index(DARK_MODES)]
        // Compared with the stored choice before the line below overwrites it.
        val darkChanged = darkMode != darkMode(requireContext())
        s.save(requireContext())
        AnalysisSettings.prefs(requireContext()).edit().putString(KEY_DARK_MODE, darkMode).apply()
        // The saved view state becomes the new baseline, which hides the banner.
        kept = snapshot()
        update()
        toast("Settings saved.")
        // Only a changed dark-mode choice recreates the activity. This happens after the write, so
        // the recreated screens read the new value.
        if (darkChanged) requireActivity().recreate()
    }

    /**
     * Discards edits by loading the stored settings back into the views, which then match kept
     * again.
     */
    private fun cancel() = fill(AnalysisSettings.load(requireContext()), darkMode(requireContext()))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding
        // The views are filled and their snapshot is taken before any listeners are added.
        cancel()
        kept = snapshot()
        update()
        for (v in texts()) v.doAfterTextChanged { update() }
        for (slider in listOf(b.sliderGamma, b.sliderRings, b.sliderSegments)) slider.addOnChangeListener { _, _, _ -> update() }
        b.switchStretch.setOnCheckedChangeListener { _, _ -> update() }
        b.switchCircular.setOnCheckedChangeListener { _, _ -> update() }
        b.btnSaveSettings.setOnClickListener { save() }
        b.btnCancel.setOnClickListener { cancel() }
        // Only fills the views with defaults and System. Nothing is stored until Save, so the
        // banner shows if these differ from the kept state.
        b.btnResetDefaults.setOnClickListener { fill(AnalysisSettings(), DARK_MODES[0]) }
        b.btnAboutDeveloper.setOnClickListener { navigate(R.id.action_settingsFragment_to_aboutFragment) }
        binding.btnHelpGuide.setOnClickListener { navigate(R.id.action_settingsFragment_to_guideFragment) }
        binding.btnPrivacyPolicy.setOnClickListener { navigate(R.id.action_settingsFragment_to_privacyPolicyFragment) }
    }

    companion object {
        val DARK_MODES = listOf("System", "Light", "Dark")
        private const val KEY_DARK_MODE = "dark_mode"
        private const val KEY_ONBOARDED = "onboarded"

        /**
         * Falls back to System when nothing is stored.
         */
        fun darkMode(context: Context): String =
            AnalysisSettings.prefs(context).getString(KEY_DARK_MODE, DARK_MODES[0])!!

        /**
         * System follows the night-mode flag of the current configuration.
         */
        fun isDark(context: Context) = when (darkMode(context)) {
            "Dark" -> true
            "Light" -> false
            else -> context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }

        /**
         * False until setOnboarded stores true. Nothing here sets it back.
         */
        fun onboarded(context: Context) = AnalysisSettings.prefs(context).getBoolean(KEY_ONBOARDED, false)

        fun setOnboarded(context: Context) {
            AnalysisSettings.prefs(context).edit().putBoolean(KEY_ONBOARDED, true).apply()
        }
    }
}
