/*
 * A RecyclerView adapter that shows each Program's title in the platform's one-line list layout.
 * When a row is tapped, it calls onProgramClick with that program.
 */
package com.sollazo.live_exam.screens.main

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollazo.live_exam.data.model.pojo.Program

/**
 * The programs on the home screen, one title each; a tap hands the program to onProgramClick.
 */
class ProgramAdapter(private val onProgramClick: (Program) -> Unit) : RecyclerView.Adapter<ProgramAdapter.ProgramViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller must call a notify method
     * afterwards for the rows to change.
     */
    var programs: List<Program> = emptyList()

    class ProgramViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        val label = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        // Overrides the inflated layout params so the label wraps its text on both axes.
        label.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ProgramViewHolder(label)
    }

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        val program = programs[position]
        holder.label.text = program.title
        // The click listener captures this position's program; rebinding a recycled row replaces
        // it.
        holder.label.setOnClickListener { onProgramClick(program) }
    }

    override fun getItemCount() = programs.size
}
