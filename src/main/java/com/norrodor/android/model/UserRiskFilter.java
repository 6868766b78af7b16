/*
 * Pairs a user id with a list of RiskFilter entries, bound by Gson to the JSON keys userId and
 * riskFilter.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.RisksMain.RiskFilter;

import java.util.List;

public class UserRiskFilter {

@SerializedName("userId")
@Expose
private String userId;

/**
 * Stays null rather than empty when the riskFilter key is absent.
 */
@SerializedName("riskFilter")
@Expose
private List<RiskFilter> riskFilter = null;

public List<RiskFilter> getRiskFilter() {
return riskFilter;
}

public void setRiskFilter(List<RiskFilter> riskFilter) {
this.riskFilter = riskFilter;
}

public String getUserId() {
return userId;
}

public void setUserId(String userId) {
this.userId = userId;
}

}
