/*
 * Holds typed references to the views of the fragment_search_main layout, plus the binding of its
 * included search layout, so callers reach views through fields instead of lookups by id. The
 * static inflate and bind factories pass the layout resource to the ViewDataBinding helpers, which
 * return a binding for that layout. A concrete subclass resolves every view once and hands them
 * all to the protected constructor, which stores each in a final field.
 */
package com.norrodor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.norrodor.android.R;
import com.norrodor.android.util.widgets.CircleImageView;

/**
 * Abstract because the fields can be filled only through the protected constructor, which
 * FragmentSearchMainBindingImpl calls after locating each view.
 */
public abstract class FragmentSearchMainBinding extends ViewDataBinding {
  @NonNull public final Chip ChipIssues;

  @NonNull public final Chip ChipMeetings;

  @NonNull public final Chip ChipProjects;

  @NonNull public final Chip ChipRisks;

  @NonNull public final Chip ChipTasks;

  @NonNull public final HorizontalScrollView HorizontalViewMain;

  @NonNull public final CircleImageView ImageViewTeamImage;

  @NonNull public final CircleImageView ImageViewWorkspaceImage;

  /**
   * In the subclass this is the view that hosts the include whose binding becomes includedLayout.
   */
  @NonNull public final LinearLayout LinearLayoutTaskBar;

  @NonNull public final RecyclerView RecyclerViewSearchList;

  @NonNull public final RelativeLayout RelativeLayoutNoMessages;

  @NonNull public final RelativeLayout RelativeLayoutRec;

  @NonNull public final RelativeLayout RelativeLayoutSideMenu;

  @NonNull public final RelativeLayout RelativeLayoutTeam;

  @NonNull public final TextView TextViewNoDesc;

  @NonNull public final TextView TextViewTeamNameCharachter;

  @NonNull public final TextView TextViewWorkspaceNameCharachter;

  @NonNull public final View ViewLineSeparator;

  @NonNull public final ImageView imgissues;

  /**
   * A nested binding rather than a plain view, so the included layout's own fields, such as
   * EditTextCustomSearch, are reached through it.
   */
  @NonNull public final TaskfiltersCustomSearchviewBinding includedLayout;

  @NonNull public final RelativeLayout maintopTwo;

  @NonNull public final TextView taskboarda;

  @NonNull public final TextView textset;

  /**
   * The parameter order must match the order in which the subclass passes its slot-indexed views.
   * Views of the same type, such as the five Chips, can be swapped without a compile error and
   * would then land in the wrong fields. _localFieldCount is the number of observed fields; the
   * subclass passes 1.
   */
  protected FragmentSearchMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip ChipIssues, Chip ChipMeetings, Chip ChipProjects, Chip ChipRisks, Chip ChipTasks,
      HorizontalScrollView HorizontalViewMain, CircleImageView ImageViewTeamImage,
      CircleImageView ImageViewWorkspaceImage, LinearLayout LinearLayoutTaskBar,
      RecyclerView RecyclerViewSearchList, RelativeLayout RelativeLayoutNoMessages,
      RelativeLayout RelativeLayoutRec, RelativeLayout RelativeLayoutSideMenu,
      RelativeLayout RelativeLayoutTeam, TextView TextViewNoDesc, TextView TextViewTeamNameCharachter,
      TextView TextViewWorkspaceNameCharachter, View ViewLineSeparator, ImageView imgissues,
      TaskfiltersCustomSearchviewBinding includedLayout, RelativeLayout maintopTwo,
      TextView taskboarda, TextView textset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ChipIssues = ChipIssues;
    this.ChipMeetings = ChipMeetings;
    this.ChipProjects = ChipProjects;
    this.ChipRisks = ChipRisks;
    this.ChipTasks = ChipTasks;
    this.HorizontalViewMain = HorizontalViewMain;
    this.ImageViewTeamImage = ImageViewTeamImage;
    this.ImageViewWorkspaceImage = ImageViewWorkspaceImage;
    this.LinearLayoutTaskBar = LinearLayoutTaskBar;
    this.RecyclerViewSearchList = RecyclerViewSearchList;
    this.RelativeLayoutNoMessages = RelativeLayoutNoMessages;
    this.RelativeLayoutRec = RelativeLayoutRec;
    this.RelativeLayoutSideMenu = RelativeLayoutSideMenu;
    this.RelativeLayoutTeam = RelativeLayoutTeam;
    this.TextViewNoDesc = TextViewNoDesc;
    this.TextViewTeamNameCharachter = TextViewTeamNameCharachter;
    this.TextViewWorkspaceNameCharachter = TextViewWorkspaceNameCharachter;
    this.ViewLineSeparator = ViewLineSeparator;
    this.imgissues = imgissues;
    this.includedLayout = includedLayout;
    this.maintopTwo = maintopTwo;
    this.taskboarda = taskboarda;
    this.textset = textset;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil. With attachToRoot true the
   * inflated tree is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or at the two-argument component overload, and both name
   * R.layout.fragment_search_main, so this binding always gets that layout.
   */
  @NonNull
  @Deprecated
  public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchMainBinding>inflateInternal(inflater, R.layout.fragment_search_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no container layout parameters are applied
   * to the root view.
   */
  @NonNull
  public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchMainBinding>inflateInternal(inflater, R.layout.fragment_search_main, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout; it uses the default component.
   */
  public static FragmentSearchMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The generic bind is given this layout's id, and its result is cast to this type.
   */
  @Deprecated
  public static FragmentSearchMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchMainBinding)bind(component, view, R.layout.fragment_search_main);
  }
}
