/*
 * Builds a screen that shows a program's ranked list and the user's own result, wiring two view
 * models by hand from the application's component providers. The layout is bound first because the
 * toolbar comes from the binding. Four LiveData streams then get observers that receive this
 * activity: result, list, loading and error. Finally the result job is launched for the stored
 * program. The view model's job is cancelled on destroy, and the up arrow goes back.
 */
package com.sollazo.live_exam.screens.alnenix

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.data.local.query.AuthLocalDeps
import app.exam.core.data.local.query.ExamLocalQuery
import app.data.preferences.AppSharedPref
import app.data.repositories.ExamRepository
import app.data.repositories.ResultDetailsRepository
import bindings.ActivityMeritListBinding as ActivityAlneNixBinding
import app.di.AppComponent
import app.shared.core.di.modules.ContextModule
import app.exam.core.ui.alnenix.ErrorObserver
import app.exam.core.ui.alnenix.LoadingObserver
import app.alnenix.ui.AlneNixAdapter
import app.exam.core.ui.alnenix.AlneNixObserver
import app.alnenix.ui.AlneNixViewModel
import app.alnenix.ui.ResultObserver
import app.exam.core.ui.result.ProgramResultJob
import app.result.viewmodel.ProgramResultViewModel
import app.result.viewmodel.ProgramResultViewModelFactory
import app.util.CoroutineUtils
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.MyApplication
import kotlinx.coroutines.Dispatchers

class AlneNixActivity : AppCompatActivity() {
    lateinit var binding: ActivityAlneNixBinding
    lateinit var resultFactory:ProgramResultViewModelFactory
    lateinit var resultViewModel:ProgramResultViewModel
    lateinit var factory: AlneNixViewModel.Factory
    lateinit var viewModel: AlneNixViewModel
    // ResultObserver keeps the user's own position here.
    lateinit var appSharedPref:AppSharedPref
    lateinit var adapter: AlneNixAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent=  (application as MyApplication).component() as AppComponent

         // The result factory and the list factory each build their own repository chain. Both
         // take the services and preferences from the component's providers.
         resultFactory= ProgramResultViewModelFactory(ContextModule.provideContext(appComponent.appModule),
            ResultDetailsRepository(AuthLocalDeps(appComponent.sharedPrefProvider.get(),appComponent.serviceProvider.get())),appComponent.sharedPrefProvider.get())
        factory = AlneNixViewModel.Factory(ExamRepository(
            ExamLocalQuery(appComponent.serviceProvider.get(), appComponent.sharedPrefProvider.get())))
        appComponent.gsonProvider.get()
        appSharedPref = appComponent.sharedPrefProvider.get()
        ((application as MyApplication).component() as AppComponent).activityComponentFactory().create()
        ((application as MyApplication).component() as AppComponent).activityComponentFactory().create()
        // The binding must exist before setSupportActionBar, which reads its toolbar.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_merit_list)

        // ViewModelProvider returns the same instances across configuration changes, so the
        // factories only run when no instance exists yet.
        viewModel = ViewModelProvider(this, factory).get(AlneNixViewModel::class.java)
        resultViewModel = ViewModelProvider(this,resultFactory).get(ProgramResultViewModel::class.java)
        setSupportActionBar(binding.toolbar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Each observer is tied to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        resultViewModel.result.observe(this, ResultObserver(this))
        viewModel.alneNix.observe(this, AlneNixObserver(this))
        viewModel.loading.observe(this, LoadingObserver(this))
        viewModel.error.observe(this, ErrorObserver(this))

        // The program is read from the stored preferences, not from the launching intent.
        val programId= resultViewModel.sharedPref.getProgramId()
        // This job runs in the result view model's scope, which is cancelled when that view model
        // is cleared. It is separate from the job cancelled in onDestroy.
        CoroutineUtils.launch(resultViewModel.viewModelScope,block= ProgramResultJob(resultViewModel,programId))
    }
    override fun onDestroy() {
        // The list view model's job is combined with the main dispatcher into one coroutine
        // context and passed to the helper.
        CoroutineUtils.cancel(viewModel.job+ Dispatchers.Main)
        super.onDestroy()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // This is the up arrow enabled in onCreate. Any other item falls through to the
            // default handling.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
