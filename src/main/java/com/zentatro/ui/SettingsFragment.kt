package com.zentatro.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.zentatro.R
import com.zentatro.databinding.FragmentSettingsBinding
import com.zentatro.model.AnalysisSettings

class SettingsFragment : BindingFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnAboutDeveloper.setOnClickListener { navigate(R.id.action_settingsFragment_to_aboutFragment) }
        binding.btnHelpGuide.setOnClickListener { navigate(R.id.action_settingsFragment_to_guideFragment) }
        binding.btnPrivacyPolicy.setOnClickListener { navigate(R.id.action_settingsFragment_to_privacyPolicyFragment) }
    }

    companion object {
        val DARK_MODES = listOf("System", "Light", "Dark")
        private const val KEY_DARK_MODE = "dark_mode"
        private const val KEY_ONBOARDED = "onboarded"

        fun darkMode(context: Context): String =
            AnalysisSettings.prefs(context).getString(KEY_DARK_MODE, DARK_MODES[0])!!

        fun isDark(context: Context) = when (darkMode(context)) {
            "Dark" -> true
            "Light" -> false
            else -> context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }

        fun onboarded(context: Context) = AnalysisSettings.prefs(context).getBoolean(KEY_ONBOARDED, false)

        fun setOnboarded(context: Context) {
            AnalysisSettings.prefs(context).edit().putBoolean(KEY_ONBOARDED, true).apply()
        }
    }
}
