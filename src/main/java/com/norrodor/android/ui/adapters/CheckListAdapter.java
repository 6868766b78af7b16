/*
 * Binds a list of to-do checklist items to RecyclerView rows. Each row shows the item's text, its
 * completion state, its end date and the avatar or initial of its first assignee. Row actions
 * change the mToDoList objects in the adapter's list, then report the changed item through the
 * ChecklistClicked callback, or a deleted item through RemoveItem. The popup menu's edit choice
 * puts a row into an edit mode with save, cancel, assignee and end-date controls, and save or
 * cancel leave it again. Drag reordering swaps entries in that same list as each move is reported,
 * and the whole list goes to the Replace callback when the dragged row is cleared.
 */
package com.norrodor.android.ui.adapters;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.norrodor.android.Interfaces.StartDragListener;
import com.norrodor.android.ItemMoveCallback;
import com.norrodor.android.R;
import com.norrodor.android.model.Assignee;
import com.norrodor.android.model.TaskOwner;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.task.todo.mToDoList;
import com.norrodor.android.ui.dialogs.dialogSelectMemberToDoList;
import com.norrodor.android.ui.fragments.taskdetail.ToDoListFragment;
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
 * Implements the row-move contract so an ItemTouchHelper callback can move rows here and report
 * when a drag ends.
 */
public class CheckListAdapter extends RecyclerView.Adapter<CheckListAdapter.MyViewHolder> implements ItemMoveCallback.ItemTouchHelperContract   {
    TaskOwner taskowner;
    String check = "0";
    private ItemTouchHelper touchHelper;
    List<Assignee> assigneeList = new ArrayList<>();
    /**
     * Holds the caller's list itself, not a copy, so removals, swaps and field changes made here
     * are seen by whoever passed it in.
     */
    private List<mToDoList> checkList;
    private Context context;
    /**
     * Written by getEndDate on each call: true when the parsed end date is earlier than now. It
     * reflects only the most recent call.
     */
    boolean datePassed = false;
    private final StartDragListener mStartDragListener;
    boolean EditPermission;
    boolean deletePermission;
    /**
     * Pixel widths, replaced in the constructor by fractions of the screen width; 30 is only their
     * value before the constructor runs.
     */
    int   minWidthWithIcons = 30;
    int   minWidthWithOutIcons = 30;
    int   infoUserProfileComboWidth = 30;

    Fragment fragment;
    private FragmentManager fragmentManager;
    /**
     * Callbacks into the owning to-do screen: checkListListener receives each changed item, remove
     * a deleted item and replace the full list after a drag.
     */
    private ToDoListFragment.ChecklistClicked checkListListener;
    private ToDoListFragment.RemoveItem remove;
    private ToDoListFragment.Replace replace;
    /**
     * Called when a row enters edit mode from its popup menu, before the row's views are switched
     * over.
     */
    public interface onEditListener{
        public void onEdit();
    }

    private onEditListener editListener;

    /**
     * Members used to turn assignee ids into names and images, and to decide whether the assignee
     * picker may open; the constructor replaces this empty list with its argument.
     */
    private List<TeamMember> teamMemberDataList =  new ArrayList<>();

    /**
     * The context must be an Activity, because its window manager supplies the display metrics;
     * any other Context fails the cast.
     */
    public CheckListAdapter(Context context, List<mToDoList> checkList, ToDoListFragment.ChecklistClicked checkistListener, ToDoListFragment.RemoveItem remove, ToDoListFragment.Replace replace, boolean deletePermission, StartDragListener dragListener, boolean Editpermission , List<Assignee> assigneeList , List<TeamMember>teamMemberDataList ,FragmentManager fragmentManager,Fragment fragment,onEditListener editListener) {

        this.context = context;
        this.checkList = checkList;
        this.checkListListener = checkistListener;
        this.remove = remove;
        this.replace = replace;
        this.deletePermission = deletePermission;
        this.mStartDragListener = dragListener;
        this.EditPermission = Editpermission;
        this.fragmentManager=fragmentManager;
        this.fragment = fragment;
        this.editListener = editListener;
        this.teamMemberDataList = teamMemberDataList;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // With a screen 1080 pixels wide: minWidthWithIcons = 1080 - (int)388.8 = 692,
        // minWidthWithOutIcons = 1080 - 216 = 864, and infoUserProfileComboWidth = 1080 - 432 =
        // 648.
        minWidthWithIcons = width - (int) (width*0.36);
        minWidthWithOutIcons =  width - (int) (width*0.20);
        infoUserProfileComboWidth =  width - (int) (width*0.40);

        Log.e("minWidthWithIcons", minWidthWithIcons+"");
        Log.e("minWidthWithOutIcons", minWidthWithOutIcons+"");

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checklistlayout_row_swipe, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Stays null when the item has no first assignee that matches a team member, and then
        // neither avatar nor initial is shown. Both views are hidden first because a recycled
        // holder may still show them from a previous item.
        TeamMember assignMember = null;
        holder.tvCharacter.setVisibility(View.GONE);
        holder.ivMemberImage.setVisibility(View.GONE);
        if(checkList.get(position).getAssignee()!=null && checkList.get(position).getAssignee().size()>0) {
            String assignee = checkList.get(position).getAssignee().get(0);
            if (assignee != null) {
                // Only the first assignee id is matched. The loop does not stop at a match, so if
                // several members share that user id, the last one is used.
                for (int i = 0; i < teamMemberDataList.size(); i++) {
                    if (assignee.equals(teamMemberDataList.get(i).getUserId())) {
                        assignMember = teamMemberDataList.get(i);
                    }
                }
            }
            if (assignMember != null) {
                // A null or empty image URL falls back to the first letter of the full name, on a
                // background tinted with nTask.getRandomColor of that name. Otherwise Glide loads
                // the image into the circular view.
                if (assignMember.getImageUrl()==null || assignMember.getImageUrl().equals("")) {
                    holder.tvCharacter.setVisibility(View.VISIBLE);
                    holder.ivMemberImage.setVisibility(View.GONE);
                    holder.tvCharacter.setText(assignMember.getFullName().substring(0, 1));

                    // load chracter icon

                    DrawableCompat.setTint(
                            holder.tvCharacter.getBackground(),
                            nTask.getRandomColor(assignMember.getFullName())
                    );
                }
                else {
                    String memberImage = assignMember.getImageUrl();

                    holder.tvCharacter.setVisibility(View.GONE);
                    holder.ivMemberImage.setVisibility(View.VISIBLE);
                    Glide.with(context).load(memberImage).into(holder.ivMemberImage);
                }
            }
        }

        // The bound item is kept on the text field so the delete action can still pass this object
        // to the remove callback after its list entry is gone.
        holder.et_checkItem.setTag(checkList.get(position));
        // Focus alone does not raise the keyboard; the double-tap and focus listeners below show
        // it explicitly.
        holder.et_checkItem.setShowSoftInputOnFocus(false);

        // An empty end-date string counts the same as null and hides the label.
        if (checkList.get(position).getEndDate()!=null && !checkList.get(position).getEndDate().isEmpty()) {
            holder.tvEndDate.setVisibility(View.VISIBLE);
            holder.tvEndDate.setText(getEndDate(checkList.get(position).getEndDate()));
        }
        else {
            holder.tvEndDate.setVisibility(View.GONE);
        }

        // Every property set in one branch is reset in the other, so a recycled row never keeps
        // the strike-through, tint, width limits or enabled state of its previous item.
        if(!checkList.get(position).getIsComplete()) {
            holder.et_checkItem.setTextColor(Color.parseColor("#333333"));
            holder.llchecklist_view.setBackgroundTintList(null);
            holder.et_checkItem.setBackgroundTintList(null);
            holder.et_checkItem.setEnabled(true);
            holder.et_checkItem.setPaintFlags(holder.et_checkItem.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.et_checkItem.setMinWidth(0);
            holder.et_checkItem.setMaxWidth(Integer.MAX_VALUE);
            holder.ivMoreOptions.setVisibility(View.VISIBLE);
            holder.et_checkItem.setText(checkList.get(position).getDescription());
            holder.imageCheck.setImageResource(R.drawable.checklist_circle);
            holder.check_details.setVisibility(View.GONE);
        } else {
            holder.llchecklist_view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E1FAF3")));
            holder.et_checkItem.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E1FAF3")));
            holder.et_checkItem.setTextColor(Color.parseColor("#7A7D80"));
            holder.ivMoreOptions.setVisibility(View.GONE);
            holder.et_checkItem.setEnabled(false);
            // The completer's name is read inside try. Any exception there leaves memberName
            // empty, and the details line then starts with the bullet separator.
            TeamMember Completedmember = nTask.getSelectedMemberFromList(context,checkList.get(position).getCompletedBy());
            String memberName="";
            try {
                memberName =   Completedmember.getFullName();
            }catch (Exception e){
                e.printStackTrace();
            }
            holder.check_details.setVisibility(View.VISIBLE);
            // The completion date goes through getDate, which yields an empty string when the
            // value cannot be parsed.
            holder.check_details.setText(memberName + " \u2022 " + getDate(checkList.get(position).getCompletedDate()));
            holder.et_checkItem.setText(checkList.get(position).getDescription());
            holder.et_checkItem.setPaintFlags(holder.et_checkItem.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.imageCheck.setImageResource(R.drawable.checklist_tickcircle);
        }

        // Completed rows that also have an assignee get the fixed width infoUserProfileComboWidth
        // for both the text and the details line.
        if(checkList.get(position).getIsComplete() && assignMember!=null ){
            holder.et_checkItem.setWidth(infoUserProfileComboWidth);
            holder.check_details.setWidth(infoUserProfileComboWidth);
            holder.check_details.setVisibility(View.VISIBLE);
        }

        // With edit permission, ACTION_DOWN on the reorder handle asks the drag listener to start
        // dragging this holder. Returning false leaves the event unconsumed.
        holder.reorderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (EditPermission) {
                    if (motionEvent.
                            getAction() == MotionEvent.ACTION_DOWN) {
                        //start dragging
                        mStartDragListener.requestDrag(holder);
                    }
                }
                else {
                    Toast.makeText(context,"Permission Denied",Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
        //handle double tap to edit
        final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            public boolean onDoubleTap(MotionEvent e) {
                //EditText Listeners
                holder.et_checkItem.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                return true;
            }
        });
        // The text field's touches go only to the detector, and the detector's result decides
        // whether the event counts as consumed.
        holder.et_checkItem.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        // Copied into a final local so the listeners below can use the assignee resolved during
        // this bind.
        TeamMember finalAssignee = assignMember;
        holder.ivMoreOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(context, holder.ivMoreOptions);
                popup.getMenuInflater().inflate(R.menu.popup_menu_to_do_list, popup.getMenu());
                // implement on menu item click Listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.menu_edit:
                            // Only incomplete items can be edited. On a completed item this choice
                            // does nothing, yet the menu still reports it as handled.
                            if (!checkList.get(position).getIsComplete()) {
                                editListener.onEdit();
                                // Scrolls the row back to its start and switches it into edit
                                // mode: the check, avatar and date are hidden, and save/cancel and
                                // both chips are shown.
                                holder.hView.scrollTo(0,0);
                                holder.hView.setBackgroundColor(Color.parseColor("#EAEAEA"));
                                holder.imageCheck.setVisibility(View.GONE);
                                holder.rlCharacterImage.setVisibility(View.GONE);
                                holder.tvEndDate.setVisibility(View.GONE);
                                holder.rlSaveCancel.setVisibility(View.VISIBLE);
                                holder.et_checkItem.setEnabled(true);
                                holder.ivMoreOptions.setVisibility(View.GONE);
                                // Replaces the focus listener set during bind until the row is
                                // bound again; this one reacts only when focus is gained.
                                holder.et_checkItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            //EditText Listeners
                                            holder.et_checkItem.setFocusable(true);
                                            InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                                        }
                                    }
                                });
                                holder.ChipAssignees.setVisibility(View.VISIBLE);
                                holder.ChipCalendar.setVisibility(View.VISIBLE);
                                // With an assignee, the chip shows the name and a close icon.
                                // Closing it sets the assignee list to null and reports the item
                                // at once, without waiting for Save.
                                if(finalAssignee!=null){
                                    holder.ChipAssignees.setText(finalAssignee.getFullName());
                                    holder.ChipAssignees.setCloseIconVisible(true);
                                    holder.ChipAssignees.setOnCloseIconClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            holder.ChipAssignees.setText("Add Assignee");
                                            holder.ChipAssignees.setCloseIconVisible(false);
                                            checkList.get(position).setAssignee(null);
                                            checkListListener.clickCallBack(checkList.get(position));
                                        }
                                    });
                                }
                                // A non-null end date is shown in getEndDate's month-and-day form.
                                // An empty string gives an empty label because its parse fails.
                                if (checkList.get(position).getEndDate()!=null) {
                                    holder.ChipCalendar.setText(getEndDate(checkList.get(position).getEndDate()));
                                }
                                else {
                                    holder.ChipCalendar.setText("End Date");
                                }
                            }
                                break;
                            case R.id.menu_delete:
                                if (deletePermission) {
                                    // Removes by the holder's current adapter position, not the
                                    // position captured at bind time, then reads the removed item
                                    // from the text field's tag. notifyDataSetChanged rebinds
                                    // every row, so positions captured by listeners are refreshed.
                                    checkList.remove(holder.getAdapterPosition());
                                    mToDoList item = (mToDoList) holder.et_checkItem.getTag();
                                    remove.remove(item);
                                    notifyDataSetChanged();
                                }
                                else {
                                    Toast.makeText(context,"Permission Denied",Toast.LENGTH_SHORT).show();
                                }
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                // display the Menu
                popup.show();
            }
        });

        // Gaining focus makes the field focusable and forces the keyboard open; losing focus
        // clears it.
        holder.et_checkItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //EditText Listeners
                    holder.et_checkItem.setFocusable(true);
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                } else {
                    holder.et_checkItem.clearFocus();
                }

            }

        });

        holder.ChipAssignees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only when there are team members; with an empty list the tap
                // does nothing.
                if (teamMemberDataList.size()>0) {
                    Gson gson = new Gson();
                    SharedPrefUtils sharedPrefUtils  = new SharedPrefUtils(context);
                    // The dialog title is "Add Assignee" followed by the workspace name read from
                    // shared preferences.
                    dialogSelectMemberToDoList  dialog = dialogSelectMemberToDoList.newInstance(null ,1,"Add Assignee "+sharedPrefUtils.getString("workspaceName"),false);
                    dialog.setmCompleteListener(new dialogSelectMemberToDoList.onToDoMemberSelectListener() {
                        @Override
                        public void onMemberSelect(TeamMember member) {
                            TeamMember obj =  member;
                            Log.e("obj",obj.getFullName());
                            holder.ChipAssignees.setText(obj.getFullName());
                            // The old list is cleared, then a new one-entry list holding the
                            // chosen user id replaces it, so after a pick the item holds exactly
                            // one assignee id. The item is reported at once.
                            if (checkList.get(position).getAssignee()!=null) checkList.get(position).getAssignee().clear();
                            List<String> assignees = new ArrayList<>();
                            assignees.add(obj.getUserId());
                            checkList.get(position).setAssignee(assignees);
                            checkListListener.clickCallBack(checkList.get(position));
                        }
                    });
                    // Shown through the adapter's fragment manager, with the owning fragment set
                    // as its target.
                    dialog.setTargetFragment(fragment,0);
                    dialog.show(fragmentManager,"dialog");
                }
            }
        });

        holder.ChipCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts as now and stays now when there is no end date or the stored string fails
                // to parse, so the picker then opens on today.
                Date date = new Date();
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    if (checkList.get(position).getEndDate()!=null) {
                        date = format.parse(checkList.get(position).getEndDate());
                    }
                }catch (ParseException e){
                    e.printStackTrace();
                }
                final Calendar calendar = Calendar.getInstance();
                if (checkList.get(position).getEndDate()!=null) {
                    calendar.setTimeInMillis(date.getTime());
                }
                final int mYear = calendar.get(Calendar.YEAR);
                final int mMonth = calendar.get(Calendar.MONTH);
                final int mDay = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                final Calendar c = Calendar.getInstance();
                                // monthOfYear is zero-based, as Calendar expects, so month 2 is
                                // written as "03". The stored value is date and time in UTC, as
                                // the readers below parse it.
                                c.set(year, monthOfYear, dayOfMonth);
                                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                format1.setTimeZone(TimeZone.getTimeZone("UTC"));
                                // Because c keeps the current time of day, getEndDate, which
                                // formats back in the device's zone, shows the same day that was
                                // picked.
                                String formatted = format1.format(c.getTime());
                                // The new end date is written to the item and reported
                                // immediately, before Save is pressed.
                                checkList.get(position).setEndDate(formatted);
                                checkListListener.clickCallBack(checkList.get(position));
                                if(formatted !=null){
                                    holder.ChipCalendar.setText(getEndDate(formatted));
                                }
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        holder.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // When the text is empty or only whitespace, Save does nothing but show the field
                 // error, and the row stays in edit mode.
                 if (!checkEmptyEditText(holder.et_checkItem)) {
                } else {
                     // For valid text, the row leaves edit mode and the keyboard is hidden, then
                     // the text is stored and the item reported.
                     holder.hView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holder.et_checkItem.clearFocus();
                    ((InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(holder.et_checkItem.getWindowToken(), 0);
                    holder.et_checkItem.setInputType(InputType.TYPE_CLASS_TEXT);
                    // Stored trimmed, so leading and trailing spaces typed into the field are
                    // dropped.
                    checkList.get(position).setDescription(holder.et_checkItem.getText().toString().trim());
                    checkListListener.clickCallBack(checkList.get(position));
                    holder.rlSaveCancel.setVisibility(View.GONE);
                    holder.imageCheck.setVisibility(View.VISIBLE);
                    holder.rlCharacterImage.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel restores the display and rebinds all rows, which resets the text from the
                // item's description and drops unsaved typing. Assignee and end-date changes were
                // already written when they were made.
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
                // Flips completion and reports the item. This listener does not notify the
                // adapter, so the row keeps its old look until it is bound again.
                if(checkList.get(position).getIsComplete()) {
                    checkList.get(position).setIsComplete(false);
                    checkListListener.clickCallBack(checkList.get(position));
                }
                else{
                    checkList.get(position).setIsComplete(true);
                    checkListListener.clickCallBack(checkList.get(position));
                }
            }
        });

    }

    /**
     * Returns false and sets an error on the field when the text is empty or trims to empty; for
     * example, three spaces trim to "" and fail.
     */
    private boolean checkEmptyEditText(EditText et) {
        if (et.getText().toString().equals("")) {
            et.setError("Oops! Please enter Checklist.");
            return false;
        } else if (et.getText().toString().trim().isEmpty()) {
            et.setError("Oops! Please enter Checklist.");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getItemCount() {
        return checkList.size();
    }

    /**
     * Looks up all row views once per holder, so each bind only sets their state.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageCheck;
        public ImageView reorderView;
        public ImageView ivCancel;
        public ImageView ivSave;
        ImageView ivMoreOptions;
        public EditText et_checkItem;
        CircleImageView ivMemberImage;
        TextView tvCharacter, check_details,tvEndDate;
        public View v;
        Chip ChipCalendar,ChipAssignees;
        RelativeLayout rlCharacterImage,rlSaveCancel;
        private RelativeLayout hView;
        LinearLayout llchecklist_view;

        public MyViewHolder(View view) {
            super(view);
            v = view;
            ivMoreOptions                               =	v.findViewById(R.id.ImageViewMoreOptions);
            et_checkItem                                = view.findViewById(R.id.checklist_text);
            imageCheck                                  = view.findViewById(R.id.checklist_image);
            reorderView                                 =	v.findViewById(R.id.ImageViewReorder);
            ivCancel                                    =	v.findViewById(R.id.ImageViewCancel);
            check_details                               =	v.findViewById(R.id.check_details);
            ivMemberImage                               =	v.findViewById(R.id.member_image);
            tvCharacter                                 =	v.findViewById(R.id.character);
            ivSave                                      =	v.findViewById(R.id.ImageViewSave);
            rlCharacterImage                            =	v.findViewById(R.id.RelativeLayoutCharacterImage);
            ChipCalendar                                =	v.findViewById(R.id.ChipCalendar);
            ChipAssignees                                =	v.findViewById(R.id.ChipAssignees);
            tvEndDate                                   =	v.findViewById(R.id.TextViewToDoEndDate);
            rlSaveCancel                                =	v.findViewById(R.id.RelativeLayoutSaveCancel);
            rlSaveCancel                                =	v.findViewById(R.id.RelativeLayoutSaveCancel);
            llchecklist_view                            =	v.findViewById(R.id.checklist_view);
            hView                                       =	v.findViewById(R.id.HorizontalScrollViewTodoMain);
        }

    }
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
        // A single move notification lets RecyclerView animate the row without rebinding the list.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRowSelected(MyViewHolder myViewHolder) {

    }

    @Override
    public void onRowClear(MyViewHolder myViewHolder) {
        // Once a dragged row is released, the whole list in its new order goes to the replace
        // callback.
        replace.replace(checkList);
    }

    /**
     * Parses a UTC timestamp and formats it in the device's zone as month, day, year and 12-hour
     * time. Any exception, such as one from a null or malformed input, returns an empty string.
     */
    private String getDate(String dateStr) {
        String formattedDate = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = format.parse(dateStr);
            SimpleDateFormat currentFormat = new SimpleDateFormat("MMM d, yyyy   hh:mm a");
            currentFormat.setTimeZone(TimeZone.getDefault());
            formattedDate = currentFormat.format(date);
        } catch (Exception e) {

        }
        return formattedDate;
    }

    /**
     * Resets datePassed first, so a failed parse leaves it false, then sets it when the end date
     * is before now. Only month and day are returned, in the device's zone, or an empty string on
     * failure.
     */
    private String getEndDate(String dateStr) {

        datePassed = false;
        String formattedDate = "";
        try {
            Date currentTime = Calendar.getInstance().getTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = format.parse(dateStr);
            if (date.before(currentTime)) {
                datePassed = true;
            }
            SimpleDateFormat currentFormat = new SimpleDateFormat("MMM d");
            currentFormat.setTimeZone(TimeZone.getDefault());
            formattedDate = currentFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Makes the same before-now check as getEndDate but returns the result directly instead of
     * storing it; false when parsing fails.
     */
    private boolean getPassedDate(String dateStr) {
        boolean datePassed = false;
        try {
            Date currentTime = Calendar.getInstance().getTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = format.parse(dateStr);
            if (date.before(currentTime)) {
                datePassed = true;
            }
            return datePassed;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datePassed;
    }
    /**
     * Formats the current time in the stored pattern using the default zone and locale, with no
     * conversion to UTC.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }
}
