/*
 * Binds each shown member to a checkbox row. Its checked state and tick come from whether the
 * member's userId is in the assigned id list, and it shows either a Glide picture or a
 * first-letter badge. Tapping the row or changing the box goes through toggle, which edits the
 * selection, redraws that row and reports the lists. filter narrows the shown rows by name without
 * touching the selection, so picks made before a search are kept.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.Interfaces.CallBackList;
import com.norrodor.android.R;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Checklist of the first team's members for picking assignees. The selection is kept in four
 * index-aligned lists (user id, user name, full name, image url), edited in place and handed to
 * the callback after every change. Adding and removing are each gated by a permission flag.
 */
public class AddRemoveAssigneeAdapter extends RecyclerView.Adapter<AddRemoveAssigneeAdapter.MyViewHolder> {

    private final Context context;
    private final CallBackList assigneeCallBack;
    private final List<TeamMember> allMembers = new ArrayList<>();
    private final List<TeamMember> shownMembers = new ArrayList<>();
    /**
     * Membership is decided by this list alone. The other three are only edited at the same index
     * as this one.
     */
    private final ArrayList<String> listAssignedAssignees;
    private final ArrayList<String> listusername;
    private final ArrayList<String> listfullname;
    private final ArrayList<String> listimage;
    private final boolean assigneeAddPermission;
    private final boolean assigneeDeletePermission;

    public AddRemoveAssigneeAdapter(Context context, List<TeamMembers> teamMembers,
                                    ArrayList<String> listAssignedAssignees, ArrayList<String> listusername,
                                    ArrayList<String> listfullname, ArrayList<String> listimage,
                                    CallBackList assigneeCallBack, boolean assigneeAddPermission, boolean assigneeDeletePermission) {
        this.context = context;
        this.assigneeCallBack = assigneeCallBack;
        // Null lists are swapped for fresh empty ones so edits still work. The caller then reaches
        // these lists only through the callback arguments.
        this.listAssignedAssignees = listAssignedAssignees != null ? listAssignedAssignees : new ArrayList<>();
        this.listusername = listusername != null ? listusername : new ArrayList<>();
        this.listfullname = listfullname != null ? listfullname : new ArrayList<>();
        this.listimage = listimage != null ? listimage : new ArrayList<>();
        this.assigneeAddPermission = assigneeAddPermission;
        this.assigneeDeletePermission = assigneeDeletePermission;
        // Only the first TeamMembers entry is used. A null or empty team list, or a first team
        // with no members, leaves the checklist empty.
        if (teamMembers != null && !teamMembers.isEmpty() && teamMembers.get(0).getMembers() != null) {
            allMembers.addAll(teamMembers.get(0).getMembers());
        }
        // allMembers is not changed after this, and filter always rebuilds shownMembers from it.
        shownMembers.addAll(allMembers);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_listofassigness_risks, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final TeamMember member = shownMembers.get(position);
        holder.text.setText(member.getFullName());
        // The listener is cleared before setChecked so restoring a recycled holder's state does
        // not fire toggle and flip the selection.
        holder.checkItem.setOnCheckedChangeListener(null);
        holder.checkItem.setText(member.getFullName());
        boolean selected = listAssignedAssignees.contains(member.getUserId());
        holder.checkItem.setChecked(selected);
        holder.assigneTick.setVisibility(selected ? View.VISIBLE : View.GONE);

        if (member.getImageUrl() != null && !member.getImageUrl().isEmpty()) {
            holder.image.setVisibility(View.VISIBLE);
            holder.character.setVisibility(View.GONE);
            Glide.with(context).load(member.getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
            String name = member.getFullName() != null ? member.getFullName().trim() : "";
            holder.character.setText(name.isEmpty() ? "" : name.substring(0, 1));
            holder.character.setVisibility(View.VISIBLE);
        }

        // The position is read at tap time because filtering can move the row. After toggle,
        // notifyItemChanged rebinds from the lists, so a denied add leaves the box unchecked
        // again.
        holder.checkItem.setOnCheckedChangeListener((buttonView, isChecked) -> toggle(member, holder.getAdapterPosition()));
        holder.main.setOnClickListener(v -> toggle(member, holder.getAdapterPosition()));
    }

    /**
     * The userId's index in the id list is the removal index for all four lists. The size checks
     * keep a shorter list from throwing. For example, with ids [u1, u2, u3] and names [n1, n2],
     * removing u3 at index 2 removes no name.
     */
    private void toggle(TeamMember member, int position) {
        int index = listAssignedAssignees.indexOf(member.getUserId());
        if (index >= 0) {
            if (assigneeDeletePermission) {
                listAssignedAssignees.remove(index);
                if (index < listusername.size()) listusername.remove(index);
                if (index < listfullname.size()) listfullname.remove(index);
                if (index < listimage.size()) listimage.remove(index);
            } else {
                Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (assigneeAddPermission) {
                listAssignedAssignees.add(member.getUserId());
                listusername.add(member.getUserName());
                listfullname.add(member.getFullName());
                listimage.add(member.getImageUrl());
            } else {
                Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
        // NO_POSITION comes when the holder is no longer bound to a row. The row is then not
        // redrawn, but the callback still fires.
        if (position != RecyclerView.NO_POSITION) {
            notifyItemChanged(position);
        }
        // The same list instances go out after every toggle, including denied ones, so the
        // receiver always gets the current selection.
        assigneeCallBack.onClickListener(listAssignedAssignees, listusername, listfullname, listimage);
    }

    @Override
    public int getItemCount() {
        return shownMembers.size();
    }

    /** Shows only the members whose full name contains the text (case-insensitive); empty shows all. */
    public void filter(CharSequence text) {
        shownMembers.clear();
        if (TextUtils.isEmpty(text)) {
            shownMembers.addAll(allMembers);
        } else {
            // Case is folded on both sides. For example, "MAN" matches "Support Manager", and
            // members with a null name are skipped.
            String query = text.toString().toLowerCase();
            for (TeamMember member : allMembers) {
                if (member.getFullName() != null && member.getFullName().toLowerCase().contains(query)) {
                    shownMembers.add(member);
                }
            }
        }
        // A full refresh is used because any subset of rows may have appeared or gone.
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text, character;
        CheckBox checkItem;
        CircleImageView image;
        ImageView assigneTick;
        RelativeLayout main;

        public MyViewHolder(View view) {
            super(view);
            checkItem = view.findViewById(R.id.assigne_name);
            text = view.findViewById(R.id.text);
            character = view.findViewById(R.id.character);
            image = view.findViewById(R.id.photo);
            assigneTick = view.findViewById(R.id.assigne_tick);
            main = view.findViewById(R.id.main);
        }
    }
}
