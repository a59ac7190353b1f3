/*
 * Shows the practice category list. onCreate restores a category id and title from the launching
 * intent or saved state, and builds the factory, adapter and preferences from the application's
 * activity component. It then sets up the toolbar, a heading with one colored word, and the
 * RecyclerView. Finally it attaches observers and starts a coroutine that loads categories for the
 * subject id stored in preferences, publishing the result into the view model's LiveData.
 */
package com.sollazo.live_exam.screens.category

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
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
import app.data.preferences.AppSharedPref
import app.di.AppComponent
import app.ads.ActivityHolder
import app.screens.category.CategoryAdapter
import app.screens.category.CategoryDataObserver
import app.screens.category.CategoryErrorObserver
import app.screens.category.CategoryListViewModel
import app.screens.category.CategoryLoadingObserver
import app.util.startActivity
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.model.pojo.Category
import kotlinx.coroutines.launch

class CategoryListPracticeActivity : AppCompatActivity(),
    CategoryAdapter.CategoryClickListener {

    private lateinit var factory: CategoryListViewModel.Factory
    private lateinit var viewModel: CategoryListViewModel
    private lateinit var adapter: CategoryAdapter
    private lateinit var list: RecyclerView
    private lateinit var backButton: ImageButton
    private lateinit var appSharedPref: AppSharedPref

    /**
     * Stays -1 until an intent extra or saved state supplies a value; the list is loaded from the
     * id in shared preferences, not from this field.
     */
    private var categoryId = -1
    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fresh launch reads the extras; a recreated activity reads what onSaveInstanceState
        // wrote, where a missing id key yields 0 rather than -1.
        if (savedInstanceState == null) {
            if (intent != null) {
                categoryId = intent.getIntExtra("_category_id_", -1)
                title = intent.getStringExtra("_title_")
            }
        } else {
            categoryId = savedInstanceState.getInt("_category_id_")
            title = savedInstanceState.getString("_title_")
        }

        // The component must be built first, since the factory, adapter and preferences below all
        // come from it.
        val component = ((application as MyApplication).component as AppComponent)
            .activityComponentBuilder()
            .holder(ActivityHolder(this))
            .build()

        factory = CategoryListViewModel.Factory(component.viewModel())
        adapter = CategoryAdapter(context = component.activity).apply {
            imageLoader = component.imageLoader
        }
        appSharedPref = component.appSharedPref
        viewModel = ViewModelProvider(this, factory)[CategoryListViewModel::class.java]

        setContentView(R.layout.activity_categorylist_study_new_ui)

        // Toolbar Setup
        setSupportActionBar(findViewById(R.id.toolbar))

        val practiceLabel = getString(R.string.labelPractice)
        // Colors the first occurrence of the practice label inside the heading; for example, a
        // label found at index 4 with length 8 spans characters 4 to 12.
        val spannable = SpannableString(getString(R.string.categoryPracticeTitleText)).apply {
            val start = indexOf(practiceLabel)
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@CategoryListPracticeActivity, R.color.colorAccent)),
                start,
                start + practiceLabel.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        findViewById<TextView>(R.id.categoryStudyTitle).also {
            it.text = spannable
            it.movementMethod = LinkMovementMethod.getInstance()
        }

        // Back Button Setup
        backButton = findViewById(R.id.backBtn)
        backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Setup Action Bar
        if (title == null) supportActionBar?.title = "Practice"
        else supportActionBar?.title = title

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        list = findViewById(R.id.list)
        adapter.setListener(this)
        list.setHasFixedSize(true)
        list.adapter = adapter

        // Observers are attached before the load starts, so they receive the loading flag and then
        // the list or error that the coroutine posts.
        viewModel.loader.observe(this, CategoryLoadingObserver(this))
        viewModel.categoryData.observe(this, CategoryDataObserver(this))
        viewModel.error.observe(this, CategoryErrorObserver)

        val id = appSharedPref.getStoredCategoryId()

        viewModel.loader.value = true
        viewModel.viewModelScope.launch {
            // With a stored subject id, a successful result publishes its data and a failed one
            // wraps its error in an Event; with no stored id, errorSelectCategory is posted
            // instead.
            id?.let {
                val result = viewModel.getCategories(mainSubjectId = it)

                if (result.success) viewModel.categoryData.value = result.data!!
                else viewModel.error.value = Event(result.error!!)
            } ?: run {
                viewModel.error.value = Event(R.string.errorSelectCategory)
            }
        }
    }

    override fun onCategoryClick(category: Category) {
        // Records the screen name in preferences before the next activity is started with the
        // tapped category.
        appSharedPref.setScreenName("Practice")
        startActivity(-1, 2, category)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so that a recreated activity restores the same id and title in onCreate.
        outState.putInt("_category_id_", categoryId)
        outState.putString("_title_", title)
        super.onSaveInstanceState(outState)
    }
}
