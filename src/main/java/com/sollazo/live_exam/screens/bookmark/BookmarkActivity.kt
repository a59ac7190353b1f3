/*
 * Lists the questions the user has bookmarked and lets them change a question's bookmark. onCreate
 * builds the repository chain by hand: a local query and a remote API request are combined in a
 * question repository, which a study repository wraps, and that goes to the view model factory. It
 * then reads two JSON lists from the bookmark preferences. A non-empty pair list is sent through
 * an update coroutine and the stored id list is rewritten from it; otherwise the bookmarked
 * questions load directly. Result and error observers are attached last, and onDestroy clears the
 * adapter's listener.
 */
package com.sollazo.live_exam.screens.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import app.shared.core.data.repository.QuestionRepository
import app.data.repositories.StudyQuestionRepository
import app.shared.core.data.source.local.LocalQuestionQuery
import app.data.source.remote.async.QuestionBankApiRequest
import app.di.AppComponent
import app.shared.core.di.modules.ContextModule
import app.shared.core.ui.bookmark.BookmarkPreference
import app.shared.core.ui.bookmark.BookmarkQuestionAdapter
import app.shared.core.ui.bookmark.BookmarkedQuestionsObserver
import app.shared.core.ui.bookmark.ErrorObserver
import app.study.StudyQuestionViewModel
import app.study.UpdateBookmarkCoroutine

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.model.pojo.Question
import com.sollazo.live_exam.data.networking.NetworkConnectionInterceptor

import kotlinx.coroutines.launch

class BookmarkActivity : AppCompatActivity(), BookmarkQuestionAdapter.BookmarkListener {
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var factory: StudyQuestionViewModel.StudyQuestionViewModelFactory
    private lateinit var viewModel: StudyQuestionViewModel
    private lateinit var adapter: BookmarkQuestionAdapter
    private lateinit var bookmarkPreference: BookmarkPreference
    private lateinit var gson: Gson
    private lateinit var filterGroup: RadioGroup
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = (application as MyApplication).appComponent() as AppComponent
        val sharedPref = component.appSharedPref.get()
        val database = component.appDatabase.get()
        val localDataSource = LocalQuestionQuery(sharedPref, database)
        // The remote data source combines the service with a connectivity interceptor built from
        // the application context.
        val service = AppComponent.provideQuestionBankService(component)
        val context = ContextModule.provideContext(component.application)
        val connectivity = NetworkConnectionInterceptor(context)
        val remoteDataSource = QuestionBankApiRequest(service, connectivity)
        val questionRepository = QuestionRepository(localDataSource, remoteDataSource)
        // Each repository layer gets its own shared-preferences reference; the wrapper does not
        // receive one from the inner repository here.
        questionRepository.appSharedPref = component.appSharedPref.get()
        val preferences = component.appPreferences.get()
        val repository = StudyQuestionRepository(questionRepository)
        repository.appSharedPref = component.appSharedPref.get()
        factory = StudyQuestionViewModel.StudyQuestionViewModelFactory(repository)
        adapter = BookmarkQuestionAdapter(this)
        adapter.layoutInflater = LayoutInflater.from(this)
        gson = component.gson.get()
        bookmarkPreference = BookmarkPreference(ContextModule.provideContext(component.application))

        //Get a new or existing ViewModel from the ViewModelProvider.
        viewModel = ViewModelProvider(this, factory).get(StudyQuestionViewModel::class.java)
        setContentView(R.layout.layout_recycler_view_new)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = "Bookmark"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        recyclerView = findViewById(R.id.list)
        // The shared layout's filter radio group is hidden on this screen.
        filterGroup = findViewById(R.id.constraint)
        filterGroup.visibility = View.GONE
        adapter.listener = this
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        // "bookmark" holds a JSON array of ints, and a missing key falls back to "[]", giving an
        // empty list. Example: "[3,7]" becomes [3, 7].
        val bookmarkList = gson.fromJson(bookmarkPreference.preferences.getString("bookmark", "[]"), Array<Int>::class.java).toList()
        // A TypeToken is needed because List<Pair<String, Int>> loses its type arguments at
        // runtime. The result is cast without a check.
        val container = gson.fromJson(bookmarkPreference.preferences.getString("bookmark_pair", "[]"), BookmarkListTypeToken().type) as List<Pair<String, Int>>
        // Example: pairs [("a",5),("b",9)] are passed, with the old id list, to the coroutine.
        // "bookmark_pair" is then reset to "[]" and "bookmark" becomes "[5,9]". The coroutine
        // already holds its in-memory lists, so these writes do not change what it receives.
        if (container.isNotEmpty()) {
            // The loading flag is raised only on the update path, not before
            // loadBookmarkedQuestions.
            viewModel.loading.postValue(true)
            viewModel.viewModelScope.launch(block = UpdateBookmarkCoroutine(viewModel, container, bookmarkList))
            bookmarkPreference.preferences.edit().putString("bookmark_pair", "[]").apply()
            val json = gson.toJson(container.map { it.second })
            bookmarkPreference.preferences.edit().putString("bookmark", json).apply()
        } else {
            viewModel.loadBookmarkedQuestions()
        }
        // LiveData gives an observer the latest value when it becomes active, so values posted
        // before these calls still arrive.
        viewModel.bookmarkedQuestions.observe(this, BookmarkedQuestionsObserver(this))
        viewModel.error.observe(this, ErrorObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the adapter's reference to this activity once it is destroyed.
        adapter.listener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBookmarkChanged(question: Question, bookmarkValue: String) {
        // Questions without a type are skipped, so no update is sent for them.
        if (question.questionType != null) viewModel.updateBookmark(question.id, bookmarkValue, question.questionType!!)
    }

    /**
     * Subclassing TypeToken keeps the full generic list type available to Gson at runtime.
     */
    private class BookmarkListTypeToken : TypeToken<List<Pair<String, Int>>>()
}
