/*
 * Shows a currency picker dialog with a searchable list and passes the chosen currency to a
 * listener. onCreate reads the arguments set by newInstance and loads the currency list using the
 * context saved in onAttach. onCreateView gives that list to SelectCustomFieldCurrencyAdapter and
 * connects the search box to the adapter's filter. When the adapter reports a pick through
 * onCurrencySelect, the dialog forwards it to the listener given to setmCompleteListener and
 * closes, so that setter must be called before the user can pick.
 */
package com.norrodor.android.ui.dialogs.customfields;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.preferences.Currency;
import com.norrodor.android.ui.adapters.customfield.SelectCustomFieldCurrencyAdapter;
import com.norrodor.android.util.nTask;

import java.util.List;

public class dialogSelectCurrencyCustomField extends DialogFragment implements SelectCustomFieldCurrencyAdapter.onCustomFieldCurrencySelectListener {
    int which;
    private List<Currency> dataList;
    private SelectCustomFieldCurrencyAdapter adapter;
    private Context context;
    String title;
    private onCurrencySelectListener mCompleteListener;
    EditText etOtherReason;
    String userpath;
    private RecyclerView recyclerViewMyChoice;

    private TextView tvtitle;
    private EditText etSearch;
    int abtypeid =-1;
    String selectdlist, jsarray;
    boolean assigneeCheck = false;

    public dialogSelectCurrencyCustomField() {
    }

    /**
     * Values go into the arguments Bundle under "check", "title" and "assigneeCheck", and onCreate
     * reads them back from there, so they survive when the system recreates the fragment.
     */
    public static dialogSelectCurrencyCustomField newInstance(int which, String title , boolean assigneeCheck) {
        dialogSelectCurrencyCustomField f = new dialogSelectCurrencyCustomField();
        Bundle args = new Bundle();
        args.putInt("check", which);
        args.putString("title", title);
        args.putBoolean("assigneeCheck",assigneeCheck);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        which = bundle.getInt("check");
        title = bundle.getString("title");
        assigneeCheck = bundle.getBoolean("assigneeCheck");
        // onAttach runs before onCreate in the fragment lifecycle, so context is already set when
        // the list is loaded here.
        dataList = nTask.getCurrencyList(context);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context =context;
    }

    /**
     * Must be set before a currency is picked, since onCurrencySelect calls this listener
     * directly.
     */
    public void setmCompleteListener( onCurrencySelectListener mCompleteListener) {
        this.mCompleteListener = mCompleteListener;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_todo_select_member, container, false);


        tvtitle = view.findViewById(R.id.TextViewChoiceCountriesTitle);
        tvtitle.setText(title);

        etSearch = view.findViewById(R.id.EditTextMultiChoiceDialogSearch);


        Button buttonCancel = view.findViewById(R.id.ButtonMultiChoiceDialogCancel);

        recyclerViewMyChoice = view.findViewById(R.id.RecyclerViewDiualogMultChoice);

        recyclerViewMyChoice.setHasFixedSize(true);

        // The adapter gets the same list and the assigneeCheck flag from the arguments, and it
        // reports taps back through this fragment's onCurrencySelect.
        adapter = new SelectCustomFieldCurrencyAdapter(getContext(), dataList, this, assigneeCheck);

        recyclerViewMyChoice.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerViewMyChoice.setAdapter(adapter);


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Each change re-runs the adapter's filter with the whole current text of the box,
                // not just the part that changed.
                adapter.getFilter().filter(arg0);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

        });


        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only once the dialog is started, so the size is set here: full
        // screen width, with height fitting the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCurrencySelect(Currency dataModel) {
        try{
            // The listener runs first and dismissal comes after it. If the listener throws, the
            // trace is printed and dismiss is never reached, so the dialog stays open.
            mCompleteListener.onCurrencySelected(dataModel);
            getDialog().dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }



    }

    public interface onCurrencySelectListener{
        void onCurrencySelected(Currency dataModel);
    }



}
