/*
 * Holds the single EditText of the taskfilters_custom_searchview layout, which
 * fragment_search_main includes and reaches through its includedLayout field. The static inflate
 * and bind factories name R.layout.taskfilters_custom_searchview, and a concrete subclass supplies
 * the located view to the protected constructor.
 */
package com.norrodor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrodor.android.R;

public abstract class TaskfiltersCustomSearchviewBinding extends ViewDataBinding {
  @NonNull public final EditText EditTextCustomSearch;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0.
   */
  protected TaskfiltersCustomSearchviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText EditTextCustomSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.EditTextCustomSearch = EditTextCustomSearch;
  }

  @NonNull
  public static TaskfiltersCustomSearchviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. attachToRoot decides whether the tree is added to
    // root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskfiltersCustomSearchviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or at the two-argument component overload, and both pass
    // this layout's id.
    return ViewDataBinding.<TaskfiltersCustomSearchviewBinding>inflateInternal(inflater, R.layout.taskfilters_custom_searchview, root, attachToRoot, component);
  }

  @NonNull
  public static TaskfiltersCustomSearchviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskfiltersCustomSearchviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TaskfiltersCustomSearchviewBinding>inflateInternal(inflater, R.layout.taskfilters_custom_searchview, null, false, component);
  }

  public static TaskfiltersCustomSearchviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskfiltersCustomSearchviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic bind is given this layout's id, and its result is cast to this type.
    return (TaskfiltersCustomSearchviewBinding)bind(component, view, R.layout.taskfilters_custom_searchview);
  }
}
