/*
 * Shows search results in a RecyclerView, keeping the full list in items and the rows on screen in
 * itemsFiltered. updateDataList replaces both lists, while the Filter from getFilter narrows
 * itemsFiltered to entries whose type equals the query, ignoring case. Row count and binding read
 * only itemsFiltered, and each path ends with notifyDataSetChanged.
 */
package com.norrodor.android.ui.adapters.searchmain

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.norrodor.android.R
import com.norrodor.android.model.searchmain.DynamicSearchResponse
import com.norrodor.android.ui.fragments.taskdetail.options.ProjectListDialogFragment
import java.util.ArrayList
import java.util.Locale

class SearchMainAdapter(var context: Context?) :
    RecyclerView.Adapter<SearchMainAdapter.RecyclerVH>() {
    private var mListener: SearchMainAdapter.AdapterListener? = null

    /**
     * Holds every result from the last updateDataList; filtering reads it but never changes it.
     */
    var items: MutableList<DynamicSearchResponse> = java.util.ArrayList()
    /**
     * The rows on screen; getItemCount and onBindViewHolder index into it, so it must be replaced
     * before notifyDataSetChanged.
     */
    private var itemsFiltered: MutableList<DynamicSearchResponse> = java.util.ArrayList()
    var project: ProjectListDialogFragment.ProjectCLicked? = null
    var taskname = ""

    fun setListener(listener: SearchMainAdapter.AdapterListener?) {
        mListener = listener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerVH {
        val view =
            LayoutInflater.from(context).inflate(R.layout.search_main_item, parent, false)
        return RecyclerVH(view)
    }



    /**
     * Fills the row's name and type text from the entry at position in itemsFiltered.
     */
    override fun onBindViewHolder(holder: SearchMainAdapter.RecyclerVH, position: Int) {

        if (itemsFiltered.size > 0) {
            holder.projectName.text = itemsFiltered[position].name.toString()
            holder.buttonType.text = itemsFiltered[position].type.toString()

        } else
            holder.projectName.text = "No data found"

        holder.viewGroup.setOnClickListener {

            Toast.makeText(context,"Clicked",Toast.LENGTH_LONG).show()

        }



    }

    override fun getItemCount(): Int {
        return itemsFiltered.size
    }

    inner class RecyclerVH(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var projectName: TextView = itemView.findViewById(R.id.project_name)
        var viewGroup: RelativeLayout = itemView.findViewById(R.id.projectView)
        var buttonType: MaterialButton = itemView.findViewById(R.id.ButtonItemType)


    }

    /**
     * Both lists are cleared and refilled, so an earlier filter query is dropped and all results
     * appear. After an empty-query filter the two fields point at one list, and the clear-then-add
     * order still leaves it holding newlist exactly once.
     */
    fun updateDataList(newlist: List<DynamicSearchResponse>){
        items.clear()
        items.addAll(newlist)
        itemsFiltered.clear()
        itemsFiltered.addAll(newlist)
        notifyDataSetChanged()
    }

    fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Filter runs this off the main thread; it builds the matching list without touching
             * itemsFiltered, so the screen changes only in publishResults.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults? {
                val charString = charSequence.toString()
                val result: MutableList<DynamicSearchResponse>
                if (charString.isEmpty()) {
                    // An empty query shows everything by passing items itself, not a copy.
                    result = items
                } else {
                    val filteredList = ArrayList<DynamicSearchResponse>()
                    // Matching is whole-string equality after lowercasing both sides, not a
                    // substring test: the query "Task" keeps type "task" but drops "tasks".
                    for (searchModel in items!!) {
                        // Items without a type never match the filter
                        if (searchModel.type?.toLowerCase(Locale.getDefault()).equals(
                                charString.toLowerCase(
                                    Locale.getDefault()
                                ),
                                ignoreCase = false
                            )
                        ) {
                            filteredList.add(searchModel)
                        }
                    }
                    result = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence?,
                filterResults: FilterResults
            ) {
                // Runs on the main thread and swaps in the filtered list before the refresh.
                itemsFiltered = filterResults.values as MutableList<DynamicSearchResponse>
                notifyDataSetChanged()
            }
        }
    }

    interface AdapterListener {
        fun onClick(projectName: String,projectId: String)

    }


}
