/*
 * Handles taps on ExamFragment's menu items, choosing the action by the index fixed at
 * construction. Indices 0, 2 and 3 store a practice type and open the practice screen, and 1
 * stores -1 and opens the category list. Index 5 shows or reloads a rewarded ad, 6 asks the shared
 * view model to show the refer screen, and 4 and 7 show a coming-soon toast.
 */
package com.sollazo.live_exam.screens.exam

import android.view.View
import android.widget.Toast
import app.Event
import app.exam.viewmodel.ExamAdCallback
import app.exam.viewmodel.ExamAdDismissListener
import app.util.startActivityWithPractice
import app.util.startCategoryListPracticeActivity

class ExamButtonClickListener(private val index: Int, private val fragment: ExamFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Perform button-specific actions based on the index
        when (index) {

            // binding is non-null only between the fragment's onCreateView and onDestroyView, so
            // each !! here relies on the tap happening while its view exists.
            0 -> {
                fragment.appSharedPref.setPracticeType(0)

                fragment.binding!!.root.context.run {

                    startActivityWithPractice(null)

                }
            }
            1 -> {
                fragment.appSharedPref.setPracticeType(-1)

                fragment.binding!!.root.context.run {

                    startCategoryListPracticeActivity()
                }
            }
            2 -> {
                fragment.appSharedPref.setPracticeType(2)

                fragment.binding!!.root.context.run {

                    startActivityWithPractice(null)

                }

            }
            3 -> {
                fragment.appSharedPref.setPracticeType(1)

                fragment.binding!!.root.context.run {

                    startActivityWithPractice(null)

                }
            }
            4 -> Toast.makeText(fragment.requireContext(),"Coming soon...",Toast.LENGTH_SHORT).show()

            5 -> {

                // Without a loaded ad, the user is told to retry and a new load starts; the
                // content callback below is attached only when an ad is already held.
                if (fragment.rewardedAd != null) {
                    fragment.rewardedAd?.show(fragment.requireActivity(), ExamAdDismissListener(fragment))
                } else {
                    Toast.makeText(fragment.requireContext(),"Ad is loading, please try again!",Toast.LENGTH_SHORT).show()

                    fragment.loadRewardedAd()
                }

                fragment.rewardedAd?.fullScreenContentCallback = ExamAdCallback(fragment)

            }

            6 -> ExamFragment.getViewModel(fragment).showRefer.postValue(Event(Unit))
            7 -> {
                Toast.makeText(fragment.requireContext(),"Coming soon...",Toast.LENGTH_SHORT).show()

            }
            else -> throw NullPointerException()
        }
    }
}
