/*
 * Hosts AnswerSheetFragment and shows how many questions were answered correctly in the action bar
 * subtitle. The activity builds AnswerSheetViewModel with the factory from its activity component,
 * and maps that view model's question list to a text handed to SubtitleObserver.
 */
package com.sollazo.live_exam.screens.answersheet

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import app.answersheet.AnswerSheetFragment
import app.answersheet.AnswerSheetViewModel
import app.answersheet.SubtitleObserver
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication

/**
 * The selected exam's answer sheet: every question with the correct and the chosen option, its
 * explanation and its bookmark, shown by AnswerSheetFragment.
 */
class AnswerSheetActivity : AppCompatActivity() {

    // The fragment takes its view model factories from here.
    fun getActivityComponent() = (application as MyApplication).appComponent().activityComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer_sheet)
        title = getString(R.string.label_solution)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The fragment is added only on a fresh start, because after rotation the FragmentManager
        // restores the existing one and a second replace would rebuild it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, AnswerSheetFragment()).commit()
        }
        val viewModel = ViewModelProvider(this, getActivityComponent().answerSheetViewModelFactory())[AnswerSheetViewModel::class.java]
        // Recomputed on each questions update. Example: 10 questions, 7 with isUserCorrect, give
        // "7 of 10 correct".
        Transformations.map(viewModel.questions) { "${it.count { question -> question.isUserCorrect }} of ${it.size} correct" }
            .observe(this, SubtitleObserver(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's up arrow is handled the same way as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
