/*
 * Concrete binding for fragment_search_main. Its constructor walks the inflated tree once with
 * mapBindings, casts each slot of the resulting array into the parent's fields, and registers the
 * included taskfilters binding as a child. It declares no variables or expressions, so its dirty
 * flags only track a full invalidation and changes reported by the included binding. Each rebind
 * clears the flags and then runs executeBindingsOn(includedLayout), so the child's pending work is
 * carried out through this parent.
 */
package com.norrodor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrodor.android.R;

public class FragmentSearchMainBindingImpl extends FragmentSearchMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-four slots, the same count passed to mapBindings. Slot 0 is the root, slot 1 the
        // include host, slot 2 the included binding, and slots 3 to 23 come from sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // Declares that the view in slot 1 (LinearLayoutTaskBar) contains an include of
        // taskfilters_custom_searchview whose binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"taskfilters_custom_searchview"},
            new int[] {2},
            new int[] {R.layout.taskfilters_custom_searchview});
        // Maps each view id to its slot in the bindings array; for example, R.id.ChipIssues goes
        // to slot 16, which is then passed as the first view argument to the parent constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.maintopTwo, 3);
        sViewsWithIds.put(R.id.RelativeLayoutSideMenu, 4);
        sViewsWithIds.put(R.id.RelativeLayoutTeam, 5);
        sViewsWithIds.put(R.id.TextViewTeamNameCharachter, 6);
        sViewsWithIds.put(R.id.ImageViewTeamImage, 7);
        sViewsWithIds.put(R.id.TextViewWorkspaceNameCharachter, 8);
        sViewsWithIds.put(R.id.ImageViewWorkspaceImage, 9);
        sViewsWithIds.put(R.id.taskboarda, 10);
        sViewsWithIds.put(R.id.ViewLineSeparator, 11);
        sViewsWithIds.put(R.id.HorizontalViewMain, 12);
        sViewsWithIds.put(R.id.ChipTasks, 13);
        sViewsWithIds.put(R.id.ChipProjects, 14);
        sViewsWithIds.put(R.id.ChipMeetings, 15);
        sViewsWithIds.put(R.id.ChipIssues, 16);
        sViewsWithIds.put(R.id.ChipRisks, 17);
        sViewsWithIds.put(R.id.RelativeLayoutRec, 18);
        sViewsWithIds.put(R.id.RecyclerViewSearchList, 19);
        sViewsWithIds.put(R.id.RelativeLayoutNoMessages, 20);
        sViewsWithIds.put(R.id.imgissues, 21);
        sViewsWithIds.put(R.id.textset, 22);
        sViewsWithIds.put(R.id.TextViewNoDesc, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSearchMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled array, which the private constructor needs before it can
        // call super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentSearchMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; local field 0 is includedLayout, as handled
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.chip.Chip) bindings[16]
            , (com.google.android.material.chip.Chip) bindings[15]
            , (com.google.android.material.chip.Chip) bindings[14]
            , (com.google.android.material.chip.Chip) bindings[17]
            , (com.google.android.material.chip.Chip) bindings[13]
            , (android.widget.HorizontalScrollView) bindings[12]
            , (com.norrodor.android.util.widgets.CircleImageView) bindings[7]
            , (com.norrodor.android.util.widgets.CircleImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (com.norrodor.android.databinding.TaskfiltersCustomSearchviewBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            );
        // Clears the tag that mapBindings used to find this view.
        this.LinearLayoutTaskBar.setTag(null);
        // Makes this binding the parent of the included one, so the child's rebinds go through
        // this binding.
        setContainedBinding(this.includedLayout);
        // The root LinearLayout in slot 0 is kept here and its lookup tag is cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass. By this point the field initializer has already set
        // every bit, and this call narrows the flags to 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) marks a full invalidation, as the flag mapping below shows.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child here keeps the two bindings in step, since executeBindings relies
        // on the child's own pending state.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The monitor guards mDirtyFlags against concurrent writes from field-change callbacks
            // and the clearing step in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts even when only the included binding is dirty.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for any id, so every variable is treated as accepted.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes the same lifecycle.
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Any other local field id falls through and returns false, which requests no rebind.
            case 0 :
                return onChangeIncludedLayout((com.norrodor.android.databinding.TaskfiltersCustomSearchviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedLayout(com.norrodor.android.databinding.TaskfiltersCustomSearchviewBinding IncludedLayout, int fieldId) {
        // Only field id 0 from the child sets flag 0 (0x1) and reports a change; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child runs, so a change that arrives during the
            // child's pass sets new bits for a later rebind.
            mDirtyFlags = 0;
        }
        // This is the only binding work here: it runs the included binding's pending bindings.
        executeBindingsOn(includedLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
