/*
 * Lists onboarding questions, each an Entity whose type string picks one of two row layouts.
 * "dropdown" rows show a label and the current choice, and a tap on them goes to the
 * CallBackCustomAboutWork callback. "mcq" rows hold a horizontal, nested AboutWorkMCQsAdapter of
 * chips built from the entity's values. When a chip is chosen, its text is written straight into
 * the entity's selected value before the same callback is told. Callers replace the whole list
 * with updateDataList, or a single row with updateItem or updateItemEntity, which redraw only that
 * row.
 */
package com.norrodor.android.ui.adapters.onboarding;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.norrodor.android.Interfaces.CallBackCustomAboutWork;
import com.norrodor.android.Interfaces.CallBackCustomDropDown;
import com.norrodor.android.R;
import com.norrodor.android.model.customfield.Datum;
import com.norrodor.android.model.onboarding.aboutwork.Entity;
import com.norrodor.android.util.DropDownAnim;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AboutWorkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Entity> itemsFiltered = new ArrayList<>();
    Context context;
    Fragment fragment;
    /**
     * These fields are static, so every instance of the adapter shares them, including the
     * VIEW_TYPE value that getItemViewType overwrites on each call.
     */
    private static int TYPE_DROP_DOWN = 1, TYPE_MCQS = 2;
    private static int VIEW_TYPE = TYPE_DROP_DOWN;
    private static int MAIN_VIEW_TYPE;
    CallBackCustomAboutWork callBackCustomAboutWork;
    boolean allCheked = false;
    int sectionPosition = 0;
    private CallBackCustomDropDown callBackCustomDropDown;

    public AboutWorkListAdapter(Context context, Fragment fragment, CallBackCustomAboutWork callBackCustomAboutWork){
        this.context = context;
        this.fragment = fragment;
        this.callBackCustomAboutWork = callBackCustomAboutWork;
    }

    public void updateDataList(List<Entity> entityList) {
        itemsFiltered.clear();
        itemsFiltered.addAll(entityList);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_DROP_DOWN gets the MCQ layout and holder.
        if (viewType == TYPE_DROP_DOWN){
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_about_work_dropdown_list, parent, false);
            return new DropDownViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_about_work_mcqs_list, parent, false);
            return new MCQsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        allCheked = false;
        if (viewHolder instanceof DropDownViewHolder){
            DropDownViewHolder holder = (DropDownViewHolder) viewHolder;

            final Entity obj = itemsFiltered.get(position);
            holder.tvTitle.setText(obj.getLabel());

            holder.rlCustomDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's bound position is passed as both index arguments of the callback.
                    callBackCustomAboutWork.onClickListener(obj,position,position);
                }
            });

            // The selected value is stored as a serialized Datum
            if (obj.getSelectedValue() != null) {
                // The selected value is turned into a string and parsed by Gson, so it must hold a
                // JSON object that maps onto Datum; text that is not valid JSON makes Gson throw
                // during the bind.
                Datum selectedValue = new Gson().fromJson(obj.getSelectedValue().toString(), Datum.class);
                holder.tvFieldName.setText(selectedValue.getValue());
            } else {
                // Putting the layout's placeholder back clears a recycled row that last showed
                // another entity's choice.
                holder.tvFieldName.setText(holder.defaultFieldName);
            }

        }else {
            MCQsViewHolder holder = (MCQsViewHolder) viewHolder;

            Entity obj = itemsFiltered.get(position);

            holder.tvMCQTitle.setText(obj.getLabel());

            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<String>>(){}.getType();
            // The values' data is serialized and parsed back as a list of strings, so a list of
            // plain strings comes through unchanged and each entry must be something Gson can read
            // as a string.
            List<String> list = gson.fromJson(gson.toJson(obj.getValues().getData()),type);

            String selectedValue = null;
            if (obj.getSelectedValue() != null) {
                // The MCQ selection is the plain string form of the selected value, which the chip
                // adapter compares with each choice's text.
                selectedValue = obj.getSelectedValue().toString();
            }

            // A new layout manager and chip adapter are created on every bind, so chip state never
            // carries over from a recycled row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            holder.rvMcq.setLayoutManager(layoutManager);

            AboutWorkMCQsAdapter adapter = new AboutWorkMCQsAdapter(
                    context,
                    new AboutWorkMCQsAdapter.CallBackAboutWork() {
                        @Override
                        public void onClickListener(String selectedValue,int selectedSectionPosition) {
                            // The entity is changed in place before the parent callback receives
                            // it, so the callback sees the new choice.
                            obj.setSelectedValue(selectedValue);
                            callBackCustomAboutWork.onClickListener(obj,position,position);
                        }

                        @Override
                        public void onMoveToPosition(int position) {
                            // Scrolls the chip strip so the tapped chip stays in view.
                            holder.rvMcq.scrollToPosition(position);
                        }
                    },selectedValue);

            holder.rvMcq.setAdapter(adapter);
            adapter.updateDataList(list);

        }
    }

    /**
     * Starts a DropDownAnim on v, going from the height in its layout params to its last measured
     * height; the listener's callbacks do nothing.
     */
    public void collapse(View v) {
        int sourceHeight = v.getLayoutParams().height;
        int targetHeight = v.getMeasuredHeight();
        Log.e("collapse sourceHeight height", "" + sourceHeight);
        Log.e("expand targetHeight height", "" + targetHeight);
        // 1dp/ms
        final DropDownAnim pivotExpandAnimation = new DropDownAnim(v, sourceHeight, targetHeight, false);
        // The duration is the target height in dp, used as milliseconds; for example, 300 px at
        // density 3 gives 100 ms.
        pivotExpandAnimation.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        pivotExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        v.startAnimation(pivotExpandAnimation);
    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps "dropdown" and "mcq" to their view types; any other type string returns whatever
        // the previous call left in the shared static field, and a null type throws.
        if (itemsFiltered.get(position).getType().equals("dropdown"))
            VIEW_TYPE = TYPE_DROP_DOWN;
        else if (itemsFiltered.get(position).getType().equals("mcq"))
            VIEW_TYPE = TYPE_MCQS;
        return VIEW_TYPE;
    }

    public class MCQsViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvMcq;
        TextView tvMCQTitle;
        public MCQsViewHolder(View v) {
            super(v);
            rvMcq = v.findViewById(R.id.RecyclerViewMCQ);
            tvMCQTitle = v.findViewById(R.id.textViewMCQTitle);
        }
    }

    public class DropDownViewHolder extends RecyclerView.ViewHolder {

        TextView tvFieldName;
        CharSequence defaultFieldName;
        TextView tvTitle;
        TextView tvSelectedValue;
        RelativeLayout rlCustomDropDown;
        RecyclerView rvMultiDropDownSelectedItems;
        public DropDownViewHolder(View v) {
            super(v);
            tvFieldName = v.findViewById(R.id.TextViewDropDownFieldName);
            // This is read before any bind, so it holds the text set in the layout file and serves
            // as the placeholder when nothing is chosen.
            defaultFieldName = tvFieldName.getText();
            tvTitle = v.findViewById(R.id.textViewTitle);
            tvSelectedValue = v.findViewById(R.id.TextViewSelectedValue);
            rlCustomDropDown = v.findViewById(R.id.RelaltiveLayoutSelectDropDown);
            rvMultiDropDownSelectedItems = v.findViewById(R.id.RecyclerViewMultiDropDownSelectedItems);
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it are not redrawn unless the caller
     * notifies the adapter.
     */
    public List<Entity> getItems(){
        return itemsFiltered;
    }

    public Entity getItem(int position){
        return itemsFiltered.get(position);
    }

    /**
     * Replaces the entity at position and redraws only that row; the position must lie inside the
     * current list, or set throws.
     */
    public void updateItem(int position, Entity buddy){
        itemsFiltered.set(position,buddy);
        notifyItemChanged(position);
    }

    /**
     * Takes the same steps as updateItem.
     */
    public void updateItemEntity(int position, Entity buddy){
        itemsFiltered.set(position,buddy);
        notifyItemChanged(position);
    }
}
