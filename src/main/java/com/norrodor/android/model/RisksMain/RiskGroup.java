/*
 * Pairs a title with a list of risks so they can be shown as one titled section, optionally tagged
 * with an id. The list is kept by reference as passed in, and the only ordering offered is by
 * numeric id through the nested comparator.
 */
package com.norrodor.android.model.RisksMain;

import java.util.Comparator;
import java.util.List;

    public class RiskGroup {
        private String groupTitle;
        private String id;
        private List<RisksMain> groupRiskList;

        /**
         * Leaves id null, so groups built this way cannot be sorted with Comparators.ID.
         */
        public RiskGroup(String matrixName, List<RisksMain> risksMain) {
            this.groupTitle = matrixName;
            this.groupRiskList = risksMain;
        }

        public RiskGroup(String id, String matrixName, List<RisksMain> risksMain) {
            this.id = id;
            this.groupTitle = matrixName;
            this.groupRiskList = risksMain;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGroupTitle() {
            return groupTitle;
        }

        public void setGroupTitle(String groupTitle) {
            this.groupTitle = groupTitle;
        }

        public List<RisksMain> getGroupRiskList() {
            return groupRiskList;
        }

        public void setGroupRiskList(List<RisksMain> groupRiskList) {
            this.groupRiskList = groupRiskList;
        }

        public static class Comparators {

            /**
             * Parses both ids as long, so "9" sorts before "10" rather than after; a null or
             * non-numeric id throws NumberFormatException.
             */
            public static final Comparator<RiskGroup> ID = (risksMain1, risksMain2) -> Long.compare(Long.parseLong(risksMain1.getId()), Long.parseLong(risksMain2.getId()));

        }
    }
