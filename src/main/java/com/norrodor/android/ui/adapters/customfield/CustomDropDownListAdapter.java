/*
 * Binds one section's custom fields into a RecyclerView, one Entity per row. Each row's layout and
 * holder are picked from the entity's field-type string. Each holder is then filled from the
 * entity's untyped field data, which is turned into typed models by a Gson round trip: the data is
 * serialised to JSON and parsed back into the target type. User edits are reported through
 * Details_Risks.ChecklistListenersCallback, or through CallBackCustomDropDown for fields edited
 * elsewhere, together with the row position and sectionPosition. The host pushes results back
 * through updateItem, updateItemEntity, addToDoItem or updateDataList. Most editing paths check
 * isAllowEditCF and show a "Permission Denied" toast when it is false.
 */
package com.norrodor.android.ui.adapters.customfield;

import android.app.Activity;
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.microsoft.intune.mam.client.app.MAMAlertDialogBuilder;
import com.microsoft.intune.mam.client.content.MAMClipboard;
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
import com.norrodor.android.ui.dialogs.dialogSelectMemberCustomField;
import com.norrodor.android.ui.dialogs.dialogSelectMemberToDoList;
import com.norrodor.android.ui.fragments.RiskDetails.Details_Risks;
import com.norrodor.android.ui.fragments.taskdetail.DatePickerFragmentWithNoStartLimit;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.DropDownAnim;
import com.norrodor.android.util.ResizeWidthAnimation;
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
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Row order and content come only from itemsFiltered. The view type is derived from the entity's
 * field type each time getItemViewType runs, so an entity whose type changes gets the matching
 * holder after the next notify. Row listeners are attached again on every bind, which replaces any
 * listeners a recycled holder still carries from the position it showed before.
 */
public class CustomDropDownListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so each code must stay distinct. A field-type string that getItemViewType
     * does not list maps to TYPE_TODO_LIST. A code that onCreateViewHolder does not list gets the
     * matrix layout.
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
    /**
     * VIEW_TYPE is static and is overwritten by every getItemViewType call, so it holds the type
     * last computed by any instance of this adapter.
     */
    private static int VIEW_TYPE = 1, MAIN_VIEW_TYPE;
    /**
     * Only the first element is ever read. Its member list is the pool for to-do assignees, for
     * the people chips and for the people picker, so rows of those types need setTeamMembers to
     * have supplied at least one element before they are bound.
     */
    List<TeamMembers> teamMembers = new ArrayList<>();
    /**
     * Pending assignee for the next to-do item. It is one value for the whole adapter, not one per
     * row. It is set by the assignee picker and cleared after an add or when the chip's close icon
     * is tapped.
     */
    TeamMember tMember = null;
    /**
     * Used to inflate layouts, reach system services (input method, clipboard), build dialogs and
     * start activities for mail and browser intents.
     */
    Context context;
    /**
     * Host fragment whose parent fragment manager shows the pickers, and which is set as the
     * target fragment of the country and people dialogs.
     */
    Fragment fragment;
    /**
     * Receives almost every edit from the rows: field values, input descriptions, people lists,
     * to-do adds, mark-all-complete, uploads, downloads and call requests. Each call carries the
     * row position and the current sectionPosition.
     */
    Details_Risks.ChecklistListenersCallback callbackListeners;
    String riskId;
    /**
     * Pending end date for the next to-do item, held as a yyyy-MM-dd string. It is shared by every
     * to-do row and reset to null after an add or when the date chip's close icon is tapped.
     */
    private String taskEndDate = null;
    /**
     * Backing list for every row. getItems returns this same list, so a caller that changes it
     * must notify the adapter itself.
     */
    private List<Entity> itemsFiltered = new ArrayList<>();
    /**
     * Used by rows edited outside this adapter: dropdown, matrix and formula. A tap hands the
     * entity at that position back to the host, with the position and sectionPosition.
     */
    private CallBackCustomDropDown callBackCustomDropDown;
    /**
     * Scratch flag reset at the start of each bind and set by the to-do progress count. The to-do
     * row copies it into a final local before attaching the progress icon listener.
     */
    boolean allCheked = false;
    /**
     * Edit permission for every row type except TYPE_INPUT, which checks the entity's own input
     * permission instead.
     */
    boolean isAllowEditCF = false;
    /**
     * Index of the section this adapter renders. Listeners read this field when they fire, not
     * when they are bound, so setSectionPosition also changes what already-attached listeners
     * report.
     */
    int sectionPosition = 0;
    /**
     * Currency table used by money rows to look up a symbol from the field's ISO currency setting.
     */
    List<Currency> currencyList;
    /**
     * Entities a formula row may use as operands, matched by field id. The formula reads their
     * current text values on every bind.
     */
    List<Entity> numbersMoneyFieldList = new ArrayList<>();

    /**
     * Stores the collaborators and loads the currency list once, so money rows do not reload it on
     * each bind. The row list starts empty until updateDataList is called.
     */
    public CustomDropDownListAdapter(Context context, CallBackCustomDropDown callBackCustomDropDown,
                                     Fragment fragment, Details_Risks.ChecklistListenersCallback callbackListeners, String riskId, boolean isAllowEditCF,
                                     int sectionPosition, List<Entity> numbersMoneyFieldList) {
        this.context = context;
        this.fragment = fragment;
        this.isAllowEditCF = isAllowEditCF;
        this.callBackCustomDropDown = callBackCustomDropDown;
        this.riskId = riskId;
        this.callbackListeners = callbackListeners;
        this.sectionPosition = sectionPosition;
        this.currencyList = nTask.getCurrencyList(context);
        this.numbersMoneyFieldList = numbersMoneyFieldList;
    }

    /**
     * Only the field is updated; no rows are redrawn, but every later callback reports the new
     * value.
     */
    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's list, then
     * redraws all rows. An empty list clears the adapter.
     */
    public void updateDataList(List<Entity> data) {
        itemsFiltered.clear();
        itemsFiltered.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Stores the reference without a notify, so rows already on screen keep the members they were
     * bound with until they are bound again.
     */
    public void setTeamMembers(List<TeamMembers> teamMembers) {
        this.teamMembers = teamMembers;
    }

    /**
     * Maps each view type to a layout and holder. TYPE_INPUT and TYPE_TEXT_FIELD share
     * InputViewHolder with different layouts, so both layouts must contain EditTextInput and
     * TextView_title. Any code not tested here, including TYPE_MATRIX, falls through to the matrix
     * layout at the end.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {


        if (viewType == TYPE_DROP_DOWN) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_dropdown_list, parent, false);
            return new DropDownViewHolder(v);
        } else if (viewType == TYPE_EMAIL) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_email, parent, false);
            return new EmailViewHolder(v);
        } else if (viewType == TYPE_RATING) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_rating, parent, false);
            return new RatingViewHolder(v);
        } else if (viewType == TYPE_WEBSITE_URL) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_website_url, parent, false);
            return new WebsiteURLViewHolder(v);
        } else if (viewType == TYPE_NUMBER) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_number, parent, false);
            return new NumberViewHolder(v);
        } else if (viewType == TYPE_MONEY) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_money, parent, false);
            return new MoneyViewHolder(v);
        } else if (viewType == TYPE_LOCATION) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_location, parent, false);
            return new LocationViewHolder(v);
        } else if (viewType == TYPE_PHONE) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_phone, parent, false);
            return new PhoneViewHolder(v);
        } else if (viewType == TYPE_TEXTAREA) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_text_area, parent, false);
            return new TextAreaViewHolder(v);
        } else if (viewType == TYPE_PEOPLE) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_people, parent, false);
            return new PeopleViewHolder(v);
        } else if (viewType == TYPE_FILES) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_files, parent, false);
            return new FilesViewHolder(v);
        } else if (viewType == TYPE_DATE) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_date, parent, false);
            return new DateViewHolder(v);
        } else if (viewType == TYPE_FORMULA) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_formula, parent, false);
            return new FormulaViewHolder(v);
        } else if (viewType == TYPE_COUNTRY) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_field_country, parent, false);
            return new CountryViewHolder(v);
        } else if (viewType == TYPE_TODO_LIST) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_todo_list, parent, false);
            return new TodoListViewHolder(v);
        } else if (viewType == TYPE_INPUT) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_input_field, parent, false);
            return new InputViewHolder(v);
        } else if (viewType == TYPE_TEXT_FIELD) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_text_field, parent, false);
            return new InputViewHolder(v);
        }

        View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_custom_matrix, parent, false);
        return new MatrixViewHolder(v);
    }

    /**
     * Picks a branch by view type and fills the holder from itemsFiltered.get(position). Enabled
     * and focus flags are set in both the permitted and the denied case, because a holder may
     * arrive from a row with the other setting. Every listener captures the bind-time position and
     * reports it with the sectionPosition field as read at click time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Reset before the to-do branch recounts it, so a result from the previously bound row
        // does not carry into this one.
        allCheked = false;
        if (getItemViewType(position) == TYPE_TODO_LIST) {
            TodoListViewHolder holder = (TodoListViewHolder) viewHolder;
            final Entity obj = itemsFiltered.get(position);
            holder.tvFieldName.setText(obj.getFieldName());
            // The arrow, checklist and progress bar are only set when field data exists. The add,
            // chip, toggle and progress listeners below are attached either way.
            if (obj.getFieldData() != null) {
                // Expanded state is stored on the Entity, so it survives scrolling and rebinding
                // instead of living in the holder.
                if (obj.isExpanded()) {
                    holder.ivArrow.setImageResource(R.drawable.arrow_down);
                    holder.rlCheckListView.setVisibility(View.VISIBLE);
                } else {
                    holder.ivArrow.setImageResource(R.drawable.arrow_right);
                    holder.rlCheckListView.setVisibility(View.GONE);
                }
                final Gson gson = new Gson();
                Log.e("json", gson.toJson(obj.getFieldData().getData()) + "   //");
                Type type = new TypeToken<List<ToDoData>>() {
                }.getType();
                List<ToDoData> list = gson.fromJson(gson.toJson(obj.getFieldData().getData()), type);

                // A new checklist adapter is built on every bind. It receives isAllowEditCF for
                // both of its flag parameters and the members of the first team-members entry. Its
                // onEdit callback resets this row's add box, and its entity callback writes the
                // updated entity back through updateItem, using the index the checklist adapter
                // reports.
                ToDoListCFAdapter checklistAdapter = new ToDoListCFAdapter(context, list,
                        callbackListeners, isAllowEditCF,
                        isAllowEditCF,
                        teamMembers.get(0).getMembers(),
                        fragment.getParentFragmentManager(), fragment, new ToDoListCFAdapter.onEditListener() {
                    @Override
                    public void onEdit() {
                        // Same reset as after adding: the box is emptied and unfocused, the border
                        // goes back to grey, and both chips are hidden.
                        holder.et_checkListItem.setText("");
                        holder.rlAddCheckList.setBackground(context.getResources().getDrawable(R.drawable.button_border_grey));
                        holder.ChipCalendar.setVisibility(View.GONE);
                        holder.ChipAssignees.setVisibility(View.GONE);
                        holder.et_checkListItem.clearFocus();
                    }
                }, obj, riskId, new CustomFieldListAdapter.UpdateEntityCallBack() {
                    @Override
                    public void updateEntity(Entity entity, int sectionPosition) {
                        updateItem(sectionPosition, entity);
                    }
                }, position);

                // The layout manager and adapter are replaced on each bind, so the nested list
                // always shows the items parsed just above.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                holder.recycleViewCheckList.setLayoutManager(layoutManager);
                holder.recycleViewCheckList.setAdapter(checklistAdapter);
                // Both counts are floats so the percentage keeps fractions until the int cast.
                // With 3 of 4 complete, percent is 75.0. With 1 of 3, it is 33.33, shown as 33.
                float totalToDo = list.size();
                // An empty list hides the progress row entirely. The icon, the bar and allCheked
                // are then left as they were, with allCheked still false from the reset at the
                // top.
                if (list.size() > 0) {
                    holder.rlProgressbar.setVisibility(View.VISIBLE);
                    float checkCount = 0;
                    float percent = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getIsComplete()) {
                            checkCount++;
                        }
                    }

                    if (checkCount > 0) {
                        percent = (checkCount / totalToDo) * 100;
                        Log.e("percent", "" + percent);
                    }
                    holder.pbPercent.setProgress((int) percent);
                    // All-complete means the two counts are equal. With at least one item, that
                    // holds only when every item is complete. It selects the filled icon and sets
                    // allCheked.
                    if (checkCount == totalToDo) {
                        allCheked = true;
                        holder.ivToDoProgress.setBackgroundResource(R.drawable.ic_tick_mark_all_completed_filled);
                    } else {
                        allCheked = false;
                        holder.ivToDoProgress.setBackgroundResource(R.drawable.ic_tick_mark_all_completed_unfilled);
                    }
                    // The label is HTML so the counts can be bold. Math.round turns the float
                    // counts back into whole numbers, giving e.g. "75% · 3 out of 4 items
                    // completed".
                    holder.tvProgressTitle.setText(Html.fromHtml((int) percent + "% &middot; <b> " + Math.round(checkCount) + " out of " + Math.round(totalToDo) + " </b> items completed"));

                } else {
                    holder.rlProgressbar.setVisibility(View.GONE);
                }
            }

            // Builds a new to-do from the box text, the pending assignee and the pending end date.
            // It sends the entry to the host through addRiskTodo with this row's position. The
            // row's list is not changed here.
            holder.addChecklist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.rlAddCheckList.setBackground(context.getResources().getDrawable(R.drawable.button_border_grey));
                    holder.ChipCalendar.setVisibility(View.GONE);
                    holder.ChipAssignees.setVisibility(View.GONE);
                    holder.et_checkListItem.clearFocus();
                    // Text that is empty, or made only of whitespace, produces no entry and no
                    // message.
                    if (!holder.et_checkListItem.getText().toString().isEmpty() && !holder.et_checkListItem.getText().toString().trim().isEmpty()) {
                        // Runs of two or more whitespace characters collapse to one space before
                        // trimming, so "  Buy   milk " becomes "Buy milk".
                        String description = holder.et_checkListItem.getText().toString().replaceAll("\\s{2,}", " ").trim();
                        ToDoData data = new ToDoData();
                        List<String> assignee = new ArrayList<>();
                        // The assignee list is set only when a member was picked. An entry without
                        // one carries no assignee list at all, rather than an empty one.
                        if (tMember != null) {
                            assignee.add(tMember.getUserId());
                            data.setAssignee(assignee);
                        }
                        data.setDescription(description);
                        data.setIsComplete(false);

                        SaveRiskToDoData saveRiskToDoData = new SaveRiskToDoData();
                        saveRiskToDoData.setCheckEntry(data);
                        saveRiskToDoData.setFieldId(obj.getFieldId());
                        saveRiskToDoData.setGroupId(riskId);
                        saveRiskToDoData.setGroupType(obj.getGroupType());

                        // The date chip stores yyyy-MM-dd. Here it is converted to the "MMM dd,
                        // yyyy" form the entry carries.
                        if (taskEndDate != null) {
                            data.setEndDate(DateUtils.changeStringFormat(taskEndDate,
                                    "yyyy-MM-dd", "MMM dd, yyyy"));
                        }
                        // The box, both chip labels and the shared pending values are cleared
                        // before the permission check, so the next entry starts empty whichever
                        // way the check goes.
                        holder.et_checkListItem.setText("");
                        holder.ChipAssignees.setText("Add Assignee");
                        holder.ChipCalendar.setText("End Date");
                        taskEndDate = null;
                        tMember = null;

                        if (isAllowEditCF) {
                            callbackListeners.addRiskTodo(saveRiskToDoData, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });

            // Gaining focus gives the add box a blue border, forces the soft keyboard open and
            // reveals the date and assignee chips. Losing focus does nothing here; the grey reset
            // happens in the add and onEdit paths.
            holder.et_checkListItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {

                        holder.et_checkListItem.setFocusable(true);
                        holder.rlAddCheckList.setBackground(context.getResources().getDrawable(R.drawable.button_border_blue));
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        holder.ChipCalendar.setVisibility(View.VISIBLE);
                        holder.ChipAssignees.setVisibility(View.VISIBLE);
                    }
                }
            });

            holder.ChipAssignees.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker opens only when the first team-members entry has at least one
                    // member; otherwise the tap does nothing.
                    if (teamMembers != null && teamMembers.get(0).getMembers() != null && teamMembers.get(0).getMembers().size() > 0) {
                        // The member pool is passed to the dialog as JSON. The title appends the
                        // workspace name read from SharedPrefUtils.
                        dialogSelectMemberToDoList newFragment = dialogSelectMemberToDoList.newInstance(new Gson().toJson(teamMembers.get(0).getMembers()), 1, "Add Assignee " + new SharedPrefUtils(context).getString("workspaceName"), false);

                        newFragment.setmCompleteListener(new dialogSelectMemberToDoList.onToDoMemberSelectListener() {
                            @Override
                            public void onMemberSelect(TeamMember member) {

                                String name = "";

                                tMember = member;
                                // Names of 13 characters or more are cut to their first 13 and get
                                // "..." appended, so a 15-character name shows 13 characters plus
                                // the ellipsis. A name of exactly 13 also gets the ellipsis,
                                // because the test is >=.
                                if (tMember.getFullName().length() >= 13) {
                                    name = tMember.getFullName().substring(0, 13) + "...";
                                } else {
                                    name = tMember.getFullName();
                                }
                                holder.ChipAssignees.setText(name);
                                // The member is kept in the chip's tag and in the shared tMember.
                                // The add button reads only tMember.
                                holder.ChipAssignees.setTag(tMember);
                                holder.ChipAssignees.setCloseIconVisible(true);

                                // Clearing the chip drops the pending assignee, so the next entry
                                // is added without one.
                                holder.ChipAssignees.setOnCloseIconClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tMember = null;
                                        holder.ChipAssignees.setText("Add Assignee");
                                        holder.ChipAssignees.setCloseIconVisible(false);
                                    }
                                });

                            }
                        });
                        newFragment.show(fragment.getParentFragmentManager(), "dialog");
                    }
                }
            });

            holder.ChipCalendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker opens on today's date and sets no minimum or maximum date.
                    Calendar calendar = Calendar.getInstance();
                    int y = calendar.get(Calendar.YEAR);
                    int m = calendar.get(Calendar.MONTH);
                    int d = calendar.get(Calendar.DAY_OF_MONTH);

                    final DatePickerDialog.OnDateSetListener dpd = new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            // Only the year, month and day are replaced, so the time of day stays
                            // the current time. The yyyy-MM-dd output ignores it.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(year, monthOfYear, dayOfMonth);
                            // SimpleDateFormat without a locale argument formats in the device's
                            // default locale. The stored yyyy-MM-dd value is what the add button
                            // later converts.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            String strDate = format.format(calendar.getTime());
                            taskEndDate = strDate;
                            // The chip shows the shorter "MMM dd" form, while taskEndDate keeps
                            // the full date with its year.
                            String displayedDate = DateUtils.changeStringFormat(strDate, "yyyy-MM-dd", "MMM dd");
                            holder.ChipCalendar.setText(displayedDate);
                            holder.ChipCalendar.setCloseIconVisible(true);
                            holder.ChipCalendar.setOnCloseIconClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    taskEndDate = null;
                                    holder.ChipCalendar.setText("End Date");
                                    holder.ChipCalendar.setCloseIconVisible(false);
                                }
                            });
                        }

                    };
                    final DatePickerDialog datePickerDialog = new DatePickerDialog(context, dpd, y, m, d);

                    datePickerDialog.show();
                }
            });

            // Flips the Entity's expanded flag and shows or hides the checklist immediately,
            // without a notify, so the change persists to the next bind.
            holder.ivArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!obj.isExpanded()) {
                        holder.ivArrow.setImageResource(R.drawable.arrow_down);
                        holder.rlCheckListView.setVisibility(View.VISIBLE);
                        itemsFiltered.get(position).setExpanded(true);
                    } else {
                        holder.ivArrow.setImageResource(R.drawable.arrow_right);
                        holder.rlCheckListView.setVisibility(View.GONE);
                        itemsFiltered.get(position).setExpanded(false);
                    }
                }
            });

            // Tapping the field name does the same toggle as the arrow.
            holder.tvFieldName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!obj.isExpanded()) {
                        holder.ivArrow.setImageResource(R.drawable.arrow_down);
                        holder.rlCheckListView.setVisibility(View.VISIBLE);
                        itemsFiltered.get(position).setExpanded(true);
                    } else {
                        holder.ivArrow.setImageResource(R.drawable.arrow_right);
                        holder.rlCheckListView.setVisibility(View.GONE);
                        itemsFiltered.get(position).setExpanded(false);
                    }
                }
            });

            // allCheked is shared and reset on every bind, so this row's value is frozen in a
            // final local. Reading the field at click time would give whatever the most recently
            // bound row left there.
            final boolean rowAllChecked = allCheked;
            holder.ivToDoProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When every item is already complete, the tap does nothing. Otherwise a
                    // confirmation dialog appears, and only its positive button sends the mark-all
                    // request with true as the flag.
                    if (!rowAllChecked) {
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        //Yes button clicked
                                        callbackListeners.marlAllCompleteRiskTodo(riskId, obj.getFieldId(), true, position, obj.getGroupType());
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        //No button clicked
                                        break;
                                }
                            }
                        };

                        MAMAlertDialogBuilder builder = new MAMAlertDialogBuilder(context);
                        builder.setMessage("Are you sure you want to mark all to-do list items as completed?")
                                .setPositiveButton("Yes, Mark All Complete", dialogClickListener)
                                .setNegativeButton("Cancel", dialogClickListener)
                                .show();
                    }
                }
            });

        } else if (getItemViewType(position) == TYPE_INPUT) {
            // Input rows are enabled, and saved, according to the entity's own input permission,
            // not isAllowEditCF.
            InputViewHolder holder = (InputViewHolder) viewHolder;
            final Entity obj = itemsFiltered.get(position);
            holder.etInput.setHint(obj.getFieldName());
            holder.etInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            holder.etInput.setRawInputType(InputType.TYPE_CLASS_TEXT);

            if (!obj.getInputPermission()) {
                holder.etInput.setEnabled(false);
                holder.etInput.setFocusable(false);
                holder.etInput.setFocusableInTouchMode(false);
                holder.etInput.setClickable(false);
            } else {
                holder.etInput.setEnabled(true);
                holder.etInput.setFocusable(true);
                holder.etInput.setFocusableInTouchMode(true);
                holder.etInput.setClickable(true);
            }

            try {
                // The stored description is HTML. It is shown through Html.fromHtml in legacy mode
                // and saved as Html.toHtml of the edited text, so formatting spans survive the
                // round trip. A blank description hides the title and leaves the field name as the
                // hint.
                if (obj.getInputDescription() != null && obj.getInputDescription().trim().length() > 0) {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(obj.getFieldName());
                    holder.etInput.setText(Html.fromHtml(obj.getInputDescription().trim(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.tvTitle.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("Ex", ex.toString());
            }

            // Only the Done action saves. Returning true for every action consumes it, so the
            // editor does not run its own default handling as well.
            holder.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (obj.getInputPermission()) {
                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            String description = Html.toHtml((holder.etInput.getText()));
                            callbackListeners.updateInputDescription(obj, description, obj.getFieldName(), position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });
        } else if (getItemViewType(position) == TYPE_EMAIL) {
            // The email box starts read-only (not focusable) and acts as a link. The edit icon
            // switches between view and edit mode, and the box's focusable flag is what records
            // the current mode.
            EmailViewHolder holder = (EmailViewHolder) viewHolder;
            final Entity obj = itemsFiltered.get(position);
            holder.etInputEmail.setHint(obj.getFieldName());
            holder.etInputEmail.setClickable(true);
            holder.etInputEmail.setFocusable(false);

            if (!isAllowEditCF) {
                holder.ivEditIcon.setClickable(false);
            } else {
                holder.ivEditIcon.setClickable(true);
            }

            // In view mode, a tap on the box or anywhere on the row opens a mail app addressed to
            // the stored value. When no activity handles ACTION_SENDTO, resolveActivity returns
            // null and nothing happens.
            View.OnClickListener emailClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    // mail apps read the recipients as a string array
                    intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{(obj.getFieldData().getData()).toString()});
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                }
            };

            try {
                // The mail listeners are attached only when a value exists. A null field data
                // throws here and is caught, leaving the title as it was.
                if ((obj.getFieldData().getData()).toString().length() > 0) {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(obj.getFieldName());
                    holder.etInputEmail.setText((obj.getFieldData().getData()).toString());
                    holder.etInputEmail.setOnClickListener(emailClickListener);
                    holder.itemView.setOnClickListener(emailClickListener);
                } else {
                    holder.tvTitle.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("Ex", ex.toString());
            }

            holder.ivEditIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isAllowEditCF) {
                        // A focusable box means edit mode, so this tap saves. The text must match
                        // Patterns.EMAIL_ADDRESS, otherwise a toast appears and the row stays in
                        // edit mode. On success the value goes to updateCustomField and the box
                        // returns to view mode with the mail listeners attached again.
                        if (holder.etInputEmail.isFocusable()) {

                            if (Patterns.EMAIL_ADDRESS.matcher(holder.etInputEmail.getText().toString()).matches()) {
                                String value = holder.etInputEmail.getText().toString();
                                callbackListeners.updateCustomField(value, obj, position, sectionPosition);
                                holder.ivEditIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_editboard));
                                holder.etInputEmail.setFocusable(false);
                                holder.etInputEmail.setFocusableInTouchMode(false);
                                holder.etInputEmail.setClickable(true);
                                holder.etInputEmail.setOnClickListener(emailClickListener);
                                holder.itemView.setOnClickListener(emailClickListener);
                            } else {
                                Toast.makeText(context, "Invalid Email", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Entering edit mode removes the mail listeners so taps place the
                            // cursor instead of opening mail. The cursor moves to the end, the
                            // keyboard is requested, and the icon becomes a tick meaning save.
                            holder.etInputEmail.setFocusableInTouchMode(true);
                            holder.etInputEmail.setFocusable(true);
                            holder.etInputEmail.requestFocus();
                            holder.etInputEmail.setClickable(false);
                            holder.etInputEmail.setOnClickListener(null);
                            holder.itemView.setOnClickListener(null);
                            holder.etInputEmail.setSelection(holder.etInputEmail.getText().length());
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(holder.etInputEmail, InputMethodManager.SHOW_IMPLICIT);
                            holder.ivEditIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.green_tick));
                        }
                    } else {
                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else if (getItemViewType(position) == TYPE_NUMBER) {
            // Number rows use a plain-text keyboard class, so separators and signs are kept as
            // typed, and the raw text is what Done sends.
            NumberViewHolder holder = (NumberViewHolder) viewHolder;
            final Entity obj = itemsFiltered.get(position);
            holder.etInputEmail.setHint(obj.getFieldName());

            holder.etInputEmail.setImeOptions(EditorInfo.IME_ACTION_DONE);
            holder.etInputEmail.setRawInputType(InputType.TYPE_CLASS_TEXT);

            // A unit other than "none" appears on the right when direction is "right", and on the
            // left for any other direction. A null unit or "none" hides both unit views.
            if (obj.getSettings().getUnit() != null && !obj.getSettings().getUnit().equals("none")) {
                if (obj.getSettings().getDirection().equals("right")) {
                    holder.tvUnitLeft.setVisibility(View.GONE);
                    holder.tvUnitRight.setVisibility(View.VISIBLE);
                    holder.tvUnitRight.setText(obj.getSettings().getUnit());
                } else {
                    holder.tvUnitRight.setVisibility(View.GONE);
                    holder.tvUnitLeft.setVisibility(View.VISIBLE);
                    holder.tvUnitLeft.setText(obj.getSettings().getUnit());
                }
            } else {
                holder.tvUnitLeft.setVisibility(View.GONE);
                holder.tvUnitRight.setVisibility(View.GONE);
            }

            if (!isAllowEditCF) {
                holder.etInputEmail.setEnabled(false);
                holder.etInputEmail.setFocusable(false);
                holder.etInputEmail.setFocusableInTouchMode(false);
                holder.etInputEmail.setClickable(false);
            } else {
                holder.etInputEmail.setEnabled(true);
                holder.etInputEmail.setFocusable(true);
                holder.etInputEmail.setFocusableInTouchMode(true);
                holder.etInputEmail.setClickable(true);
            }

            try {
                // When there is no value, the title is hidden and the box is emptied, so a
                // recycled holder does not show another row's number.
                if (obj.getFieldData() != null && obj.getFieldData().getData().toString().length() > 0) {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(obj.getFieldName());
                    if (obj.getSettings().getUseComma()) {
                        // When useComma is set, commas are stripped and the value is shown with
                        // the default locale's number format, keeping every fraction digit. That
                        // format groups digits, so "1234567.89" shows as "1,234,567.89" in
                        // an English locale. Pressing Done sends the text as shown.
                        BigDecimal decimal = new BigDecimal((obj.getFieldData().getData()).toString().trim().replace(",", ""));

                        NumberFormat nf = NumberFormat.getNumberInstance();
                        // The fraction-digit limit follows the stored scale, so no decimals are
                        // dropped. A negative scale, as in "1E+3" (scale -3), is raised to zero
                        // fraction digits.
                        nf.setMaximumFractionDigits(Math.max(decimal.scale(), 0));

                        holder.etInputEmail.setText(nf.format(decimal));
                    } else {
                        holder.etInputEmail.setText((obj.getFieldData().getData()).toString());
                    }
                } else {
                    holder.tvTitle.setVisibility(View.GONE);
                    holder.etInputEmail.setText("");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("Ex", ex.toString());
            }

            holder.etInputEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {
                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            String value = holder.etInputEmail.getText().toString();
                            callbackListeners.updateCustomField(value, obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });


        } else if (getItemViewType(position) == TYPE_MONEY) {
            MoneyViewHolder holder = (MoneyViewHolder) viewHolder;
            final Entity obj = itemsFiltered.get(position);
            holder.etInputEmail.setHint(obj.getFieldName());

            holder.etInputEmail.setImeOptions(EditorInfo.IME_ACTION_DONE);
            holder.etInputEmail.setRawInputType(InputType.TYPE_CLASS_TEXT);
            // The symbol comes from the first entry in the preloaded currency list whose ISO code
            // contains the field's currency setting. The match is by substring and follows list
            // order. With no match, the symbol view is hidden.
            List<Currency> list = currencyList.stream().filter(x -> x.getIsoCurrencySymbol().contains(obj.getSettings().getCurrency())).collect(Collectors.toList());
            if (list.size() > 0) {
                holder.tvMoneyUnit.setVisibility(View.VISIBLE);
                holder.tvMoneyUnit.setText(list.get(0).getCurrencySymbol());
            } else {
                holder.tvMoneyUnit.setVisibility(View.GONE);
            }

            if (!isAllowEditCF) {
                holder.etInputEmail.setEnabled(false);
                holder.etInputEmail.setFocusable(false);
                holder.etInputEmail.setFocusableInTouchMode(false);
                holder.etInputEmail.setClickable(false);
            } else {
                holder.etInputEmail.setEnabled(true);
                holder.etInputEmail.setFocusable(true);
                holder.etInputEmail.setFocusableInTouchMode(true);
                holder.etInputEmail.setClickable(true);
            }

            try {
                // The stored money text is shown exactly as saved, without any grouping or
                // reformatting.
                if ((obj.getFieldData().getData()).toString().length() > 0) {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(obj.getFieldName());
                    holder.etInputEmail.setText((obj.getFieldData().getData()).toString());
                } else {
                    holder.tvTitle.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("Ex", ex.toString());
            }

            holder.etInputEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {
                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            String value = holder.etInputEmail.getText().toString();
                            callbackListeners.updateCustomField(value, obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });


        } else if (getItemViewType(position) == TYPE_LOCATION) {
            // Five address boxes and a country picker all edit one LocationData object. Each save
            // re-reads the stored data, replaces one part and sends the whole object, so the other
            // parts are kept.
            LocationViewHolder holder = (LocationViewHolder) viewHolder;
            final Entity obj = itemsFiltered.get(position);
            holder.tvTitle.setText(obj.getFieldName());

            if (!isAllowEditCF) {
                holder.etLine1.setEnabled(false);
                holder.etLine2.setEnabled(false);
                holder.etCity.setEnabled(false);
                holder.etState.setEnabled(false);
                holder.etZipCode.setEnabled(false);
            } else {
                holder.etLine1.setEnabled(true);
                holder.etLine2.setEnabled(true);
                holder.etCity.setEnabled(true);
                holder.etState.setEnabled(true);
                holder.etZipCode.setEnabled(true);
            }
            // Declared outside the try so the country label block further down can use it. It
            // stays null when there is no data, which skips that block.
            LocationData locationData = null;
            try {
                if (obj.getFieldData() != null && obj.getFieldData().getData().toString().length() > 0) {
                    try {
                        final Gson gson = new Gson();
                        // The Gson round trip converts the untyped field data into LocationData.
                        // If it throws, the exception is swallowed and the calls that follow fail
                        // into the outer catch.
                        locationData = gson.fromJson(gson.toJson(obj.getFieldData().getData()), LocationData.class);
                    } catch (Exception ex) {

                    }
                    holder.etLine1.setText(locationData.getLineOne());
                    holder.etLine2.setText(locationData.getLineTwo());
                    holder.etCity.setText(locationData.getCity());
                    holder.etState.setText(locationData.getProvince());
                    holder.etZipCode.setText(locationData.getZipCode());

                    List<Countries> myCountries = nTask.getCountryList(context);
                    // The stored country code holds a country name, since the picker below stores
                    // getName, so it is matched against names, not codes.
                    String selectedCode = locationData.getCountryCode().trim();
                    Countries selectedCountry = myCountries.stream().filter(x -> selectedCode.equals(x.getName().trim())).findFirst().orElse(null);

                    // The copied address joins the parts that are set with single spaces in a fixed
                    // order: line one, line two, city, province, zip code, then the country name.
                    String address = Arrays.asList(locationData.getLineOne(), locationData.getLineTwo(), locationData.getCity(), locationData.getProvince(), locationData.getZipCode()).stream().filter(p -> p != null).collect(Collectors.joining(" ")) + " " + selectedCountry.getName();
                    // The copy listener is attached only when data exists.
                    // MAMClipboard.setPrimaryClip receives the system ClipboardManager and a
                    // plain-text clip holding the joined address.
                    holder.ivCopyNumber.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Address ", address);
                            MAMClipboard.setPrimaryClip(clipboard, clip);
                            Toast.makeText(context, "Copied to clip board", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("Ex", ex.toString());
            }

            // Done in line one re-parses the stored data into LocationData, starting from an empty
            // object if parsing throws. It replaces only line one, wraps the object in new
            // FieldData on the entity and sends the whole entity. The four listeners below do the
            // same for their own parts.
            holder.etLine1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {
                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            String value = holder.etLine1.getText().toString();
                            LocationData locationData = new LocationData();
                            try {
                                final Gson gson = new Gson();
                                locationData = gson.fromJson(gson.toJson(obj.getFieldData().getData()), LocationData.class);
                            } catch (Exception ex) {

                            }
                            locationData.setLineOne(value);
                            obj.setFieldData(new FieldData(locationData));
                            callbackListeners.updateCustomField(obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });
            holder.etLine2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {
                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            String value = holder.etLine2.getText().toString();
                            LocationData locationData = new LocationData();
                            try {
                                final Gson gson = new Gson();
                                locationData = gson.fromJson(gson.toJson(obj.getFieldData().getData()), LocationData.class);
                            } catch (Exception ex) {

                            }
                            locationData.setLineTwo(value);
                            obj.setFieldData(new FieldData(locationData));
                            callbackListeners.updateCustomField(obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });
            holder.etCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {
                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            String value = holder.etCity.getText().toString();
                            LocationData locationData = new LocationData();
                            try {
                                final Gson gson = new Gson();
                                locationData = gson.fromJson(gson.toJson(obj.getFieldData().getData()), LocationData.class);
                            } catch (Exception ex) {

                            }
                            locationData.setCity(value);
                            obj.setFieldData(new FieldData(locationData));
                            callbackListeners.updateCustomField(obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });

            // The state box maps to the province member of LocationData.
            holder.etState.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {
                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            String value = holder.etState.getText().toString();
                            LocationData locationData = new LocationData();
                            try {
                                final Gson gson = new Gson();
                                locationData = gson.fromJson(gson.toJson(obj.getFieldData().getData()), LocationData.class);
                            } catch (Exception ex) {

                            }
                            locationData.setProvince(value);
                            obj.setFieldData(new FieldData(locationData));
                            callbackListeners.updateCustomField(obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });
            holder.etZipCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {
                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            String value = holder.etZipCode.getText().toString();
                            LocationData locationData = new LocationData();
                            try {
                                final Gson gson = new Gson();
                                locationData = gson.fromJson(gson.toJson(obj.getFieldData().getData()), LocationData.class);
                            } catch (Exception ex) {

                            }
                            locationData.setZipCode(value);
                            obj.setFieldData(new FieldData(locationData));
                            callbackListeners.updateCustomField(obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });


            // Runs only when the bind above parsed location data. The flag drawable is looked up
            // by name, so code "PK" gives country_flag_pk. An unknown name makes getIdentifier
            // return 0.
            if (locationData != null) {

                try {
                    List<Countries> myCountries = nTask.getCountryList(context);
                    String selectedCode = locationData.getCountryCode().trim();
                    Countries selectedCountry = myCountries.stream().filter(x -> selectedCode.equals(x.getName().trim())).findFirst().orElse(null);

                    holder.tvSelectedCountryName.setText(selectedCountry.getName());
                    String name = "country_flag_" + selectedCountry.getCode().toLowerCase().trim();
                    Resources resources = context.getResources();
                    holder.ivCountryFlag.setImageResource(resources.getIdentifier(name, "drawable", context.getPackageName()));

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e("Ex", ex.toString());
                }

            }


            try {
                // A new picker is created for each tap. Choosing a country stores its name as the
                // country code and sends the whole entity. The dialog is dismissed whether or not
                // the edit was allowed.
                holder.rlSelectCountry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialogSelectCountryCustomField newFragment = dialogSelectCountryCustomField.newInstance(1, "Select Country ", false);

                        newFragment.setmCompleteListener(new dialogSelectCountryCustomField.onCountrySelectListener() {
                            @Override
                            public void onCountrySelected(Countries selectedCountry) {
                                if (isAllowEditCF) {
                                    LocationData locationData = new LocationData();
                                    try {
                                        final Gson gson = new Gson();
                                        locationData = gson.fromJson(gson.toJson(obj.getFieldData().getData()), LocationData.class);
                                    } catch (Exception ex) {

                                    }
                                    locationData.setCountryCode(selectedCountry.getName());
                                    obj.setFieldData(new FieldData(locationData));
                                    callbackListeners.updateCustomField(obj, position, sectionPosition);
                                } else {
                                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                                }
                                newFragment.dismiss();
                            }
                        });
                        newFragment.setTargetFragment(fragment, 0);
                        newFragment.show(fragment.getParentFragmentManager(), "dialog");
                    }
                });
            } catch (Exception ex) {

            }

        } else if (getItemViewType(position) == TYPE_WEBSITE_URL) {
            // Same view and edit toggle as the email row, but saving checks Patterns.WEB_URL, and
            // a tap in view mode opens the stored address in a browser.
            WebsiteURLViewHolder holder = (WebsiteURLViewHolder) viewHolder;
            final Entity obj = itemsFiltered.get(position);
            holder.etInputEmail.setHint(obj.getFieldName());
            holder.ivEditIcon.setClickable(true);
            holder.etInputEmail.setFocusable(false);

            if (!isAllowEditCF) {
                holder.ivEditIcon.setClickable(false);
            } else {
                holder.ivEditIcon.setClickable(true);
            }

            View.OnClickListener urlClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        String url = (obj.getFieldData().getData()).toString();

                        if (!url.startsWith("http://") && !url.startsWith("https://"))
                            url = "http://" + url;

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(browserIntent);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                }
            };

            try {
                if (obj.getFieldData() != null && (obj.getFieldData().getData()).toString().length() > 0) {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(obj.getFieldName());
                    holder.etInputEmail.setText((obj.getFieldData().getData()).toString());
                    holder.etInputEmail.setOnClickListener(urlClickListener);
                    holder.itemView.setOnClickListener(urlClickListener);
                } else {
                    holder.tvTitle.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("Ex", ex.toString());
            }

            holder.ivEditIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isAllowEditCF) {
                        if (holder.etInputEmail.isFocusable()) {

                            if (Patterns.WEB_URL.matcher(holder.etInputEmail.getText().toString()).matches()) {
                                String value = holder.etInputEmail.getText().toString();
                                callbackListeners.updateCustomField(value, obj, position, sectionPosition);
                                holder.ivEditIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_editboard));
                                holder.etInputEmail.setFocusable(false);
                                holder.etInputEmail.setFocusableInTouchMode(false);
                                holder.etInputEmail.setClickable(true);
                                holder.etInputEmail.setOnClickListener(urlClickListener);
                                holder.itemView.setOnClickListener(urlClickListener);
                            } else {
                                Toast.makeText(context, "Please enter valid url!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            holder.etInputEmail.setFocusableInTouchMode(true);
                            holder.etInputEmail.setFocusable(true);
                            holder.etInputEmail.requestFocus();
                            holder.itemView.setOnClickListener(null);
                            holder.etInputEmail.setOnClickListener(null);
                            holder.etInputEmail.setSelection(holder.etInputEmail.getText().length());
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(holder.etInputEmail, InputMethodManager.SHOW_IMPLICIT);
                            holder.ivEditIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.green_tick));
                        }
                    } else {
                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else if (getItemViewType(position) == TYPE_RATING) {
            // Builds one Emoji entry per step of the scale: the first index+1 filled, the rest
            // empty, all using the emoji from the settings.
            RatingViewHolder holder = (RatingViewHolder) viewHolder;
            final Entity obj = itemsFiltered.get(position);

            try {
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(obj.getFieldName());

                List<Emoji> list = new ArrayList<>();

                int index = -1;

                if (obj.getFieldData() != null && (obj.getFieldData().getData()).toString().length() > 0) {
                    // The stored value is a float string such as "2.0". It is rounded to the
                    // nearest whole number and used as the zero-based index of the last filled
                    // emoji.
                    index = Math.round(Float.parseFloat((obj.getFieldData().getData()).toString()));
                    for (int k = 0; k < index + 1; k++) {
                        Emoji emoji = new Emoji(obj.getSettings().getEmoji().toString(), true);
                        list.add(emoji);
                    }
                }

                // With scale 5, stored "2.0" gives index 2: three filled and 5 - 1 - 2 = 2 empty,
                // five in all. No stored value gives index -1: none filled and five empty. A value
                // at or above the scale makes the empty count negative, so the loop adds none.
                int index2 = index == -1 ? 0 : 1;
                int emptyCount = index == -1 ? obj.getSettings().getScale() : obj.getSettings().getScale() - index2 - index;

                for (int m = 0; m < emptyCount; m++) {
                    Emoji emoji = new Emoji(obj.getSettings().getEmoji().toString(), false);
                    list.add(emoji);
                }


                holder.rvEmojis.setVisibility(View.VISIBLE);
                CustomFieldEmojisAdapter customFieldEmojisAdapter = new CustomFieldEmojisAdapter(context, list, new CustomFieldListAdapter.EmojiCallBackListener() {
                    @Override
                    public void emojiClicked(int emojiIndex) {
                        if (isAllowEditCF) {
                            // The tapped index is sent with ".0" appended, so 2 becomes "2.0", the
                            // same float-string form parsed above.
                            callbackListeners.updateCustomField(emojiIndex + ".0", obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                holder.rvEmojis.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.rvEmojis.setItemAnimator(new DefaultItemAnimator());
                holder.rvEmojis.setAdapter(customFieldEmojisAdapter);
                customFieldEmojisAdapter.notifyDataSetChanged();


            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("Ex", ex.toString());
            }

        } else if (getItemViewType(position) == TYPE_TEXTAREA) {
            // Text areas show their stored value through Html.fromHtml but save the plain edited
            // string on Done.
            TextAreaViewHolder holder = (TextAreaViewHolder) viewHolder;
            final Entity obj = itemsFiltered.get(position);
            holder.etInputEmail.setHint(obj.getFieldName());
            holder.etInputEmail.setImeOptions(EditorInfo.IME_ACTION_DONE);
            holder.etInputEmail.setRawInputType(InputType.TYPE_CLASS_TEXT);

            if (!isAllowEditCF) {
                holder.etInputEmail.setEnabled(false);
                holder.etInputEmail.setFocusable(false);
                holder.etInputEmail.setFocusableInTouchMode(false);
                holder.etInputEmail.setClickable(false);
            } else {
                holder.etInputEmail.setEnabled(true);
                holder.etInputEmail.setFocusable(true);
                holder.etInputEmail.setFocusableInTouchMode(true);
                holder.etInputEmail.setClickable(true);
            }

            try {
                if ((obj.getFieldData().getData()).toString().length() > 0) {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(obj.getFieldName());
                    holder.etInputEmail.setText(Html.fromHtml((obj.getFieldData().getData()).toString()));
                } else {
                    holder.tvTitle.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("Ex", ex.toString());
            }

            // Focus animates the box through ResizeWidthAnimation toward 500, and blur animates it
            // back toward 180, each over 500 ms. Done also runs the shrink before saving, because
            // hiding the keyboard need not clear focus.
            holder.etInputEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        ResizeWidthAnimation anim = new ResizeWidthAnimation(holder.etInputEmail, 500);
                        anim.setDuration(500);
                        holder.etInputEmail.startAnimation(anim);

                    } else {

                        ResizeWidthAnimation anim = new ResizeWidthAnimation(holder.etInputEmail, 180);
                        anim.setDuration(500);
                        holder.etInputEmail.startAnimation(anim);

                    }
                }
            });

            holder.etInputEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {
                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            String value = holder.etInputEmail.getText().toString();
                            ResizeWidthAnimation anim = new ResizeWidthAnimation(holder.etInputEmail, 180);
                            anim.setDuration(500);
                            holder.etInputEmail.startAnimation(anim);
                            callbackListeners.updateCustomField(value, obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });
        } else if (getItemViewType(position) == TYPE_PHONE) {
            // Phone rows always show the title. The flag drawable name comes from the settings
            // country code lowercased, so "PK" gives country_flag_pk.
            PhoneViewHolder holder = (PhoneViewHolder) viewHolder;
            final Entity obj = itemsFiltered.get(position);
            holder.etInputEmail.setHint(obj.getFieldName());
            holder.etInputEmail.setImeOptions(EditorInfo.IME_ACTION_DONE);
            holder.etInputEmail.setRawInputType(InputType.TYPE_CLASS_TEXT);

            if (!isAllowEditCF) {
                holder.etInputEmail.setEnabled(false);
                holder.etInputEmail.setFocusable(false);
                holder.etInputEmail.setFocusableInTouchMode(false);
                holder.etInputEmail.setClickable(false);
            } else {
                holder.etInputEmail.setEnabled(true);
                holder.etInputEmail.setFocusable(true);
                holder.etInputEmail.setFocusableInTouchMode(true);
                holder.etInputEmail.setClickable(true);
            }

            String name = "country_flag_" + obj.getSettings().getCountry().toLowerCase();
            Resources resources = context.getResources();
            holder.ivCountryFlag.setImageResource(resources.getIdentifier(name, "drawable", context.getPackageName()));
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(obj.getFieldName());

            // The dial code comes from the country list entry whose code equals the lowercased
            // setting. Any lookup failure is logged and leaves the box with what was set before.
            try {
                List<Countries> myCountries = nTask.getCountryList(context);
                String selectedCode = (obj.getSettings().getCountry().toLowerCase());
                Countries selectedCountry = myCountries.stream().filter(x -> selectedCode.equals(x.getCode().trim())).findFirst().orElse(null);
                String code = selectedCountry.getCode();
                holder.etInputEmail.setText(selectedCountry.getDial_code());

                // A stored number without the dial code gets it added in front, so dial code "+1"
                // and stored "234" show as "+1234". An empty value shows the dial code alone.
                if ((obj.getFieldData().getData()).toString().length() > 0) {
                    holder.tvTitle.setText(obj.getFieldName());

                    if (!(obj.getFieldData().getData()).toString().startsWith(selectedCountry.getDial_code()))
                        holder.etInputEmail.setText(selectedCountry.getDial_code() + (obj.getFieldData().getData()).toString());
                    else
                        holder.etInputEmail.setText((obj.getFieldData().getData()).toString());
                } else {
                    holder.etInputEmail.setText(selectedCountry.getDial_code());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("Ex", ex.toString());
            }


            // Call and copy use the stored value, not the text currently in the box. An empty
            // stored value does nothing.
            holder.ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if ((obj.getFieldData().getData()).toString().length() > 0) {
                            callbackListeners.clickToCall((obj.getFieldData().getData()).toString());
                        }
                    } catch (Exception ex) {
                        Log.e("ex", ex.toString());
                    }
                }
            });

            holder.ivCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if ((obj.getFieldData().getData()).toString().length() > 0) {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Phone", (obj.getFieldData().getData()).toString());
                            MAMClipboard.setPrimaryClip(clipboard, clip);
                            Toast.makeText(context, "Copied to clip board", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        Log.e("ex", ex.toString());
                    }
                }
            });

            holder.etInputEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {
                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                            String value = holder.etInputEmail.getText().toString();
                            List<Countries> myCountries = nTask.getCountryList(context);
                            String selectedCode = (obj.getSettings().getCountry().toLowerCase());
                            Countries selectedCountry = myCountries.stream().filter(x -> selectedCode.equals(x.getCode().trim())).findFirst().orElse(null);

                            // The prefix rule used for display also applies on save: text already
                            // starting with the dial code is sent as typed; otherwise the dial
                            // code is added in front.
                            if (value.startsWith(selectedCountry.getDial_code()))
                                callbackListeners.updateCustomField(value, obj, position, sectionPosition);
                            else
                                callbackListeners.updateCustomField(selectedCountry.getDial_code() + value, obj, position, sectionPosition);

                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });

        } else if (getItemViewType(position) == TYPE_COUNTRY) {
            // The stored value is a country name. The row shows the list entry with that exact
            // name, plus its flag found by lowercased code.
            CountryViewHolder holder = (CountryViewHolder) viewHolder;
            final Entity obj = itemsFiltered.get(position);
            holder.tvTitle.setText(obj.getFieldName());

            try {
                if ((obj.getFieldData().getData()).toString().length() > 0) {

                    List<Countries> myCountries = nTask.getCountryList(context);
                    String selectedCode = (obj.getFieldData().getData()).toString().trim();
                    Countries selectedCountry = myCountries.stream().filter(x -> selectedCode.equals(x.getName().trim())).findFirst().orElse(null);

                    holder.tvTitle.setText(obj.getFieldName());
                    holder.tvSelectedCountryName.setText(selectedCountry.getName());
                    String name = "country_flag_" + selectedCountry.getCode().toLowerCase().trim();
                    Resources resources = context.getResources();
                    holder.ivCountryFlag.setImageResource(resources.getIdentifier(name, "drawable", context.getPackageName()));

                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("Ex", ex.toString());
            }


            // Tapping anywhere on the row opens a new country picker. The chosen name is trimmed
            // and sent as the value, and the dialog is dismissed either way.
            try {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialogSelectCountryCustomField newFragment = dialogSelectCountryCustomField.newInstance(1, "Select Country ", false);

                        newFragment.setmCompleteListener(new dialogSelectCountryCustomField.onCountrySelectListener() {
                            @Override
                            public void onCountrySelected(Countries selectedCountry) {
                                if (isAllowEditCF) {
                                    String value = selectedCountry.getName();
                                    callbackListeners.updateCustomField(value.trim(), obj, position, sectionPosition);
                                } else {
                                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                                }
                                newFragment.dismiss();
                            }
                        });
                        newFragment.setTargetFragment(fragment, 0);
                        newFragment.show(fragment.getParentFragmentManager(), "dialog");
                    }
                });
            } catch (Exception ex) {

            }

        } else if (getItemViewType(position) == TYPE_PEOPLE) {
            // Stored data is a list of user ids. nTask.getSelectedMemberFromListAsList maps them
            // to TeamMember objects from the first team-members entry, to show as horizontal
            // chips.
            PeopleViewHolder holder = (PeopleViewHolder) viewHolder;
            final Entity obj = itemsFiltered.get(position);
            holder.tvTitle.setText(obj.getFieldName());

            try {
                final Gson gson = new Gson();
                Type type = new TypeToken<List<String>>() {
                }.getType();
                List<String> list = new ArrayList<>();
                if (obj.getFieldData() != null) {
                    list = gson.fromJson(gson.toJson(obj.getFieldData().getData()), type);
                }

                List<TeamMember> listTeam = nTask.getSelectedMemberFromListAsList(context, list, teamMembers.get(0).getMembers());

                holder.recyclerViewHorizontalImages.setVisibility(View.VISIBLE);
                // Removing re-parses the stored ids so the list is current at tap time.
                // List.remove drops the first occurrence of the id, and the remaining ids are
                // sent.
                TeamMembersAdapter teamMembersAdapter = new TeamMembersAdapter(context, listTeam, new CustomFieldListAdapter.RemovePeopleCallBack() {
                    @Override
                    public void removePeople(String id) {
                        final Gson gson = new Gson();
                        Type type = new TypeToken<List<String>>() {
                        }.getType();
                        List<String> list = gson.fromJson(gson.toJson(obj.getFieldData().getData()), type);
                        list.remove(id);
                        if (isAllowEditCF) {
                            callbackListeners.updatePeopleField(list, obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                holder.recyclerViewHorizontalImages.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.recyclerViewHorizontalImages.setItemAnimator(new DefaultItemAnimator());
                holder.recyclerViewHorizontalImages.setAdapter(teamMembersAdapter);
                teamMembersAdapter.notifyDataSetChanged();

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final Gson gson = new Gson();
                        Type type = new TypeToken<List<String>>() {
                        }.getType();
                        List<String> list = new ArrayList<>();
                        if (itemsFiltered.get(position).getFieldData() != null) {
                            list = gson.fromJson(gson.toJson(itemsFiltered.get(position).getFieldData().getData()), type);
                        }

                        // When the helper returns no members, the toast "All Added" is shown
                        // instead of the picker.
                        List<TeamMember> alreadyAddedUser = nTask.getSelectedMemberFromListAsListWithoutSelected(context, list, teamMembers.get(0).getMembers());
                        if (alreadyAddedUser.size() > 0) {

                            dialogSelectMemberCustomField newFragment = dialogSelectMemberCustomField.newInstance(new Gson().toJson(alreadyAddedUser), 1, "Select People " + new SharedPrefUtils(context).getString("workspaceName"), false);
                            newFragment.setmCompleteListener(new dialogSelectMemberCustomField.onToDoMemberSelectListener() {
                                @Override
                                public void onMemberSelect(TeamMember member) {
                                    if (isAllowEditCF) {
                                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                                        List<String> stringList = new ArrayList<>();
                                        // Single-person fields replace the list with the chosen
                                        // id. Multi-person fields put the new id first, then the
                                        // existing ones: stored [a, b] plus c sends [c, a, b].
                                        if (!obj.getSettings().getMultiplePeople()) {
                                            stringList.add(member.getUserId());
                                        } else {
                                            final Gson gson = new Gson();
                                            Type type = new TypeToken<List<String>>() {
                                            }.getType();
                                            List<String> list = new ArrayList<>();
                                            if (obj.getFieldData() != null) {
                                                list = gson.fromJson(gson.toJson(obj.getFieldData().getData()), type);
                                            }
                                            stringList.add(member.getUserId());
                                            stringList.addAll(list);
                                        }
                                        callbackListeners.updatePeopleField(stringList, obj, position, sectionPosition);
                                    } else {
                                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                                    }


                                    newFragment.dismiss();
                                }
                            });
                            newFragment.setTargetFragment(fragment, 0);
                            newFragment.show(fragment.getParentFragmentManager(), "dialog");
                        } else {
                            Toast.makeText(context, "All Added", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            } catch (Exception ex) {

            }

        } else if (getItemViewType(position) == TYPE_FILES) {
            // Stored data is a list of FilesMediaData, shown in a horizontal list. Each action is
            // passed to the host with the row position.
            FilesViewHolder holder = (FilesViewHolder) viewHolder;
            final Entity obj = itemsFiltered.get(position);
            holder.tvTitle.setText(obj.getFieldName());

            try {
                final Gson gson = new Gson();
                Type type = new TypeToken<List<FilesMediaData>>() {
                }.getType();
                List<FilesMediaData> list = new ArrayList<>();
                if (obj.getFieldData() != null) {
                    list = gson.fromJson(gson.toJson(obj.getFieldData().getData()), type);
                }

                holder.recyclerViewHorizontalImages.setVisibility(View.VISIBLE);
                // An empty FilesMediaData is added only to the displayed list, never to the stored
                // one. Because it sits last, the indices of real files match the stored list that
                // removeFile re-parses.
                list.add(new FilesMediaData());
                FilesAndMediaAdapter filesAndMediaAdapter = new FilesAndMediaAdapter(context, list, new CustomFieldListAdapter.FilesCallBack() {
                    @Override
                    public void removeFile(int index) {
                        if (isAllowEditCF) {
                            try {
                                final Gson gson = new Gson();
                                Type type = new TypeToken<List<FilesMediaData>>() {
                                }.getType();
                                List<FilesMediaData> list = gson.fromJson(gson.toJson(obj.getFieldData().getData()), type);
                                // The index refers to the freshly parsed stored list. The trimmed
                                // list is set on the entity as new FieldData before the entity is
                                // sent.
                                list.remove(index);
                                obj.setFieldData(new FieldData(list));
                                callbackListeners.updateCustomField(obj, position, sectionPosition);
                            } catch (Exception ex) {
                                Log.e("error", ex.toString());
                            }
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void addFile(FilesMediaData data) {
                        // Adding asks the host to start an upload for this row and section. The
                        // new file reaches the row only when the host updates the entity.
                        if (isAllowEditCF) {
                            callbackListeners.uploadFile(position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void downloadFile(FilesMediaData file) {
                        // Downloads need the same edit permission as uploads and removals.
                        if (isAllowEditCF) {
                            callbackListeners.downloadFile(file, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                holder.recyclerViewHorizontalImages.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.recyclerViewHorizontalImages.setItemAnimator(new DefaultItemAnimator());
                holder.recyclerViewHorizontalImages.setAdapter(filesAndMediaAdapter);
                filesAndMediaAdapter.notifyDataSetChanged();


            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (getItemViewType(position) == TYPE_DATE) {
            DateViewHolder holder = (DateViewHolder) viewHolder;
            final Entity obj = itemsFiltered.get(position);
            holder.etInputEmail.setHint(obj.getFieldName());

            try {
                if (obj.getFieldData() != null && (obj.getFieldData().getData()).toString().length() > 0) {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(obj.getFieldName());
                    try {
                        final Gson gson = new Gson();
                        DateTimeData dateTimeData = gson.fromJson(gson.toJson(obj.getFieldData().getData()), DateTimeData.class);
                        // Stored dates are text in "MM/dd/yyyy hh:mm aaa" form and are shown as "d
                        // MMM yyyy hh:mm aaa". A parse or format failure is printed, and the title
                        // stays visible.
                        holder.etInputEmail.setText(DateUtils.changeStringFormat(dateTimeData.getDate(), "MM/dd/yyyy hh:mm aaa", "d MMM yyyy hh:mm aaa"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else {
                    holder.tvTitle.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("Ex", ex.toString());
            }

            holder.etInputEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isAllowEditCF) {
                        final Gson gson = new Gson();
                        // Without edit permission the picker never opens. The dialog returns the
                        // date and time as two separate strings.
                        dialogDateTimeCustomField newFragment = dialogDateTimeCustomField.newInstance("", "Select Date and Time  ");

                        newFragment.setmCompleteListener(new dialogDateTimeCustomField.onDateSelectListener() {
                            @Override
                            public void onDateSelected(String date, String time) {
                                // Non-system fields store a DateTimeData whose date holds the date
                                // and time joined by a space and whose time repeats the time part.
                                // System fields are not changed here; the joined string goes to
                                // updatePlannedActualDates with the label "tag".
                                if (!obj.getIsSystem()) {
                                    DateTimeData dateTimeData = new DateTimeData();
                                    dateTimeData.setDate(date + " " + time);
                                    dateTimeData.setTime(time);
                                    obj.setFieldData(new FieldData(dateTimeData));
                                    callbackListeners.updateCustomField(obj, position, sectionPosition);
                                } else {
                                    callbackListeners.updatePlannedActualDates(obj, "tag", date + " " + time, position, sectionPosition);
                                }
                            }
                        });
                        newFragment.show(fragment.getParentFragmentManager(), "dialog");
                    } else {
                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else if (getItemViewType(position) == TYPE_TEXT_FIELD) {
            // Same layout family as TYPE_INPUT, but gated by isAllowEditCF, shown as plain text
            // and saved through updateTextField.
            InputViewHolder holder = (InputViewHolder) viewHolder;
            final Entity obj = itemsFiltered.get(position);
            holder.etInput.setHint(obj.getFieldName());
            holder.etInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            holder.etInput.setRawInputType(InputType.TYPE_CLASS_TEXT);

            if (!isAllowEditCF) {
                holder.etInput.setEnabled(false);
                holder.etInput.setFocusable(false);
                holder.etInput.setFocusableInTouchMode(false);
                holder.etInput.setClickable(false);
            } else {
                holder.etInput.setEnabled(true);
                holder.etInput.setFocusable(true);
                holder.etInput.setFocusableInTouchMode(true);
                holder.etInput.setClickable(true);
            }

            try {
                if ((obj.getFieldData().getData()).toString().length() > 0) {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(obj.getFieldName());
                    holder.etInput.setText((obj.getFieldData().getData()).toString());
                } else {
                    holder.tvTitle.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("Ex", ex.toString());
            }

            holder.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (isAllowEditCF) {
                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            String value = holder.etInput.getText().toString();
                            callbackListeners.updateTextField(value, obj, position, sectionPosition);
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }

                    }
                    return true;
                }
            });
        } else if (getItemViewType(position) == TYPE_FORMULA) {
            // The formula result is recomputed on every bind from the current values of two other
            // fields. It is written back only when it differs from the stored result.
            FormulaViewHolder holder = (FormulaViewHolder) viewHolder;
            final Entity obj = itemsFiltered.get(position);
            holder.tvValue.setHint(obj.getFieldName());

            if (!isAllowEditCF) {
                holder.tvValue.setEnabled(false);
                holder.tvValue.setClickable(false);
            } else {
                holder.tvValue.setEnabled(true);
                holder.tvValue.setClickable(true);
            }

            try {
                if ((obj.getFieldData().getData()).toString().length() > 0) {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(obj.getFieldName());
                    final Gson gson = new Gson();
                    FormulaData formulaData = gson.fromJson(gson.toJson(obj.getFieldData().getData()), FormulaData.class);

                    if (formulaData != null) {
                        // Operands are found by field id in numbersMoneyFieldList. Commas are
                        // removed from their text before parsing, so "1,234.5" becomes 1234.5.
                        Entity fromEntity = numbersMoneyFieldList.stream().filter(x -> formulaData.getFieldIdFrom().equals(x.getFieldId())).findAny().orElse(null);
                        Entity toEntity = numbersMoneyFieldList.stream().filter(x -> formulaData.getFieldIdTo().equals(x.getFieldId())).findAny().orElse(null);
                        int symbolKey = formulaData.getOperation();
                        BigDecimal beforeSolveResult = new BigDecimal("0");
                        // An empty stored result counts as 0, so the first computation of a
                        // non-zero result always differs and gets written back.
                        if (!formulaData.getResult().toString().equals("") && !formulaData.getResult().toString().isEmpty()) {
                            beforeSolveResult = new BigDecimal(formulaData.getResult().toString());
                        }

                        BigDecimal fromValue = new BigDecimal(fromEntity.getFieldData().getData().toString().replace(",", ""));
                        BigDecimal toValue = new BigDecimal(toEntity.getFieldData().getData().toString().replace(",", ""));

                        // Operation 0 adds, 1 subtracts, 2 multiplies and 3 divides using
                        // MathContext.DECIMAL128 (34 significant digits, half-even rounding). This
                        // gives a result for non-terminating quotients such as 10 / 3, where exact
                        // BigDecimal division would throw. Any other code leaves the stored result
                        // as it was.
                        if (symbolKey == 0) {
                            formulaData.setResult(fromValue.add(toValue));
                        } else if (symbolKey == 1) {
                            formulaData.setResult(fromValue.subtract(toValue));
                        } else if (symbolKey == 2) {
                            formulaData.setResult(fromValue.multiply(toValue));
                        } else if (symbolKey == 3) {
                            formulaData.setResult(fromValue.divide(toValue, MathContext.DECIMAL128));
                        }

                        holder.tvValue.setText("" + formulaData.getResult());

                        BigDecimal newResult = new BigDecimal(formulaData.getResult().toString());
                        // For division, both results are compared only up to the length of the
                        // shorter string. A stored "3.333" and a recomputed
                        // "3.333333333333333333333333333333333" therefore count as equal, and no
                        // update is sent just because the stored quotient has fewer digits.
                        if (symbolKey == 3) {
                            if (beforeSolveResult.toString().length() > formulaData.getResult().toString().length()) {
                                beforeSolveResult = new BigDecimal(beforeSolveResult.toString().substring(0, formulaData.getResult().toString().length()));
                            } else {
                                newResult = new BigDecimal(formulaData.getResult().toString().substring(0, beforeSolveResult.toString().length()));
                            }
                        }

                        // compareTo ignores scale, so 2.0 and 2.00 count as equal. Only a numeric
                        // change sets the new FormulaData on the entity and sends it.
                        if (beforeSolveResult.compareTo(newResult) != 0) {
                            obj.setFieldData(new FieldData(formulaData));
                            callbackListeners.updateCustomField(obj, position, sectionPosition);
                        }
                    }
                } else {
                    holder.tvTitle.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("Ex", ex.toString());
            }
            // The value and the whole row both hand the current entity to the host, which edits
            // the formula outside this adapter.
            holder.tvValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBackCustomDropDown.onClickListener(itemsFiltered.get(position), position, sectionPosition);
                }
            });


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBackCustomDropDown.onClickListener(itemsFiltered.get(position), position, sectionPosition);
                }
            });

        } else if (getItemViewType(position) == TYPE_MATRIX) {
            // Stored data is a list of matrix selections, and only the last one is shown: its cell
            // name, its colour as the background tint, and a text colour chosen by
            // nTask.getTextColor. The title is fixed as "Assessment".
            MatrixViewHolder holder = (MatrixViewHolder) viewHolder;
            final Entity obj = itemsFiltered.get(position);
            holder.tvSelectedTitle.setText("Assessment");
            if (obj.getFieldData() != null) {
                final Gson gson = new Gson();
                Type type = new TypeToken<List<MatrixData>>() {
                }.getType();
                List<MatrixData> list = gson.fromJson(gson.toJson(obj.getFieldData().getData()), type);

                if (list.size() > 0) {
                    MatrixData data = list.get(list.size() - 1);
                    holder.tvSelectedValue.setText(data.getCellName());

                    if (data.getColor() != null) {
                        holder.tvSelectedValue.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(data.getColor())));
                        String textColor = nTask.getTextColor(data.getColor());
                        holder.tvSelectedValue.setTextColor(Color.parseColor(textColor));
                    }
                }
            }
            holder.tvSelectedValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBackCustomDropDown.onClickListener(itemsFiltered.get(position), position, sectionPosition);
                }
            });
        } else {
            // Reached only by TYPE_DROP_DOWN, since every other code has a branch above. With a
            // value, the title and value area replace the bare field name. The display is chosen
            // by these checks in order: task, issue status or issue type, project, multi-select,
            // single select.
            DropDownViewHolder holder = (DropDownViewHolder) viewHolder;
            final Entity obj = itemsFiltered.get(position);
            if (obj.getFieldData() != null && obj.getFieldData().getData() != null) {

                holder.tvFieldName.setVisibility(View.GONE);
                holder.rlSelected.setVisibility(View.VISIBLE);

                holder.tvSelectedTitle.setText(obj.getFieldName());
                // Task fields store a list of TasksinProject, shown as horizontal chips. The chip
                // adapter gets true here and false for ordinary multi-select.
                if (obj.getFieldName().toLowerCase().equals("task")) {
                    holder.tvFieldName.setVisibility(View.GONE);
                    holder.rlSelected.setVisibility(View.VISIBLE);
                    holder.tvSelectedValue.setVisibility(View.GONE);
                    holder.rvMultiDropDownSelectedItems.setVisibility(View.VISIBLE);

                    final Gson gson = new Gson();
                    Log.e("json", gson.toJson(obj.getFieldData().getData()) + "   //");
                    List<TasksinProject> list = new ArrayList<TasksinProject>();
                    Type type = new TypeToken<ArrayList<TasksinProject>>() {
                    }.getType();
                    list = gson.fromJson(gson.toJson(obj.getFieldData().getData()), type);

                    LinearLayoutManager checkListLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    holder.rvMultiDropDownSelectedItems.setLayoutManager(checkListLayoutManager);
                    CustomDropDownMultiSelectedItemsAdapter adapter = new CustomDropDownMultiSelectedItemsAdapter(context, true);
                    holder.rvMultiDropDownSelectedItems.setAdapter(adapter);
                    adapter.updateDataList(Arrays.asList(list.toArray()));

                    holder.rvMultiDropDownSelectedItems.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callBackCustomDropDown.onClickListener(itemsFiltered.get(position), position, sectionPosition);
                        }
                    });
                } else if (obj.getGroupType().toLowerCase().equals("issue") && (obj.getFieldName().toLowerCase().equals("status") || obj.getFieldName().toLowerCase().equals("issue type"))) {

                    holder.tvSelectedValue.setVisibility(View.VISIBLE);
                    holder.rvMultiDropDownSelectedItems.setVisibility(View.GONE);

                    try {

                        final Gson gson = new Gson();
                        // Issue status and issue type store a plain string. The icon follows its
                        // lowercase value: "open" or anything else for status; "bug", "feature" or
                        // anything else for type.
                        String data = gson.fromJson(gson.toJson(obj.getFieldData().getData()), String.class);

                        holder.tvSelectedValue.setText(data);
                        if (obj.getFieldName().toLowerCase().equals("status")) {
                            if (data.toLowerCase().equals("open")) {
                                setDrawable(holder.tvSelectedValue, R.drawable.open);
                            } else {
                                setDrawable(holder.tvSelectedValue, R.drawable.close);
                            }
                        } else if (obj.getFieldName().toLowerCase().equals("issue type")) {
                            if (data.toLowerCase().equals("bug")) {
                                setDrawable(holder.tvSelectedValue, R.drawable.ic_bug_report_black_24dp);
                            } else if (data.toLowerCase().equals("feature")) {
                                setDrawable(holder.tvSelectedValue, R.drawable.ic_up_arrow);
                            } else {
                                setDrawable(holder.tvSelectedValue, R.drawable.ic_star_black_24dp);
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (obj.getFieldName().toLowerCase().equals("project")) {
                    holder.tvSelectedValue.setVisibility(View.VISIBLE);
                    holder.rvMultiDropDownSelectedItems.setVisibility(View.GONE);
                    try {

                        final Gson gson = new Gson();
                        // Project fields store a plain string, shown as it is.
                        String data = gson.fromJson(gson.toJson(obj.getFieldData().getData()), String.class);

                        holder.tvSelectedValue.setText(data);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (obj.getSettings().getMultiSelect()) {

                    holder.tvFieldName.setVisibility(View.GONE);
                    holder.rlSelected.setVisibility(View.VISIBLE);
                    holder.tvSelectedValue.setVisibility(View.GONE);
                    holder.rvMultiDropDownSelectedItems.setVisibility(View.VISIBLE);

                    final Gson gson = new Gson();
                    Log.e("json", gson.toJson(obj.getFieldData().getData()) + "   //");
                    List<DropdownData> dataList = new ArrayList<DropdownData>();
                    // Multi-select data may be a JSON array of DropdownData or a single object,
                    // and the first character of its JSON form decides which. Any other form
                    // leaves the selection empty.
                    if (gson.toJson(obj.getFieldData().getData()).trim().charAt(0) == '[') {
                        Type type = new TypeToken<ArrayList<DropdownData>>() {
                        }.getType();
                        dataList = gson.fromJson(gson.toJson(obj.getFieldData().getData()), type);

                    } else if (gson.toJson(obj.getFieldData().getData()).trim().charAt(0) == '{') {
                        DropdownData tasksinProject = gson.fromJson(gson.toJson(obj.getFieldData().getData()), DropdownData.class);
                        dataList.add(tasksinProject);
                    }

                    // The chips are built from the field's option list (getValues), not from the
                    // stored selection. They therefore follow option order and show option text,
                    // and stored ids missing from the options are dropped. With options a, b, c
                    // and stored c, a, the chips read a, c.
                    Type type = new TypeToken<ArrayList<Datum>>() {
                    }.getType();
                    List<Datum> list = gson.fromJson(gson.toJson(obj.getValues().getData()), type);
                    List<Datum> tempList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        int finalI = i;
                        Optional<DropdownData> dropDownItem = dataList.stream().filter(x -> x.getId().equals(list.get(finalI).getId())).findFirst();
                        if (dropDownItem.isPresent()) {
                            tempList.add(list.get(i));
                        }
                    }
                    LinearLayoutManager checkListLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    holder.rvMultiDropDownSelectedItems.setLayoutManager(checkListLayoutManager);
                    CustomDropDownMultiSelectedItemsAdapter adapter = new CustomDropDownMultiSelectedItemsAdapter(context, false);
                    holder.rvMultiDropDownSelectedItems.setAdapter(adapter);
                    adapter.updateDataList(Arrays.asList(tempList.toArray()));

                    holder.rvMultiDropDownSelectedItems.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callBackCustomDropDown.onClickListener(itemsFiltered.get(position), position, sectionPosition);
                        }
                    });

                } else {
                    holder.tvSelectedValue.setVisibility(View.VISIBLE);
                    holder.rvMultiDropDownSelectedItems.setVisibility(View.GONE);

                    try {

                        final Gson gson = new Gson();
                        DropdownData dropdownData = gson.fromJson(gson.toJson(obj.getFieldData().getData()), DropdownData.class);
                        // Risk impact and likelihood show the stored value text directly. Other
                        // single-select fields look up the stored id in the option list and show
                        // that option's value. With no match, list.get(0) throws and the exception
                        // is printed.
                        if (obj.getGroupType().toLowerCase().equals("risk") && (obj.getFieldName().toLowerCase().equals("impact") || obj.getFieldName().toLowerCase().equals("likelihood"))) {
                            holder.tvSelectedValue.setText(dropdownData.getValue());
                        } else {
                            Type type = new TypeToken<ArrayList<Datum>>() {
                            }.getType();
                            List<Datum> list = gson.fromJson(gson.toJson(obj.getValues().getData()), type);
                            list = list.stream().filter(x -> x.getId().equals(dropdownData.getId())).collect(Collectors.toList());
                            holder.tvSelectedValue.setText(list.get(0).getValue());
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                // With no value, only the field name is shown, acting as a prompt to choose.
                holder.tvFieldName.setVisibility(View.VISIBLE);
                holder.rlSelected.setVisibility(View.GONE);

                holder.tvFieldName.setText(obj.getFieldName());
            }


            // Tapping anywhere on the row hands the host the entity currently at this position, so
            // the host can open its editor.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBackCustomDropDown.onClickListener(itemsFiltered.get(position), position, sectionPosition);
                }
            });

        }

    }

    /**
     * Places the icon at the start (left) of the text at its intrinsic size and clears the other
     * three sides.
     */
    private void setDrawable(TextView textView, int resource) {
        textView.setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0);
    }

    /**
     * Shows the date picker fragment with the host fragment as target and request code 112. It
     * uses getFragmentManager, whereas the other dialogs here use getParentFragmentManager.
     */
    private void addDate() {

        DialogFragment dialogFragment = DatePickerFragmentWithNoStartLimit.newInstance();
        dialogFragment.setTargetFragment(fragment, 112);
        dialogFragment.show(fragment.getFragmentManager(), "datePicker");
    }

    /**
     * Animates the view through DropDownAnim from its layout-param height toward its measured
     * height, with the flag false. The duration in milliseconds is the target height divided by
     * screen density, so 300 px at density 2.0 takes 150 ms.
     */
    public void collapse(View v) {
        final int sourceHeight = v.getLayoutParams().height;
        final int targetHeight = v.getMeasuredHeight();
        Log.e("collapse sourceHeight height", "" + sourceHeight);
        Log.e("expand targetHeight height", "" + targetHeight);
        DropDownAnim a = new DropDownAnim(v, sourceHeight, targetHeight, false);
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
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
        v.startAnimation(a);
    }

    /**
     * Same height and duration rules as collapse, with the flag true. The view is made INVISIBLE
     * before the animation starts.
     */
    public void expand(View v) {
        final int sourceHeight = v.getLayoutParams().height;
        final int targetHeight = v.getMeasuredHeight();
        DropDownAnim a = new DropDownAnim(v, sourceHeight, targetHeight, true);
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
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
        v.setVisibility(View.INVISIBLE);
        v.startAnimation(a);
    }

    @Override
    public int getItemCount() {
        // One row per entry in itemsFiltered; an empty list gives no rows.
        return itemsFiltered.size();
    }

    /**
     * Maps the entity's fieldType with exact, case-sensitive string equality, so "Dropdown" does
     * not match "dropdown". Any string not listed yields TYPE_TODO_LIST, and a null fieldType
     * throws.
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
     * Returns the live backing list, not a copy.
     */
    public List<Entity> getItems() {
        return itemsFiltered;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public Entity getItem(int position) {
        return itemsFiltered.get(position);
    }

    /**
     * Replaces the entity at that index and redraws only that row, so its holder is bound again
     * from the new entity.
     */
    public void updateItem(int position, Entity item) {
        itemsFiltered.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * Behaves exactly like updateItem.
     */
    public void updateItemEntity(int position, Entity data) {
        itemsFiltered.set(position, data);
        notifyItemChanged(position);
    }

    /**
     * Puts the new entry at the front of the stored list, so stored [x, y] plus z becomes [z, x,
     * y] and the newest to-do shows first. A field without data gets new FieldData holding only
     * this entry. The row is then redrawn through updateItem.
     */
    public void addToDoItem(int position, ToDoData data) {
        Entity item = itemsFiltered.get(position);
        final Gson gson = new Gson();
        List<ToDoData> toDoDataList = new ArrayList<>();
        if (item.getFieldData() != null) {
            Type type = new TypeToken<List<ToDoData>>() {
            }.getType();
            toDoDataList = gson.fromJson(gson.toJson(item.getFieldData().getData()), type);
            toDoDataList.add(0, data);
            item.getFieldData().setData(toDoDataList);
        } else {
            toDoDataList.add(data);
            item.setFieldData(new FieldData(toDoDataList));
        }
        updateItem(position, item);
    }

    /**
     * tvFieldName appears alone when there is no value. rlSelected holds the title plus either
     * tvSelectedValue or the chip list, depending on the dropdown case.
     */
    public class DropDownViewHolder extends RecyclerView.ViewHolder {
        TextView tvFieldName, tvSelectedTitle, tvSelectedValue;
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
     * Only the title and the coloured value are bound; a tap on the value opens the host's matrix
     * editor.
     */
    public class MatrixViewHolder extends RecyclerView.ViewHolder {
        TextView tvSelectedTitle, tvSelectedValue;

        public MatrixViewHolder(View itemView) {
            super(itemView);
            tvSelectedTitle = itemView.findViewById(R.id.TextViewSelectedTitle);
            tvSelectedValue = itemView.findViewById(R.id.TextViewSelectedValue);
        }
    }

    /**
     * etInputEmail is an EditText whose focusable flag marks edit mode. ivEditIcon switches
     * between the edit and tick drawables.
     */
    public class EmailViewHolder extends RecyclerView.ViewHolder {
        EditText etInputEmail;
        TextView tvTitle;
        ImageView ivEditIcon;

        public EmailViewHolder(View itemView) {
            super(itemView);

            etInputEmail = itemView.findViewById(R.id.EditTextInputEmail);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            ivEditIcon = itemView.findViewById(R.id.ImageViewEditIcon);
        }
    }

    /**
     * Uses the same view ids as the email layout, and the binding toggles it the same way.
     */
    public class WebsiteURLViewHolder extends RecyclerView.ViewHolder {
        EditText etInputEmail;
        TextView tvTitle;
        ImageView ivEditIcon;

        public WebsiteURLViewHolder(View itemView) {
            super(itemView);

            etInputEmail = itemView.findViewById(R.id.EditTextInputEmail);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            ivEditIcon = itemView.findViewById(R.id.ImageViewEditIcon);
        }
    }

    /**
     * rvEmojis shows one item per step of the rating scale.
     */
    public class RatingViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        private RecyclerView rvEmojis;

        public RatingViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            rvEmojis = itemView.findViewById(R.id.RecyclerViewEmojis);
        }
    }

    /**
     * tvUnitLeft and tvUnitRight show the unit on whichever side the settings direction selects.
     */
    public class NumberViewHolder extends RecyclerView.ViewHolder {
        EditText etInputEmail;
        TextView tvTitle, tvUnitLeft, tvUnitRight;

        public NumberViewHolder(View itemView) {
            super(itemView);

            etInputEmail = itemView.findViewById(R.id.EditTextInputEmail);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            tvUnitLeft = itemView.findViewById(R.id.TextViewUnitLeft);
            tvUnitRight = itemView.findViewById(R.id.TextViewUnitRight);
        }
    }

    /**
     * The currency symbol uses the left unit view of the money layout.
     */
    public class MoneyViewHolder extends RecyclerView.ViewHolder {
        EditText etInputEmail;
        TextView tvTitle, tvMoneyUnit;

        public MoneyViewHolder(View itemView) {
            super(itemView);

            etInputEmail = itemView.findViewById(R.id.EditTextInputEmail);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            tvMoneyUnit = itemView.findViewById(R.id.TextViewUnitLeft);
        }
    }

    /**
     * tvSelectedCountryName and ivCountryFlag show the country chosen through rlSelectCountry.
     * ivCopyNumber copies the joined address.
     */
    public class LocationViewHolder extends RecyclerView.ViewHolder {
        EditText etInputEmail, etLine1, etLine2, etCity, etState, etZipCode;
        TextView tvTitle, tvSelectedCountryName;
        ImageView ivCopyNumber, ivCountryFlag;
        RelativeLayout rlSelectCountry;

        public LocationViewHolder(View itemView) {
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
     * Single text box whose width the focus and Done handlers animate.
     */
    public class TextAreaViewHolder extends RecyclerView.ViewHolder {
        EditText etInputEmail;
        TextView tvTitle;

        public TextAreaViewHolder(View itemView) {
            super(itemView);

            etInputEmail = itemView.findViewById(R.id.EditTextInputEmail);
            tvTitle = itemView.findViewById(R.id.TextView_title);
        }
    }

    /**
     * ivCall and ivCopy act on the stored number; ivCountryFlag follows the settings country.
     */
    public class PhoneViewHolder extends RecyclerView.ViewHolder {
        EditText etInputEmail;
        ImageView ivCountryFlag, ivCopy, ivCall;
        TextView tvTitle;

        public PhoneViewHolder(View itemView) {
            super(itemView);

            etInputEmail = itemView.findViewById(R.id.EditTextInputEmail);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            ivCountryFlag = itemView.findViewById(R.id.ImageViewCountryFlag);
            ivCopy = itemView.findViewById(R.id.ImageViewCopyNumber);
            ivCall = itemView.findViewById(R.id.ImageViewCall);
        }
    }

    /**
     * recyclerViewHorizontalImages holds the selected people; the whole item view opens the people
     * picker.
     */
    public class PeopleViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        private RecyclerView recyclerViewHorizontalImages;

        public PeopleViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            recyclerViewHorizontalImages = itemView.findViewById(R.id.images_list_recycle);
        }
    }

    /**
     * The whole item view opens the country picker; the name and flag show the stored country.
     */
    public class CountryViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivCountryFlag;
        TextView tvSelectedCountryName;

        public CountryViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            tvSelectedCountryName = itemView.findViewById(R.id.TextView_name);
            ivCountryFlag = itemView.findViewById(R.id.ImageViewCountryFlag);
        }
    }

    /**
     * tvValue is a TextView, so the result can only be shown and tapped, not typed.
     */
    public class FormulaViewHolder extends RecyclerView.ViewHolder {
        TextView tvValue, tvTitle;

        public FormulaViewHolder(View itemView) {
            super(itemView);
            tvValue = itemView.findViewById(R.id.TextView_value);
            tvTitle = itemView.findViewById(R.id.TextView_title);
        }
    }

    /**
     * The date field is a TextView, so its value changes only through the date and time dialog.
     */
    public class DateViewHolder extends RecyclerView.ViewHolder {
        TextView etInputEmail, tvTitle;

        public DateViewHolder(View itemView) {
            super(itemView);
            etInputEmail = itemView.findViewById(R.id.EditTextInputEmail);
            tvTitle = itemView.findViewById(R.id.TextView_title);
        }
    }

    /**
     * recyclerViewHorizontalImages holds the stored files plus the extra trailing entry.
     */
    public class FilesViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        private RecyclerView recyclerViewHorizontalImages;

        public FilesViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.TextView_title);
            recyclerViewHorizontalImages = itemView.findViewById(R.id.images_list_recycle);
        }
    }

    /**
     * Receives the user id of the person to remove.
     */
    public interface RemovePeopleCallBack {
        void removePeople(String id);
    }

    /**
     * removeFile takes an index into the stored file list. addFile and downloadFile pass a file
     * entry.
     */
    public interface FilesCallBack {
        void removeFile(int index);

        void addFile(FilesMediaData data);

        void downloadFile(FilesMediaData file);
    }

    /**
     * Receives the index of the tapped emoji.
     */
    public interface EmojiCallBackListener {
        void emojiClicked(int position);
    }

    /**
     * Receives an updated entity and the index it belongs at.
     */
    public interface UpdateEntityCallBack {
        void updateEntity(Entity entity, int position);
    }

    /**
     * Holds the collapsible checklist (rlCheckListView), the add box with its date and assignee
     * chips, and the progress row. Only tvFieldName and ivArrow of the header views are bound.
     */
    public class TodoListViewHolder extends RecyclerView.ViewHolder {
        private EditText et_checkListItem;
        private ImageButton addChecklist;
        private RecyclerView recycleViewCheckList;
        RelativeLayout rlAddCheckList;
        private Chip ChipCalendar, ChipAssignees;
        private ProgressBar pbPercent;
        private TextView tvProgressTitle;
        private RelativeLayout rlProgressbar;
        private ImageView ivToDoProgress;
        TextView tvFieldName, tvSelectedTitle, tvSelectedValue;
        RelativeLayout rlCheckListView, rlSelected;
        ImageView ivArrow;

        public TodoListViewHolder(View itemView) {
            super(itemView);
            et_checkListItem = itemView.findViewById(R.id.checklist_text);
            addChecklist = itemView.findViewById(R.id.checklist_button);
            recycleViewCheckList = itemView.findViewById(R.id.recyclerview_checklist);
            rlAddCheckList = itemView.findViewById(R.id.checklistviewAdd);
            ChipCalendar = itemView.findViewById(R.id.ChipCalendar);
            ChipAssignees = itemView.findViewById(R.id.ChipAssignees);
            pbPercent = itemView.findViewById(R.id.ProgressbarToDoPercent);
            tvProgressTitle = itemView.findViewById(R.id.TextViewToDoProgressTitle);
            rlProgressbar = itemView.findViewById(R.id.RelativeLayoutToDoItemProgress);
            ivToDoProgress = itemView.findViewById(R.id.ImageViewToDoProgress);

            tvFieldName = itemView.findViewById(R.id.TextViewDropDownFieldName);
            tvSelectedTitle = itemView.findViewById(R.id.TextViewSelectedTitle);
            tvSelectedValue = itemView.findViewById(R.id.TextViewSelectedValue);
            rlSelected = itemView.findViewById(R.id.RelativeLayoutSelected);

            ivArrow = itemView.findViewById(R.id.ImageViewArrow);
            rlCheckListView = itemView.findViewById(R.id.checklist_view);
        }
    }

    /**
     * Shared by the input and text-field layouts, which must both contain EditTextInput and
     * TextView_title.
     */
    public class InputViewHolder extends RecyclerView.ViewHolder {
        EditText etInput;
        TextView tvTitle;

        public InputViewHolder(View itemView) {
            super(itemView);
            etInput = itemView.findViewById(R.id.EditTextInput);
            tvTitle = itemView.findViewById(R.id.TextView_title);
        }
    }
}
