package com.sollazo.live_exam.screens.main

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.main.viewmodel.LoadPerformanceUseCase
import app.main.viewmodel.RefreshUseCase
import app.main.viewmodel.UserExamInfoJob
import app.util.CoroutineUtils

open class MainActivity
{
    // flag 0 reloads everything, any other flag only programs and user info
    class OnRefreshListener(private val flag: Int, private val source: MainActivity) : SwipeRefreshLayout.OnRefreshListener
    {
        override fun onRefresh()
        {
        when(flag)
        {
        0 ->{
        // Flag 0 shows the spinner, then launches the exam-info, performance and refresh jobs in
        // the view model's scope, so they are cancelled when that view model is cleared.
        source.swipeRefresh.isRefreshing=true
        source.mainViewModel.fetchPrograms()
        CoroutineUtils.launch(source.mainViewModel.viewModelScope, block=UserExamInfoJob(source.mainViewModel))
        source.mainViewModel.fetchUserInfo()
        CoroutineUtils.launch(source.mainViewModel.viewModelScope,block= LoadPerformanceUseCase(source.mainViewModel))
        CoroutineUtils.launch(source.mainViewModel.viewModelScope,block= RefreshUseCase(source.mainViewModel))
        }
        else -> {
        // This path only shows the spinner and refetches programs and user info. It launches no
        // coroutine jobs.
        source.swipeRefresh.isRefreshing = true
        source.mainViewModel.fetchPrograms()
        source.mainViewModel.fetchUserInfo()
        }}
        }
    }

    // flag selects which activity callback handles the event
    class EventCallback(private val flag: Int, private val source: MainActivity) : (Unit) -> Unit {
        override fun invoke(p1: Unit) {
            when (flag) {
                // Only flag 0 clears the spinner here. Flag 1 and every other value leave
                // isRefreshing unchanged.
                0 -> {source.swipeRefresh.isRefreshing = false
                    source.onDataLoaded()}
                1 -> source.onLoadFailed()
                else -> source.onSessionExpired()
            }
        }
    }
}
