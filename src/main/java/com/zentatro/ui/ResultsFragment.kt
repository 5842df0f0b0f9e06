package com.zentatro.ui

import android.os.Bundle
import android.view.View
import com.zentatro.R
import com.zentatro.databinding.FragmentResultsBinding

class ResultsFragment : BindingFragment<FragmentResultsBinding>(FragmentResultsBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }
}
