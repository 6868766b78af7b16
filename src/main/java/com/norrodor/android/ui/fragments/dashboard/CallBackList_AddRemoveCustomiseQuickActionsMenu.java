/*
 * Receives quick-actions menu events. AddRemoveCustomizedMenuRecyclerAdapter calls
 * onItemClickListener with the tapped item and its own mode.
 */
package com.norrodor.android.ui.fragments.dashboard;

import com.norrodor.android.model.onboarding.DashboardMenu;

import java.util.ArrayList;
import java.util.List;

public interface CallBackList_AddRemoveCustomiseQuickActionsMenu {
    void onItemClickListener(DashboardMenu menuItem, boolean isActive);

    void onClickListener(ArrayList<String> member, List<DashboardMenu> itemsFiltered);

}
