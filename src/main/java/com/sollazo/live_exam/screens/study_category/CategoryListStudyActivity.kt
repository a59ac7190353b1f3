/*
 * Lists study categories for the current study type and opens study for the category that is
 * tapped. onCreate restores the category id and title and builds a category subcomponent from the
 * application's component. That subcomponent's repository and inflater go to the view model
 * factory and the adapter. The stored study type picks the header text, and that type plus the
 * category id go to the coroutine that loads categories, while four observers on the view model's
 * live data update the screen. When resumePending is set, onStart pushes the adapter's containers
 * back to the view model.
 */
package com.sollazo.live_exam.screens.study_category

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.Event
import app.EventObserver
import app.util.CoroutineUtils
import app.data.preferences.AppSharedPref
import app.di.AppComponent
import app.ads.ActivityHolder
import app.study.category.CategoryAdapter
import app.study.category.CategoryListObserver
import app.study.category.CategorySelectedObserver
import app.study.category.EmptyErrorObserver
import app.study.category.GetCategoriesCoroutine
import app.study.category.ProgressVisibilityListener
import app.study.category.StudyCategoryViewModel
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.model.data_structure.StudyCategoryContainer

class CategoryListStudyActivity :
    AppCompatActivity(),
    CategoryAdapter.CategoryClickListener {

    companion object {
        private const val _CATEGORY_ID_ = "_category_id_"
        private const val _TITLE_ = "_title_"
    }

    private var categoryId: Int = -1
    private var title: String? = null

    lateinit var viewModel: StudyCategoryViewModel
    lateinit var factory: StudyCategoryViewModel.StudyCategoryViewModelFactory
    lateinit var adapter: CategoryAdapter
    lateinit var appSharedPref: AppSharedPref

    lateinit var backButton: ImageButton
    lateinit var list: RecyclerView

    /**
     * This flag is public and is not cleared in this class, so once it is true every later onStart
     * refreshes the view model from the adapter.
     */
    var resumePending = false

    /**
     * A stored bookmark count above zero picks the resume path: a category with 3 bookmarks
     * resumes, while one with 0 starts fresh. appSharedPref is set in onCreate before the adapter
     * is attached, so it is ready for any click.
     */
    override fun onCategoryClick(category: StudyCategoryContainer) {
        val bookmarkCount = appSharedPref.getBookmarkCount(category.category.id)
        if (bookmarkCount > 0) {
            CoroutineUtils.resumeStudy(
                this,
                category.category
            )
        } else {
            CoroutineUtils.startStudy(this, category.category)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // getIntExtra returns -1 when the extra is missing, which matches the field's default.
            if (intent != null) {
                categoryId = intent.getIntExtra(_CATEGORY_ID_, -1)
                title = intent.getStringExtra(_TITLE_)
            }
        } else {
            categoryId = savedInstanceState.getInt(_CATEGORY_ID_)
            title = savedInstanceState.getString(_TITLE_)
        }

        val application = application as MyApplication
        val mainComponent = application.appComponent() as AppComponent

        // The subcomponent receives this activity through ActivityHolder and supplies the
        // repository and layout inflater used below.
        val categoryComponent = mainComponent
            .categoryComponentBuilder()
            .activityHolder(ActivityHolder(this))
            .build()

        factory = StudyCategoryViewModel.StudyCategoryViewModelFactory(
            categoryComponent.studyCategoryRepository()
        )
        adapter = CategoryAdapter().apply {
            layoutInflater = categoryComponent.layoutInflater()
        }
        appSharedPref = mainComponent.appSharedPrefProvider.get()

        // After a configuration change the retained view model is returned, and the factory built
        // above goes unused.
        viewModel = ViewModelProvider(this, factory).get(StudyCategoryViewModel::class.java)

        setContentView(R.layout.activity_categorylist_study_new_ui)

        val labelStudy: String
        val categoryStudyTitleText: SpannableString

        // Study type 0 selects the study strings, 1 selects the model test strings, and any other
        // value selects the previous exam strings. Each title string must contain its label for
        // the span below.
        when {
            appSharedPref.studyType() == 0 -> {
                labelStudy = getString(R.string.labelStudy)
                categoryStudyTitleText = SpannableString(getString(R.string.categoryStudyTitleText))
            }

            appSharedPref.studyType() == 1 -> {
                labelStudy = getString(R.string.labelModelTest)
                categoryStudyTitleText =
                    SpannableString(getString(R.string.categoryModelTestTitleText))
            }

            else -> {
                labelStudy = getString(R.string.labelPreviousQuestion)
                categoryStudyTitleText =
                    SpannableString(getString(R.string.categoryPreviousExamsTitleText))
            }
        }

        val labelColorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                this,
                R.color.green_600
            )
        )

        // Set ColorText
        // The title text must contain the label, because indexOf returns -1 otherwise and setSpan
        // rejects a negative start. For example, a label of 5 characters found at index 10 colors
        // indexes 10 to 14.
        val labelStart =
            categoryStudyTitleText.indexOf(
                labelStudy
            )
        categoryStudyTitleText.setSpan(
            labelColorSpan,
            labelStart,
            labelStart + labelStudy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.categoryStudyTitle).text = categoryStudyTitleText
        // LinkMovementMethod lets any clickable spans in the title text respond to taps.
        findViewById<TextView>(R.id.categoryStudyTitle).movementMethod =
            LinkMovementMethod.getInstance()

        backButton = findViewById(R.id.backBtn)
        backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        list = findViewById(R.id.list)
        adapter.listener = this
        list.setHasFixedSize(true)
        list.adapter = adapter

        // Loading flags arrive wrapped in Event and pass through EventObserver before they reach
        // the progress listener.
        viewModel.loadingLiveData.observe(
            this,
            EventObserver(ProgressVisibilityListener(this))
        )
        viewModel.categoriesLiveData.observe(this, CategoryListObserver(this))

        // The error observer is one shared instance, not an object bound to this activity.
        viewModel.errorLiveData.observe(this, EmptyErrorObserver.instance)
        viewModel.selectedCategoryLiveData.observe(this, CategorySelectedObserver(this))

        // The type is read once and passed along with the category id, so the load uses the same
        // type as the header text chosen above.
        val studyType = appSharedPref.studyType()
        viewModel.loadingLiveData.value = Event(true)
        CoroutineUtils.launch(
            viewModel.viewModelScope,
            GetCategoriesCoroutine(viewModel, categoryId, studyType)
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(_CATEGORY_ID_, categoryId)
        // putString accepts a null title, and restoring it gives null again.
        outState.putString(_TITLE_, title)
        super.onSaveInstanceState(outState)
    }

    /**
     * onStart also runs after the first onCreate, when resumePending is still false, so nothing is
     * refreshed then.
     */
    override fun onStart() {
        super.onStart()
        if (resumePending) {
            viewModel.updateValues(
                adapter.containers
            )
        }
    }
}
