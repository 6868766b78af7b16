/*
 * Lets the user define a formula custom field from two existing number or money fields and one
 * arithmetic operation, and returns the computed result to the fragment that opened the dialog.
 * newInstance packs the title, the entity and both field lists into the arguments; onCreate
 * unpacks them, onCreateView binds the views, and onActivityCreated calls init. init fills both
 * spinners from one combined list headed by a "Please Select" placeholder with id "-1", restores
 * any saved formula from the field's data, and wires the buttons and the operation menu. The
 * operation field is shared by the restore code, the popup menu and the save handler, with 0 for
 * add, 1 for subtract, 2 for multiply and 3 for divide. On save the two chosen fields' values are
 * parsed as BigDecimal, combined, and sent back in a FormulaData under result code 335.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.norrodor.android.Interfaces.CallBackCustomDropDownDialog;
import com.norrodor.android.R;
import com.norrodor.android.model.RiskDetail.customfield.DropdownData;
import com.norrodor.android.model.customfield.Datum;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.model.customfield.FormulaData;
import com.norrodor.android.ui.adapters.customfield.MySpinnerAdapter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

public class Custom_Field_Formula_Dialogue extends DialogFragment {

    private String title;
    TextView tvTitle;
    List<Entity> numberFieldList = new ArrayList<>();
    List<Entity> moneyFieldList = new ArrayList<>();
    /**
     * Operation code as listed above; it defaults to 0, so saving without touching the menu adds
     * the two values.
     */
    int operation = 0;
    private Button btCancel, btSave;
    private FloatingActionButton fabOperation;

    private Spinner spinner1, spinner2;

    Entity selectedEntityObj;
    /**
     * Captured in onAttach and used as the anchor context for the operation popup menu.
     */
    private Context context;
    /**
     * Set only when a saved formula is restored in init.
     */
    private FormulaData formulaData = null;

    /**
     * Same result contract as the dropdown dialog: code 222 for one Datum and code 223 for a list
     * of selections, each followed by dismissal.
     */
    CallBackCustomDropDownDialog callBack = new CallBackCustomDropDownDialog() {
        @Override
        public void onClickListener(Datum datum) {
            Fragment targetFragment = getTargetFragment();
            Intent data = new Intent();
            data.putExtra("value", datum.getValue());
            data.putExtra("datum", datum);
            data.putExtra("entityObject", selectedEntityObj);
            if (targetFragment != null) {
                targetFragment.onActivityResult(getTargetRequestCode(), 222, data);
            }
            getDialog().dismiss();
        }

        @Override
        public void onMultiItemSelectedListener(List<DropdownData> dropdownDataList, Datum datum, boolean isCambo) {
            Fragment targetFragment = getTargetFragment();
            Intent data = new Intent();
            data.putExtra("entityObject", selectedEntityObj);
            data.putExtra("dropdownDataList", (Serializable) dropdownDataList);
            if (targetFragment != null) {
                targetFragment.onActivityResult(getTargetRequestCode(), 223, data);
            }
            getDialog().dismiss();
        }
    };

    public static Custom_Field_Formula_Dialogue newInstance(String title, Entity obj, List<Entity> numberFieldList, List<Entity> moneyFieldList) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("numberFieldList", (Serializable) numberFieldList);
        args.putSerializable("moneyFieldList", (Serializable) moneyFieldList);
        args.putSerializable("obj", obj);
        Custom_Field_Formula_Dialogue fragment = new Custom_Field_Formula_Dialogue();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start so the dialog spans the full screen width and wraps its content
        // height.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = getArguments().getString("title");
        numberFieldList = (List<Entity>) getArguments().getSerializable("numberFieldList");
        moneyFieldList = (List<Entity>) getArguments().getSerializable("moneyFieldList");
        selectedEntityObj = (Entity) getArguments().getSerializable("obj");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_field_formula, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void bindView(View view) {
        tvTitle = view.findViewById(R.id.priority_text);
        spinner1 = view.findViewById(R.id.spinner1);
        spinner2 = view.findViewById(R.id.spinner2);
        btSave = view.findViewById(R.id.ButtonDialogSave);
        btCancel = view.findViewById(R.id.ButtonDialogCancel);
        fabOperation = view.findViewById(R.id.ImageViewOperation);

    }

    private void init() {
        List<Entity> combinedList = new ArrayList<>();
        combinedList.clear();
        // Money fields come first, then number fields, and the placeholder is then inserted at
        // index 0. With 2 money and 3 number fields, positions 1 to 2 are money and 3 to 5 are
        // number.
        combinedList.addAll(moneyFieldList);
        combinedList.addAll(numberFieldList);
        combinedList.add(0, new Entity("Please Select", "-1"));
        MySpinnerAdapter adapterSpinner1 = new MySpinnerAdapter(getContext(), android.R.layout.simple_spinner_item, combinedList);
        adapterSpinner1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(adapterSpinner1);
        spinner1.setAdapter(adapterSpinner1);
        // Both spinners share one adapter, so a position means the same entity in either spinner,
        // which selectSpinnerItemByValue relies on.
        spinner2.setAdapter(adapterSpinner1);
        try {
            // If the stored data is null, toString throws; the catch below then skips the restore
            // and both spinners stay on the placeholder.
            if (selectedEntityObj.getFieldData() != null && selectedEntityObj.getFieldData().getData().toString().length() > 0) {
                Gson gson = new Gson();
                // The stored data is re-serialized and read back as FormulaData, giving the two
                // field ids and the operation code.
                formulaData = gson.fromJson(gson.toJson(selectedEntityObj.getFieldData().getData()), FormulaData.class);
                operation = formulaData.getOperation();
                // A saved id that matches no listed field leaves that spinner on its default first
                // entry, the placeholder.
                selectSpinnerItemByValue(spinner1, formulaData.getFieldIdFrom(), combinedList);
                selectSpinnerItemByValue(spinner2, formulaData.getFieldIdTo(), combinedList);
                // Only the icon is set here; operation was already assigned above, and codes
                // outside 0 to 3 leave the layout's default icon.
                switch (formulaData.getOperation()) {
                    case 0:
                        fabOperation.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_round_customfield_formula_add_24));
                        break;
                    case 1:
                        fabOperation.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_round_customfield_formula_subtract_24));
                        break;
                    case 2:
                        fabOperation.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_round_customfield_formula_multiply_24));
                        break;
                    case 3:
                        fabOperation.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_round_customfield_formula_divide_24));
                        break;
                }
            }
        } catch (Exception ex) {

        }

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });


        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Entity fromEntity = (Entity) spinner1.getSelectedItem();
                    Entity toEntity = (Entity) spinner2.getSelectedItem();
                    FormulaData formulaData1 = new FormulaData();
                    // If either spinner is still on the "-1" placeholder, nothing is saved and the
                    // dialog stays open.
                    if (!(fromEntity.getFieldId().equals("-1") || toEntity.getFieldId().equals("-1"))) {
                        formulaData1.setFieldIdFrom(fromEntity.getFieldId());
                        formulaData1.setFieldIdTo(toEntity.getFieldId());
                        formulaData1.setOperation(operation);
                        // Commas are stripped so "1,250.50" parses as 1250.50. A non-numeric or
                        // null value throws, and the catch closes the dialog without sending a
                        // result.
                        BigDecimal firstBigDecimal = new BigDecimal(fromEntity.getFieldData().getData().toString().replace(",", ""));
                        BigDecimal SecondBigDecimal = new BigDecimal(toEntity.getFieldData().getData().toString().replace(",", ""));
                        if (operation == 0) {
                            formulaData1.setResult(firstBigDecimal.add(SecondBigDecimal));
                        } else if (operation == 1) {
                            formulaData1.setResult(firstBigDecimal.subtract(SecondBigDecimal));
                        } else if (operation == 2) {
                            formulaData1.setResult(firstBigDecimal.multiply(SecondBigDecimal));
                        } else if (operation == 3) {
                            // DECIMAL128 rounds to 34 significant digits, so a non-terminating
                            // quotient such as 10/3 is rounded instead of throwing. Division by
                            // zero still throws ArithmeticException and ends in the catch.
                            formulaData1.setResult(firstBigDecimal.divide(SecondBigDecimal, MathContext.DECIMAL128));
                        }
                        // The result goes to the target fragment under code 335, together with the
                        // edited entity.
                        Fragment targetFragment = getTargetFragment();
                        Intent data = new Intent();
                        data.putExtra("entityObject", selectedEntityObj);
                        data.putExtra("formulaData", formulaData1);
                        if (targetFragment != null) {
                            targetFragment.onActivityResult(getTargetRequestCode(), 335, data);
                        }
                        getDialog().dismiss();
                    }

                } catch (Exception ex) {
                    // Any failure during save closes the dialog without notifying the target
                    // fragment.
                    getDialog().dismiss();

                }
            }
        });

        fabOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(context, v);
                // setForceShowIcon needs API 29 (Q); on older versions the menu shows without
                // icons.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    popup.setForceShowIcon(true);
                }
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_custom_field_formula_opertions, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // A menu choice only records the operation and swaps the button icon; the
                        // arithmetic runs when Save is pressed.
                        switch (menuItem.getItemId()) {
                            case R.id.menu_custom_field_formula_add:
                                fabOperation.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_round_customfield_formula_add_24));
                                operation = 0;
                                break;
                            case R.id.menu_custom_field_formula_subtract:
                                fabOperation.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_round_customfield_formula_subtract_24));
                                operation = 1;
                                break;
                            case R.id.menu_custom_field_formula_multiply:
                                fabOperation.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_round_customfield_formula_multiply_24));
                                operation = 2;
                                break;
                            case R.id.menu_custom_field_formula_divide:
                                fabOperation.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_round_customfield_formula_divide_24));
                                operation = 3;
                                break;
                        }
                        // Returning true marks the click as handled for every item, including ids
                        // not matched above.
                        return true;
                    }
                });
                popup.show();
            }
        });
        tvTitle.setText(title);
    }

    /**
     * Scans linearly and selects the first entity whose field id equals value. The list must be
     * the spinner's adapter list so that the indices line up. When nothing matches, including when
     * value is null, the current selection is left unchanged.
     */
    public void selectSpinnerItemByValue(Spinner spnr, String value, List<Entity> entities) {
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).getFieldId().equals(value)) {
                spnr.setSelection(i);
                return;
            }
        }

    }

    /**
     * Places the drawable at the start of the text with 64 pixels of padding.
     */
    private void setDrawable(TextView editText, int drawableId) {
        editText.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        editText.setCompoundDrawablePadding(64);
    }
}
