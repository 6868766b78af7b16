/*
 * Groups risks by cell name in a map that starts empty. The getter returns the same map instance,
 * so edits through it change this object, while the setter swaps in another map, null included.
 */
package com.norrodor.android.model.RiskDetail.customfield;

import com.norrodor.android.model.RisksMain.RisksMain;

import java.util.HashMap;
import java.util.List;

public class CustomRiskMatrixData {

    private HashMap<String, List<RisksMain>> cellNameWithRisksMap = new HashMap<>();

    public CustomRiskMatrixData() {

    }

    public HashMap<String, List<RisksMain>> getCellNameWithRisksMap() {
        return cellNameWithRisksMap;
    }

    public void setCellNameWithRisksMap(HashMap<String, List<RisksMain>> cellNameWithRisksMap) {
        this.cellNameWithRisksMap = cellNameWithRisksMap;
    }
}
