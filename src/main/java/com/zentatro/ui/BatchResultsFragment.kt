package com.zentatro.ui

import android.os.Bundle
import android.view.View
import com.zentatro.R
import com.zentatro.databinding.FragmentBatchResultsBinding

class BatchResultsFragment : BindingFragment<FragmentBatchResultsBinding>(FragmentBatchResultsBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }
}
