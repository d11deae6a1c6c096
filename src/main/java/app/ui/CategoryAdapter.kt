/*
 * Binds a list of Category entries into item_category rows, showing each entry's name and ename.
 * onCreateViewHolder inflates a row and keeps its two text views in CategoryViewHolder,
 * onBindViewHolder fills them from categories at the same index, and getItemCount reports the list
 * size.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velraRel.german.Category
import com.velraRel.german.R

/**
 * Rows 0 and 1 are Favourites and History, the rest are categories. ClickHandler mode 1 opens the
 * screen by the row's position.
 */
class CategoryAdapter(@JvmField var context: Context, var categories: ArrayList<Category>) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.nameView.text = category.name
        holder.translationView.text = category.ename
        // Each bind sets a new ClickHandler, which replaces the old one, so a recycled row acts on
        // its current holder and category.
        holder.itemView.setOnClickListener(ClickHandler(holder, this, category, 1))
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false)
        return CategoryViewHolder(view)
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.categoryName)
        val translationView: TextView = itemView.findViewById(R.id.categoryTranslation)
    }
}
