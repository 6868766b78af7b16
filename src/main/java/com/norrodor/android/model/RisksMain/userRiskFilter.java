package com.norrodor.android.model.RisksMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.UserRiskFilter;

import java.util.List;

    /**
     * Holds a list of com.norrodor.android.model.UserRiskFilter, which is a different class despite
     * the similar name. Both fields stay null when the JSON omits them.
     */
    public class userRiskFilter {

        @SerializedName("userRiskFilter")
        @Expose
        private List<UserRiskFilter> userRiskFilter = null;

        @SerializedName("riskFilter")
        @Expose
        private RiskFilter riskfilter;

        public List<UserRiskFilter> getUserRiskFilter() {
            return userRiskFilter;
        }

        public void setUserRiskFilter(List<UserRiskFilter> userRiskFilter) {
            this.userRiskFilter = userRiskFilter;
        }

        public RiskFilter getRiskfilter() {
            return riskfilter;
        }

        public void setRiskfilter(RiskFilter riskfilter) {
            this.riskfilter = riskfilter;
        }



}
