/*
 * Lists the saved analysis results from SavedResultsManager and lets the user view, delete,
 * compare, export or remove duplicates of them. Every change reloads the whole list through
 * render, which rebuilds one row per result and wires that row's buttons. The fragment keeps only
 * screen state: whether export mode is on, the ids ticked for export, and the first result picked
 * for comparison. Comparing takes two presses: the first remembers a result, and the second prints
 * the differences against it.
 */
package com.zentatro.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zentatro.databinding.FragmentSavedResultsBinding
import com.zentatro.databinding.ItemSavedResultBinding
import com.zentatro.export.Exports
import com.zentatro.export.SavedResult
import com.zentatro.export.SavedResultsManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SavedResultsFragment : BindingFragment<FragmentSavedResultsBinding>(FragmentSavedResultsBinding::inflate) {
    /**
     * When on, render shows the export toolbar and a checkbox on every row. Toggling it also
     * clears the selection.
     */
    private var exportMode = false
    /**
     * Ids ticked for export. They survive re-renders, so checkboxes come back ticked. Export
     * filters the freshly loaded list by these ids, so only results that still load are written.
     */
    private val selected = mutableSetOf<Long>()
    /**
     * First result chosen for comparison, or null while the first press is still awaited.
     */
    private var compareFirst: SavedResult? = null

    /**
     * Date treats the stored time as epoch milliseconds. A new formatter is built on each call and
     * shows the date to the minute.
     */
    private fun time(r: SavedResult) = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(r.time))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding
        b.btnToggleExport.setOnClickListener {
            exportMode = !exportMode
            selected.clear()
            render()
        }
        b.btnSelectAll.setOnClickListener {
            // Adds every loaded id. Ids already ticked stay, and the set keeps each id once.
            selected += SavedResultsManager.loadAll(requireContext()).map { it.id }
            render()
        }
        b.btnExportSelected.setOnClickListener {
            val chosen = SavedResultsManager.loadAll(requireContext()).filter { it.id in selected }
            // Returning toast's result ends the listener with a hint when none of the ticked ids
            // still load.
            if (chosen.isEmpty()) return@setOnClickListener toast("Tick the results to export.")
            // Only the ticked results go into the CSV, in the order that loadAll returns them.
            Exports.share(requireContext(), "saved_results.csv", Exports.csv(chosen), "text/csv")
        }
        b.btnClearCompare.setOnClickListener {
            compareFirst = null
            b.tvCompareStatus.text = "Press Compare on two results."
        }
        b.btnCleanupDuplicates.setOnClickListener {
            // removeDuplicates returns how many it removed. render then drops their rows and
            // recounts the warning.
            toast("Removed ${SavedResultsManager.removeDuplicates(requireContext())} duplicates.")
            render()
        }
        render()
    }

    private fun compare(r: SavedResult) {
        val first = compareFirst
        // A first press, or Compare on the same result again, restarts the pair with this result
        // instead of comparing it with itself.
        if (first == null || first.id == r.id) {
            compareFirst = r
            binding.tvCompareStatus.text = "Compare ${r.imageName} (${time(r)}) with…"
            return
        }
        // Differences are the second result minus the first; for example, Le 1.200 then 1.450
        // shows ΔLe +0.250. compareFirst is kept afterwards, so later presses compare against the
        // same first result.
        val a = first.canopy
        val c = r.canopy
        binding.tvCompareStatus.text = String.format(Locale.US,
            "%s → %s: ΔLe %+.3f · ΔL %+.3f · ΔLX %+.3f · ΔMTA %+.1f° · ΔDIFN %+.2f %%",
            first.imageName, r.imageName, c.le - a.le, c.l - a.l, c.lx - a.lx, c.mta - a.mta, c.difn - a.difn)
    }

    private fun render() {
        val b = binding
        // Reads storage on every render, so the list reflects deletes and duplicate removal.
        val all = SavedResultsManager.loadAll(requireContext())
        b.tvEmpty.visibility = if (all.isEmpty()) View.VISIBLE else View.GONE
        b.layoutExportToolbar.visibility = if (exportMode) View.VISIBLE else View.GONE
        b.tvExportCount.text = "${selected.size} selected"
        val duplicates = SavedResultsManager.duplicates(all).size
        // The card hides when there are no duplicates. Only their count is shown.
        b.cardDuplicates.visibility = if (duplicates == 0) View.GONE else View.VISIBLE
        b.tvDuplicateWarning.text = "$duplicates duplicates: the same image with the same settings as a newer result."
        // Rows are rebuilt from scratch, and attachToRoot true adds each inflated row to the
        // container.
        b.listContainer.removeAllViews()
        for (r in all) {
            val v = ItemSavedResultBinding.inflate(layoutInflater, b.listContainer, true)
            v.tvSavedImageName.text = r.imageName
            v.tvSavedTimestamp.text = time(r)
            v.tvSavedModes.text = r.settings.modes()
            v.tvSavedLe.text = String.format(Locale.US, "Le %.3f", r.canopy.le)
            v.tvSavedL.text = String.format(Locale.US, "L %.3f", r.canopy.l)
            v.tvSavedDifn.text = String.format(Locale.US, "DIFN %.2f %%", r.canopy.difn)
            v.layoutCheckbox.visibility = if (exportMode) View.VISIBLE else View.GONE
            // The tick is restored before the listener below is attached, so restoring it does not
            // fire that listener.
            v.cbExportSelect.isChecked = r.id in selected
            v.cbExportSelect.setOnCheckedChangeListener { _, checked ->
                if (checked) selected += r.id else selected -= r.id
                // Only the count text is updated rather than re-rendering, so ticking leaves the
                // list as it is.
                b.tvExportCount.text = "${selected.size} selected"
            }
            v.btnViewDetails.setOnClickListener {
                AlertDialog.Builder(requireContext()).setTitle(r.imageName)
                    .setMessage("Saved: ${time(r)}\n" + Exports.report(r)).setPositiveButton("OK", null).show()
            }
            v.btnDeleteSaved.setOnClickListener {
                // The id also leaves the selection, so the count and a later export skip it.
                SavedResultsManager.delete(requireContext(), r.id)
                selected -= r.id
                render()
            }
            v.btnCompareSaved.setOnClickListener { compare(r) }
        }
    }
}
