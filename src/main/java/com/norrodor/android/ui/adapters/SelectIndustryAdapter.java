/*
 * Shows a list of industry-name strings in a RecyclerView, one row per string, and reports a tap
 * on a row's text to the CallBackValue given at construction. Each bind sets the row's text and
 * attaches a fresh click listener; the click shows that row's check image and passes the tapped
 * string on with an empty second argument.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;

import java.util.ArrayList;

public class SelectIndustryAdapter extends RecyclerView.Adapter<SelectIndustryAdapter.MyViewHolder> {
    ArrayList<String> industryList;
    Context context;
    CallBackValue industryNameCallBack;

    /**
     * The list is stored as given, not copied, so the caller's later changes to it are what
     * getItemCount and binding read. The raw ArrayList parameter goes into the ArrayList<String>
     * field without a type check.
     */
    public SelectIndustryAdapter(Context context, ArrayList industryList, CallBackValue industryNameCallBack) {
        this.context = context;
        this.industryList = industryList;
        this.industryNameCallBack = industryNameCallBack;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_industryname, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.industryName.setText(industryList.get(position));
        holder.industryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.checkImg.setVisibility(View.VISIBLE);
                // The second argument is an empty string at this call.
                industryNameCallBack.onClickListener(industryList.get(position), "");
                Log.d("click", industryList.get(position).toString());
            }
        });

    }

    @Override
    public int getItemCount() {
        return industryList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView industryName;
        ImageView checkImg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            industryName= itemView.findViewById(R.id.industry_name);
            checkImg=itemView.findViewById(R.id.imageView16);
        }
    }
}
