package com.zentatro.ui

import android.os.Bundle
import android.view.View
import com.zentatro.R
import com.zentatro.databinding.FragmentSavedResultsBinding

class SavedResultsFragment : BindingFragment<FragmentSavedResultsBinding>(FragmentSavedResultsBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }
}
