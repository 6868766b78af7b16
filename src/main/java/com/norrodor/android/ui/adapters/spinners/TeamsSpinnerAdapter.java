/*
 * ArrayAdapter of Team_T that lets the base class inflate or reuse each row from
 * textViewResourceId, then replaces the row's text with the team's company name in both the closed
 * spinner and the drop-down.
 */
package com.norrodor.android.ui.adapters.spinners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrodor.android.model.teams.Team_T;

import java.util.List;

/**
 * Spinner of teams that shows each team's name; the first entry is usually the "Switch to:"
 * placeholder.
 */
public class TeamsSpinnerAdapter extends ArrayAdapter<Team_T> {

    private final List<Team_T> teams;

    public TeamsSpinnerAdapter(Context context, int textViewResourceId, List<Team_T> teams) {
        super(context, textViewResourceId, teams);
        // This is the same list reference handed to super, so a position maps to the same team in
        // both.
        this.teams = teams;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs textViewResourceId to be a layout whose root is a TextView; the base
        // class's toString text is overwritten on the next line.
        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setText(teams.get(position).getCompanyName());
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setText(teams.get(position).getCompanyName());
        return label;
    }
}
