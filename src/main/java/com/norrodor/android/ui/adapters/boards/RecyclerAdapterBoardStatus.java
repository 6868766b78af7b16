/*
 * Shows a kanban board as a list of fixed-width columns, each built from a Status whose item type
 * picks its layout: a regular status with its own nested task list, an unsorted-tasks panel, or an
 * "add status" tile. updateDataList loads a board and appends the add tile, and
 * showHideUnsortedList puts the unsorted panel at the front or takes it away; both copy the
 * board's status list into items and itemsFiltered and redraw. User actions go out through
 * onBoardStatusClickListener, drag reordering comes in through onRowMoved, and getFilter narrows
 * the visible columns by title. updateDataList has to run before any row is bound, because binding
 * reads board and boardDetailEntity.
 */
package com.norrodor.android.ui.adapters.boards;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.Interfaces.boardsDragDrop.ItemMoveCallback;
import com.norrodor.android.Interfaces.boardsDragDrop.StartDragListener;
import com.norrodor.android.R;
import com.norrodor.android.model.boards.BoardDetailEntity;
import com.norrodor.android.model.boards.Entity;
import com.norrodor.android.model.boards.Status;
import com.norrodor.android.model.boards.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class RecyclerAdapterBoardStatus extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable, ItemMoveCallback.ItemTouchHelperContract {
   /**
    * Rows the RecyclerView actually shows: position, count and view type all come from here. A
    * published filter replaces this reference, and from then on it no longer shares a list with
    * items.
    */
   private List<Status> itemsFiltered;
   /**
    * Full column list, including the placeholder columns; filtering and the getters read it.
    */
   private List<Status> items = new ArrayList<>();
   private static LayoutInflater inflater;
   private onBoardStatusClickListener onBoardOptionCliked;
   Context context;
   private Fragment fragment;
   int widthHeightColumn = 0;
   Entity board;
   private final StartDragListener mStartDragListener;
   /**
    * Set to the column whose unsorted-tasks button was tapped last.
    */
   private Status selectedStatus = null;
   BoardDetailEntity boardDetailEntity;
   /**
    * The three view types match getItemViewType: a null item type gives 1, "2" gives 3, and any
    * other value gives 2.
    */
   private static int TYPE_STATUS = 1;
   private static int TYPE_CREATE_NEW_STATUS = 2;
   private static int TYPE_UNSORTED_TASKS = 3;

   public List<Status> getItems() {
      return items;
   }

   /**
    * Callbacks the adapter raises for column and task actions; the title arguments are whatever
    * text the user typed into the dialog, including an empty string.
    */
   public interface onBoardStatusClickListener {
      void onBoardStatusAdd(Status status, String title);

      void onDeleteBoard(Status board);

      void onEditBoard(Status board);

      void onBoardImageChange(Status board);

      void onBoardSaveAsTemplate(Status board);

      void onReorderBoardStatus(List<Status> items, String projectId);

      void onBoardDotsClicked(Status board, View v);

      void onBoardAddTaskClicked(Tasks task, Status status);

      void onBoardCreateTaskClicked(Status status, String title);
   }

   /**
    * Holder for a regular status column: header, colour strip, options button, add-task and
    * unsorted-tasks triggers, and the nested task list.
    */
   public static class ViewHolder extends RecyclerView.ViewHolder {
      private TextView tvTitleText, tvBoardDescription, tvStatusText;
      private LinearLayout llbgColor;
      private ImageView ivMoreOption, ivBoardImage, ivUnsortedTasks;
      private RelativeLayout rlAddTask, rlUnsortedTasks;
      private CardView cvBoardsItemMain;
      View rowView;
      private RecyclerView rvBoardTasks;
      private View colorView;

      public ViewHolder(View v) {
         super(v);
         rowView = v;
         tvTitleText = v.findViewById(R.id.TextViewBoardStstusTitle);
         tvBoardDescription = v.findViewById(R.id.TextViewBoardDescription);
         llbgColor = v.findViewById(R.id.LinearLayoutBoardsItemMain);
         ivMoreOption = v.findViewById(R.id.ImageViewMoreOption);
         ivBoardImage = v.findViewById(R.id.ImageViewBoardImage);
         cvBoardsItemMain = v.findViewById(R.id.CardViewBoardsItemMain);
         colorView = v.findViewById(R.id.ViewColorBoards);
         rvBoardTasks = v.findViewById(R.id.RecyclerViewBoardTasks);
         rlAddTask = v.findViewById(R.id.RelativeLayoutAdd);
         rlUnsortedTasks = v.findViewById(R.id.RelativeLayoutUnAssignedTasks);
         ivUnsortedTasks = v.findViewById(R.id.ImageViewUnSortedTasks);
      }
   }

   /**
    * Holder for the unsorted-tasks panel; searchWatcher keeps the watcher attached during the last
    * bind so a rebind can detach it.
    */
   protected static class UnSortedTaskListViewHolder extends RecyclerView.ViewHolder {
      private RecyclerView rvBoardTasks;
      private EditText etSearchTask;
      private LinearLayout llbgColor;
      private TextView tvBoardUnsortedListTitle;
      private ImageView ivClose;
      private TextWatcher searchWatcher;

      public UnSortedTaskListViewHolder(View v) {
         super(v);
         rvBoardTasks = v.findViewById(R.id.RecyclerViewBoardTasks);
         tvBoardUnsortedListTitle = v.findViewById(R.id.TextViewBoardUnsortedListTitle);
         etSearchTask = v.findViewById(R.id.EdittextUnSortedTaskSearch);
         ivClose = v.findViewById(R.id.ImageViewClose);
         llbgColor = v.findViewById(R.id.LinearLayoutBoardsItemMain);
      }
   }

   /**
    * Holder for the trailing tile that creates a new status.
    */
   protected static class NewStatusViewHolder extends RecyclerView.ViewHolder {
      private RelativeLayout rlAddNewStatus;
      private LinearLayout llbgColor;

      public NewStatusViewHolder(View v) {
         super(v);
         rlAddNewStatus = v.findViewById(R.id.RelativeLayoutAdd);
         llbgColor = v.findViewById(R.id.LinearLayoutBoardsItemMain);

      }
   }


   /**
    * The constructor stores the passed list as both items and itemsFiltered, so edits made through
    * either field show in the other until a filter result replaces itemsFiltered.
    */
   public RecyclerAdapterBoardStatus(Context context, List<Status> itemsFiltered, onBoardStatusClickListener listener, Fragment fragment, StartDragListener dragListener) {
      this.fragment = fragment;
      this.itemsFiltered = itemsFiltered;
      items = itemsFiltered;
      this.onBoardOptionCliked = listener;
      this.mStartDragListener = dragListener;
      this.context = context;
      DisplayMetrics displaymetrics = new DisplayMetrics();
      ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
      int width = displaymetrics.widthPixels;
      int widthFullScreen = width;
      // each column takes 85% of the screen width
      widthHeightColumn = widthFullScreen - ((int) (widthFullScreen * 0.15));
   }

   /**
    * Redraws every row; it does not rebuild the list.
    */
   public void notifyDatasetChanged() {
      notifyDataSetChanged();
   }


   /**
    * Uses the board's own status list, so the insert or removal sticks in the board model too, and
    * it expects that list to have at least one entry. Example: [A, B, add] plus a tap on B's
    * unsorted button gives [unsorted(B), A, B, add]; a later tap on A only changes the front entry
    * to A's title and id.
    */
   private void showHideUnsortedList(boolean showUnsorted, Status selectedStatus) {
      List<Status> statusList = board.getStatusList();
      if (showUnsorted) {
         // A null type at the front means no panel is showing yet, so a new "2" entry is added.
         // Otherwise the front entry is taken to be the panel and is pointed at the new status.
         if (statusList.get(0).getItemType() == null) {
            Status status = new Status();
            status.setItemType("2");
            status.setStatusTitle(selectedStatus.getStatusTitle());
            status.setStatusId(selectedStatus.getStatusId());
            statusList.add(0, status);
         } else {
            statusList.get(0).setStatusTitle(selectedStatus.getStatusTitle());
            statusList.get(0).setStatusId(selectedStatus.getStatusId());
         }
      } else {
         // When the panel closes, the front entry is removed only if it really is the panel, so a
         // regular status in front is never dropped.
         if ("2".equals(statusList.get(0).getItemType())) {
            statusList.remove(0);
         }
      }
      items.clear();
      items.addAll(statusList);
      itemsFiltered.clear();
      itemsFiltered.addAll(statusList);
      notifyDataSetChanged();
   }

   /**
    * Replaces the board shown and resets both lists from it. Later binds read tasks, unsorted
    * tasks and the project id from the entity stored here.
    */
   public void updateDataList(BoardDetailEntity responseSelectedBoardId) {
      board = responseSelectedBoardId.getKanbanBoard();
      boardDetailEntity = responseSelectedBoardId;
      List<Status> statusList = board.getStatusList();
      // append the "create new status" column at the end
      if (statusList.get(statusList.size() - 1).getStatusId() != null) {

         Status status = new Status();
         status.setItemType("1");
         statusList.add(status);
      }
      items.clear();
      items.addAll(statusList);
      itemsFiltered.clear();
      itemsFiltered.addAll(statusList);
      notifyDataSetChanged();

   }


   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Any type other than status or unsorted gets the add-status layout.
      if (viewType == TYPE_STATUS) {
         View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_board_status, parent, false);
         ViewHolder vh = new ViewHolder(v);
         return vh;
      } else if (viewType == TYPE_UNSORTED_TASKS) {
         View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_board_unsorted_tasks, parent, false);
         UnSortedTaskListViewHolder vh = new UnSortedTaskListViewHolder(v);
         return vh;
      } else {
         View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_board_status_create, parent, false);
         NewStatusViewHolder vh = new NewStatusViewHolder(v);
         return vh;
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
      if (getItemViewType(position) == TYPE_STATUS) {
         ViewHolder holder = (ViewHolder) holder2;
         Status obj = itemsFiltered.get(position);
         // Sets the width on the existing layout params, so each column is the width worked out in
         // the constructor.
         holder.llbgColor.getLayoutParams().width = widthHeightColumn;
         holder.tvTitleText.setText("" + obj.getStatusTitle());
         // Color.parseColor throws on a colour string it cannot read, such as null or malformed
         // text.
         holder.colorView.setBackgroundColor(Color.parseColor(obj.getStatusColor()));
         // Picks out the tasks for this column by comparing each task's status id with this
         // status's id; a new nested adapter is built on every bind.
         List<Tasks> tasksList = board.getTasksList().stream().filter(tasks -> tasks.getStatusId().equals(obj.getStatusId())).collect(Collectors.toList());
         RecyclerAdapterBoardTasks adapterBoardTasks = new RecyclerAdapterBoardTasks(context, tasksList, null, obj, fragment, false);
         holder.rvBoardTasks.setLayoutManager(new GridLayoutManager(context, 1, RecyclerView.VERTICAL, false));
         holder.rvBoardTasks.setAdapter(adapterBoardTasks);
         holder.rowView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
               // Returning false leaves the long press unconsumed after the drag has been
               // requested.
               mStartDragListener.requestDrag(holder);
               return false;
            }
         });
         holder.llbgColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
         });
         holder.ivMoreOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBoardOptionCliked.onBoardDotsClicked(obj, view);
            }
         });
         holder.rlUnsortedTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Both unsorted triggers do the same thing, so either one opens the panel for this
               // column.
               selectedStatus = obj;
               showHideUnsortedList(true, obj);
            }
         });
         holder.ivUnsortedTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               selectedStatus = obj;
               showHideUnsortedList(true, obj);
            }
         });
         holder.rlAddTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               AlertDialog.Builder alert = new AlertDialog.Builder(context);
               final EditText input = new EditText(context);
               alert.setMessage("Enter task title");
               alert.setTitle("Add Task");
               alert.setView(input);
               alert.setPositiveButton("Add Task", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int whichButton) {
                     String projectTitle = input.getText().toString();
                     // The typed title goes out unchecked, so an empty string is passed on as it
                     // is.
                     onBoardOptionCliked.onBoardCreateTaskClicked(obj, projectTitle);

                  }
               });

               alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int whichButton) {
                  }
               });

               alert.show();
            }
         });

      } else if (getItemViewType(position) == TYPE_UNSORTED_TASKS) {
         UnSortedTaskListViewHolder holder = (UnSortedTaskListViewHolder) holder2;
         holder.llbgColor.getLayoutParams().width = widthHeightColumn;
         Status obj = itemsFiltered.get(position);
         // The status title is placed inside HTML bold tags as it is, with no escaping.
         holder.tvBoardUnsortedListTitle.setText(Html.fromHtml("Drag & drop task to any list of the board or click on the task to add it to <b> "
             + obj.getStatusTitle() + "</b> list."));
         holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               showHideUnsortedList(false, obj);
            }
         });

         holder.rvBoardTasks.setHasFixedSize(true);
         // Lists the board's unsorted tasks; tapping one gives it this panel's status and the
         // board's project id before the listener is told.
         RecyclerAdapterBoardTasks adapterBoardTasks = new RecyclerAdapterBoardTasks(context, boardDetailEntity.getUnsortedTask(), new RecyclerAdapterBoardTasks.onTaskBoardClickListener() {
            @Override
            public void onAddTaskCliked(Tasks task) {

               task.setProjectId(boardDetailEntity.getKanbanBoard().getProjectId());
               task.setStatusId(obj.getStatusId());

               onBoardOptionCliked.onBoardAddTaskClicked(task, obj);
            }
         }, obj, fragment, true);
         holder.rvBoardTasks.setLayoutManager(new GridLayoutManager(context, 1, RecyclerView.VERTICAL, false));
         holder.rvBoardTasks.setAdapter(adapterBoardTasks);
         // A recycled holder still has its old watcher; removing it first stops typing from also
         // filtering an adapter that is no longer shown.
         if (holder.searchWatcher != null) {
            holder.etSearchTask.removeTextChangedListener(holder.searchWatcher);
         }
         holder.searchWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
               // Each keystroke filters only the nested task adapter, not the columns.
               adapterBoardTasks.getFilter().filter(charSequence);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

         };
         holder.etSearchTask.addTextChangedListener(holder.searchWatcher);

      } else {
         NewStatusViewHolder holder = (NewStatusViewHolder) holder2;
         holder.llbgColor.getLayoutParams().width = widthHeightColumn;
         Status obj = itemsFiltered.get(position);
         // The placeholder status itself is passed back with the entered title, so the listener
         // gets no real status id from it.
         holder.rlAddNewStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               AlertDialog.Builder alert = new AlertDialog.Builder(context);
               final EditText input = new EditText(context);
               alert.setMessage("Enter Status title");
               alert.setTitle("Add Status");
               alert.setView(input);
               alert.setPositiveButton("Add Status", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int whichButton) {
                     String projectTitle = input.getText().toString();
                     onBoardOptionCliked.onBoardStatusAdd(obj, projectTitle);

                  }
               });

               alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int whichButton) {
                  }
               });

               alert.show();
            }
         });
      }

   }

   // item type null is a regular status, "2" the unsorted tasks column, anything else the create column
   @Override
   public int getItemViewType(int position) {
      if (itemsFiltered.get(position).getItemType() == null)
         return TYPE_STATUS;
      else if (itemsFiltered.get(position).getItemType().equals("2"))
         return TYPE_UNSORTED_TASKS;
      else
         return TYPE_CREATE_NEW_STATUS;
   }

   @Override
   public int getItemCount() {
      // A null list counts as zero rows.
      return itemsFiltered != null ? itemsFiltered.size() : 0;
   }

   /**
    * Returns the same full list as getItems, not the filtered one.
    */
   public List<Status> getSelection() {
      return items;
   }


   @Override
   public void onRowMoved(int fromPosition, int toPosition) {

      if (fromPosition < toPosition) {
         for (int i = fromPosition; i < toPosition; i++) {
            if (itemsFiltered.get(i + 1).getItemType() == null) {
               Collections.swap(itemsFiltered, i, i + 1);
            }
         }
      } else {
         for (int i = fromPosition; i > toPosition; i--) {
            if (itemsFiltered.get(i - 1).getItemType() == null) {
               Collections.swap(itemsFiltered, i, i - 1);
            }
         }
      }
      // If the target slot holds a placeholder, the dragged column stopped one step short of it,
      // so the reported move is shifted back by one.
      if (itemsFiltered.get(toPosition).getItemType() != null) {
         if (fromPosition < toPosition)
            notifyItemMoved(fromPosition, toPosition - 1);
         else
            notifyItemMoved(fromPosition, toPosition + 1);
      } else
         notifyItemMoved(fromPosition, toPosition);

      // Sends the whole visible list, placeholders included, together with the board's project id.
      onBoardOptionCliked.onReorderBoardStatus(itemsFiltered, boardDetailEntity.getKanbanBoard().getProjectId());
      Log.e("Item Moved", "Moved");
   }

   @Override
   public void onRowSelected(ViewHolder myViewHolder) {
      Log.e("pos ", "o " + myViewHolder.getItemViewType());
   }

   @Override
   public void onRowClear(ViewHolder myViewHolder) {
   }

   /**
    * Filters columns by a case-insensitive prefix match on the status title.
    */
   @Override
   public Filter getFilter() {
      // The rows are copied here, on the main thread, so the filter thread never walks a list
      // that updateDataList is rewriting.
      final List<Status> rows = new ArrayList<>(items);
      return new Filter() {
         @Override
         protected FilterResults performFiltering(CharSequence charSequence) {
            String charString = charSequence.toString();
            List<Status> result;
            if (charString.isEmpty()) {
               // An empty query gives back the full list object itself, not a copy, so the two
               // fields share it again.
               result = items;
            } else {
               List<Status> filteredList = new ArrayList<>();
               for (Status row : rows) {
                  // match statuses whose title starts with the query
                  if (row.getStatusTitle() != null && row.getStatusTitle().toLowerCase().startsWith(charString.toLowerCase())) {
                     filteredList.add(row);
                  }
               }

               result = filteredList;
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = result;
            return filterResults;
         }

         @Override
         protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Swaps in the result list in place of the current reference instead of copying it
            // into the old list.
            itemsFiltered = (ArrayList<Status>) filterResults.values;
            notifyDataSetChanged();

         }

      };
   }
}
