/*
 * Shows a searchable list of countries in a dialog and reports the one the user taps. The country
 * list is loaded from nTask in onCreate and shown through SelectCustomFieldCountryAdapter. Text
 * typed in the search box filters that adapter. The adapter calls back onCountrySelect, which
 * passes the country to the listener given through setmCompleteListener and closes the dialog.
 */
package com.norrodor.android.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.preferences.Countries;
import com.norrodor.android.ui.adapters.SelectCustomFieldCountryAdapter;
import com.norrodor.android.util.nTask;

import java.util.List;

public class dialogSelectCountryCustomField extends DialogFragment implements SelectCustomFieldCountryAdapter.onCustomFieldCountrySelectListener {
    String title;
    private TextView tvtitle;
    String userpath;
    String jsarray;
    String selectdlist;
    int which;
    EditText etOtherReason;
    private EditText etSearch;
    int abtypeid = -1;
    private List<Countries> dataList;
    private RecyclerView recyclerViewMyChoice;
    private SelectCustomFieldCountryAdapter adapter;
    private Context context;
    private onCountrySelectListener mCompleteListener;
    boolean assigneeCheck = false;

    /**
     * num is stored under "check". title is shown in the header, and assigneeCheck is passed on to
     * the adapter.
     */
    public static dialogSelectCountryCustomField newInstance(int num, String title, boolean assigneeCheck) {

        dialogSelectCountryCustomField f = new dialogSelectCountryCustomField();

        Bundle args = new Bundle();
        args.putInt("check", num);
        args.putString("title", title);
        args.putBoolean("assigneeCheck", assigneeCheck);
        f.setArguments(args);

        return f;
    }


    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        which = b.getInt("check");
        title = b.getString("title");
        assigneeCheck = b.getBoolean("assigneeCheck");
        // Uses the context saved in onAttach. The fragment lifecycle calls onAttach before
        // onCreate, so the context is already set here.
        dataList = nTask.getCountryList(context);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * Must be called before the user taps a country. The listener lives only in this field and not
     * in the arguments Bundle, so an instance the system recreates starts without one.
     */
    public void setmCompleteListener(onCountrySelectListener mCompleteListener) {
        this.mCompleteListener = mCompleteListener;
    }

    public interface onCountrySelectListener {
        void onCountrySelected(Countries country);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuses the member-selection layout, so the view ids below are the ones that layout
        // defines.
        View root = inflater.inflate(R.layout.dialog_todo_select_member, container, false);

        tvtitle = root.findViewById(R.id.TextViewChoiceCountriesTitle);
        tvtitle.setText(title);
        etSearch = root.findViewById(R.id.EditTextMultiChoiceDialogSearch);

        Button ButtonMultiChoiceDialogCancel = root.findViewById(R.id.ButtonMultiChoiceDialogCancel);

        recyclerViewMyChoice = root.findViewById(R.id.RecyclerViewDiualogMultChoice);
        recyclerViewMyChoice.setHasFixedSize(true);

        // Gets the same list that onCreate loaded. The adapter's filter narrows what is shown as
        // the user searches.
        adapter = new SelectCustomFieldCountryAdapter(getContext(), dataList, this, assigneeCheck);
        recyclerViewMyChoice.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewMyChoice.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change starts a new filter pass over the adapter's data with the whole
                // current query. An empty query is passed through like any other.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        ButtonMultiChoiceDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        // Full screen width, height wrapped to the content, set in onStart once the dialog window
        // exists.
        window.setLayout(-1, -2);
    }

    @Override
    public void onCountrySelect(Countries country) {
        // If no listener was set, the call throws a NullPointerException. It is caught and printed
        // before cancel runs, so the dialog stays open.
        try {
            mCompleteListener.onCountrySelected(country);
            getDialog().cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
