/*
 * Shows the study questions of one category in a list and forwards bookmark and flag actions to a
 * view model. onCreate first reads the category id and title from the launch intent or from the
 * saved state. It then builds the repository chain by hand from the application's component and
 * gets a StudyQuestionViewModel through its factory. Finally it sets up the toolbar and
 * RecyclerView, observes the view model's question list and error data, and starts a coroutine
 * that loads the questions.
 */
package com.sollazo.live_exam.screens.study

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.util.CoroutineUtils
import app.di.AppComponent
import app.shared.core.data.source.local.LocalQuestionQuery
import app.shared.core.data.repository.QuestionRepository
import app.data.repositories.StudyQuestionRepository
import app.data.source.remote.async.QuestionBankApiRequest
import app.study.FlagQuestionCoroutine
import app.study.GetQuestionsCoroutine
import app.study.NoQuestionsObserver
import app.study.StudyQuestionAdapter
import app.study.StudyQuestionViewModel
import app.study.StudyQuestionsObserver
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.db.AppDatabase
import com.sollazo.live_exam.data.networking.NetworkConnectionInterceptor
import com.sollazo.live_exam.data.networking.service.TempQuestionBankService

class StudyQuestionListActivity :
    AppCompatActivity(),
    StudyQuestionAdapter.BookmarkChangeListener {

    /**
     * The launch intent extras and the saved-state bundle use the same keys, so a caller starting
     * this screen must use these constants.
     */
    companion object {
        const val _CATEGORY_ID_ = "_category_id_"
        const val _TITLE_ = "_title_"
    }

    /**
     * -1 is used when the intent has no category id extra, and it is passed unchanged to the
     * loading coroutine.
     */
    private var categoryId: Int = -1
    private var title: String? = null
    lateinit var viewModel: StudyQuestionViewModel
    lateinit var factory: StudyQuestionViewModel.StudyQuestionViewModelFactory
    lateinit var adapter: StudyQuestionAdapter
    lateinit var list: RecyclerView
    lateinit var constraintGroup: RadioGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            categoryId = intent.getIntExtra(_CATEGORY_ID_, -1)
            title = intent?.getStringExtra(_TITLE_)
        } else {
            // onSaveInstanceState always writes the id, so it is present here. The title may be
            // absent, and then it reads back as null.
            categoryId = savedInstanceState.getInt(_CATEGORY_ID_)
            title = savedInstanceState.getString(_TITLE_)
        }

        // Each onCreate builds a local query and a remote request, which feed QuestionRepository.
        // StudyQuestionRepository wraps that repository, and the factory receives it.
        val application = application as MyApplication
        val component = application.appComponent() as AppComponent

        val appSharedPref = component.appSharedPrefProvider.get()
        val database: AppDatabase = component.appDatabaseProvider.get()
        val localQuestionQuery = LocalQuestionQuery(appSharedPref, database)
        val service: TempQuestionBankService = AppComponent.tempQuestionBankService(component)
        val interceptor: NetworkConnectionInterceptor =
            AppComponent.networkConnectionInterceptor(component)
        val questionBankApiRequest = QuestionBankApiRequest(service, interceptor)
        val questionRepository = QuestionRepository(localQuestionQuery, questionBankApiRequest)
        questionRepository.appSharedPref = component.appSharedPrefProvider.get()
        component.appPreferencesProvider.get()
        val studyQuestionRepository = StudyQuestionRepository(questionRepository)
        studyQuestionRepository.appSharedPref = component.appSharedPrefProvider.get()

        factory = StudyQuestionViewModel.StudyQuestionViewModelFactory(studyQuestionRepository)

        adapter = StudyQuestionAdapter(this).apply {
            inflater = LayoutInflater.from(this@StudyQuestionListActivity)
        }

        val appPreferences = component.appPreferencesProvider.get()

        // After a configuration change ViewModelProvider returns the retained instance, so the
        // factory and repositories built above are only used the first time.
        viewModel = ViewModelProvider(this, factory).get(StudyQuestionViewModel::class.java)
        setContentView(R.layout.layout_recycler_view_new)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Registers this activity as the adapter's BookmarkChangeListener, so bookmark toggles
        // arrive in onBookmarkChanged.
        adapter.listener = this
        supportActionBar?.title = "Study"
        if (title != null) {
            supportActionBar?.subtitle = title
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        list = findViewById(R.id.list)
        constraintGroup = findViewById(R.id.constraint)
        constraintGroup.visibility = View.GONE
        list.setHasFixedSize(true)
        list.adapter = adapter

        // Both observers follow this activity's lifecycle: they get values only while it is
        // started and are removed when it is destroyed.
        viewModel.questionList.observe(this, StudyQuestionsObserver(this))
        viewModel.error.observe(this, NoQuestionsObserver(this))

        Log.d("Category ID", "" + categoryId)

        // Loading is marked before the coroutine starts. This runs in every onCreate, so a
        // rotation launches the load again.
        viewModel.loading.value = true
        CoroutineUtils.launch(
            viewModel.viewModelScope,
            GetQuestionsCoroutine(viewModel, categoryId)
        )
    }

    /**
     * Runs FlagQuestionCoroutine in the view model's scope with the question id, status and
     * constraint, so a configuration change does not cancel it.
     */
    fun reloadQuestions(id: Int, status: Int, constraint: Int) {
        CoroutineUtils.launch(
            viewModel.viewModelScope,
            FlagQuestionCoroutine(viewModel, id, status, constraint)
        )
    }

    /**
     * Values are written before super is called. A null title is skipped, and the restore path in
     * onCreate then reads it back as null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(_CATEGORY_ID_, categoryId)
        if (title != null) {
            outState.putString(_TITLE_, title)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onBookmarkChanged(id: Int, bookmarkValue: String, questionType: String) {
        viewModel.updateBookmark(id, bookmarkValue, questionType)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow, enabled in onCreate, is handled as a back press, and
            // returning true consumes the event.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
