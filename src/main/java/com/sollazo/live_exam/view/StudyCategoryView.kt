/*
 * Renders a study category card from a StudyCategoryContainer: its image, title, an accuracy
 * percentage shown both as text and on a progress bar, and a chapter count. setCategory computes
 * every value from the container's totals and installs the click handler. setListener supplies the
 * object that receives that click. Both can be called in either order, because the handler reads
 * the listener only when a click happens.
 */
package com.sollazo.live_exam.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import app.utils.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.data_structure.StudyCategoryContainer

class StudyCategoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null

) : FrameLayout(context, attrs) {

    /**
     * Inflates the card layout into this FrameLayout; the lateinit views are assigned later, in
     * onFinishInflate.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.study_category_view, this)
    }

    private var listener:CategoryClickListener?=null

    private lateinit var container: LinearLayout
    private lateinit var ivCat: ImageView
    private lateinit var labelCat: TextView
    private lateinit var pb: ProgressBar
    private lateinit var accuracyTextId: TextView
    private lateinit var chapterTextId: TextView


    private fun getReferences() {
        container = findViewById(R.id.content)
        ivCat = findViewById(R.id.ivCategory)
        labelCat = findViewById(R.id.labelTitle)
        pb = findViewById(R.id.pb)
        accuracyTextId = findViewById(R.id.accuracyTextId)
        chapterTextId = findViewById(R.id.chapterTextId)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        getReferences()
    }

    @SuppressLint("SetTextI18n")
    fun setCategory(studyCategoryContainer: StudyCategoryContainer) {
        // Glide is scoped to this view's context, and ImageLoader receives both the category image
        // and a drawable resource.
        val  requestManager: RequestManager = Glide.with(context)
        ImageLoader.setImage(requestManager,ivCat,studyCategoryContainer.category.image ,R.drawable.icon_app)
        labelCat.text = studyCategoryContainer.category.title
        // Integer percentage of solved questions out of total questions. A total of zero is
        // replaced by 1 to avoid division by zero. For example, 7 solved of 9 gives 700 / 9 = 77,
        // and 0 solved with a total of 0 gives 0.
        val accuracy =
            (100 * studyCategoryContainer.totalSolvedQuestion()) / (if (studyCategoryContainer.totalQuestion() > 0) studyCategoryContainer.totalQuestion() else 1)
        // The progress bar receives the same truncated integer that is shown in the text.
        pb.progress = accuracy
        accuracyTextId.text = accuracy.toString() + "% Accuracy"
        chapterTextId.text = studyCategoryContainer.totalSubCategory().toString() + " Chapters"

        // The lambda captures this container, so a click reports the category from the most recent
        // setCategory call.
        container.setOnClickListener {
            listener?.onCategoryClicked(studyCategoryContainer)
        }



    }

    /**
     * Replaces any earlier listener; only one receiver is kept.
     */
    fun setListener(listener: CategoryClickListener) {
        this.listener = listener
    }


    interface CategoryClickListener{
        fun onCategoryClicked(studyCategoryContainer: StudyCategoryContainer)
    }


}
