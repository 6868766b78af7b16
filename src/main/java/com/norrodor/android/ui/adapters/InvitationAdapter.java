/*
 * Lists team invitations in one of two modes chosen by pendingList, which is set only in the
 * constructor. Pending rows name who invited the user to which team, show that person's picture or
 * initial, and forward Accept and Reject taps to the CallBack with that row's invitation. History
 * rows show the team name, the inviter with the invite date, and a status button coloured by the
 * result. onCreateViewHolder picks the layout and onBindViewHolder picks the binding from the same
 * flag, so the two always agree.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.invitations.MInvitations;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.nTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class InvitationAdapter extends RecyclerView.Adapter<InvitationAdapter.MyViewHolder> {

    /**
     * Written only by getDate; onBindViewHolder declares its own local date and never reads this
     * field.
     */
    String date = "";
    List<MInvitations> dataList;
    Context context;
    /**
     * One value serves every row, since getItemViewType is not overridden and all rows share one
     * layout.
     */
    boolean pendingList;
    private CallBack callBack;

    /**
     * Keeps the list reference rather than a copy; getItemCount and every bind read it directly.
     */
    public InvitationAdapter(Context context, List<MInvitations> dataList, boolean pendingList, CallBack callBack) {
        this.context = context;
        this.dataList = dataList;
        this.pendingList = pendingList;
        this.callBack = callBack;
    }

    /**
     * Looks up the views of both modes; findViewById returns null for any that the inflated layout
     * lacks, and each binding branch uses only views from its own mode.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView notificationText;
        public ImageView userImage;
        public Button btAccept, btReject, btAcceptReject;
        public TextView tvTeamName, tvCharacter;

        public MyViewHolder(View view) {
            super(view);
            notificationText = view.findViewById(R.id.notification_message);
            userImage = view.findViewById(R.id.user_image);
            tvTeamName = view.findViewById(R.id.TextViewTeamName);
            tvCharacter = view.findViewById(R.id.character);
            btAcceptReject = view.findViewById(R.id.ButtonAcceptReject);
            btAccept = view.findViewById(R.id.ButtonAccept);
            btReject = view.findViewById(R.id.ButtonReject);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (pendingList) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_invitation_pending, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_invitation_history, parent, false);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (pendingList) {
            // The text ends with a space because the team name is set in a separate view next to
            // it.
            holder.notificationText.setText(dataList.get(position).getInvitedBy().getFullName() + " invited you to join team ");
            holder.tvTeamName.setText(dataList.get(position).getTeam().getTeamName());

            try {
                // A null or empty inviter image URL falls back to the initial badge; INVISIBLE
                // keeps the hidden view's space so the row does not shift.
                if (dataList.get(position).getInvitedBy().getImageUrl() != null && !dataList.get(position).getInvitedBy().getImageUrl().equals("")) {
                    Glide.with(context
                    ).load(dataList.get(position).getInvitedBy().getImageUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(holder.userImage);
                    holder.userImage.setVisibility(View.VISIBLE);
                    holder.tvCharacter.setVisibility(View.INVISIBLE);
                } else {
                    holder.userImage.setVisibility(View.INVISIBLE);
                    holder.tvCharacter.setVisibility(View.VISIBLE);
                    // An empty full name makes substring throw; the catch below only prints it,
                    // leaving the badge visible with its earlier text.
                    holder.tvCharacter.setText(dataList.get(position).getInvitedBy().getFullName().substring(0, 1));
                    DrawableCompat.setTint(
                            holder.tvCharacter.getBackground(),
                            nTask.getRandomColor(dataList.get(position).getInvitedBy().getFullName())
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These listeners read dataList at the position captured at bind time, so a tap
            // reports whichever invitation sits at that index when tapped.
            holder.btAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.accept(dataList.get(position));
                }
            });
            holder.btReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.reject(dataList.get(position));
                }
            });
        } else {
            holder.notificationText.setText(dataList.get(position).getTeam().getTeamName());
            String date = "";
            try {
                // Reformats invitedOn from yyyy-MM-dd'T'HH:mm:ss to short month, day and year; on
                // any failure the local date stays empty and only the name and separator show.
                date = changeDateFormat(dataList.get(position).getInvitedOn(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd, yyyy");
            } catch (Exception e) {
            }
            holder.tvTeamName.setText(dataList.get(position).getInvitedBy().getFullName() + " \u25CF " + date);
            holder.btAcceptReject.setText(dataList.get(position).getStatus());
            // Statuses other than "Accepted" and "Rejected" leave the text colour and tint the
            // button already had, which on a recycled row come from an earlier item.
            if (dataList.get(position).getStatus().equals("Accepted")) {
                holder.btAcceptReject.setTextColor(Color.parseColor("#11C47E"));
                holder.btAcceptReject.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ddf6ec")));
            } else if (dataList.get(position).getStatus().equals("Rejected")) {
                holder.btAcceptReject.setTextColor(Color.parseColor("#F24C4C"));
                holder.btAcceptReject.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#fce4e4")));
            }


            // Only the presence of a teamImage object is checked, not its URL; without one the
            // badge shows the inviter's initial, not the team's.
            if (dataList.get(position).getTeam().getTeamImage() != null) {
                Glide.with(context
                ).load(dataList.get(position).getTeam().getTeamImage().getPictureUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(holder.userImage);
                holder.userImage.setVisibility(View.VISIBLE);
                holder.tvCharacter.setVisibility(View.INVISIBLE);
            } else {
                holder.tvCharacter.setVisibility(View.VISIBLE);
                holder.userImage.setVisibility(View.INVISIBLE);
                try {
                    holder.tvCharacter.setText(dataList.get(position).getInvitedBy().getFullName().substring(0, 1));
                    DrawableCompat.setTint(
                            holder.tvCharacter.getBackground(),
                            nTask.getRandomColor(dataList.get(position).getInvitedBy().getFullName())
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Receives the invitation from a pending row's Accept or Reject button; both methods are
     * invoked from click listeners.
     */
    public interface CallBack {
        void accept(MInvitations invitation);

        void reject(MInvitations invitation);

    }

    /**
     * Delegates to DateUtils.changeStringFormat; the caller in onBindViewHolder catches any
     * exception and keeps an empty date.
     */
    private String changeDateFormat(String date, String oldFormat, String newFormat) {
        return DateUtils.changeStringFormat(date, oldFormat, newFormat);
    }

    /**
     * Parses the text as UTC and formats it in the device time zone as full month, day, year and
     * 12-hour time, storing the result in the date field too; on a parse failure it returns and
     * stores "00-00-0000 00:00".
     */
    private String getDate(String OurDate) {
        try {
            SimpleDateFormat parsingFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            parsingFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = parsingFormat.parse(OurDate);
            SimpleDateFormat formatter = new SimpleDateFormat("MMMM d, yyyy - hh:mm a");
            formatter.setTimeZone(TimeZone.getDefault());
            OurDate = formatter.format(date);
            this.date = OurDate;
        } catch (Exception e) {
            OurDate = "00-00-0000 00:00";
            date = OurDate;
        }

        return OurDate;
    }

}
