/*
 * Callback pair: one method passes a Datum, the other passes a DropdownData list, the Datum and a
 * boolean.
 */
package com.norrodor.android.Interfaces;

import com.norrodor.android.model.RiskDetail.customfield.DropdownData;
import com.norrodor.android.model.customfield.Datum;

import java.util.List;

public interface CallBackCustomDropDownDialog {
    void onClickListener(Datum cField);

    void onMultiItemSelectedListener(List<DropdownData> dropDowns, Datum cField, boolean IsCall);
}
