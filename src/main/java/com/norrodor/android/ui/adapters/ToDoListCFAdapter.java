package com.norrodor.android.ui.adapters;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.norrodor.android.ItemMoveCallback;
import com.norrodor.android.R;
import com.norrodor.android.model.RiskDetail.customfield.SaveRiskToDoData;
import com.norrodor.android.model.RiskDetail.customfield.ToDoData;
import com.norrodor.android.model.TaskOwner;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.ui.adapters.customfield.CustomFieldListAdapter;
import com.norrodor.android.ui.dialogs.dialogSelectMemberToDoList;
import com.norrodor.android.ui.fragments.RiskDetails.Details_Risks;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Serves as the ItemMoveCallback.ItemTouchHelperContract for drag reordering; of its three hooks
 * only onRowMoved does any work.
 */
public class ToDoListCFAdapter extends RecyclerView.Adapter<ToDoListCFAdapter.MyViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {

    String check = "0";
    TaskOwner taskowner;
    /**
     * Scratch fields that setCheckedUnchecked clears and refills for each completed row it binds,
     * so they only ever hold the completer of the last completed row bound.
     */
    String username = "";
    String fullName = "";
    /**
     * Shared between two methods: getEndDate resets and sets it for the date it parses, and
     * setEnddate reads it straight afterwards to pick the end date colour.
     */
    boolean datePassed = false;
    Fragment fragment;
    /**
     * Delete permission gates the delete button; EditPermission below gates toggling an item's
     * completion.
     */
    boolean deletePermission;
    boolean EditPermission;
    /**
     * Sent as the group id in every SaveRiskToDoData and in delete calls.
     */
    String riskId;
    Entity entity;
    /**
     * Index handed back with the entity to updateEntityCallBack, so the parent can tell which of
     * its fields changed.
     */
    int selectedPosition;
    private List<TeamMember> teamMemberDataList;
    /**
     * Replaced in the constructor by the caller's list itself, so removals, reorders and edits
     * here change that same list in place.
     */
    private List<ToDoData> checkList = new ArrayList<>();
    private Context context;
    private Details_Risks.ChecklistListenersCallback checkListListener;
    private onEditListener editListener;

    private FragmentManager fragmentManager;
    CustomFieldListAdapter.UpdateEntityCallBack updateEntityCallBack;
    /**
     * These starting values of 30 are overwritten in the constructor from the screen width before
     * any row is bound.
     */
    int totalWidth =30;
    int minWidthWithIcons =30;
    int minWidthWithOutIcons =30;
    int infoUserProfileComboWidth =30;
    private ItemTouchHelper touchHelper;

    /**
     * The context must be an Activity, because the screen width is read through its window
     * manager; any other Context fails the cast.
     */
    public ToDoListCFAdapter(Context context, List<ToDoData> checkList, Details_Risks.ChecklistListenersCallback checkListListener, boolean deletePermission, boolean EditPermission, List<TeamMember> teamMemberDataList, FragmentManager f, Fragment fragment, onEditListener listener, Entity entity, String riskId, CustomFieldListAdapter.UpdateEntityCallBack updateEntityCallBack, int selectedPosition) {
        this.context = context;
        this.checkList = checkList;
        this.checkListListener = checkListListener;
        this.updateEntityCallBack = updateEntityCallBack;
        this.deletePermission = deletePermission;
        this.EditPermission = EditPermission;
        this.fragmentManager = f;
        this.fragment = fragment;
        this.editListener = listener;
        this.teamMemberDataList = teamMemberDataList;
        this.entity = entity;
        this.riskId = riskId;
        this.selectedPosition = selectedPosition;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Text widths are fixed fractions of the full display width: 80% with no icons, 70% with
        // an assignee icon, 60% with both the info and assignee icons.
        totalWidth = displayMetrics.widthPixels;
        // For a 1000 px wide display this yields 800 here, 700 for minWidthWithIcons and 600 for
        // infoUserProfileComboWidth.
        minWidthWithOutIcons = totalWidth - (int) (totalWidth * 0.2);
        minWidthWithIcons = totalWidth - (int) (totalWidth * 0.3);
        infoUserProfileComboWidth = totalWidth - (int) (totalWidth * 0.4);
        Log.e("minWidthWithIcons","" + minWidthWithIcons);
        Log.e("minWidthWithOutIcons","" + minWidthWithOutIcons);
    }


    /**
     * Called when a row switches into edit mode, before the row's views change.
     */
    public interface onEditListener {

        void onEdit();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checklistlayout_row_swipe_risks, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Flags recording whether this row shows the completed-info icon and an assignee avatar;
        // together they choose the text width further down.
        int BIcon = 0;
        int BUserIcon = 0;

        TeamMember assignee = null;
        // Holders are reused across rows, so both avatar views are hidden first and only the one
        // that applies is shown again.
        holder.tvCharacter.setVisibility(View.GONE);
        holder.ivMemberImage.setVisibility(View.GONE);

        // Only the first id in the assignee list is shown; a null or empty list leaves the row
        // without an avatar.
        if (checkList.get(position).getAssignee() != null) {
            if (checkList.get(position).getAssignee().size() > 0) {

                String userId = checkList.get(position).getAssignee().get(0);

                if (userId != null) {
                    // The loop does not stop on a match, so if two members share the id the last
                    // one wins.
                    for (int i = 0; i < teamMemberDataList.size(); i++) {
                        if (userId.equals(teamMemberDataList.get(i).getUserId())) {
                            assignee = teamMemberDataList.get(i);
                        }
                    }
                }

                if (assignee != null) {
                    BUserIcon = 1;
                    if (assignee != null) {
                        // With no picture URL the row shows the first character of the member's
                        // full name on a circle instead of an image.
                        if (assignee.getPictureUrl() == null || assignee.getPictureUrl().equals("")) {
                            String shortName = assignee.getFullName().substring(0, 1);
                            holder.tvCharacter.setVisibility(View.VISIBLE);
                            holder.ivMemberImage.setVisibility(View.GONE);
                            holder.tvCharacter.setText(shortName);

                            // The circle is tinted with the colour nTask.getRandomColor returns
                            // for the full name.
                            DrawableCompat.setTint(
                                    holder.tvCharacter.getBackground(),
                                    nTask.getRandomColor(assignee.getFullName()));
                        } else {
                            holder.tvCharacter.setVisibility(View.GONE);
                            holder.ivMemberImage.setVisibility(View.VISIBLE);
                            // The image URL is the member's base URL joined directly to the
                            // picture path.
                            Glide.with(context).load(assignee.getBaseUrl() + assignee.getPictureUrl()).into(holder.ivMemberImage);
                        }
                    }
                }
            }
        }

        holder.et_checkItem.setTag(checkList.get(position));
        // Keeps the keyboard from opening by itself on focus; the focus listeners below open it
        // explicitly.
        holder.et_checkItem.setShowSoftInputOnFocus(false);

        // Shows or hides the end date line and picks its colour from datePassed.
        setEnddate(position, holder);


        if (checkList.get(position).getIsComplete() == true)
            BIcon = 1;

        setCheckedUnchecked(holder, position);


        // Both icons give the narrowest text, an assignee alone the middle width, and everything
        // else, including a completed item without assignee, the widest; the details text gets the
        // same width.
        if (BIcon != 0 && BUserIcon != 0) {
            holder.et_checkItem.setWidth(infoUserProfileComboWidth);
            holder.check_details.setWidth(infoUserProfileComboWidth);
        } else if (BUserIcon != 0) {
            holder.et_checkItem.setWidth(minWidthWithIcons);
            holder.check_details.setWidth(minWidthWithIcons);
        } else {
            holder.et_checkItem.setWidth(minWidthWithOutIcons);
            holder.check_details.setWidth(minWidthWithOutIcons);
        }

        // Swaps the text for the completion details and back; the text is set INVISIBLE, not GONE,
        // so the row keeps its height while the details are shown.
        holder.ivCompletedInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.check_details.getVisibility() == View.VISIBLE) {
                    holder.check_details.setVisibility(View.GONE);
                    holder.et_checkItem.setVisibility(View.VISIBLE);
                    holder.ivCompletedInfo.setColorFilter(ContextCompat.getColor(context, R.color.grey), PorterDuff.Mode.SRC_IN);
                } else {
                    holder.check_details.setVisibility(View.VISIBLE);
                    holder.et_checkItem.setVisibility(View.INVISIBLE);
                    holder.ivCompletedInfo.setColorFilter(ContextCompat.getColor(context, R.color.blue_task_copy), PorterDuff.Mode.SRC_IN);
                }
            }
        });

        // Copied into a final local so the anonymous click listener below can read the assignee
        // found for this bind.
        final TeamMember finalAssignee = assignee;
        holder.ibEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Completed items cannot be edited; a tap on them does nothing.
                if (!checkList.get(position).getIsComplete()) {
                    editListener.onEdit();

                    // Scrolls the row back to its start so the text field and the save and cancel
                    // buttons are in view.
                    holder.hView.scrollTo(0, 0);
                    holder.hView.setBackgroundColor(Color.parseColor("#EAEAEA"));
                    holder.imageCheck.setVisibility(View.GONE);
                    holder.rlCharacterImage.setVisibility(View.GONE);
                    holder.tvEndDate.setVisibility(View.GONE);
                    holder.rlSaveCancel.setVisibility(View.VISIBLE);
                    holder.et_checkItem.setEnabled(true);
                    holder.ibEdit.setVisibility(View.GONE);
                    holder.ibDelete.setVisibility(View.GONE);
                    holder.et_checkItem.setWidth(minWidthWithIcons);

                    // Replaces the focus listener set during binding until the row is bound again;
                    // this one only opens the keyboard and does nothing on focus loss.
                    holder.et_checkItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                holder.et_checkItem.setFocusable(true);
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                            }
                        }
                    });

                    holder.ChipAssignees.setVisibility(View.VISIBLE);
                    holder.ChipCalendar.setVisibility(View.VISIBLE);


                    // Names of 13 or more characters keep their first 13 and get "..." appended,
                    // e.g. a 20-character name shows 13 characters plus the dots.
                    if (finalAssignee != null) {
                        String name = "";
                        if (finalAssignee.getFullName().length() >= 13) {
                            name = finalAssignee.getFullName().substring(0, 13) + "...";
                        } else {
                            name = finalAssignee.getFullName();
                        }
                        holder.ChipAssignees.setText(name);
                        holder.ChipAssignees.setCloseIconVisible(true);
                        // The close icon clears the assignee at once: the item is saved through
                        // the listener, the entity is updated, and the row is rebound so the
                        // avatar disappears.
                        holder.ChipAssignees.setOnCloseIconClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.ChipAssignees.setText("Add Assignee");
                                holder.ChipAssignees.setCloseIconVisible(false);

                                checkList.get(position).setAssignee(null);
                                SaveRiskToDoData riskToDoData = new SaveRiskToDoData();
                                riskToDoData.setFieldId(entity.getFieldId());
                                riskToDoData.setGroupId(riskId);
                                riskToDoData.setCheckEntry(checkList.get(position));
                                riskToDoData.setGroupType(entity.getGroupType());
                                checkListListener.updateRiskTodo(riskToDoData, checkList.get(position).getId());
                                updateParentEntity();
                                notifyItemChanged(position);
                            }
                        });
                    }

                    // The chip shows the stored end date through getEndDate, which also updates
                    // datePassed.
                    if (checkList.get(position).getEndDate() != null)
                        holder.ChipCalendar.setText(getEndDate(checkList.get(position).getEndDate()));
                    else
                        holder.ChipCalendar.setText("End Date");

                }

            }
        });

        //delete icon
        holder.ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without permission only a toast is shown and the list is left as is.
                if (deletePermission) {
                    checkListListener.deleteRiskToDo(checkList.get(position).getId(), riskId, entity.getFieldId(), entity.getGroupType());
                    // The item is removed before updateParentEntity so the entity receives the
                    // list without it.
                    removeAt(position);
                    updateParentEntity();
                } else {
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                }


            }
        });


        holder.et_checkItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The keyboard is forced open when the field gains focus, because showing it on
                // focus was turned off during binding.
                if (hasFocus) {

                    holder.et_checkItem.setFocusable(true);
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                } else {
                    holder.et_checkItem.clearFocus();
                }
            }
        });


        holder.ChipAssignees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty team list the tap does nothing and no dialog opens.
                if (teamMemberDataList.size() > 0) {
                    Gson gson = new Gson();

                    // The dialog title adds the workspace name read from shared preferences.
                    final dialogSelectMemberToDoList newFragment = dialogSelectMemberToDoList.newInstance(null, 1, "Add Assignee " + new SharedPrefUtils(context).getString("workspaceName"), false);
                    newFragment.setmCompleteListener(new dialogSelectMemberToDoList.onToDoMemberSelectListener() {
                        @Override
                        public void onMemberSelect(TeamMember teamMemberData) {

                            Log.e("obj", teamMemberData.getFullName());
                            String name = "";
                            if (teamMemberData.getFullName().length() >= 13) {
                                name = teamMemberData.getFullName().substring(0, 13) + "...";
                            } else {
                                name = teamMemberData.getFullName();
                            }

                            holder.ChipAssignees.setText(name);

                            // The old assignee list is emptied and replaced with a new one-element
                            // list, so an item holds at most one assignee after a pick.
                            if (checkList.get(position).getAssignee() != null) {
                                checkList.get(position).getAssignee().clear();
                            }
                            List<String> list = new ArrayList<>();
                            list.add(teamMemberData.getUserId());
                            checkList.get(position).setAssignee(list);

                            SaveRiskToDoData riskToDoData = new SaveRiskToDoData();
                            riskToDoData.setFieldId(entity.getFieldId());
                            riskToDoData.setGroupId(riskId);
                            riskToDoData.setCheckEntry(checkList.get(position));
                            riskToDoData.setGroupType(entity.getGroupType());
                            // The parent entity is updated before the listener receives the saved
                            // item, and the dialog closes afterwards.
                            updateParentEntity();
                            /** When new Member Assigned */
                            checkListListener.updateRiskTodo(riskToDoData, checkList.get(position).getId());
                            newFragment.dismiss();


                        }
                    });

                    // The dialog is tied to the hosting fragment and shown through the adapter's
                    // fragment manager under the tag "dialog".
                    newFragment.setTargetFragment(fragment, 0);
                    newFragment.show(fragmentManager, "dialog");

                }
            }
        });

        holder.ChipCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts as now, so an unparseable stored date leaves the picker on today.
                Date d = new Date();
                try {
                    // The "'T'" form is read as UTC. A bare stored date is read in the device time
                    // zone, where the date picker wrote it.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    if (checkList.get(position).getEndDate() != null) {
                        if (checkList.get(position).getEndDate().contains("T")) {
                            d = simpleDateFormat.parse(checkList.get(position).getEndDate());
                        } else {
                            d = new SimpleDateFormat("yyyy-MM-dd").parse(checkList.get(position).getEndDate());
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Without a stored end date the picker opens on the current date.
                Calendar mcurrentDate = Calendar.getInstance();
                if (checkList.get(position).getEndDate() != null) {
                    mcurrentDate.setTimeInMillis(d.getTime());
                }


                final DatePickerDialog mDate = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int Y, int M, int D) {
                        Calendar cal = Calendar.getInstance();
                        // DatePicker and Calendar both count months from zero, so M passes through
                        // unchanged; the current time of day stays in cal but the format below
                        // drops it.
                        cal.set(Y, M, D);

                        // The pick is stored as a bare "yyyy-MM-dd" date in the device time zone,
                        // which getEndDate later reads as midnight of that day.
                        String selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
                        checkList.get(position).setEndDate(selectedDate);

                        SaveRiskToDoData riskToDoData = new SaveRiskToDoData();
                        riskToDoData.setFieldId(entity.getFieldId());
                        riskToDoData.setGroupId(riskId);
                        riskToDoData.setCheckEntry(checkList.get(position));
                        riskToDoData.setGroupType(entity.getGroupType());
                        checkListListener.updateRiskTodo(riskToDoData, checkList.get(position).getId());

                        if (selectedDate != null) {
                            // The chip shows the new date as short month and day, such as "MMM
                            // dd".
                            holder.ChipCalendar.setText(DateUtils.changeStringFormat(selectedDate, "yyyy-MM-dd", "MMM dd"));
                        }
                    }
                }, mcurrentDate.get(Calendar.YEAR), mcurrentDate.get(Calendar.MONTH), mcurrentDate.get(Calendar.DAY_OF_MONTH));

                mDate.show();
            }
        });

        holder.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved, and the row stays in edit mode, while the text is empty or
                // only whitespace.
                if (checkEmptyEditText(holder.et_checkItem)) {
                    holder.hView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.et_checkItem.clearFocus();
                    ((InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(holder.et_checkItem.getWindowToken(), 0);
                    // The keyboard is hidden and the field reset to plain text input before the
                    // trimmed text is written into the item.
                    holder.et_checkItem.setInputType(InputType.TYPE_CLASS_TEXT);
                    checkList.get(position).setDescription(holder.et_checkItem.getText().toString().trim());

                    SaveRiskToDoData riskToDoData = new SaveRiskToDoData();
                    riskToDoData.setFieldId(entity.getFieldId());
                    riskToDoData.setGroupId(riskId);
                    riskToDoData.setCheckEntry(checkList.get(position));
                    riskToDoData.setGroupType(entity.getGroupType());


                    // Restores the row's normal layout and rebinds it, so the new description and
                    // end date show before the listener is told.
                    holder.rlSaveCancel.setVisibility(View.GONE);
                    holder.ChipAssignees.setVisibility(View.GONE);
                    holder.ChipCalendar.setVisibility(View.GONE);
                    holder.imageCheck.setVisibility(View.VISIBLE);
                    holder.rlCharacterImage.setVisibility(View.VISIBLE);
                    setEnddate(position, holder);
                    refreshView(position);

                    checkListListener.updateRiskTodo(riskToDoData, checkList.get(position).getId());
                }
            }
        });

        // Leaves edit mode without writing the text into the item; rebinding every row puts the
        // stored description back in the field.
        holder.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.hView.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.rlSaveCancel.setVisibility(View.GONE);
                holder.imageCheck.setVisibility(View.VISIBLE);
                holder.rlCharacterImage.setVisibility(View.VISIBLE);
                holder.ChipAssignees.setVisibility(View.GONE);
                holder.ChipCalendar.setVisibility(View.GONE);

                holder.et_checkItem.setEnabled(false);
                notifyDataSetChanged();
            }
        });


        holder.imageCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without EditPermission only a toast is shown.
                if (EditPermission) {
                    SaveRiskToDoData riskToDoData = new SaveRiskToDoData();
                    riskToDoData.setFieldId(entity.getFieldId());
                    riskToDoData.setGroupId(riskId);
                    riskToDoData.setGroupType(entity.getGroupType());
                    //update checklist
                    if (checkList.get(position).getIsComplete()) {
                        checkList.get(position).setIsComplete(false);
                        riskToDoData.setCheckEntry(checkList.get(position));
                        updateParentEntity();
                        checkListListener.updateRiskTodo(riskToDoData, checkList.get(position).getId());
                        // After the rebind request, setCheckedUnchecked also runs on the current
                        // holder so the new state shows at once.
                        notifyItemChanged(position);
                        setCheckedUnchecked(holder, position);
                    } else {
                        checkList.get(position).setIsComplete(true);
                        riskToDoData.setCheckEntry(checkList.get(position));
                        updateParentEntity();
                        checkListListener.updateRiskTodo(riskToDoData, checkList.get(position).getId());
                        notifyItemChanged(position);
                        setCheckedUnchecked(holder, position);
                    }
                } else {
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    /**
     * Handlers capture their bound position, so rows from the removed index onward are rebound to
     * refresh their captured indices.
     */
    public void removeAt(int position) {
        checkList.remove(position);      //remove item
        notifyItemRemoved(position);    //animation

        notifyItemRangeChanged(position, checkList.size());
    }


    /**
     * Writes the whole checklist into the entity's field data when it has any, then always reports
     * the entity with selectedPosition.
     */
    private void updateParentEntity() {
        if (entity.getFieldData() != null) {
            entity.getFieldData().setData(checkList);
        }
        updateEntityCallBack.updateEntity(entity, selectedPosition);
    }


    /**
     * Requests a rebind of one row, which rebuilds its text, icons and widths from the item.
     */
    public void refreshView(int position) {

        notifyItemChanged(position);

    }

    /**
     * An empty or null end date hides the line. Otherwise getEndDate must run before datePassed is
     * read, since it sets the flag for this item: overdue dates turn red, others grey.
     */
    private void setEnddate(int position, MyViewHolder holder) {
        if (checkList.get(position).getEndDate() != null && !checkList.get(position).getEndDate().isEmpty()) {
            holder.tvEndDate.setVisibility(View.VISIBLE);
            holder.tvEndDate.setText(getEndDate(checkList.get(position).getEndDate().toString()));

            if (datePassed) {
                holder.tvEndDate.setTextColor(Color.parseColor("#f74040"));
            } else {
                holder.tvEndDate.setTextColor(Color.parseColor("#7d7e7e"));
            }

        } else {
            holder.tvEndDate.setVisibility(View.GONE);
        }
    }


    /**
     * Puts a row back in its non-editing layout without rebinding it.
     */
    private void resetView(MyViewHolder holder) {
        holder.hView.setBackgroundColor(context.getResources().getColor(R.color.white));
        holder.rlSaveCancel.setVisibility(View.GONE);
        holder.imageCheck.setVisibility(View.VISIBLE);
        holder.rlCharacterImage.setVisibility(View.VISIBLE);

        holder.ChipAssignees.setVisibility(View.GONE);
        holder.ChipCalendar.setVisibility(View.GONE);

        holder.et_checkItem.setEnabled(false);
    }


    /**
     * Sets the row's look from the item's completion state: completed items get a tinted
     * background, grey struck-through text, no edit or delete buttons and an info icon; open items
     * get the reverse.
     */
    private void setCheckedUnchecked(final MyViewHolder holder, final int position) {

        // Clears the previous check image first, because the holder may still show another item's
        // state.
        holder.imageCheck.setImageResource(android.R.color.transparent);
        if (checkList.get(position).getIsComplete()) {
            holder.llchecklist_view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E1FAF3")));
            holder.et_checkItem.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E1FAF3")));
            holder.et_checkItem.setTextColor(Color.parseColor("#7d7e7e"));
            holder.ibDelete.setVisibility(View.GONE);
            holder.ibEdit.setVisibility(View.GONE);
            holder.et_checkItem.setEnabled(false);
            username = "";
            fullName = "";
            // Finds the completer's name by matching completedBy against each member's user id; if
            // the lookup throws, the exception is ignored and the name stays empty.
            try {
                for (int i = 0; i < teamMemberDataList.size(); i++) {
                    if (teamMemberDataList.get(i).getUserId().equals(checkList.get(position).getCompletedBy())) {
                        username = teamMemberDataList.get(i).getUserName();
                        fullName = teamMemberDataList.get(i).getFullName();
                    }
                }
            } catch (Exception ex) {
            }

            // The info icon appears, but the details start hidden until the icon is tapped.
            holder.ivCompletedInfo.setVisibility(View.VISIBLE);

            holder.check_details.setVisibility(View.GONE);
            // The completion date is formatted by getDate, which yields an empty string when the
            // stored date does not parse.
            if (checkList.get(position).getCompletedDate() != null)
                holder.check_details.setText(Html.fromHtml("Mark Completed By: <br> " + fullName + " <br> " + getDate(checkList.get(position).getCompletedDate()) + " "));
            else
                holder.check_details.setText(Html.fromHtml("Mark Completed By: <br> " + fullName + " <br>  "));

            holder.et_checkItem.setText(checkList.get(position).getDescription());
            // The strike-through flag is ORed in here and masked out in the open branch, leaving
            // the other paint flags unchanged.
            holder.et_checkItem.setPaintFlags(holder.et_checkItem.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.imageCheck.setImageResource(R.drawable.checklist_tickcircle);

        } else {
            holder.et_checkItem.setTextColor(Color.parseColor("#333333"));
            holder.ibDelete.setVisibility(View.VISIBLE);
            holder.ibEdit.setVisibility(View.VISIBLE);

            holder.ivCompletedInfo.setVisibility(View.GONE);

            holder.et_checkItem.setText(checkList.get(position).getDescription());
            holder.imageCheck.setImageResource(R.drawable.checklist_circle);

            holder.check_details.setVisibility(View.GONE);
            holder.et_checkItem.setPaintFlags(holder.et_checkItem.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

        }
    }

    /**
     * The first check catches an empty field, the second one of only whitespace; both set the same
     * error on the field and return false.
     */
    private boolean checkEmptyEditText(EditText editText) {
        if (editText.getText().toString().equals("")) {
            editText.setError("Oops! Please enter Checklist.");
            return false;
        }
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError("Oops! Please enter Checklist.");
            return false;
        }

        return true;

    }


    @Override
    public int getItemCount() {
        return checkList.size();
    }

    /**
     * Moves the item one swap at a time, so the items in between shift by one; e.g. moving from 1
     * to 4 swaps (1,2), (2,3) and (3,4).
     */
    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(checkList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(checkList, i, i - 1);
            }
        }
        // The moved row is reported, and the rows in the moved range are rebound in place so their
        // listeners use the new positions.
        notifyItemMoved(fromPosition, toPosition);
        // For that move the range starts at 1 and covers 4 rows; the TRUE payload marks it as a
        // partial update.
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(toPosition - fromPosition) + 1, Boolean.TRUE);
    }

    /**
     * Selection and release during a drag need no handling here; the hooks are left empty.
     */
    @Override
    public void onRowSelected(final CheckListAdapter.MyViewHolder myViewHolder) {


    }

    @Override
    public void onRowClear(CheckListAdapter.MyViewHolder myViewHolder) {


    }

    /**
     * Holds the views of one checklist row, looked up once when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View v;
        Chip ChipCalendar;
        Chip ChipAssignees;
        private HorizontalScrollView hView;
        private ImageButton ibEdit;
        private ImageButton ibDelete;
        public ImageView imageCheck;
        public EditText et_checkItem;
        public ImageView reorderView;
        public ImageView ivCancel;
        public ImageView ivSave;
        public ImageView ivCompletedInfo;
        TextView check_details;
        TextView tvEndDate;
        RelativeLayout rlSaveCancel;
        RelativeLayout rlCharacterImage;
        TextView tvCharacter;
        CircleImageView ivMemberImage;
        LinearLayout llchecklist_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            v = itemView;
            et_checkItem = itemView.findViewById(R.id.checklist_text);
            imageCheck = itemView.findViewById(R.id.checklist_image);
            reorderView = itemView.findViewById(R.id.ImageViewReorder);
            ivCancel = itemView.findViewById(R.id.ImageViewCancel);
            check_details = itemView.findViewById(R.id.check_details);
            ivMemberImage = itemView.findViewById(R.id.member_image);
            tvCharacter = itemView.findViewById(R.id.character);
            ivSave = itemView.findViewById(R.id.ImageViewSave);
            rlCharacterImage = itemView.findViewById(R.id.RelativeLayoutCharacterImage);
            ChipCalendar = itemView.findViewById(R.id.ChipCalendar);
            ChipAssignees = itemView.findViewById(R.id.ChipAssignees);
            tvEndDate = itemView.findViewById(R.id.TextViewToDoEndDate);
            rlSaveCancel = itemView.findViewById(R.id.RelativeLayoutSaveCancel);
            rlSaveCancel = itemView.findViewById(R.id.RelativeLayoutSaveCancel);
            ivCompletedInfo = itemView.findViewById(R.id.ImageViewCompletedinfo);
            llchecklist_view = itemView.findViewById(R.id.checklist_view);
            ibEdit = itemView.findViewById(R.id.ImageButtonTodoEditMain);
            ibDelete = itemView.findViewById(R.id.ImageButtonTodoDeleteMain);
            hView = itemView.findViewById(R.id.HorizontalScrollViewTodoMain);

        }

    }

    /**
     * Reads completion dates in the "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" form as UTC and shows them in
     * the device time zone as "MMM d, yyyy   hh:mm a"; any parse failure returns an empty string.
     */
    private String getDate(String date) {
        String formattedDate = "";
        Date d = null;
        try {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            d = simpleDateFormat.parse(date);
            SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy   hh:mm a");
            sdf.setTimeZone(TimeZone.getDefault());
            formattedDate = sdf.format(d);

        } catch (Exception e) {

        }
        return formattedDate;
    }

    /**
     * Accepts either the full "yyyy-MM-dd'T'HH:mm:ss" form or the bare "yyyy-MM-dd" form that the
     * date picker stores. The full form is read as UTC, and a bare date as midnight in the device
     * time zone. The result is
     * shown as month name and day in the device time zone.
     */
    private String getEndDate(String inDate) {
        String formattedDate = "";
        Log.e("inDate", inDate);
        // Reset first so a failed parse leaves the item counted as not overdue.
        datePassed = false;
        Date d = null;
        try {
            Date now = Calendar.getInstance().getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            simpleDateFormat1.setTimeZone(TimeZone.getDefault());
            if (inDate.contains("T")) {
                d = simpleDateFormat.parse(inDate);
            } else {
                d = simpleDateFormat1.parse(inDate);
            }


            // An end date counts as passed as soon as that instant is earlier than now, so a bare
            // date is overdue from the start of its own day.
            if (d.before(now)) {
                datePassed = true;

            }
            // Shows the full month name and day in the device time zone, with no year.
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM d");
            sdf.setTimeZone(TimeZone.getDefault());
            formattedDate = sdf.format(d);


        } catch (Exception e) {
            e.printStackTrace();

        }
        return formattedDate;
    }


    /**
     * Reports whether a "yyyy-MM-dd'T'HH:mm:ss" date, read as UTC, lies before now; other forms
     * fail to parse and give false.
     */
    private boolean getPassedDate(String inDate) {
        boolean passed = false;
        Date d = null;
        try {
            Date now = Calendar.getInstance().getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            d = simpleDateFormat.parse(inDate);
            passed = d.before(now);
        } catch (Exception e) {
            e.printStackTrace();
            passed = false;
        }
        return passed;
    }

    /**
     * Formats the current moment in the device time zone as "yyyy-MM-dd'T'HH:mm:ss", without a
     * zone suffix.
     */
    private String getDateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }
}
