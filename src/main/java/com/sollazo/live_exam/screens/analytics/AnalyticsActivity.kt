/*
 * Shows analytics categories for a category id passed in the launching intent, and sends taps to a
 * category screen or to its results. onCreate reads the id and title (from the intent on first
 * start, from saved state after recreation), and builds an activity-level DI component for the
 * repository and inflater. It then gets the view model, wires the view and observers, shows
 * progress and starts the category load in the view model's scope. onSaveInstanceState writes the
 * same keys back, so a recreated activity loads the same category.
 */
package com.sollazo.live_exam.screens.analytics

import android.os.Bundle
import android.view.MenuItem
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import app.Event
import app.EventObserver
import app.data.preferences.AppPreferences
import app.di.AppComponent
import app.ads.ActivityHolder
import app.analytics.ui.AnalyticsCategoryViewModel as AnalyticsViewModel
import app.analytics.ui.CategoriesObserver
import app.analytics.ui.CategoryAdapter
import app.analytics.ui.LoadCategoriesCoroutine
import app.analytics.ui.ProgressVisibilityListener
import app.util.openCategory
import app.util.openCategoryResult

import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication
import com.sollazo.live_exam.data.model.pojo.Analytics

import kotlinx.coroutines.launch

class AnalyticsActivity : AppCompatActivity(), CategoryAdapter.CategoryListener {
    /**
     * Stays -1 when the intent has no "_category_id_" extra.
     */
    private var categoryId = -1
    private var title: String? = null
    lateinit var adapter: CategoryAdapter
    private lateinit var factory: AnalyticsViewModel.ViewModelFactory
    private lateinit var viewModel: AnalyticsViewModel
    private lateinit var defaultSharedPref: AppPreferences
    private lateinit var recyclerView: RecyclerView
    lateinit var recyclerViewLayout: RelativeLayout
    var pending = false

    lateinit var noContent: ConstraintLayout
    private lateinit var toolbar: Toolbar
    /**
     * Public read-only access to the private list; reading it before onCreate assigns recyclerView
     * throws, because the field is lateinit.
     */
    val list: RecyclerView get() = recyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            if (intent != null) {
                categoryId = intent.getIntExtra("_category_id_", -1)
                title = intent.getStringExtra("_title_")
            }
        } else {
            // Bundle.getInt gives 0, not -1, if the key is missing from saved state.
            categoryId = savedInstanceState.getInt("_category_id_")
            title = savedInstanceState.getString("_title_")
        }
        // The cast requires the Application to be MyApplication. The activity component is built
        // around an ActivityHolder for this instance and supplies the repository and layout
        // inflater used below.
        val appComponent = (application as MyApplication).appComponent() as AppComponent
        val component = appComponent
                .activityComponentBuilder()
                .activityHolder(ActivityHolder(this))
                .build()
        factory = AnalyticsViewModel.ViewModelFactory(component.repository())
        adapter = CategoryAdapter()
        adapter.layoutInflater = component.layoutInflater()
        defaultSharedPref = appComponent.appPreferences
                .get()

        //Get a new or existing ViewModel from the ViewModelProvider.
        viewModel = ViewModelProvider(this, factory).get(AnalyticsViewModel::class.java)
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_analytics)
        toolbar = findViewById(R.id.toolbar)
        noContent = findViewById(R.id.noContent)
        recyclerViewLayout = findViewById(R.id.recyclerViewLayout)
        setSupportActionBar(toolbar)
        supportActionBar?.title = "Analytics"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        recyclerView = findViewById(R.id.list)
        adapter.setListener(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        // Observers are attached before progress is posted. postValue delivers on the main thread
        // afterwards, so the progress listener sees the true event.
        viewModel.progress.observe(this, EventObserver(ProgressVisibilityListener(this)))
        viewModel.categories.observe(this, CategoriesObserver(this))
        viewModel.progress.postValue(Event(true))
        // The load runs in the view model's scope, so it is cancelled when the view model is
        // cleared, not when this activity instance is destroyed.
        viewModel.viewModelScope.launch(block = LoadCategoriesCoroutine(viewModel, categoryId))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow behaves exactly like the system back action.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The same keys that onCreate reads on recreation.
        outState.putInt("_category_id_", categoryId)
        outState.putString("_title_", title)
        super.onSaveInstanceState(outState)
    }

    override fun onCategoryClick(category: Analytics) {
        openCategory(this@AnalyticsActivity, -1, 2, category)
    }

    override fun onCategoryBookmarkClick(category: Analytics) {
        // The preference key is the category's category value as a string. A missing key reads as
        // 0, so the results screen opens only when a stored count above 0 exists; otherwise the
        // call matches onCreateClick.
        if (defaultSharedPref.sharedPreferences.getInt(category.category.toString(), 0) > 0) {
            openCategoryResult(this@AnalyticsActivity, category)
        } else {
            openCategory(this@AnalyticsActivity, -1, 2, category)
        }
    }
}
