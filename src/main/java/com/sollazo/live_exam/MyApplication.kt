package com.sollazo.live_exam

import android.app.Application
import app.di.AppComponent
import com.google.android.gms.ads.nativead.NativeAd

class MyApplication : Application() {

    companion object {
        // Filled by NativeAdCollector as the native ad loader delivers ads; the list adapters show them.
        val nativeAds: MutableList<NativeAd> = mutableListOf()
    }

    // The app's object graph, made once on first use.
    val component: AppComponent by lazy { AppComponent(this) }

    // The application-level composition root that dialogs build their ActivityCompositionRoot on.
    val mCompositionRoot: AppComponent get() = component

    fun component(): AppComponent = component

    fun appComponent(): AppComponent = component

    fun getAppComponent(): AppComponent = component
}
