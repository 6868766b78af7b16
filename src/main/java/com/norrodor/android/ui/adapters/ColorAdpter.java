/*
 * A RecyclerView adapter that shows a fixed array of colour strings as colour-filled buttons. It
 * reports the string of the tapped button through the CallBack given at construction.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;

public class ColorAdpter extends RecyclerView.Adapter<ColorAdpter.MyViewHolder>{
    private CallBack callBack;
    private String[] colorList;
    Context context;

    public ColorAdpter(String[] verticesList,Context context,CallBack callBack) {
        this.colorList = verticesList;
        this.context = context;
        this.callBack = callBack;
    }


    @Override
    public ColorAdpter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
        View view = LayoutInflater.from(parent.getContext())

                .inflate(R.layout.color_square, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        String color = colorList[position];
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // entry must be a form such as "#RRGGBB".
        holder.colorView.setBackgroundColor(Color.parseColor(color));
        holder.colorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the original array string unchanged, not the parsed int, so the receiver
                // gets the same text that was passed in.
                callBack.colorCallBack(colorList[position].toString());;
            }
        });

    }

    @Override
    public int getItemCount() {
        int dataSet = 0;
        // There is one item for each array entry, and the array cannot change size after
        // construction.
        dataSet = colorList.length;
        return dataSet;
    }


    public  class MyViewHolder extends RecyclerView.ViewHolder {
        public Button colorView;

        public MyViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_view);
        }
    }

    /**
     * Implemented by the caller to receive the exact colour string of the tapped item.
     */
    public interface CallBack{
        void colorCallBack(String selectedColor);
    }
}
