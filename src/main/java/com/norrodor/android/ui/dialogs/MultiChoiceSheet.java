/*
 * Base bottom sheet for picking several items out of a JSON list: withArgs stores the arguments,
 * onCreate parses them, onAttach finds the listener, and bindViews builds a search box over a
 * checkbox list. Subclasses supply the element Type for Gson, how to read an item's name and flag,
 * how to set the flag, the listener class and how to call it. Two lists hold the same item
 * objects: dataList has every item and is what Save delivers, while shownList holds the current
 * search matches the inner adapter draws. Checkbox changes write straight into the items, so
 * selections survive filtering.
 */
package com.norrodor.android.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Multi-choice list of T handed over as JSON, narrowed by the search text (the item's name). Save
 * returns the whole list, each item carrying its selected flag, to the target fragment (or the
 * activity), which must be an L, with the "check" code.
 */
public abstract class MultiChoiceSheet<T, L> extends NTaskBaseBottomSheetDialogFragment {
    /**
     * Set in onAttach, which runs before onCreate, and it is never null once set, because the cast
     * only happens after isInstance succeeds.
     */
    private L mCompleteListener;
    private List<T> dataList = new ArrayList<>();
    /**
     * Holds references to the objects in dataList, not copies, so checking a shown row marks the
     * item that Save later delivers.
     */
    private final List<T> shownList = new ArrayList<>();
    private String title;
    /**
     * The check code from the arguments, handed back unchanged so one host can tell several sheets
     * apart.
     */
    private int which;

    /**
     * Must be the full generic list type, for example from a TypeToken, so that Gson builds T
     * objects rather than maps.
     */
    protected abstract Type listType();

    protected abstract String name(T item);

    protected abstract boolean isSelected(T item);

    protected abstract void setSelected(T item, boolean selected);

    protected abstract Class<L> listenerType();

    /**
     * Save calls this with the full dataList, not only the rows the search leaves visible.
     */
    protected abstract void deliver(L listener, List<T> dataList, int which);

    /**
     * Arguments survive fragment recreation, so the sheet can rebuild its list from the JSON in
     * onCreate; the same fragment is returned so subclass factories can return it directly.
     */
    static <D extends MultiChoiceSheet<?, ?>> D withArgs(D fragment, String dataList, int check, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("dataList", dataList);
        bundle.putInt("check", check);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        which = bundle.getInt("check");
        title = bundle.getString("title");
        // Gson returns null for null or empty JSON; dataList then stays the empty list.
        List<T> list = new Gson().fromJson(bundle.getString("dataList"), listType());
        if (list != null)
            dataList = list;
        // Every item starts out shown, matching an empty search box.
        shownList.addAll(dataList);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A target fragment takes priority over the host context; when there is no target
        // fragment, isInstance on null is false and the context is tried.
        if (listenerType().isInstance(getTargetFragment())) {
            mCompleteListener = listenerType().cast(getTargetFragment());
        } else if (listenerType().isInstance(context)) {
            mCompleteListener = listenerType().cast(context);
        } else {
            throw new ClassCastException(context + " must implement onMultiChoiceSaveListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_multi_choice, container, false);
        bindViews(view);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        TextView tvTitle = view.findViewById(R.id.TextViewChoiceCountriesTitle);
        tvTitle.setText(title);
        Button save = view.findViewById(R.id.ButtonMultiChoiceDialogSave);
        Button cancel = view.findViewById(R.id.ButtonMultiChoiceDialogCancel);
        EditText etSearch = view.findViewById(R.id.EditTextMultiChoiceDialogSearch);
        RecyclerView recyclerView = view.findViewById(R.id.RecyclerViewDiualogMultChoice);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final ChoiceAdapter adapter = new ChoiceAdapter();
        recyclerView.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring match on the trimmed query: "AN" matches "Plan B". A
                // blank or all-space query shows every item, and a null name counts as "", so it
                // appears only for that blank query.
                String query = s.toString().trim().toLowerCase();
                shownList.clear();
                for (T item : dataList) {
                    String name = name(item) == null ? "" : name(item).toLowerCase();
                    if (query.isEmpty() || name.contains(query))
                        shownList.add(item);
                }
                // A full refresh, because matches can appear or vanish at any position.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        save.setOnClickListener(v -> {
            // dataList rather than shownList, so items hidden by the search still go out with
            // their flags.
            deliver(mCompleteListener, dataList, which);
            dismiss();
        });
        cancel.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void init() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog has its window, which is stretched to full width while its height
        // follows the content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_multi_choice, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final T item = shownList.get(position);
            // Clearing the old listener first stops setChecked from firing a recycled holder's
            // previous callback and writing this row's state into the item it showed before.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setText(name(item));
            holder.checkBox.setChecked(isSelected(item));
            // The lambda captures this row's item, so a toggle updates that object directly.
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> setSelected(item, isChecked));
        }

        @Override
        public int getItemCount() {
            return shownList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final CheckBox checkBox;

            Holder(View view) {
                super(view);
                checkBox = view.findViewById(R.id.CheckBoxMultiChoice);
            }
        }
    }
}
