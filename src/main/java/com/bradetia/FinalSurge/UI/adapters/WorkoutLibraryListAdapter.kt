/*
 * Lists workout libraries as rows and puts a check mark on the row whose key matches the adapter's
 * library. Each bind sets the name, the check mark and a click handler. A tap goes to the
 * ClickListener, and then the whole list is rebound so the check mark follows whichever library is
 * now held in library.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.models.WorkoutLibrary

class WorkoutLibraryListAdapter (val context: Context, var library: WorkoutLibrary?, var libraries: List<WorkoutLibrary>, val listener: ClickListener?):
    RecyclerView.Adapter<WorkoutLibraryListAdapter.ViewHolder>()
{
    private var isEnabled = true // TODO: Check whether needed or not
    override fun getItemCount(): Int {
        return libraries.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val v = parent.inflate(R.layout.layout_adapter_activity_subtype_item_view)
        return ItemViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(libraries[position], this, listener)
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: WorkoutLibrary?, adapter: WorkoutLibraryListAdapter,
                          listener: ClickListener?)
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(item: WorkoutLibrary?, adapter: WorkoutLibraryListAdapter,
                          listener: ClickListener?) {
            // Rows match by key alone. When library is null, a row counts as selected only if its
            // own key is also null, because null == null is true.
            val selected = adapter.library?.key == item?.key
            itemView.findViewById<TextView>(R.id.typeName)?.text = item?.name
            itemView.findViewById<ImageView>(R.id.selectedCheck)?.visibility = if (selected) View.VISIBLE else View.GONE
            itemView.tag = layoutPosition
            // The adapter never changes library itself, so the check mark moves only if the
            // listener updates adapter.library before notifyDataSetChanged rebinds every row.
            itemView.setOnClickListener {
                listener?.onItemClicked(item)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The item parameter is nullable to match bind's signature.
     */
    interface ClickListener {
        fun onItemClicked(item: WorkoutLibrary?)
    }
}
