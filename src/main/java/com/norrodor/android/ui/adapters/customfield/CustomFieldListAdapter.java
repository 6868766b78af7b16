/*
 * Binds a list of custom-field entities to RecyclerView rows, choosing a row layout from each
 * entity's field type string and filling it from the entity's field data, which is converted into
 * typed models by writing it to JSON with Gson and reading it back. Rows do not store edits
 * themselves: text entries, picks and removals are sent out through
 * Details_Risks.ChecklistListenersCallback with the row position and the adapter's
 * sectionPosition, and taps on dropdown, matrix and formula rows go to CallBackCustomDropDown. The
 * caller then feeds new entities back through updateDataList, updateItem or addToDoItem, which
 * rebind the affected rows. Edit permission, the team member list and the pending to-do assignee
 * and end date are held on the adapter and shared by every row it binds.
 */
package com.norrodor.android.ui.adapters.customfield;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.norrodor.android.Interfaces.CallBackCustomDropDown;
import com.norrodor.android.R;
import com.norrodor.android.model.RiskDetail.customfield.DropdownData;
import com.norrodor.android.model.RiskDetail.customfield.FieldData;
import com.norrodor.android.model.RiskDetail.customfield.MatrixData;
import com.norrodor.android.model.RiskDetail.customfield.SaveRiskToDoData;
import com.norrodor.android.model.RiskDetail.customfield.ToDoData;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.model.customfield.DateTimeData;
import com.norrodor.android.model.customfield.Datum;
import com.norrodor.android.model.customfield.Emoji;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.model.customfield.FilesMediaData;
import com.norrodor.android.model.customfield.FormulaData;
import com.norrodor.android.model.customfield.LocationData;
import com.norrodor.android.model.preferences.Countries;
import com.norrodor.android.model.preferences.Currency;
import com.norrodor.android.ui.adapters.FilesAndMediaAdapter;
import com.norrodor.android.ui.adapters.TeamMembersAdapter;
import com.norrodor.android.ui.adapters.ToDoListCFAdapter;
import com.norrodor.android.ui.dialogs.dialogDateTimeCustomField;
import com.norrodor.android.ui.dialogs.dialogSelectCountryCustomField;
import com.norrodor.android.ui.dialogs.dialogSelectMemberToDoList;
import com.norrodor.android.ui.fragments.RiskDetails.Details_Risks;
import com.norrodor.android.ui.fragments.dashboard.AddRemAssigneeOptions_Filter;
import com.norrodor.android.ui.fragments.taskdetail.DatePickerFragmentWithNoStartLimit;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.DropDownAnim;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.MathContext;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

public class CustomFieldListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private CallBackCustomDropDown callBackCustomDropDown;
    /**
     * View-type codes returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder. Each code must stay distinct. Any code that onCreateViewHolder does not
     * match explicitly, TYPE_MATRIX included, gets the matrix layout and holder.
     */
    private static int TYPE_DROP_DOWN = 1;
    private static int TYPE_TODO_LIST = 2;
    private static int TYPE_MATRIX = 3;
    private static int TYPE_INPUT = 4;
    private static int TYPE_TEXT_FIELD = 5;
    private static int TYPE_EMAIL = 6;
    private static int TYPE_NUMBER = 7;
    private static int TYPE_MONEY = 8;
    private static int TYPE_LOCATION = 9;
    private static int TYPE_PHONE = 10;
    private static int TYPE_TEXTAREA = 11;
    private static int TYPE_PEOPLE = 12;
    private static int TYPE_DATE = 13;
    private static int TYPE_FORMULA = 14;
    private static int TYPE_COUNTRY = 15;
    private static int TYPE_RATING = 16;
    private static int TYPE_WEBSITE_URL = 17;
    private static int TYPE_FILES = 18;
    private static int MAIN_VIEW_TYPE = 0;
    /**
     * getItemViewType writes this before returning it. Because it is static, every adapter
     * instance writes the same value.
     */
    private static int VIEW_TYPE = TYPE_DROP_DOWN;
    Fragment fragment;
    /**
     * Assignee chosen for the next to-do item typed into a to-do row. It is set by the assignee
     * chip's member dialog and cleared when an item is added or the chip's close icon is tapped.
     * Since it lives on the adapter, a choice made in one to-do row is picked up by an add in any
     * to-do row.
     */
    TeamMember tMember = null;
    /**
     * Receives every edit made in a row: text, number, location, people, files, dates and to-do
     * actions. Each call carries the bind-time position and the current sectionPosition.
     */
    Details_Risks.ChecklistListenersCallback callbackListeners;
    /**
     * Backing list for all rows; positions index straight into it. updateDataList refills it in
     * place, so a reference obtained from getItems keeps tracking the adapter's contents.
     */
    private List<Entity> itemsFiltered = new ArrayList<>();
    /**
     * Members passed to each to-do list adapter and used to resolve stored user ids on people
     * rows. The assignee chip opens its dialog only when this list is non-null and non-empty.
     */
    List<TeamMember> teamMembers = new ArrayList<>();
    /**
     * Pending end date for the next new to-do item, kept as a "yyyy-MM-dd" string. The date picker
     * sets it, and it is cleared after an add or when the chip's close icon is tapped.
     */
    private String taskEndDate = null;
    boolean allCheked = false;
    /**
     * Gates almost every edit in the rows. The free-input row uses the entity's own input
     * permission instead. When editing is denied, an edit attempt shows a "Permission Denied"
     * toast instead of calling back.
     */
    boolean isAllowEditCF = false;
    /**
     * Sent as the group id when a to-do item is added and as the first argument when all to-do
     * items are marked complete.
     */
    String riskId;
    int sectionPosition = 0;
    /**
     * Entities that a formula row may refer to by field id. Their field data supplies the two
     * operands when the formula result is recomputed during bind.
     */
    List<Entity> numbersMoneyFieldList = new ArrayList<>();
    /**
     * Loaded once in the constructor and searched on every money-row bind to find the symbol to
     * show next to the amount.
     */
    List<Currency> currencyList;

    /**
     * Only stores its arguments and loads the currency list. The adapter shows no rows until
     * updateDataList is called. numbersMoneyFieldList is kept by reference, so later changes the
     * caller makes to that list reach formula rows on their next bind.
     */
    public CustomFieldListAdapter(Context context,
                                  CallBackCustomDropDown callBackCustomDropDown, Fragment fragment,
                                  Details_Risks.ChecklistListenersCallback callbackListeners, String riskId, boolean isAllowEditCF, int sectionPosition, List<Entity> numbersMoneyFieldList) {
        this.context = context;
        this.fragment = fragment;
        this.isAllowEditCF = isAllowEditCF;
        this.callBackCustomDropDown = callBackCustomDropDown;
        this.riskId = riskId;
        this.callbackListeners = callbackListeners;
        this.sectionPosition = sectionPosition;
        currencyList = nTask.getCurrencyList(context);
        this.numbersMoneyFieldList = numbersMoneyFieldList;
    }

    /**
     * Listeners read this field when they fire, not when their row was bound. A new value
     * therefore applies at once to callbacks from rows that are already on screen.
     */
    public void setSectionPosition(int position) {
        this.sectionPosition = position;
    }

    /**
     * Copies the given entities into the adapter's own list, so later changes to the caller's list
     * do not show until this is called again. It then rebinds every row.
     */
    public void updateDataList(List<Entity> items) {
        itemsFiltered.clear();
        itemsFiltered.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Stores the reference without notifying. Already bound to-do adapters keep the list they were
     * given until their row is rebound, but the assignee chip reads this field each time it is
     * tapped.
     */
    public void setTeamMembers(List<TeamMember> list) {
        teamMembers = list;
    }

    /**
     * Inflates the layout that matches the view type. Input and textfield rows share
     * InputViewHolder with different layouts, so both layouts must supply the views it looks up.
     * The final else serves TYPE_MATRIX and any other code not listed.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DROP_DOWN) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_dropdown_list, parent, false);
            return new DropDownViewHolder(rootView);
        } else if (viewType == TYPE_EMAIL) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_email, parent, false);
            return new EmailViewHolder(rootView);
        } else if (viewType == TYPE_RATING) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_rating, parent, false);
            return new RatingViewHolder(rootView);
        } else if (viewType == TYPE_WEBSITE_URL) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_website_url, parent, false);
            return new WebsiteURLViewHolder(rootView);
        } else if (viewType == TYPE_NUMBER) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_number, parent, false);
            return new NumberViewHolder(rootView);
        } else if (viewType == TYPE_MONEY) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_money, parent, false);
            return new MoneyViewHolder(rootView);
        } else if (viewType == TYPE_LOCATION) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_location, parent, false);
            return new LocationViewHolder(rootView);
        } else if (viewType == TYPE_PHONE) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_phone, parent, false);
            return new PhoneViewHolder(rootView);
        } else if (viewType == TYPE_TEXTAREA) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_text_area, parent, false);
            return new TextAreaViewHolder(rootView);
        } else if (viewType == TYPE_PEOPLE) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_people, parent, false);
            return new PeopleViewHolder(rootView);
        } else if (viewType == TYPE_FILES) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_files, parent, false);
            return new FilesViewHolder(rootView);
        } else if (viewType == TYPE_DATE) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_date, parent, false);
            return new DateViewHolder(rootView);
        } else if (viewType == TYPE_FORMULA) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_formula, parent, false);
            return new FormulaViewHolder(rootView);
        } else if (viewType == TYPE_COUNTRY) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_country, parent, false);
            return new CountryViewHolder(rootView);
        } else if (viewType == TYPE_TODO_LIST) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_todo_list, parent, false);
            return new TodoListViewHolder(rootView);
        } else if (viewType == TYPE_INPUT) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_input_field, parent, false);
            return new InputViewHolder(rootView);
        } else if (viewType == TYPE_TEXT_FIELD) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_text_field, parent, false);
            return new InputViewHolder(rootView);
        } else {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_matrix, parent, false);
            return new MatrixViewHolder(rootView);
        }

    }

    /**
     * When each item on View is recycled / re-binded
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // allCheked is one field for the whole adapter. It is reset on every bind and set only by
        // a to-do row's progress count, and the mark-all click below uses the value captured when
        // its row was bound.
        allCheked = false;
        // Every branch reads the entity at this position and sets all of its listeners again,
        // because a recycled holder still carries the listeners of the row it showed before. Each
        // listener keeps this bind-time position and passes it to the callbacks.
        if (getItemViewType(position) == TYPE_TODO_LIST) {
            TodoListViewHolder todoHolder = (TodoListViewHolder) holder;
            Entity obj = itemsFiltered.get(position);
            todoHolder.tvFieldName.setText(obj.getFieldName());

            if (obj.getFieldData() != null) {
                // The expanded flag lives on the entity rather than the holder, so a recycled
                // holder always shows the state of the entity it is now bound to.
                if (obj.isExpanded()) {
                    todoHolder.ivArrow.setImageResource(R.drawable.arrow_down);
                    todoHolder.rlCheckListView.setVisibility(View.VISIBLE);
                } else {
                    todoHolder.ivArrow.setImageResource(R.drawable.arrow_right);
                    todoHolder.rlCheckListView.setVisibility(View.GONE);
                }

                Gson gson = new Gson();
                Log.e("json", gson.toJson(obj.getFieldData().getData()) + "   //");
                Type listType = new TypeToken<List<ToDoData>>() {
                }.getType();
                List<ToDoData> todoList = gson.fromJson(gson.toJson(obj.getFieldData().getData()), listType);

                // A new child adapter is built on every bind. Its onEdit hook clears and collapses
                // this row's add box. Its UpdateEntityCallBack routes a replaced entity back into
                // updateItem, so the row rebinds with the new data.
                ToDoListCFAdapter todoItemAdapter = new ToDoListCFAdapter(context, todoList, callbackListeners, isAllowEditCF, isAllowEditCF, teamMembers, fragment.getParentFragmentManager(), fragment, new ToDoListCFAdapter.onEditListener() {
                    @Override
                    public void onEdit() {
                        todoHolder.et_checkListItem.setText("");
                        todoHolder.rlAddCheckList.setBackground(context.getResources().getDrawable(R.drawable.button_border_grey));
                        todoHolder.ChipCalendar.setVisibility(View.GONE);
                        todoHolder.ChipAssignees.setVisibility(View.GONE);
                        todoHolder.et_checkListItem.clearFocus();
                    }
                }, obj, riskId, new UpdateEntityCallBack() {
                    @Override
                    public void updateEntity(Entity entity, int position) {
                        updateItem(position, entity);
                    }
                }, position);
                LinearLayoutManager todoLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                todoHolder.recycleViewCheckList.setLayoutManager(todoLayoutManager);
                todoHolder.recycleViewCheckList.setAdapter(todoItemAdapter);
                // Progress counts completed items over all items. With four items and three
                // complete, the bar is set to 75 and the title reads "75% · 3 out of 4 items
                // completed". When nothing is complete, the percent stays 0 and the bar is set to
                // 0.
                float maxValue = todoList.size();
                if (todoList.size() > 0) {
                    todoHolder.rlProgressbar.setVisibility(View.VISIBLE);
                    float val = 0;
                    for (int i = 0; i < todoList.size(); i++) {
                        if (todoList.get(i).getIsComplete()) {
                            val = val + 1;
                        }
                    }
                    float percent = 0;
                    if (val > 0) {
                        percent = (val / maxValue * 100);
                        Log.e("percent", percent + "");
                    }
                    todoHolder.pbPercent.setProgress((int) percent);
                    // The counts are whole numbers held as floats, so this equality holds exactly
                    // when every item is complete. Only then does the tick icon show filled and
                    // allCheked become true.
                    if (val == maxValue) {
                        allCheked = true;
                        todoHolder.ivToDoProgress.setBackgroundResource(R.drawable.ic_tick_mark_all_completed_filled);
                    } else {
                        allCheked = false;
                        todoHolder.ivToDoProgress.setBackgroundResource(R.drawable.ic_tick_mark_all_completed_unfilled);
                    }
                    // Html.fromHtml renders the middle dot and the bold counts. Math.round turns
                    // the float counts back into whole numbers, so the text reads "3 out of 4"
                    // rather than "3.0 out of 4.0".
                    todoHolder.tvProgressTitle.setText(Html.fromHtml((int) percent + "% &middot; <b> " + Math.round(val) + " out of " + Math.round(maxValue) + " </b> items completed"));
                } else {
                    todoHolder.rlProgressbar.setVisibility(View.GONE);
                }
            }
            // Adds a new to-do item from the text box. Before anything else it collapses the add
            // box: grey border, both chips hidden, focus cleared.
            todoHolder.addChecklist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    todoHolder.rlAddCheckList.setBackground(context.getResources().getDrawable(R.drawable.button_border_grey));
                    todoHolder.ChipCalendar.setVisibility(View.GONE);
                    todoHolder.ChipAssignees.setVisibility(View.GONE);
                    todoHolder.et_checkListItem.clearFocus();
                    // Text that is empty or made only of whitespace adds nothing, and the pending
                    // assignee and date are left as they are.
                    if (!todoHolder.et_checkListItem.getText().toString().isEmpty() && !todoHolder.et_checkListItem.getText().toString().trim().isEmpty()) {

                        // Runs of two or more whitespace characters become one space before
                        // trimming, so "  buy   milk " is sent as "buy milk".
                        String checklistItem = todoHolder.et_checkListItem.getText().toString().replaceAll("\\s{2,}", " ").trim();
                        ToDoData todoItemModel = new ToDoData();
                        List<String> assigneeList = new ArrayList<>();
                        if (tMember != null) {
                            assigneeList.add(tMember.getUserId());
                            todoItemModel.setAssignee(assigneeList);
                        }
                        todoItemModel.setDescription(checklistItem);
                        todoItemModel.setIsComplete(false);
                        SaveRiskToDoData saveRiskToDoData = new SaveRiskToDoData();
                        saveRiskToDoData.setCheckEntry(todoItemModel);
                        saveRiskToDoData.setFieldId(obj.getFieldId());
                        saveRiskToDoData.setGroupId(riskId);
                        saveRiskToDoData.setGroupType(obj.getGroupType());
                        // The pending date is stored as "yyyy-MM-dd" and converted to the "MMM dd,
                        // yyyy" pattern for the item. With no pending date the item has no end
                        // date.
                        if (taskEndDate != null) {
                            todoItemModel.setEndDate(DateUtils.changeStringFormat(taskEndDate, "yyyy-MM-dd", "MMM dd, yyyy"));
                        }
                        // The box, chip labels and pending assignee and date are reset before the
                        // permission check. When permission is denied, the typed text is therefore
                        // gone as well.
                        todoHolder.et_checkListItem.setText("");
                        todoHolder.ChipAssignees.setText("Add Assignee");
                        todoHolder.ChipCalendar.setText("End Date");
                        taskEndDate = null;
                        tMember = null;
                        // The item is not added to the list here. It appears in the row only after
                        // the adapter's data is updated, for example through addToDoItem.
                        if (isAllowEditCF) {
                            callbackListeners.addRiskTodo(saveRiskToDoData, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            // Gaining focus expands the add box: blue border, keyboard shown, and the date and
            // assignee chips made visible. Losing focus changes nothing; the add button and the
            // child adapter's onEdit collapse the box.
            todoHolder.et_checkListItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        todoHolder.et_checkListItem.setFocusable(true);
                        todoHolder.rlAddCheckList.setBackground(context.getResources().getDrawable(R.drawable.button_border_blue));
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // SHOW_FORCED keeps the soft keyboard open even if the system would not
                        // open it on its own for this focus change.
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        todoHolder.ChipCalendar.setVisibility(View.VISIBLE);
                        todoHolder.ChipAssignees.setVisibility(View.VISIBLE);
                    }
                }
            });
            todoHolder.ChipAssignees.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (teamMembers != null) {
                        if (teamMembers != null) {
                            if (teamMembers.size() > 0) {
                                Gson gson = new Gson();
                                // The dialog title is "Add Assignee " followed by the workspace
                                // name read from shared preferences.
                                dialogSelectMemberToDoList dialog = dialogSelectMemberToDoList.newInstance(null, 1, "Add Assignee " + new SharedPrefUtils(context).getString("workspaceName"), false);
                                dialog.setmCompleteListener(new dialogSelectMemberToDoList.onToDoMemberSelectListener() {
                                    @Override
                                    public void onMemberSelect(TeamMember selectedMember) {
                                        tMember = selectedMember;
                                        String name = tMember.getFullName();
                                        // Names of 13 or more characters are cut to 13 characters
                                        // plus "...". A name of exactly 13 characters keeps all of
                                        // them but still gets the ellipsis.
                                        if (name.length() >= 13) {
                                            name = name.substring(0, 13) + "...";
                                        }
                                        todoHolder.ChipAssignees.setText(name);
                                        // The chip's tag holds the chosen member, but the add
                                        // button reads tMember, not the tag. The close icon clears
                                        // tMember and the label but leaves the tag in place.
                                        todoHolder.ChipAssignees.setTag(tMember);
                                        todoHolder.ChipAssignees.setCloseIconVisible(true);
                                        todoHolder.ChipAssignees.setOnCloseIconClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                tMember = null;
                                                todoHolder.ChipAssignees.setText("Add Assignee");
                                                todoHolder.ChipAssignees.setCloseIconVisible(false);
                                            }
                                        });
                                    }
                                });
                                dialog.show(fragment.getParentFragmentManager(), "dialog");
                            }
                        }
                    }

                }
            });
            todoHolder.ChipCalendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker opens on today's date in the device's default time zone.
                    final Calendar cldr = Calendar.getInstance();
                    int day = cldr.get(Calendar.DAY_OF_MONTH);
                    int month = cldr.get(Calendar.MONTH);
                    int year = cldr.get(Calendar.YEAR);

                    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            // Sets the calendar date to the date selected by the user
                            Calendar myCal = Calendar.getInstance();
                            myCal.set(year, month, day);
                            // The picked date is held as "yyyy-MM-dd" so the add button can
                            // convert it. The chip shows it in the shorter "MMM dd" pattern.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String formatedDate = simpleDateFormat.format(myCal.getTime());
                            taskEndDate = formatedDate;
                            todoHolder.ChipCalendar.setText(DateUtils.changeStringFormat(formatedDate, "yyyy-MM-dd", "MMM dd"));
                            todoHolder.ChipCalendar.setCloseIconVisible(true);
                            todoHolder.ChipCalendar.setOnCloseIconClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    taskEndDate = null;
                                    todoHolder.ChipCalendar.setText("End Date");
                                    todoHolder.ChipCalendar.setCloseIconVisible(false);
                                }
                            });
                        }
                    };
                    DatePickerDialog datePickerDialog = new DatePickerDialog(context, listener, year, month, day);
                    datePickerDialog.show();
                }
            });
            // The arrow and the field name toggle the checklist the same way. Each reads the
            // captured entity's flag and writes the new flag through itemsFiltered at this
            // position, which is the same object unless the list has been replaced since bind. The
            // views change directly, without a rebind.
            todoHolder.ivArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!obj.isExpanded()) {
                        todoHolder.ivArrow.setImageResource(R.drawable.arrow_down);
                        todoHolder.rlCheckListView.setVisibility(View.VISIBLE);
                        itemsFiltered.get(position).setExpanded(true);
                    } else {
                        todoHolder.ivArrow.setImageResource(R.drawable.arrow_right);
                        todoHolder.rlCheckListView.setVisibility(View.GONE);
                        itemsFiltered.get(position).setExpanded(false);
                    }
                }
            });
            todoHolder.tvFieldName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!obj.isExpanded()) {
                        todoHolder.ivArrow.setImageResource(R.drawable.arrow_down);
                        todoHolder.rlCheckListView.setVisibility(View.VISIBLE);
                        itemsFiltered.get(position).setExpanded(true);
                    } else {
                        todoHolder.ivArrow.setImageResource(R.drawable.arrow_right);
                        todoHolder.rlCheckListView.setVisibility(View.GONE);
                        itemsFiltered.get(position).setExpanded(false);
                    }
                }
            });
            final boolean rowAllCheked = allCheked;
            todoHolder.ivToDoProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Once every item is complete the tick does nothing. Otherwise a confirmation
                    // dialog asks first, and only its positive button sends the mark-all request;
                    // Cancel does nothing.
                    if (!rowAllCheked) {
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Sends the risk id, the field id, true, the row position
                                        // and the group type. The progress bar and tick update
                                        // only when new data is bound to the row.
                                        callbackListeners.marlAllCompleteRiskTodo(riskId, obj.getFieldId(), true, position, obj.getGroupType());
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        break;
                                }
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("Are you sure you want to mark all to-do list items as completed?").setPositiveButton("Yes, Mark All Complete", dialogClickListener)
                                .setNegativeButton("Cancel", dialogClickListener).show();
                    }
                }
            });

        } else if (getItemViewType(position) == TYPE_INPUT) {
            // Input Item Layout
            InputViewHolder viewHolder = (InputViewHolder) holder;
            // Unlike the other rows, this one takes edit permission from the entity's
            // getInputPermission instead of the adapter-wide isAllowEditCF. Both the enabled state
            // and the save below use that flag.
            Entity obj = itemsFiltered.get(position);
            viewHolder.etInput.setHint("Enter Here");
            viewHolder.etInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            viewHolder.etInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
            viewHolder.tvTitle.setText(obj.getFieldName());
            if (!obj.getInputPermission()) {

                viewHolder.etInput.setEnabled(false);
                viewHolder.etInput.setFocusable(false);
                viewHolder.etInput.setFocusableInTouchMode(false);
                viewHolder.etInput.setClickable(false);
            } else {

                viewHolder.etInput.setEnabled(true);
                viewHolder.etInput.setFocusable(true);
                viewHolder.etInput.setFocusableInTouchMode(true);
                viewHolder.etInput.setClickable(true);
            }
            // The stored description is HTML and is rendered with Html.fromHtml in legacy mode. A
            // null or blank description leaves the text as it is, and a parse failure is logged.
            try {
                if (obj.getInputDescription() != null) {
                    if (obj.getInputDescription().trim().length() > 0) {
                        // Stored input is HTML.
                        viewHolder.etInput.setText(Html.fromHtml(obj.getInputDescription().trim(), Html.FROM_HTML_MODE_LEGACY));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ex", e.toString());
            }
            viewHolder.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (obj.getInputPermission()) {
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                            // Html.toHtml turns the edited text, with its styles, back into HTML,
                            // so the save and the display above use the same format.
                            String inputText = Html.toHtml(viewHolder.etInput.getText());
                            viewHolder.etInput.setFocusable(false);
                            callbackListeners.updateInputDescription(obj, inputText, obj.getFieldName(), position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Returning true consumes every editor action, not only DONE, so the
                    // keyboard's action key never moves focus to the next field.
                    return true;
                }
            });

        } else if (getItemViewType(position) == TYPE_EMAIL) {
            // email Item Layout
            EmailViewHolder viewHolder = (EmailViewHolder) holder;
            // The email row opens in view mode: the EditText cannot take focus, and tapping it or
            // the row opens an email app. The edit icon switches between view and edit modes.
            Entity obj = itemsFiltered.get(position);
            viewHolder.etInputEmail.setHint("Enter Here");
            viewHolder.etInputEmail.setClickable(true);
            viewHolder.etInputEmail.setFocusable(false);
            viewHolder.tvTitle.setText(obj.getFieldName());
            if (!isAllowEditCF) {
                viewHolder.ivEditIcon.setClickable(false);
            } else {
                viewHolder.ivEditIcon.setClickable(true);
            }
            View.OnClickListener emailListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps.
                    // The stored address is passed in EXTRA_EMAIL rather than in the URI.
                    Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
                    intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{obj.getFieldData().getData().toString()});
                    // resolveActivity returns null when no app can handle the intent. In that case
                    // nothing starts, which avoids ActivityNotFoundException from startActivity.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                }
            };
            try {
                // The tap-to-email listeners are set only when an address is stored. Missing or
                // null data lands in the catch and is only logged.
                if (obj.getFieldData().getData().toString().length() > 0) {
                    viewHolder.etInputEmail.setText(obj.getFieldData().getData().toString());
                    viewHolder.etInputEmail.setOnClickListener(emailListener);
                    viewHolder.itemView.setOnClickListener(emailListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ex", e.toString());
            }
            viewHolder.ivEditIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isAllowEditCF) {

                        // Focusability is the mode flag. Not focusable means view mode, and the
                        // tap enters edit mode. Focusable means edit mode, and the tap validates
                        // with Patterns.EMAIL_ADDRESS, saves and returns to view mode. An invalid
                        // address shows a toast and stays in edit mode.
                        if (viewHolder.etInputEmail.isFocusable()) {
                            if (Patterns.EMAIL_ADDRESS.matcher(viewHolder.etInputEmail.getText().toString()).matches()) {
                                String email = viewHolder.etInputEmail.getText().toString();
                                callbackListeners.updateCustomField(email, obj, position, sectionPosition);
                                viewHolder.ivEditIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_editboard));
                                viewHolder.etInputEmail.setFocusable(false);
                                viewHolder.etInputEmail.setFocusableInTouchMode(false);
                                viewHolder.etInputEmail.setClickable(true);
                                viewHolder.etInputEmail.setOnClickListener(emailListener);
                                viewHolder.itemView.setOnClickListener(emailListener);
                            } else {
                                Toast.makeText(context, "Invalid Email", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Entering edit mode removes the email-opening click listeners, so
                            // taps place the cursor instead of launching a mail app, and the icon
                            // becomes a green tick.
                            viewHolder.etInputEmail.setFocusableInTouchMode(true);
                            viewHolder.etInputEmail.setFocusable(true);
                            viewHolder.etInputEmail.requestFocus();
                            viewHolder.etInputEmail.setClickable(false);
                            viewHolder.etInputEmail.setOnClickListener(null);
                            viewHolder.itemView.setOnClickListener(null);
                            // Puts the cursor after the last character so typing continues the
                            // current address.
                            viewHolder.etInputEmail.setSelection(viewHolder.etInputEmail.getText().length());
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(viewHolder.etInputEmail, InputMethodManager.SHOW_IMPLICIT);
                            viewHolder.ivEditIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.green_tick));
                        }
                    } else {
                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (getItemViewType(position) == TYPE_NUMBER) {
            // Number Item Layout
            NumberViewHolder viewHolder = (NumberViewHolder) holder;
            // Number row. The EditText etInputEmail holds the number. The unit from the settings
            // is shown on the right when the direction is "right" and on the left for any other
            // direction. A null unit or "none" hides both unit views.
            Entity obj = itemsFiltered.get(position);
            viewHolder.etInputEmail.setHint("Enter Here");
            viewHolder.etInputEmail.setImeOptions(EditorInfo.IME_ACTION_DONE);
            viewHolder.etInputEmail.setRawInputType(InputType.TYPE_CLASS_TEXT);
            viewHolder.tvTitle.setText(obj.getFieldName());
            if (obj.getSettings().getUnit() != null && !obj.getSettings().getUnit().equals("none")) {
                if (obj.getSettings().getDirection().equals("right")) {
                    viewHolder.tvUnitLeft.setVisibility(View.GONE);
                    viewHolder.tvUnitRight.setVisibility(View.VISIBLE);
                    viewHolder.tvUnitRight.setText(obj.getSettings().getUnit());
                } else {
                    viewHolder.tvUnitRight.setVisibility(View.GONE);
                    viewHolder.tvUnitLeft.setVisibility(View.VISIBLE);
                    viewHolder.tvUnitLeft.setText(obj.getSettings().getUnit());
                }
            } else {
                viewHolder.tvUnitLeft.setVisibility(View.GONE);
                viewHolder.tvUnitRight.setVisibility(View.GONE);
            }
            if (!isAllowEditCF) {
                viewHolder.etInputEmail.setEnabled(false);
                viewHolder.etInputEmail.setFocusable(false);
                viewHolder.etInputEmail.setFocusableInTouchMode(false);
                viewHolder.etInputEmail.setClickable(false);
            } else {
                viewHolder.etInputEmail.setEnabled(true);
                viewHolder.etInputEmail.setFocusable(true);
                viewHolder.etInputEmail.setFocusableInTouchMode(true);
                viewHolder.etInputEmail.setClickable(true);
            }
            try {
                // When there is no field data or the stored text is empty, the box is cleared so a
                // recycled holder does not show another row's number.
                if (obj.getFieldData() == null || obj.getFieldData().getData().toString().length() == 0)
                    viewHolder.etInputEmail.setText("");
                if (obj.getFieldData() != null)
                    if (obj.getFieldData().getData().toString().length() > 0) {
                        if (obj.getSettings().getUseComma()) {

                            // Commas are removed before parsing, so a stored "1,234.5" becomes
                            // 1234.5. Text that is not a number throws here, is logged, and leaves
                            // the box text as it was.
                            BigDecimal decimal = new BigDecimal(obj.getFieldData().getData().toString().trim().replace(",", ""));
                            // The number formatter uses the default locale's grouping and keeps
                            // every fraction digit. A stored 1234567.89 therefore shows as
                            // "1,234,567.89" in an English locale.
                            NumberFormat nf = NumberFormat.getNumberInstance();
                            // The BigDecimal scale sets how many fraction digits show. 1234.50 has
                            // scale 2 and shows two digits. A negative scale, as in 1E+3, is
                            // clamped to 0.
                            nf.setMaximumFractionDigits(Math.max(decimal.scale(), 0));
                            viewHolder.etInputEmail.setText(nf.format(decimal));
                        } else {
                            viewHolder.etInputEmail.setText(obj.getFieldData().getData().toString());
                        }
                    }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ex", e.toString());
            }
            viewHolder.etInputEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                            // Saves the raw text exactly as typed, grouping commas included. The
                            // comma grouping on display is added again on the next bind.
                            String number = viewHolder.etInputEmail.getText().toString();
                            viewHolder.etInputEmail.setFocusable(false);
                            callbackListeners.updateCustomField(number, obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });

        } else if (getItemViewType(position) == TYPE_MONEY) {
            // Money Item Layout
            MoneyViewHolder viewHolder = (MoneyViewHolder) holder;
            Entity obj = itemsFiltered.get(position);
            viewHolder.etInputEmail.setHint("Enter Here");
            viewHolder.etInputEmail.setImeOptions(EditorInfo.IME_ACTION_DONE);
            viewHolder.etInputEmail.setRawInputType(InputType.TYPE_CLASS_TEXT);
            viewHolder.tvTitle.setText(obj.getFieldName());
            // Chooses currencies whose ISO symbol contains the setting's currency string and takes
            // the first match in list order. With no match, the symbol view is hidden.
            List<Currency> currencies = currencyList.stream().filter(p -> p.getIsoCurrencySymbol().contains(obj.getSettings().getCurrency())).collect(Collectors.toList());
            if (currencies.size() > 0) {
                viewHolder.tvMoneyUnit.setVisibility(View.VISIBLE);
                viewHolder.tvMoneyUnit.setText(currencies.get(0).getCurrencySymbol());
            } else {
                viewHolder.tvMoneyUnit.setVisibility(View.GONE);
            }
            if (!isAllowEditCF) {
                viewHolder.etInputEmail.setEnabled(false);
                viewHolder.etInputEmail.setFocusable(false);
                viewHolder.etInputEmail.setFocusableInTouchMode(false);
                viewHolder.etInputEmail.setClickable(false);
            } else {
                viewHolder.etInputEmail.setEnabled(true);
                viewHolder.etInputEmail.setFocusable(true);
                viewHolder.etInputEmail.setFocusableInTouchMode(true);
                viewHolder.etInputEmail.setClickable(true);
            }
            try {
                // Unlike the number row, the amount is shown exactly as stored, with no grouping
                // or reformatting.
                if (obj.getFieldData().getData().toString().length() > 0) {
                    viewHolder.etInputEmail.setText(obj.getFieldData().getData().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ex", e.toString());
            }
            viewHolder.etInputEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                            String number = viewHolder.etInputEmail.getText().toString();
                            viewHolder.etInputEmail.setFocusable(false);
                            callbackListeners.updateCustomField(number, obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });
        } else if (getItemViewType(position) == TYPE_LOCATION) {
            // Location Item Layout
            LocationViewHolder viewHolder = (LocationViewHolder) holder;
            // Location row. Five address EditTexts are enabled or disabled together by
            // isAllowEditCF, and a country picker sits below them. Each part is saved on its own.
            Entity obj = itemsFiltered.get(position);
            viewHolder.tvTitle.setText(obj.getFieldName());
            if (!isAllowEditCF) {
                viewHolder.etLine1.setEnabled(false);
                viewHolder.etLine2.setEnabled(false);
                viewHolder.etCity.setEnabled(false);
                viewHolder.etState.setEnabled(false);
                viewHolder.etZipCode.setEnabled(false);
            } else {
                viewHolder.etLine1.setEnabled(true);
                viewHolder.etLine2.setEnabled(true);
                viewHolder.etCity.setEnabled(true);
                viewHolder.etState.setEnabled(true);
                viewHolder.etZipCode.setEnabled(true);
            }
            // Parsed from the stored data only when the data is non-empty. It also drives the
            // country name and flag shown further down.
            LocationData mLocationData = null;
            try {
                if (obj.getFieldData() != null && obj.getFieldData().getData().toString().length() > 0) {
                    try {
                        Gson gson = new Gson();
                        mLocationData = gson.fromJson(gson.toJson(obj.getFieldData().getData()), LocationData.class);
                    } catch (Exception e) {
                    }
                    viewHolder.etLine1.setText(mLocationData.getLineOne());
                    viewHolder.etLine2.setText(mLocationData.getLineTwo());
                    viewHolder.etCity.setText(mLocationData.getCity());
                    viewHolder.etState.setText(mLocationData.getProvince());
                    viewHolder.etZipCode.setText(mLocationData.getZipCode());
                    // The stored value read by getCountryCode is compared with the trimmed country
                    // names in the list, not with the codes. The country picker below writes a
                    // name into it.
                    List<Countries> listCountries = nTask.getCountryList(context);
                    String countryName = mLocationData.getCountryCode() != null ? mLocationData.getCountryCode().trim() : "";
                    Countries mCountry = listCountries.stream().filter(p -> countryName.equals(p.getName().trim())).findFirst().orElse(null);
                    // The copied address joins the five parts that are set with single spaces. The
                    // country name is appended only when it matches an entry in the country list.
                    String tempAddress = Arrays.asList(mLocationData.getLineOne(), mLocationData.getLineTwo(), mLocationData.getCity(), mLocationData.getProvince(), mLocationData.getZipCode()).stream().filter(p -> p != null).collect(Collectors.joining(" "));
                    if (mCountry != null) {
                        tempAddress += " " + mCountry.getName();
                    }
                    String finalAddress = tempAddress;
                    // The copy button gets its listener only when location data is stored, and it
                    // copies the address text built at bind time.
                    viewHolder.ivCopyNumber.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ClipboardManager myClipboard;

                            myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                            ClipData myClip;
                            String text = finalAddress;
                            myClip = ClipData.newPlainText("Address ", text);
                            myClipboard.setPrimaryClip(myClip);
                            Toast.makeText(context, "Copied to clip board", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ex", e.toString());
            }
            // Each address field saves on its own. It parses the entity's current data again,
            // replaces just one part, wraps the result in a new FieldData and sends the whole
            // entity. Because each save starts from the entity's latest data, edits to different
            // fields add up. If parsing fails, it starts from an empty LocationData.
            viewHolder.etLine1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                            String name = viewHolder.etLine1.getText().toString();
                            LocationData locationData = new LocationData();
                            try {
                                Gson gson = new Gson();
                                locationData = gson.fromJson(gson.toJson(obj.getFieldData().getData()), LocationData.class);
                            } catch (Exception e) {
                            }
                            locationData.setLineOne(name);
                            // The entity in the list is changed in place before the callback, so
                            // the new value is kept even before the caller sends new data.
                            obj.setFieldData(new FieldData(locationData));
                            viewHolder.etLine1.setFocusable(false);
                            callbackListeners.updateCustomField(obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });
            // Same flow as the first address field, writing lineTwo.
            viewHolder.etLine2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                            String name = viewHolder.etLine2.getText().toString();
                            LocationData locationData = new LocationData();
                            try {
                                Gson gson = new Gson();
                                locationData = gson.fromJson(gson.toJson(obj.getFieldData().getData()), LocationData.class);
                            } catch (Exception e) {
                            }
                            locationData.setLineTwo(name);
                            obj.setFieldData(new FieldData(locationData));
                            viewHolder.etLine2.setFocusable(false);
                            callbackListeners.updateCustomField(obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });
            // Same flow as the first address field, writing the city.
            viewHolder.etCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                            String name = viewHolder.etCity.getText().toString();
                            LocationData locationData = new LocationData();
                            try {
                                Gson gson = new Gson();
                                locationData = gson.fromJson(gson.toJson(obj.getFieldData().getData()), LocationData.class);
                            } catch (Exception e) {
                            }
                            locationData.setCity(name);
                            obj.setFieldData(new FieldData(locationData));
                            viewHolder.etCity.setFocusable(false);
                            callbackListeners.updateCustomField(obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });
            // Same flow as the first address field, writing the province.
            viewHolder.etState.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                            String name = viewHolder.etState.getText().toString();
                            LocationData locationData = new LocationData();
                            try {
                                Gson gson = new Gson();
                                locationData = gson.fromJson(gson.toJson(obj.getFieldData().getData()), LocationData.class);
                            } catch (Exception e) {
                            }
                            locationData.setProvince(name);
                            obj.setFieldData(new FieldData(locationData));
                            viewHolder.etState.setFocusable(false);
                            callbackListeners.updateCustomField(obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });
            // Same flow as the first address field, writing the zip code.
            viewHolder.etZipCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                            String name = viewHolder.etZipCode.getText().toString();
                            LocationData locationData = new LocationData();
                            try {
                                Gson gson = new Gson();
                                locationData = gson.fromJson(gson.toJson(obj.getFieldData().getData()), LocationData.class);
                            } catch (Exception e) {
                            }
                            locationData.setZipCode(name);
                            obj.setFieldData(new FieldData(locationData));
                            viewHolder.etZipCode.setFocusable(false);
                            callbackListeners.updateCustomField(obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });
            // Finds the stored country by name to show its name and flag. If no country matches,
            // the null result throws, which is caught and logged, and the name and flag views keep
            // their earlier content.
            if (mLocationData != null) {
                try {
                    List<Countries> listCountries = nTask.getCountryList(context);
                    String countryName = mLocationData.getCountryCode().trim();
                    Countries mCountry = listCountries.stream().filter(p -> countryName.equals(p.getName().trim())).findFirst().orElse(null);
                    viewHolder.tvSelectedCountryName.setText(mCountry.getName());
                    // The flag drawable name is "country_flag_" plus the lowercased code, for
                    // example "country_flag_fr" for the code "FR". getIdentifier returns 0 when no
                    // drawable has that name.
                    String mDrawableName = String.format("country_flag_%s", mCountry.getCode().toLowerCase().trim());
                    Resources resources = context.getResources();
                    final int resourceId = resources.getIdentifier(mDrawableName, "drawable", context.getPackageName());
                    viewHolder.ivCountryFlag.setImageResource(resourceId);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Ex", e.toString());
                }
            }
            try {
                viewHolder.rlSelectCountry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogSelectCountryCustomField cdd = dialogSelectCountryCustomField.newInstance(1, "Select Country ", false);
                        cdd.setmCompleteListener(new dialogSelectCountryCustomField.onCountrySelectListener() {
                            @Override
                            public void onCountrySelected(Countries country) {
                                if (isAllowEditCF) {
                                    LocationData locationData = new LocationData();
                                    try {
                                        Gson gson = new Gson();
                                        locationData = gson.fromJson(gson.toJson(obj.getFieldData().getData()), LocationData.class);
                                    } catch (Exception e) {
                                    }
                                    // The picked country's name, not its code, is written through
                                    // setCountryCode. This matches the name lookup used when the
                                    // row is bound.
                                    locationData.setCountryCode(country.getName());
                                    obj.setFieldData(new FieldData(locationData));
                                    callbackListeners.updateCustomField(obj, position, sectionPosition);
                                } else {
                                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                                }
                                // The dialog is dismissed after every pick, whether or not the
                                // save was allowed.
                                cdd.dismiss();
                            }
                        });
                        cdd.setTargetFragment(fragment, 0);
                        cdd.show(fragment.getParentFragmentManager(), "dialog");
                    }
                });
            } catch (Exception e) {
            }
        } else if (getItemViewType(position) == TYPE_WEBSITE_URL) {
            // Web site Url Item Layout
            WebsiteURLViewHolder viewHolder = (WebsiteURLViewHolder) holder;
            // Website row. It uses the same view and edit toggle as the email row: read-only by
            // default, tapping opens the stored URL, and the edit icon switches modes.
            Entity obj = itemsFiltered.get(position);
            viewHolder.etInputEmail.setHint("Enter Here");
            viewHolder.ivEditIcon.setClickable(true);
            viewHolder.etInputEmail.setFocusable(false);
            viewHolder.tvTitle.setText(obj.getFieldName());
            if (!isAllowEditCF) {
                viewHolder.ivEditIcon.setClickable(false);
            } else {
                viewHolder.ivEditIcon.setClickable(true);
            }
            View.OnClickListener weburlListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String url = obj.getFieldData().getData().toString();
                        if (!url.startsWith("http://") && !url.startsWith("https://"))
                            url = "http://" + url;
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            try {
                if (obj.getFieldData() != null)
                    if (obj.getFieldData().getData().toString().length() > 0) {
                        viewHolder.etInputEmail.setText(obj.getFieldData().getData().toString());
                        viewHolder.etInputEmail.setOnClickListener(weburlListener);
                        viewHolder.itemView.setOnClickListener(weburlListener);
                    }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ex", e.toString());
            }
            viewHolder.ivEditIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isAllowEditCF) {
                        // Same focusability mode flag as the email row. The value is checked
                        // against Patterns.WEB_URL before saving, and a failed check stays in edit
                        // mode with a toast.
                        if (viewHolder.etInputEmail.isFocusable()) {
                            if (Patterns.WEB_URL.matcher(viewHolder.etInputEmail.getText().toString()).matches()) {
                                String email = viewHolder.etInputEmail.getText().toString();
                                callbackListeners.updateCustomField(email, obj, position, sectionPosition);
                                viewHolder.ivEditIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_editboard));
                                viewHolder.etInputEmail.setFocusable(false);
                                viewHolder.etInputEmail.setFocusableInTouchMode(false);
                                viewHolder.etInputEmail.setClickable(true);
                                viewHolder.etInputEmail.setOnClickListener(weburlListener);
                                viewHolder.itemView.setOnClickListener(weburlListener);
                            } else {
                                Toast.makeText(context, "Please enter valid url!", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            viewHolder.etInputEmail.setFocusableInTouchMode(true);
                            viewHolder.etInputEmail.setFocusable(true);
                            viewHolder.etInputEmail.requestFocus();
                            viewHolder.itemView.setOnClickListener(null);
                            viewHolder.etInputEmail.setOnClickListener(null);
                            viewHolder.etInputEmail.setSelection(viewHolder.etInputEmail.getText().length());
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(viewHolder.etInputEmail, InputMethodManager.SHOW_IMPLICIT);
                            viewHolder.ivEditIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.green_tick));
                        }
                    } else {
                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else if (getItemViewType(position) == TYPE_RATING) {
            // rating Item Layout
            RatingViewHolder viewHolder = (RatingViewHolder) holder;
            // Rating row. A list of emoji entries is built where the first ones are filled up to
            // the stored rating and the rest are empty, for a total equal to the settings scale.
            Entity obj = itemsFiltered.get(position);
            viewHolder.tvTitle.setText(obj.getFieldName());
            try {
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                List<Emoji> list = new ArrayList<>();
                // pos is -1 when nothing is stored. This gives no filled entries and a full scale
                // of empty ones.
                int pos = -1;
                if (obj.getFieldData() != null)
                    if (obj.getFieldData().getData().toString().length() > 0) {
                        // The stored value is parsed as a float and rounded, so "2.6" becomes 3.
                        // Entries 0 to pos are filled, which is pos + 1 entries.
                        pos = Math.round(Float.parseFloat(obj.getFieldData().getData().toString()));
                        for (int i = 0; i < pos + 1; i++) {
                            list.add(new Emoji(obj.getSettings().getEmoji().toString(), true));
                        }
                    }
                int rPos = pos == -1 ? 0 : 1;
                // The remaining empty entries are scale - 1 - pos. With scale 5 and a stored
                // "2.0": pos is 2, there are 3 filled and 5 - 1 - 2 = 2 empty, five in total. With
                // no data all 5 are empty.
                int left = pos == -1 ? obj.getSettings().getScale() : obj.getSettings().getScale() - rPos - pos;
                for (int i = 0; i < left; i++) {
                    list.add(new Emoji(obj.getSettings().getEmoji().toString(), false));
                }
                viewHolder.rvEmojis.setVisibility(View.VISIBLE);
                CustomFieldEmojisAdapter customFieldEmojisAdapter = new CustomFieldEmojisAdapter(context, list, new EmojiCallBackListener() {
                    @Override
                    public void emojiClicked(int pos) {
                        if (isAllowEditCF) {
                            // The position reported by the emoji adapter is saved as text with
                            // ".0" added, the same form the bind code parses back.
                            callbackListeners.updateCustomField(pos + ".0", obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                LinearLayoutManager horizontalLayoutManager
                        = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                viewHolder.rvEmojis.setLayoutManager(horizontalLayoutManager);
                viewHolder.rvEmojis.setItemAnimator(new DefaultItemAnimator());
                viewHolder.rvEmojis.setAdapter(customFieldEmojisAdapter);
                customFieldEmojisAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ex", e.toString());
            }
        } else if (getItemViewType(position) == TYPE_TEXTAREA) {
            // text area Item Layout
            TextAreaViewHolder viewHolder = (TextAreaViewHolder) holder;
            Entity obj = itemsFiltered.get(position);
            viewHolder.etInputEmail.setHint("Enter Here");
            viewHolder.etInputEmail.setImeOptions(EditorInfo.IME_ACTION_DONE);
            viewHolder.etInputEmail.setRawInputType(InputType.TYPE_CLASS_TEXT);
            viewHolder.tvTitle.setText(obj.getFieldName());
            if (!isAllowEditCF) {
                viewHolder.etInputEmail.setEnabled(false);
                viewHolder.etInputEmail.setFocusable(false);
                viewHolder.etInputEmail.setFocusableInTouchMode(false);
                viewHolder.etInputEmail.setClickable(false);
            } else {
                viewHolder.etInputEmail.setEnabled(true);
                viewHolder.etInputEmail.setFocusable(true);
                viewHolder.etInputEmail.setFocusableInTouchMode(true);
                viewHolder.etInputEmail.setClickable(true);
            }
            try {
                // Stored text is rendered as HTML. Missing data lands in the catch and is only
                // logged.
                if (obj.getFieldData().getData().toString().length() > 0) {
                    viewHolder.etInputEmail.setText(Html.fromHtml(obj.getFieldData().getData().toString()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ex", e.toString());
            }
            viewHolder.etInputEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                            // Saved as the plain string from the EditText. Any styling shown by
                            // Html.fromHtml is not turned back into HTML here.
                            String number = viewHolder.etInputEmail.getText().toString();
                            viewHolder.etInputEmail.setFocusable(false);
                            callbackListeners.updateCustomField(number, obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });
            // Prevents recyclerview from taking drag events
            viewHolder.etInputEmail.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // While the text area has focus, the parent is asked not to intercept touches,
                    // so drags scroll the text instead of the list. A scroll action gives
                    // interception back and is consumed. Returning false otherwise lets the
                    // EditText handle the touch normally.
                    if (viewHolder.etInputEmail.hasFocus()) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_SCROLL:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                return true;
                        }
                    }
                    return false;
                }
            });
        } else if (getItemViewType(position) == TYPE_PHONE) {
            // phone Item Layout
            PhoneViewHolder viewHolder = (PhoneViewHolder) holder;
            // Phone row. The country comes from the field settings and sets both the flag and the
            // dial code, which is always placed in front of the shown and saved number.
            Entity obj = itemsFiltered.get(position);
            viewHolder.tvTitle.setText(obj.getFieldName());
            viewHolder.etInputEmail.setHint("Enter Here");
            viewHolder.etInputEmail.setImeOptions(EditorInfo.IME_ACTION_DONE);
            viewHolder.etInputEmail.setRawInputType(InputType.TYPE_CLASS_TEXT);
            if (!isAllowEditCF) {
                viewHolder.etInputEmail.setEnabled(false);
                viewHolder.etInputEmail.setFocusable(false);
                viewHolder.etInputEmail.setFocusableInTouchMode(false);
                viewHolder.etInputEmail.setClickable(false);
            } else {
                viewHolder.etInputEmail.setEnabled(true);
                viewHolder.etInputEmail.setFocusable(true);
                viewHolder.etInputEmail.setFocusableInTouchMode(true);
                viewHolder.etInputEmail.setClickable(true);
            }
            // Built from the settings country lowercased, in the same "country_flag_" form as the
            // other rows. A missing drawable gives resource id 0.
            String mDrawableName = String.format("country_flag_%s", obj.getSettings().getCountry().toLowerCase());
            Resources resources = context.getResources();
            final int resourceId = resources.getIdentifier(mDrawableName, "drawable", context.getPackageName());
            viewHolder.ivCountryFlag.setImageResource(resourceId);
            try {
                List<Countries> listCountries = nTask.getCountryList(context);
                // A list entry matches only when its trimmed code equals the settings country
                // lowercased. With no match, the null country throws below and the text is left as
                // it was.
                Countries mCountry = listCountries.stream().filter(p -> obj.getSettings().getCountry().toLowerCase().equals(p.getCode().trim())).findFirst().orElse(null);
                String countryCode = mCountry.getCode();
                viewHolder.etInputEmail.setText(mCountry.getDial_code());
                // A stored number that does not already start with the dial code is shown with the
                // code in front. With dial code D and stored digits N the box shows DN. Empty data
                // shows just D.
                if (obj.getFieldData().getData().toString().length() > 0) {
                    if (!obj.getFieldData().getData().toString().startsWith(mCountry.getDial_code())) {
                        viewHolder.etInputEmail.setText(mCountry.getDial_code() + obj.getFieldData().getData().toString());
                    } else {
                        viewHolder.etInputEmail.setText(obj.getFieldData().getData().toString());
                    }
                } else {
                    viewHolder.etInputEmail.setText(mCountry.getDial_code());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ex", e.toString());
            }
            // Calls and copies use the stored value from the entity, not the text currently in the
            // box.
            viewHolder.ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (obj.getFieldData().getData().toString().length() > 0) {
                            callbackListeners.clickToCall(obj.getFieldData().getData().toString());
                        }
                    } catch (Exception e) {
                        Log.e("ex", e.toString());
                    }
                }
            });
            viewHolder.ivCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (obj.getFieldData().getData().toString().length() > 0) {
                            ClipboardManager myClipboard;
                            myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData myClip;
                            String text = obj.getFieldData().getData().toString();
                            myClip = ClipData.newPlainText("Phone", text);
                            myClipboard.setPrimaryClip(myClip);
                            Toast.makeText(context, "Copied to clip board", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Log.e("ex", e.toString());
                    }
                }
            });
            // On save the dial code is looked up again. A number that does not start with it has
            // the code put in front before it is sent, so stored numbers always begin with the
            // dial code.
            viewHolder.etInputEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                            String phone = viewHolder.etInputEmail.getText().toString();
                            List<Countries> listCountries = nTask.getCountryList(context);
                            Countries mCountry = listCountries.stream().filter(p -> obj.getSettings().getCountry().toLowerCase().equals(p.getCode().trim())).findFirst().orElse(null);
                            viewHolder.etInputEmail.setFocusable(false);
                            if (phone.startsWith(mCountry.getDial_code())) {
                                callbackListeners.updateCustomField(phone, obj, position, sectionPosition);
                            } else {
                                callbackListeners.updateCustomField(mCountry.getDial_code() + phone, obj, position, sectionPosition);
                            }
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });

        } else if (getItemViewType(position) == TYPE_COUNTRY) {
            // country Item Layout
            CountryViewHolder viewHolder = (CountryViewHolder) holder;
            // Country row. The stored value is a country name, matched against trimmed list names
            // to show the name and flag.
            Entity obj = itemsFiltered.get(position);
            viewHolder.tvTitle.setText(obj.getFieldName());
            try {
                if (obj.getFieldData().getData().toString().length() > 0) {
                    List<Countries> listCountries = nTask.getCountryList(context);
                    // With no matching name the null result throws, the exception is logged, and
                    // the earlier name and flag stay on screen.
                    Countries mCountry = listCountries.stream().filter(p -> obj.getFieldData().getData().toString().trim().equals(p.getName().trim())).findFirst().orElse(null);
                    viewHolder.tvSelectedCountryName.setText(mCountry.getName());
                    String mDrawableName = String.format("country_flag_%s", mCountry.getCode().toLowerCase().trim());
                    Resources resources = context.getResources();
                    final int resourceId = resources.getIdentifier(mDrawableName, "drawable", context.getPackageName());
                    viewHolder.ivCountryFlag.setImageResource(resourceId);

                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ex", e.toString());
            }
            try {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogSelectCountryCustomField cdd = dialogSelectCountryCustomField.newInstance(1, "Select Country ", false);
                        cdd.setmCompleteListener(new dialogSelectCountryCustomField.onCountrySelectListener() {
                            @Override
                            public void onCountrySelected(Countries country) {
                                if (isAllowEditCF) {
                                    // The country's name is trimmed and saved through the general
                                    // custom-field update, and the dialog is dismissed afterwards
                                    // in every case.
                                    String countryName = country.getName();
                                    callbackListeners.updateCustomField(countryName.trim(), obj, position, sectionPosition);
                                } else {
                                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                                }
                                cdd.dismiss();
                            }
                        });
                        cdd.setTargetFragment(fragment, 0);
                        cdd.show(fragment.getParentFragmentManager(), "dialog");
                    }
                });
            } catch (Exception e) {
            }
        } else if (getItemViewType(position) == TYPE_PEOPLE) {
            // people Item Layout
            PeopleViewHolder viewHolder = (PeopleViewHolder) holder;
            // People row. The stored data is a list of user ids, converted to TeamMember objects
            // using the adapter's member list. Members are removed through the image list and
            // chosen through a dialog opened by tapping the row.
            Entity obj = itemsFiltered.get(position);
            viewHolder.tvTitle.setText(obj.getFieldName());
            try {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                List<String> tempList = new ArrayList<>();
                if (obj.getFieldData() != null) {
                    tempList = gson.fromJson(gson.toJson(obj.getFieldData().getData()), listType);
                }
                // Turns the stored ids into members drawn from teamMembers. A non-empty result
                // switches the add icon to its circle form.
                List<TeamMember> members = nTask.getSelectedMemberFromListAsList(context, tempList, teamMembers);
                if (members.size() > 0) {
                    viewHolder.ivAddAssignee.setImageResource(R.drawable.ic_addassigneecircle_createtask);
                } else {
                    viewHolder.ivAddAssignee.setImageResource(R.drawable.ic_addassignee_create_task);

                }
                viewHolder.recyclerViewHorizontalImages.setVisibility(View.VISIBLE);
                TeamMembersAdapter teamMemberListAdapter = new TeamMembersAdapter(context, members, new RemovePeopleCallBack() {
                    @Override
                    public void removePeople(String userId) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<String>>() {
                        }.getType();
                        List<String> tempList = new ArrayList<>();
                        tempList = gson.fromJson(gson.toJson(obj.getFieldData().getData()), listType);
                        // Removal parses the entity's current id list again, drops the given id
                        // and sends the whole list. When permission is denied nothing is sent, but
                        // the list is still parsed.
                        tempList.remove(userId);
                        if (isAllowEditCF) {
                            callbackListeners.updatePeopleField(tempList, obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                LinearLayoutManager horizontalLayoutManager
                        = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                viewHolder.recyclerViewHorizontalImages.setLayoutManager(horizontalLayoutManager);
                viewHolder.recyclerViewHorizontalImages.setItemAnimator(new DefaultItemAnimator());
                viewHolder.recyclerViewHorizontalImages.setAdapter(teamMemberListAdapter);
                teamMemberListAdapter.notifyDataSetChanged();
                // Tapping the row opens the assignee dialog, seeded with the ids currently stored
                // on the entity at this position.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<String>>() {
                        }.getType();
                        List<String> tempList = new ArrayList<>();
                        // Reads the entity from the list when the row is tapped rather than using
                        // the one captured at bind, so a replaced entity's ids are used.
                        if (itemsFiltered.get(position).getFieldData() != null) {
                            tempList = gson.fromJson(gson.toJson(itemsFiltered.get(position).getFieldData().getData()), listType);
                        }
                        // A null multiple-people setting is written back as false on the entity's
                        // settings before the dialog is built, so the dialog and the handler see
                        // the same value.
                        if (obj.getSettings().getMultiplePeople() == null) {
                            obj.getSettings().setMultiplePeople(false);
                        }
                        AddRemAssigneeOptions_Filter addRemoveAssigneeOptions_filter = AddRemAssigneeOptions_Filter.newInstance("People", new AddRemAssigneeOptions_Filter.CallBack() {
                            @Override
                            public void assignees(String originType, ArrayList<String> temp, List<TeamMembers> teamMembers) {

                            }

                            @Override
                            public void assigneesSelected(ArrayList<String> teamSelected, List<TeamMember> teamMembers, String type) {
                                if (isAllowEditCF) {
                                    InputMethodManager imm =
                                            (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    List<String> tempList = new ArrayList<>();
                                    // In single mode only the first selected id is kept. In
                                    // multiple mode every selected id is sent, replacing the
                                    // stored list.
                                    if (obj.getSettings().getMultiplePeople() == false) {
                                        tempList.add(teamSelected.get(0));
                                    } else {
                                        tempList.addAll(teamSelected);
                                    }
                                    callbackListeners.updatePeopleField(tempList, obj, position, sectionPosition);
                                } else {
                                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }, tempList, "", obj.getSettings().getMultiplePeople());
                        addRemoveAssigneeOptions_filter.show(fragment.getParentFragmentManager(), "fragment_add_people");
                    }
                });
            } catch (Exception e) {
            }
        } else if (getItemViewType(position) == TYPE_FILES) {
            // files Item Layout
            FilesViewHolder viewHolder = (FilesViewHolder) holder;
            // Files row. Stored file entries are listed vertically with one extra empty entry at
            // the end, and remove, add and download actions go to the listeners with this row's
            // position.
            Entity obj = itemsFiltered.get(position);
            viewHolder.tvTitle.setText(obj.getFieldName());
            try {
                Gson gson = new Gson();
                Type listTypeImages = new TypeToken<List<FilesMediaData>>() {
                }.getType();
                List<FilesMediaData> listImages = new ArrayList<>();
                if (obj.getFieldData() != null) {
                    listImages = gson.fromJson(gson.toJson(obj.getFieldData().getData()), listTypeImages);
                }
                viewHolder.recyclerViewHorizontalImages.setVisibility(View.VISIBLE);
                // Trailing empty entry for the upload option
                FilesMediaData filesMedia = new FilesMediaData();
                listImages.add(filesMedia);
                // The adapter gets the list with the empty entry added. Indexes of real files
                // still match the stored list, because the empty entry is last.
                FilesAndMediaAdapter filesAndMediaAdapter = new FilesAndMediaAdapter(context, listImages, new FilesCallBack() {
                    @Override
                    public void removeFile(int index) {
                        if (isAllowEditCF) {
                            try {
                                Gson gson = new Gson();
                                Type listTypeImages = new TypeToken<List<FilesMediaData>>() {
                                }.getType();
                                List<FilesMediaData> listImages = new ArrayList<>();
                                listImages = gson.fromJson(gson.toJson(obj.getFieldData().getData()), listTypeImages);
                                // Removal parses the stored list again, so the index refers to
                                // stored files only. The entity is changed in place, then sent. An
                                // index out of range is caught and logged.
                                listImages.remove(index);
                                obj.setFieldData(new FieldData(listImages));
                                callbackListeners.updateCustomField(obj, position, sectionPosition);
                            } catch (Exception e) {
                                Log.e("error", e.toString());
                            }
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void addFile(FilesMediaData entity) {
                        if (isAllowEditCF) {
                            // Uploading is handled elsewhere. This only reports which row and
                            // section should get the new file.
                            callbackListeners.uploadFile(position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void downloadFile(FilesMediaData entity) {
                        if (isAllowEditCF) {
                            callbackListeners.downloadFile(entity, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                LinearLayoutManager horizontalLayoutManager
                        = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                viewHolder.recyclerViewHorizontalImages.setLayoutManager(horizontalLayoutManager);
                viewHolder.recyclerViewHorizontalImages.setItemAnimator(new DefaultItemAnimator());
                viewHolder.recyclerViewHorizontalImages.setAdapter(filesAndMediaAdapter);
                filesAndMediaAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getItemViewType(position) == TYPE_DATE) {
            // date Item Layout
            DateViewHolder viewHolder = (DateViewHolder) holder;
            // Date row. The stored date is held in a DateTimeData and shown in a friendlier
            // pattern. Tapping opens a date-and-time dialog when editing is allowed.
            Entity obj = itemsFiltered.get(position);
            viewHolder.etInputEmail.setHint("Select Date");
            viewHolder.tvTitle.setText(obj.getFieldName());
            try {
                if (obj.getFieldData() != null)
                    if (obj.getFieldData().getData().toString().length() > 0) {
                        try {
                            Gson gson = new Gson();
                            DateTimeData mDateData = gson.fromJson(gson.toJson(obj.getFieldData().getData()), DateTimeData.class);
                            // Converts from the stored "MM/dd/yyyy hh:mm aaa" pattern to "d MMM
                            // yyyy hh:mm aaa". A failure in the conversion is printed and leaves
                            // the text as it was.
                            viewHolder.etInputEmail.setText(DateUtils.changeStringFormat(mDateData.getDate(), "MM/dd/yyyy hh:mm aaa", "d MMM yyyy hh:mm aaa"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ex", e.toString());
            }
            viewHolder.etInputEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isAllowEditCF) {
                        new Gson();
                        dialogDateTimeCustomField cdd = dialogDateTimeCustomField.newInstance("", "Select Date and Time  ");
                        cdd.setmCompleteListener(new dialogDateTimeCustomField.onDateSelectListener() {
                            @Override
                            public void onDateSelected(String date, String time) {
                                // Non-system fields store date and time joined by a space, plus
                                // the time on its own, and save the entity. System fields send the
                                // joined string through updatePlannedActualDates instead.
                                if (!obj.getIsSystem()) {
                                    DateTimeData mDateData = new DateTimeData();
                                    mDateData.setDate(date + " " + time);
                                    mDateData.setTime(time);
                                    obj.setFieldData(new FieldData(mDateData));
                                    callbackListeners.updateCustomField(obj, position, sectionPosition);
                                } else {
                                    callbackListeners.updatePlannedActualDates(obj, "tag", date + " " + time, position, sectionPosition);
                                }
                            }
                        });

                        cdd.show(fragment.getParentFragmentManager(), "dialog");
                    } else {
                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (getItemViewType(position) == TYPE_TEXT_FIELD) {
            // text Item Layout
            InputViewHolder viewHolder = (InputViewHolder) holder;
            // Text-field row. It shares InputViewHolder with the input row, but it takes
            // permission from isAllowEditCF and saves the plain text through updateTextField.
            Entity obj = itemsFiltered.get(position);
            viewHolder.etInput.setHint("Enter Here");
            viewHolder.etInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            viewHolder.etInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
            viewHolder.tvTitle.setText(obj.getFieldName());
            if (!isAllowEditCF) {
                viewHolder.etInput.setEnabled(false);
                viewHolder.etInput.setFocusable(false);
                viewHolder.etInput.setFocusableInTouchMode(false);
                viewHolder.etInput.setClickable(false);
            } else {
                viewHolder.etInput.setEnabled(true);
                viewHolder.etInput.setFocusable(true);
                viewHolder.etInput.setFocusableInTouchMode(true);
                viewHolder.etInput.setClickable(true);
            }
            try {
                if (obj.getFieldData().getData().toString().length() > 0) {
                    viewHolder.etInput.setText(obj.getFieldData().getData().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ex", e.toString());
            }
            viewHolder.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {

                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                            String text = viewHolder.etInput.getText().toString();
                            viewHolder.etInput.setFocusable(false);
                            callbackListeners.updateTextField(text, obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });
        } else if (getItemViewType(position) == TYPE_FORMULA) {
            // formula Item Layout
            FormulaViewHolder viewHolder = (FormulaViewHolder) holder;
            // Formula row. It recomputes the stored formula from its two operand fields on each
            // bind, shows the result, and sends the entity back only when the new result differs
            // from the stored one.
            Entity obj = itemsFiltered.get(position);
            viewHolder.tvValue.setHint("Set Formula");
            viewHolder.tvTitle.setText(obj.getFieldName());
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
            if (!isAllowEditCF) {
                viewHolder.tvValue.setEnabled(false);
                viewHolder.tvValue.setClickable(false);
            } else {
                viewHolder.tvValue.setEnabled(true);
                viewHolder.tvValue.setClickable(true);
            }
            try {
                if (obj.getFieldData().getData().toString().length() > 0) {
                    Gson gson = new Gson();
                    FormulaData formulaData = gson.fromJson(gson.toJson(obj.getFieldData().getData()), FormulaData.class);
                    if (formulaData != null) {
                        // Number one
                        Entity fromEntity = numbersMoneyFieldList.stream().filter(p -> formulaData.getFieldIdFrom().equals(p.getFieldId())).findAny().orElse(null);
                        // Number two
                        Entity toEntity = numbersMoneyFieldList.stream().filter(p -> formulaData.getFieldIdTo().equals(p.getFieldId())).findAny().orElse(null);
                        // operation
                        int operation = formulaData.getOperation();
                        // The previously stored result is kept for comparison. An empty stored
                        // result counts as 0, so any non-zero new result triggers a save.
                        BigDecimal prResult;
                        if (formulaData.getResult().toString().equals("") || formulaData.getResult().toString().isEmpty())
                            prResult = new BigDecimal("0");
                        else
                            prResult = new BigDecimal(formulaData.getResult().toString());
                        // Operands come from the operand fields' stored text with commas removed,
                        // so "1,200" becomes 1200. A missing operand field or text that is not a
                        // number throws, and the error is logged.
                        BigDecimal fromValue = new BigDecimal(fromEntity.getFieldData().getData().toString().replace(",", ""));
                        BigDecimal toValue = new BigDecimal(toEntity.getFieldData().getData().toString().replace(",", ""));
                        // Codes 0 to 3 select add, subtract, multiply and divide. Any other code
                        // leaves the stored result unchanged.
                        if (operation == 0) {
                            formulaData.setResult(fromValue.add(toValue));
                        } else if (operation == 1) {
                            formulaData.setResult(fromValue.subtract(toValue));
                        } else if (operation == 2) {
                            formulaData.setResult(fromValue.multiply(toValue));
                        } else if (operation == 3) {
                            // Division is rounded to DECIMAL128 precision, 34 significant digits,
                            // so results that never end, such as one third, still finish. A zero
                            // divisor throws and is logged.
                            formulaData.setResult(fromValue.divide(toValue, MathContext.DECIMAL128));
                        }
                        viewHolder.tvValue.setText("" + formulaData.getResult());
                        BigDecimal newResult = new BigDecimal(formulaData.getResult().toString());
                        // For division the two results are compared only up to the shorter string
                        // length. With a stored "0.3333" and a new 36-character "0.3333…", the new
                        // one is cut to "0.3333", they match, and nothing is sent.
                        if (operation == 3) {
                            String newText = formulaData.getResult().toString();
                            if (prResult.toString().length() > newText.length())
                                prResult = new BigDecimal(prResult.toString().substring(0, newText.length()));
                            else
                                newResult = new BigDecimal(newText.substring(0, prResult.toString().length()));
                        }
                        // Sending only when the values differ means a bind with unchanged operands
                        // issues no update.
                        if (prResult.compareTo(newResult) != 0) {
                            obj.setFieldData(new FieldData(formulaData));
                            callbackListeners.updateCustomField(obj, position, sectionPosition);
                        }
                    }

                } else {
                    // With no formula data the title is hidden and the hint "Set Formula" shows in
                    // the value view.
                    viewHolder.tvTitle.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Ex", e.toString());
            }
            // The edit icon, the value and the row all pass the entity at this position to the
            // dropdown callback.
            viewHolder.ivFormulaEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBackCustomDropDown.onClickListener(itemsFiltered.get(position), position, sectionPosition);
                }
            });
            viewHolder.tvValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBackCustomDropDown.onClickListener(itemsFiltered.get(position), position, sectionPosition);
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBackCustomDropDown.onClickListener(itemsFiltered.get(position), position, sectionPosition);
                }
            });
        } else if (getItemViewType(position) == TYPE_MATRIX) {
            // Matrix Item Layout
            MatrixViewHolder viewHolder = (MatrixViewHolder) holder;
            // Matrix row. The title is always "Assessment". When data is stored, the last cell in
            // the stored list is shown with its colour.
            Entity entity = itemsFiltered.get(position);
            viewHolder.tvSelectedTitle.setText("Assessment");
            if (entity.getFieldData() != null) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<MatrixData>>() {
                }.getType();
                List<MatrixData> tempList = gson.fromJson(gson.toJson(entity.getFieldData().getData()), listType);
                if (tempList.size() > 0) {
                    MatrixData cellData = tempList.get(tempList.size() - 1);
                    viewHolder.tvSelectedValue.setText(cellData.getCellName());
                    if (cellData.getColor() != null) {
                        // The cell colour tints the background, and nTask.getTextColor picks a
                        // text colour for it. Both colour strings must be in a format
                        // Color.parseColor accepts, or it throws.
                        viewHolder.tvSelectedValue.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(cellData.getColor())));
                        String textcolor = nTask.getTextColor(cellData.getColor());
                        viewHolder.tvSelectedValue.setTextColor(Color.parseColor(textcolor));
                    }
                }
            }
            viewHolder.tvSelectedValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBackCustomDropDown.onClickListener(itemsFiltered.get(position), position, sectionPosition);
                }
            });
        } else {
            // Dropdown Item Layout
            DropDownViewHolder viewHolder = (DropDownViewHolder) holder;
            // Dropdown row. Checks run in order: a field named "task"; an issue field named
            // "status" or "issue type"; a field named "project"; then multi-select; then single
            // select. A field that matches an earlier name check is shown that way whatever its
            // settings say.
            Entity entity = itemsFiltered.get(position);
            viewHolder.tvSelectedTitle.setText(entity.getFieldName());
            // Both the field data and its inner data must be non-null for a value to show.
            // Otherwise the row falls through to the "Select" placeholder.
            if (entity.getFieldData() != null && entity.getFieldData().getData() != null) {
                viewHolder.tvFieldName.setVisibility(View.GONE);
                viewHolder.rlSelected.setVisibility(View.VISIBLE);
                // Names are compared in lowercase. Task data is parsed as a list of TasksinProject
                // and shown as horizontal chips.
                if (entity.getFieldName().toLowerCase().equals("task")) {
                    viewHolder.tvFieldName.setVisibility(View.GONE);
                    viewHolder.rlSelected.setVisibility(View.VISIBLE);
                    viewHolder.tvSelectedValue.setVisibility(View.GONE);
                    viewHolder.rvMultiDropDownSelectedItems.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    List<TasksinProject> tasksinProjectList = new ArrayList<>();
                    Type listTask = new TypeToken<ArrayList<TasksinProject>>() {
                    }.getType();
                    tasksinProjectList = gson.fromJson(gson.toJson(entity.getFieldData().getData()), listTask);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                            RecyclerView.HORIZONTAL, false);
                    viewHolder.rvMultiDropDownSelectedItems.setLayoutManager(linearLayoutManager);
                    CustomDropDownMultiSelectedItemsAdapter customDropDownMultiSelectedItemsAdapter = new CustomDropDownMultiSelectedItemsAdapter(context, true);
                    viewHolder.rvMultiDropDownSelectedItems.setAdapter(customDropDownMultiSelectedItemsAdapter);
                    customDropDownMultiSelectedItemsAdapter.updateDataList(Arrays.asList(tasksinProjectList.toArray()));
                    viewHolder.rvMultiDropDownSelectedItems.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callBackCustomDropDown.onClickListener(itemsFiltered.get(position), position, sectionPosition);
                        }
                    });
                } else if ((entity.getGroupType().toLowerCase().equals("issue") && (entity.getFieldName().toLowerCase().equals("status") || entity.getFieldName().toLowerCase().equals("issue type")))) {
                    // Issue status and type are stored as plain strings. "open" gets the open icon
                    // and any other status the close icon. "bug" and "feature" get their own
                    // icons, and any other type gets the up arrow.
                    viewHolder.tvSelectedValue.setVisibility(View.VISIBLE);
                    viewHolder.rvMultiDropDownSelectedItems.setVisibility(View.GONE);
                    try {
                        Gson gson = new Gson();
                        String mDropdownData = gson.fromJson(gson.toJson(entity.getFieldData().getData()), String.class);
                        viewHolder.tvSelectedValue.setText(mDropdownData);
                        if (entity.getFieldName().toLowerCase().equals("status")) {
                            if (mDropdownData.toLowerCase().equals("open")) {
                                setDrawable(viewHolder.tvSelectedValue, R.drawable.open);
                            } else {
                                setDrawable(viewHolder.tvSelectedValue, R.drawable.close);
                            }
                        } else if (entity.getFieldName().toLowerCase().equals("issue type")) {
                            if (mDropdownData.toLowerCase().equals("bug")) {
                                setDrawable(viewHolder.tvSelectedValue, R.drawable.ic_bug_report_black_24dp);
                            } else if (mDropdownData.toLowerCase().equals("feature")) {
                                setDrawable(viewHolder.tvSelectedValue, R.drawable.ic_star_black_24dp);
                            } else {
                                setDrawable(viewHolder.tvSelectedValue, R.drawable.ic_up_arrow);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (entity.getFieldName().toLowerCase().equals("project")) {
                    viewHolder.tvSelectedValue.setVisibility(View.VISIBLE);
                    viewHolder.rvMultiDropDownSelectedItems.setVisibility(View.GONE);
                    try {
                        Gson gson = new Gson();
                        String mDropdownData = gson.fromJson(gson.toJson(entity.getFieldData().getData()), String.class);
                        viewHolder.tvSelectedValue.setText(mDropdownData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (entity.getSettings().getMultiSelect()) {
                    // Multi-select data may be stored as a JSON array or as a single object. The
                    // first character of the JSON decides, and anything else leaves the selection
                    // empty.
                    viewHolder.tvFieldName.setVisibility(View.GONE);
                    viewHolder.rlSelected.setVisibility(View.VISIBLE);
                    viewHolder.tvSelectedValue.setVisibility(View.GONE);
                    viewHolder.rvMultiDropDownSelectedItems.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    Log.e("json", gson.toJson(entity.getFieldData().getData()) + "   //");
                    List<DropdownData> mDropdownList = new ArrayList<>();
                    if (gson.toJson(entity.getFieldData().getData()).trim().charAt(0) == '[') {
                        Type listTypeDropdown = new TypeToken<ArrayList<DropdownData>>() {
                        }.getType();
                        mDropdownList = gson.fromJson(gson.toJson(entity.getFieldData().getData()), listTypeDropdown);
                    } else if (gson.toJson(entity.getFieldData().getData()).trim().charAt(0) == '{') {
                        DropdownData dropdownData = gson.fromJson(gson.toJson(entity.getFieldData().getData()), DropdownData.class);
                        mDropdownList.add(dropdownData);
                    }
                    Type listTypeValues = new TypeToken<ArrayList<Datum>>() {
                    }.getType();
                    // The field's full list of options. Only options whose id appears among the
                    // stored selections are kept.
                    List<Datum> mValuesList = gson.fromJson(gson.toJson(entity.getValues().getData()), listTypeValues);
                    List<Datum> mSelectedValuesList = new ArrayList<>();
                    List<DropdownData> finalDropdownList = mDropdownList;
                    // Selected options come out in the order of the option list, not the order
                    // they were selected in.
                    for (int i = 0; i < mValuesList.size(); i++) {
                        int finalI = i;
                        if (finalDropdownList.stream().filter(p -> p.getId().equals(mValuesList.get(finalI).getId())).findFirst().isPresent()) {
                            mSelectedValuesList.add(mValuesList.get(i));
                        }
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                            RecyclerView.HORIZONTAL, false);
                    viewHolder.rvMultiDropDownSelectedItems.setLayoutManager(linearLayoutManager);
                    CustomDropDownMultiSelectedItemsAdapter customDropDownMultiSelectedItemsAdapter = new CustomDropDownMultiSelectedItemsAdapter(context, false);
                    viewHolder.rvMultiDropDownSelectedItems.setAdapter(customDropDownMultiSelectedItemsAdapter);
                    customDropDownMultiSelectedItemsAdapter.updateDataList(Arrays.asList(mSelectedValuesList.toArray()));
                    viewHolder.rvMultiDropDownSelectedItems.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callBackCustomDropDown.onClickListener(itemsFiltered.get(position), position, sectionPosition);
                        }
                    });

                } else {
                    // Single select shows one value as text and hides the multi-select list.
                    viewHolder.tvSelectedValue.setVisibility(View.VISIBLE);
                    viewHolder.rvMultiDropDownSelectedItems.setVisibility(View.GONE);

                    try {
                        Gson gson = new Gson();
                        DropdownData mDropdownData = gson.fromJson(gson.toJson(entity.getFieldData().getData()), DropdownData.class);

                        // Risk impact and likelihood show the stored value directly. Other fields
                        // look the stored id up in the option list, and with no match get(0)
                        // throws, which is caught and leaves the text as it was.
                        if ((entity.getGroupType().toLowerCase().equals("risk") && (entity.getFieldName().toLowerCase().equals("impact") || entity.getFieldName().toLowerCase().equals("likelihood")))) {
                            viewHolder.tvSelectedValue.setText(mDropdownData.getValue());
                        } else {
                            Type listType = new TypeToken<ArrayList<Datum>>() {
                            }.getType();
                            List<Datum> options = gson.fromJson(gson.toJson(entity.getValues().getData()), listType);
                            List<Datum> matchingOptions = options.stream().filter(p -> p.getId().equals(mDropdownData.getId())).collect(Collectors.toList());
                            viewHolder.tvSelectedValue.setText(matchingOptions.get(0).getValue());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // No value is stored, so the placeholder reads "Select" and the selected-value
                // area is hidden.
                viewHolder.tvFieldName.setVisibility(View.VISIBLE);
                viewHolder.rlSelected.setVisibility(View.GONE);
                viewHolder.tvFieldName.setText("Select");
            }
            // Any tap on the row passes the entity at this position, as it is when tapped, to the
            // dropdown callback.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBackCustomDropDown.onClickListener(itemsFiltered.get(position), position, sectionPosition);
                }
            });

        }
    }

    private void addDate() {
        DialogFragment newFragment = DatePickerFragmentWithNoStartLimit.newInstance();
        newFragment.setTargetFragment(fragment, 112);
        newFragment.show(fragment.getFragmentManager(), "datePicker");
    }

    public void collapse(View content) {
        final int sourceHeight = content.getLayoutParams().height;
        int targetHeight = content.getMeasuredHeight();
        Log.e("collapse sourceHeight height", "" + sourceHeight);
        Log.e("expand targetHeight height", "" + targetHeight);
        final DropDownAnim a = new DropDownAnim(content, sourceHeight, targetHeight, false);
        // The duration in milliseconds is the measured height divided by screen density. A
        // 300-pixel view at density 2.0 animates for 150 ms.
        a.setDuration((int) (targetHeight / content.getContext().getResources().getDisplayMetrics().density));
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        content.startAnimation(a);
    }

    public void expand(View content) {
        final int sourceHeight = content.getLayoutParams().height;
        int targetHeight = content.getMeasuredHeight();
        final DropDownAnim a = new DropDownAnim(content, sourceHeight, targetHeight, true);
        a.setDuration((int) (targetHeight / content.getContext().getResources().getDisplayMetrics().density));
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The view is set invisible before the height animation starts. Unlike collapse, this
        // method does not log the heights.
        content.setVisibility(View.INVISIBLE);
        content.startAnimation(a);
    }


    /**
     * One row per entity in the backing list.
     */
    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }

    /**
     * Maps the entity's field type string to a view-type code with exact, case-sensitive matches.
     * Any other string, including a different case, gets the to-do list layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (itemsFiltered.get(position).getFieldType().equals("dropdown")) {
            VIEW_TYPE = TYPE_DROP_DOWN;
        } else if (itemsFiltered.get(position).getFieldType().equals("matrix")) {
            VIEW_TYPE = TYPE_MATRIX;
        } else if (itemsFiltered.get(position).getFieldType().equals("input")) {
            VIEW_TYPE = TYPE_INPUT;
        } else if (itemsFiltered.get(position).getFieldType().equals("textfield")) {
            VIEW_TYPE = TYPE_TEXT_FIELD;
        } else if (itemsFiltered.get(position).getFieldType().equals("email")) {
            VIEW_TYPE = TYPE_EMAIL;
        } else if (itemsFiltered.get(position).getFieldType().equals("number")) {
            VIEW_TYPE = TYPE_NUMBER;
        } else if (itemsFiltered.get(position).getFieldType().equals("money")) {
            VIEW_TYPE = TYPE_MONEY;
        } else if (itemsFiltered.get(position).getFieldType().equals("location")) {
            VIEW_TYPE = TYPE_LOCATION;
        } else if (itemsFiltered.get(position).getFieldType().equals("phone")) {
            VIEW_TYPE = TYPE_PHONE;
        } else if (itemsFiltered.get(position).getFieldType().equals("textarea")) {
            VIEW_TYPE = TYPE_TEXTAREA;
        } else if (itemsFiltered.get(position).getFieldType().equals("people")) {
            VIEW_TYPE = TYPE_PEOPLE;
        } else if (itemsFiltered.get(position).getFieldType().equals("filesAndMedia")) {
            VIEW_TYPE = TYPE_FILES;
        } else if (itemsFiltered.get(position).getFieldType().equals("date")) {
            VIEW_TYPE = TYPE_DATE;
        } else if (itemsFiltered.get(position).getFieldType().equals("formula")) {
            VIEW_TYPE = TYPE_FORMULA;
        } else if (itemsFiltered.get(position).getFieldType().equals("country")) {
            VIEW_TYPE = TYPE_COUNTRY;
        } else if (itemsFiltered.get(position).getFieldType().equals("rating")) {
            VIEW_TYPE = TYPE_RATING;
        } else if (itemsFiltered.get(position).getFieldType().equals("websiteurl")) {
            VIEW_TYPE = TYPE_WEBSITE_URL;
        } else {
            VIEW_TYPE = TYPE_TODO_LIST;
        }
        return VIEW_TYPE;
    }

    /**
     * Returns the live backing list, not a copy. Changes made through it show only after the
     * adapter is notified.
     */
    public List<Entity> getItems() {
        return itemsFiltered;
    }

    public Entity getItem(int position) {
        return itemsFiltered.get(position);
    }

    /**
     * Replaces the entity at this position and rebinds just that row. The position must already
     * exist, or List.set throws.
     */
    public void updateItem(int position, Entity entity) {
        itemsFiltered.set(position, entity);
        notifyItemChanged(position);
    }

    /**
     * Does the same as updateItem: replaces the entity and rebinds its row.
     */
    public void updateItemEntity(int position, Entity entity) {
        itemsFiltered.set(position, entity);
        notifyItemChanged(position);
    }

    /**
     * Adds a to-do item to the entity at this position and rebinds the row, which recomputes its
     * progress bar.
     */
    public void addToDoItem(int position, ToDoData toDoData) {
        Entity entity = itemsFiltered.get(position);
        Gson gson = new Gson();
        List<ToDoData> todoList = new ArrayList<>();
        if (entity.getFieldData() != null) {
            Type listType = new TypeToken<List<ToDoData>>() {
            }.getType();
            List<ToDoData> tempList = gson.fromJson(gson.toJson(entity.getFieldData().getData()), listType);
            // New items go on top
            tempList.add(0, toDoData);
            entity.getFieldData().setData(tempList);
        } else {
            todoList.add(toDoData);
            entity.setFieldData(new FieldData(todoList));
        }
        updateItem(position, entity);
    }

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    public class TodoListViewHolder extends RecyclerView.ViewHolder {
        private EditText et_checkListItem;
        private ImageButton addChecklist;
        private RecyclerView recycleViewCheckList;
        RelativeLayout rlAddCheckList;
        private Chip ChipCalendar;
        private Chip ChipAssignees;
        private ProgressBar pbPercent;
        private TextView tvProgressTitle;
        private RelativeLayout rlProgressbar;
        private ImageView ivToDoProgress;
        TextView tvFieldName;
        TextView tvSelectedTitle;
        TextView tvSelectedValue;
        RelativeLayout rlSelected;
        ImageView ivArrow;
        RelativeLayout rlCheckListView;

        /**
         * Looks up each view once for the holder. findViewById returns null for any id missing
         * from the inflated to-do layout.
         */
        public TodoListViewHolder(View v) {
            super(v);
            et_checkListItem = v.findViewById(R.id.checklist_text);
            addChecklist = v.findViewById(R.id.checklist_button);
            recycleViewCheckList = v.findViewById(R.id.recyclerview_checklist);
            rlAddCheckList = v.findViewById(R.id.checklistviewAdd);
            ChipCalendar = v.findViewById(R.id.ChipCalendar);
            ChipAssignees = v.findViewById(R.id.ChipAssignees);
            pbPercent = v.findViewById(R.id.ProgressbarToDoPercent);
            tvProgressTitle = v.findViewById(R.id.TextViewToDoProgressTitle);
            rlProgressbar = v.findViewById(R.id.RelativeLayoutToDoItemProgress);
            ivToDoProgress = v.findViewById(R.id.ImageViewToDoProgress);
            tvFieldName = v.findViewById(R.id.TextViewDropDownFieldName);
            tvSelectedTitle = v.findViewById(R.id.TextViewSelectedTitle);
            tvSelectedValue = v.findViewById(R.id.TextViewSelectedValue);
            rlSelected = v.findViewById(R.id.RelativeLayoutSelected);
            ivArrow = v.findViewById(R.id.ImageViewArrow);
            rlCheckListView = v.findViewById(R.id.checklist_view);
        }
    }

    /**
     * tvFieldName shows the "Select" placeholder when no value is stored. rlSelected holds the
     * title and either the single value or the multi-select list.
     */
    public class DropDownViewHolder extends RecyclerView.ViewHolder {
        TextView tvFieldName;
        TextView tvSelectedTitle;
        TextView tvSelectedValue;
        RelativeLayout rlSelected;
        RecyclerView rvMultiDropDownSelectedItems;

        public DropDownViewHolder(View itemView) {
            super(itemView);
            tvFieldName = itemView.findViewById(R.id.TextViewDropDownFieldName);
            tvSelectedTitle = itemView.findViewById(R.id.TextViewSelectedTitle);
            tvSelectedValue = itemView.findViewById(R.id.TextViewSelectedValue);
            rlSelected = itemView.findViewById(R.id.RelativeLayoutSelected);
            rvMultiDropDownSelectedItems = itemView.findViewById(R.id.RecyclerViewMultiDropDownSelectedItems);
        }
    }

    /**
     * etInputEmail toggles between view and edit modes, and ivEditIcon is the mode switch whose
     * image changes between edit and tick.
     */
    public class EmailViewHolder extends RecyclerView.ViewHolder {
        EditText etInputEmail;
        TextView tvTitle;
        ImageView ivEditIcon;

        public EmailViewHolder(@NonNull View itemView) {
            super(itemView);
            etInputEmail = itemView.findViewById(R.id.EditTextInputEmail);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            ivEditIcon = itemView.findViewById(R.id.ImageViewEditIcon);
        }
    }

    /**
     * Both unit views are looked up so bind can show the unit on one side and hide the other.
     */
    public class NumberViewHolder extends RecyclerView.ViewHolder {
        EditText etInputEmail;
        TextView tvTitle;
        TextView tvUnitLeft;
        TextView tvUnitRight;


        public NumberViewHolder(@NonNull View itemView) {
            super(itemView);
            etInputEmail = itemView.findViewById(R.id.EditTextInputEmail);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            tvUnitLeft = itemView.findViewById(R.id.TextViewUnitLeft);
            tvUnitRight = itemView.findViewById(R.id.TextViewUnitRight);
        }
    }

    /**
     * tvMoneyUnit is found under the left-unit id and shows the currency symbol.
     */
    public class MoneyViewHolder extends RecyclerView.ViewHolder {
        EditText etInputEmail;
        TextView tvTitle;
        TextView tvMoneyUnit;


        public MoneyViewHolder(@NonNull View itemView) {
            super(itemView);
            etInputEmail = itemView.findViewById(R.id.EditTextInputEmail);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            tvMoneyUnit = itemView.findViewById(R.id.TextViewUnitLeft);
        }
    }

    /**
     * The five address EditTexts save on their own, ivCopyNumber copies the joined address, and
     * rlSelectCountry opens the country picker.
     */
    public class LocationViewHolder extends RecyclerView.ViewHolder {
        EditText etInputEmail;
        EditText etLine1;
        EditText etLine2;
        EditText etCity;
        EditText etState;
        EditText etZipCode;
        ImageView ivCopyNumber;
        RelativeLayout rlSelectCountry;
        TextView tvTitle;
        TextView tvSelectedCountryName;
        ImageView ivCountryFlag;


        public LocationViewHolder(@NonNull View itemView) {
            super(itemView);
            etInputEmail = itemView.findViewById(R.id.EditTextInputEmail);
            etLine1 = itemView.findViewById(R.id.EditTextLine1);
            etLine2 = itemView.findViewById(R.id.EditTextLine2);
            etCity = itemView.findViewById(R.id.EditTextCity);
            etState = itemView.findViewById(R.id.EditTextState);
            etZipCode = itemView.findViewById(R.id.EditTextZipCode);
            ivCopyNumber = itemView.findViewById(R.id.ImageViewCopyNumber);
            rlSelectCountry = itemView.findViewById(R.id.RelativeLayoutSelectCountry);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            tvSelectedCountryName = itemView.findViewById(R.id.TextView_name);
            ivCountryFlag = itemView.findViewById(R.id.ImageViewCountryFlag);
        }
    }

    /**
     * Holds the fixed "Assessment" title and the coloured cell value.
     */
    public class MatrixViewHolder extends RecyclerView.ViewHolder {
        TextView tvSelectedTitle;
        TextView tvSelectedValue;


        public MatrixViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSelectedTitle = itemView.findViewById(R.id.TextViewSelectedTitle);
            tvSelectedValue = itemView.findViewById(R.id.TextViewSelectedValue);
        }
    }

    /**
     * One EditText and its title. Bind adds the touch handling that keeps drags inside the text.
     */
    public class TextAreaViewHolder extends RecyclerView.ViewHolder {
        EditText etInputEmail;
        TextView tvTitle;


        public TextAreaViewHolder(@NonNull View itemView) {
            super(itemView);
            etInputEmail = itemView.findViewById(R.id.EditTextInputEmail);
            tvTitle = itemView.findViewById(R.id.TextView_title);
        }
    }

    /**
     * ivCopy and ivCall act on the stored number, and ivCountryFlag shows the settings country.
     */
    public class PhoneViewHolder extends RecyclerView.ViewHolder {
        EditText etInputEmail;
        TextView tvTitle;
        ImageView ivCountryFlag;
        ImageView ivCopy;
        ImageView ivCall;


        public PhoneViewHolder(@NonNull View itemView) {
            super(itemView);
            etInputEmail = itemView.findViewById(R.id.EditTextInputEmail);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            ivCountryFlag = itemView.findViewById(R.id.ImageViewCountryFlag);
            ivCopy = itemView.findViewById(R.id.ImageViewCopyNumber);
            ivCall = itemView.findViewById(R.id.ImageViewCall);
        }
    }

    /**
     * rvEmojis gets a new horizontal adapter of filled and empty emoji entries on every bind.
     */
    public class RatingViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        private RecyclerView rvEmojis;


        public RatingViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            rvEmojis = itemView.findViewById(R.id.RecyclerViewEmojis);
        }
    }

    /**
     * Same three views as the email holder; the edit icon switches between view and edit modes.
     */
    public class WebsiteURLViewHolder extends RecyclerView.ViewHolder {
        EditText etInputEmail;
        TextView tvTitle;
        ImageView ivEditIcon;

        public WebsiteURLViewHolder(@NonNull View itemView) {
            super(itemView);
            etInputEmail = itemView.findViewById(R.id.EditTextInputEmail);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            ivEditIcon = itemView.findViewById(R.id.ImageViewEditIcon);
        }
    }

    /**
     * Serves both the input row and the text-field row. Each of their layouts must define
     * EditTextInput and TextView_title.
     */
    public class InputViewHolder extends RecyclerView.ViewHolder {
        EditText etInput;
        TextView tvTitle;

        public InputViewHolder(@NonNull View itemView) {
            super(itemView);
            etInput = itemView.findViewById(R.id.EditTextInput);
            tvTitle = itemView.findViewById(R.id.TextView_title);
        }
    }

    /**
     * recyclerViewHorizontalImages shows the resolved members, and ivAddAssignee switches icon
     * depending on whether any member is stored.
     */
    public class PeopleViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        private RecyclerView recyclerViewHorizontalImages;
        ImageView ivAddAssignee;
        ImageButton addRemoveAssignee;

        public PeopleViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            recyclerViewHorizontalImages = itemView.findViewById(R.id.images_list_recycle);
            ivAddAssignee = itemView.findViewById(R.id.ImageViewAddAssignee);
            addRemoveAssignee = itemView.findViewById(R.id.show_assignee);
        }
    }

    /**
     * The date shows in a TextView; tapping it opens the date-and-time dialog rather than taking
     * typed input.
     */
    public class DateViewHolder extends RecyclerView.ViewHolder {
        TextView etInputEmail;
        TextView tvTitle;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            etInputEmail = itemView.findViewById(R.id.EditTextInputEmail);
            tvTitle = itemView.findViewById(R.id.TextView_title);
        }
    }

    /**
     * tvValue shows the recomputed result. It, ivFormulaEdit and the row all open the formula
     * editor through the dropdown callback.
     */
    public class FormulaViewHolder extends RecyclerView.ViewHolder {
        TextView tvValue;
        TextView tvTitle;
        ImageView ivFormulaEdit;

        public FormulaViewHolder(@NonNull View itemView) {
            super(itemView);
            tvValue = itemView.findViewById(R.id.TextView_value);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            ivFormulaEdit = itemView.findViewById(R.id.ImageViewFormulaEdit);
        }
    }

    /**
     * The list shows the stored files plus a trailing empty entry.
     */
    public class FilesViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        private RecyclerView recyclerViewHorizontalImages;

        public FilesViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            recyclerViewHorizontalImages = itemView.findViewById(R.id.images_list_recycle);
        }
    }

    /**
     * Shows the stored country's name and flag. The whole row opens the country picker.
     */
    public class CountryViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSelectedCountryName;
        ImageView ivCountryFlag;

        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            tvSelectedCountryName = itemView.findViewById(R.id.TextView_name);
            ivCountryFlag = itemView.findViewById(R.id.ImageViewCountryFlag);
        }
    }

    /**
     * Puts the icon at the start edge of the text and clears the other three sides, since a
     * resource id of 0 means no drawable.
     */
    private void setDrawable(TextView textView, int resId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * Used by the to-do list adapter to report a replaced entity. This adapter routes it into
     * updateItem so the row rebinds.
     */
    public interface UpdateEntityCallBack {
        void updateEntity(Entity entity, int position);
    }

    /**
     * Reports the tapped emoji's position, which the rating row saves as that number followed by
     * ".0".
     */
    public interface EmojiCallBackListener {
        void emojiClicked(int position);
    }

    /**
     * Passes the user id to drop from the stored people list.
     */
    public interface RemovePeopleCallBack {
        void removePeople(String entity);
    }

    /**
     * removeFile gets an index into the stored files, which excludes the trailing empty entry.
     * addFile asks for an upload into the row, and downloadFile passes the chosen entry.
     */
    public interface FilesCallBack {
        void removeFile(int entity);

        void addFile(FilesMediaData entity);

        void downloadFile(FilesMediaData entity);
    }
}
