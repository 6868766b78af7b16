/*
 * Shows a search screen whose results are narrowed to one item type chosen from a row of chips.
 * Each non-empty change in the search field asks the presenter for a new result list. The
 * presenter answers through onGetSearchListSuccess or onGetSearchListFailure, and a successful
 * list replaces the adapter's data and is filtered again by the current type. The type string and
 * the selected chip are state shared by the chip handler and the result callback. The bindings are
 * created in onCreateView and must exist before init runs from onViewCreated.
 */
package com.norrodor.android.ui.fragments.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.norrodor.android.R
import com.norrodor.android.core.search.SearchMainContract
import com.norrodor.android.core.search.SearchMainPresenter
import com.norrodor.android.databinding.FragmentSearchMainBinding
import com.norrodor.android.databinding.TaskfiltersCustomSearchviewBinding
import com.norrodor.android.model.searchmain.DynamicSearchResponse
import com.norrodor.android.ui.activities.NTaskBaseFragment
import com.norrodor.android.ui.adapters.searchmain.SearchMainAdapter
import com.norrodor.android.util.nTask
import kotlin.jvm.JvmStatic

class SearchMainFragment : NTaskBaseFragment(), View.OnClickListener, SearchMainContract.View {

    /**
     * Chip currently shown as selected; setSelectedChip reads it to clear the old highlight, so
     * init must assign it before any chip click.
     */
    private lateinit var chipSelected: Chip
    private lateinit var searchPresenter: SearchMainContract.Presenter
    private var searchAdapter: SearchMainAdapter? = null
    /**
     * Type key passed to the adapter filter; it starts as "task" to match the Tasks chip that init
     * selects, and it is applied again whenever new results arrive.
     */
    private var type: String = "task"

    private lateinit var binding: FragmentSearchMainBinding
    private lateinit var includeBinding: TaskfiltersCustomSearchviewBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_main, container, false)
        // Kept so init can reach the search field inside the included layout.
        includeBinding = binding.includedLayout
        // Inflate the layout for this fragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun init() {
        // The presenter receives this fragment as its view, so results come back through the
        // contract callbacks.
        searchPresenter = SearchMainPresenter(this)
        binding.ChipTasks.setOnClickListener(this)
        binding.ChipMeetings.setOnClickListener(this)
        binding.ChipProjects.setOnClickListener(this)
        binding.ChipIssues.setOnClickListener(this)
        binding.ChipRisks.setOnClickListener(this)
        setSelectedChipWithoutCloseIcon(true, binding.ChipTasks, null)
        chipSelected = binding.ChipTasks
        searchAdapter = SearchMainAdapter(context)
        val linearLayoutManager = LinearLayoutManager(context)
        binding.RecyclerViewSearchList.layoutManager = linearLayoutManager
        binding.RecyclerViewSearchList.adapter = searchAdapter
        // Icon setup errors are only printed, so the rest of the screen still initialises.
        try {
            nTask.setWorkSpaceAndTeamIcons(
                context,
                binding.TextViewTeamNameCharachter,
                binding.ImageViewTeamImage,
                binding.TextViewWorkspaceNameCharachter,
                binding.ImageViewWorkspaceImage
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        includeBinding.EditTextCustomSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty or cleared field sends no request, so the list keeps its last results.
                // Otherwise each keystroke starts a new request: typing "ab" runs two searches,
                // first for "a" and then for "ab".
                if(!s.isNullOrEmpty()){
                    searchPresenter.getSearchList(requireActivity(), s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

    }

    override fun bindViews(view: View) {
        TODO("Not yet implemented")
    }

    /**
     * Every chip follows the same three steps. For the Issues chip, the highlight moves to it,
     * type becomes "issue", and the adapter filters its current data by that type without a new
     * request.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ChipTasks -> {
                setSelectedChip(binding.ChipTasks)
                type = "task"
                searchAdapter?.getFilter()?.filter(type)
            }
            R.id.ChipIssues -> {
                setSelectedChip(binding.ChipIssues)
                type = "issue"
                searchAdapter?.getFilter()?.filter(type)
            }
            R.id.ChipMeetings -> {
                setSelectedChip(binding.ChipMeetings)
                type = "meeting"
                searchAdapter?.getFilter()?.filter(type)
            }
            R.id.ChipProjects -> {
                setSelectedChip(binding.ChipProjects)
                type = "project"
                searchAdapter?.getFilter()?.filter(type)
            }
            R.id.ChipRisks -> {
                setSelectedChip(binding.ChipRisks)
                type = "risk"
                searchAdapter?.getFilter()?.filter(type)
            }
        }
    }

    /**
     * Clears the previous chip before highlighting the new one, so only one chip looks selected;
     * clicking the already selected chip just clears it and sets it again.
     */
    private fun setSelectedChip(chipToSelect: Chip) {
        setSelectedChipWithoutCloseIcon(false, chipSelected, null)
        chipSelected = chipToSelect
        setSelectedChipWithoutCloseIcon(true, chipSelected, null)
    }

    private fun popCurrentFragment() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * A null list is ignored. The filter runs after updateDataList so that new results are
     * filtered by the selected type.
     */
    override fun onGetSearchListSuccess(response: List<DynamicSearchResponse>?) {
        if(response != null) {
            Log.e("res", response.size.toString())
            for ((index, item) in response.withIndex()) {
                Log.e("item ", "Item at index $index is  ${item.name}")
            }
            searchAdapter?.updateDataList(response)
            searchAdapter?.getFilter()?.filter(type)
        }
    }

    /**
     * Failures are only logged, and the list keeps its previous contents.
     */
    override fun onGetSearchListFailure(message: String?) {
        Log.e("res", message.toString())
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment SearchMainFragment.
         */
        @JvmStatic
        fun newInstance() =
            SearchMainFragment()
    }
}
