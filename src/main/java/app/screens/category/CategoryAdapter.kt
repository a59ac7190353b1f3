/*
 * Binds each Category to an item_practice_category row with its title and an image set through the
 * injected ImageLoader, and forwards row clicks to an optional listener. The owner must set
 * imageLoader before the first bind. To change the list, it assigns categories and then notifies.
 */
package app.screens.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.utils.ImageLoader
import com.bumptech.glide.Glide
import com.sollazo.hsc_university_admission.R
import com.sollazo.live_exam.data.model.pojo.Category

class CategoryAdapter(private val context: Context) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
    /**
     * This is lateinit, so binding a row before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageLoader: ImageLoader
    var categories: List<Category> = emptyList()
    private var listener: CategoryClickListener? = null

    fun setListener(listener: CategoryClickListener) {
        this.listener = listener
    }

    interface CategoryClickListener {
        fun onCategoryClick(category: Category)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivCategory)
        val title: TextView = view.findViewById(R.id.labelTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_practice_category, parent, false))

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        imageLoader.setImage(Glide.with(context), holder.image, category.image, R.drawable.icon_app)
        holder.title.text = category.title
        // The click handler captures this row's category, and with no listener set a click does
        // nothing.
        holder.itemView.setOnClickListener { listener?.onCategoryClick(category) }
    }
}
