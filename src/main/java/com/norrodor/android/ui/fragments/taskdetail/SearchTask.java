/*
 * Filters tasks as the user types in a search box and shows the matches in a vertical list.
 * bindViews sets up the list layout, and init then connects the query listener and the filtering
 * adapter. Each text change and each submit passes the query to the adapter's filter.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.ui.adapters.SearchTaskFilterAdapter;

public class SearchTask extends Fragment {

    private SearchView searchTasks;
    private RecyclerView taskDataRecycleView;

    private SearchTaskFilterAdapter searchTaskAdapter;

    /**
     * The fragment takes no arguments.
     */
    public static SearchTask newInstance() {

        SearchTask fragment = new SearchTask();

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_task, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void bindViews(View view) {
        searchTasks = view.findViewById(R.id.search_data_field);
        taskDataRecycleView = view.findViewById(R.id.rv_searchtask_result);
        RecyclerView.LayoutManager layoutmanager = new LinearLayoutManager(view.getContext());
        taskDataRecycleView.setLayoutManager(layoutmanager);


    }

    private void init() {
        TextView searchText = searchTasks.findViewById(R.id.search_src_text);
        // The listener is registered before the adapter exists, but it reads the field only when
        // the user types, and by then init has set it.
        searchTasks.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                searchTaskAdapter.getFilter().filter(s);
                // Returning false lets the SearchView carry out its default submit action after
                // the filter has run.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                searchTaskAdapter.getFilter().filter(s);
                // Returning true marks the change as handled, so the SearchView performs no
                // default suggestion action.
                return true;
            }
        });

        searchTaskAdapter = new SearchTaskFilterAdapter(getActivity());
        taskDataRecycleView.setAdapter(searchTaskAdapter);

    }
}
