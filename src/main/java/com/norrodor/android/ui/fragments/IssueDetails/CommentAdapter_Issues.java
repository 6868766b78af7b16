/*
 * Shows the comments of the loaded issue as rows in a RecyclerView. Each row uses one of two
 * layouts, picked by comparing the comment's user id with the "userId" in shared preferences. A
 * row fills in the message text, or the attachment name when the message is empty, plus a relative
 * time, a Glide avatar, the author name and an attachment icon. The icon comes from
 * getAttachmentFileImage, which writes the shared filename field that is read right after it.
 * Tapping or long-pressing a row hands the comment's data to the CallBackProgressList or opens the
 * CopyDelete_Issues sheet, whose delete result returns through copel to the static callBackk.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norrodor.android.Interfaces.CallBackProgressList;
import com.norrodor.android.R;
import com.norrodor.android.model.Attachment;
import com.norrodor.android.model.IssueDetail.IssueComment;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter_Issues extends RecyclerView.Adapter<CommentAdapter_Issues.MyViewHolder> {
    Context context;
    List<IssueComment> listOfComments;
    Attachment att;
    /**
     * Passed unchanged to every CopyDelete_Issues sheet this adapter opens; that sheet performs a
     * delete only when it is true.
     */
    boolean IssueCommentsDelete;

    CallBackProgressList callBack;
    /**
     * Static, so constructing any adapter replaces the receiver for all of them; copel reads it at
     * call time, so delete results go to the most recently constructed adapter.
     */
    public static CallBack callBackk;
    /**
     * Holds the plain-text message of the last long-pressed row. If building it throws, the value
     * from the previous long press is kept and passed to the sheet.
     */
    String formattedString="";
    /**
     * Output slot of getAttachmentFileImage; it is only meaningful right after that call in the
     * same bind.
     */
    String filename = "";

    /**
     * Reused for every tap: it is cleared and then refilled with the attachment name at index 0
     * and its path at index 1, so callbacks always get this same list instance.
     */
    ArrayList<String> data=new ArrayList<String>();

    /**
     * The cb argument goes into the static callBackk rather than an instance field.
     */
    public CommentAdapter_Issues(Context context, List<IssueComment> listOfComments, CallBackProgressList callBackProgressList,CallBack cb,boolean CopyDeleteComments) {
        this.context = context;
        this.callBack = callBackProgressList;
        CommentAdapter_Issues.callBackk = cb;
        // The list is always taken from the currently loaded issue, not from the argument
        this.listOfComments = Constants.issuesDetail.getUpdates();
        this.IssueCommentsDelete=CopyDeleteComments;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout holds both the other-user and the own-comment variants; binding only switches
        // their visibility.
        View itemLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_layout_user_new, parent, false);
        return new MyViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Holders are never reused for other positions, so the click listeners that capture
        // position and the visibility switches made here cannot carry over into a different
        // comment's row.
        holder.setIsRecyclable(false);

        Log.e("IdsCheck",listOfComments.get(position).getUserId()+"  -  "+new SharedPrefUtils(context).getString("userId"));
        // This is an exact comparison of the user id strings, so only an equal id matches.
        if(String.valueOf(listOfComments.get(position).getUserId()).equals(new SharedPrefUtils(context).getString("userId"))){
            Log.e("IdsCheck",listOfComments.get(position).getUserId()+"  -  "+new SharedPrefUtils(context).getString("userId"));
            // Own comment: the other-user view is hidden and the own-comment view is shown.
            holder.user.setVisibility(View.GONE);
            holder.secondUser.setVisibility(View.VISIBLE);
            try{
                // An empty message marks an attachment-only comment, so its file name is shown
                // instead. If the message or attachment is null, the exception is swallowed and
                // the text stays as inflated.
                if(listOfComments.get(position).getUpdate().getMessage().equals("")){
                    holder.tv_message_second.setText(Html.fromHtml(listOfComments.get(position).getUpdate().getAttachment().getDocsName().trim()));

                }else {

                    Log.e("formattedString", listOfComments.get(position).getUpdate().getMessage().trim());

                    holder.tv_message_second.setText(Html.fromHtml(listOfComments.get(position).getUpdate().getMessage().trim()));

                }

            }catch(Exception e){
            }



            // The created date must match the UTC ISO pattern with milliseconds, for example
            // "2020-01-01T10:00:00.000Z"; the difference from now is turned into display text.
            holder.timeOfCommentTwo.setText(DateUtils.timeToString(DateUtils.differenceBetweenDates(listOfComments.get(position).getUpdate().getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")));
            // The placeholder shows until the image loads; dontAnimate turns off Glide's default
            // fade-in.
            Glide.with(context).load(listOfComments.get(position).getPictureUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(holder.image_second);

            if(listOfComments.get(position).getUpdate().getAttachment()!=null)
            {
                holder.file_icon_second.setVisibility(View.VISIBLE);
                Log.e("DocType", String.valueOf(listOfComments.get(position).getUpdate().getAttachment().getDocsType()));
                // Must run before the chain below, because it sets filename. For example, docsType
                // "pdf" gives "file_pdf" and the pdf drawable. String.valueOf turns a null type
                // into "null", which falls through to "file_document".
                getAttachmentFileImage(String.valueOf(listOfComments.get(position).getUpdate().getAttachment().getDocsType()));
                // Every value getAttachmentFileImage can produce has a branch here, so an
                // attachment row always gets an icon.
                if (filename.equals("file_image")){
                    holder.file_icon_second.setImageDrawable(context.getResources().getDrawable(R.drawable.file_image));
                }else if(filename.equals("file_document")){
                    holder.file_icon_second.setImageDrawable(context.getResources().getDrawable(R.drawable.file_document));
                }else if(filename.equals("file_excel")){
                    holder.file_icon_second.setImageDrawable(context.getResources().getDrawable(R.drawable.file_excel));
                }else if(filename.equals("file_pdf")){
                    holder.file_icon_second.setImageDrawable(context.getResources().getDrawable(R.drawable.file_pdf));
                }else if(filename.equals("file_powerpoint")){
                    holder.file_icon_second.setImageDrawable(context.getResources().getDrawable(R.drawable.file_powerpoint));
                }else if(filename.equals("file_videos")){
                    holder.file_icon_second.setImageDrawable(context.getResources().getDrawable(R.drawable.file_videos));
                }else if(filename.equals("file_word")){
                    holder.file_icon_second.setImageDrawable(context.getResources().getDrawable(R.drawable.file_word));
                }

            }
            else {
                holder.file_icon_second.setVisibility(View.GONE);
            }

            holder.tv_userName_second.setText(listOfComments.get(position).getFullName());

            // Taps do nothing for comments without an attachment.
            holder.tv_message_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listOfComments.get(position).getUpdate().getAttachment()!=null){
                        data.clear();
                        data.add(listOfComments.get(position).getUpdate().getAttachment().getDocsName());
                        data.add(listOfComments.get(position).getUpdate().getAttachment().getDocsPath());
                        // Own comments report the tap as a download request, while other users'
                        // comments use onClickListener instead.
                        callBack.onDownloadFileClickListener(data);
                    }
                }
            });


            // Listens on the inner bubble view second_user_innerview, not on the outer own-comment
            // container.
            holder.second_user_view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    try
                    {

                    // Html.fromHtml strips the markup, so the clipboard gets plain text, such as
                    // "<b>Hi</b>" becoming "Hi".
                    formattedString=String.valueOf(Html.fromHtml(listOfComments.get(position).getUpdate().getMessage())).trim();

                    }catch (Exception e){
                    }

                    // Attachment comments open the sheet with "hidecopy", which shows only delete;
                    // plain messages use "showcopy", which shows only copy.
                    if(listOfComments.get(position).getUpdate().getAttachment()!=null){
                        FragmentManager fm= ((AppCompatActivity)context).getSupportFragmentManager();
                        CopyDelete_Issues.newInstance(formattedString,listOfComments.get(position).getUpdate().getId(),copel,String.valueOf(position),"hidecopy",IssueCommentsDelete).show(fm,"Dialog");

                    }
                    else {
                        FragmentManager fm= ((AppCompatActivity)context).getSupportFragmentManager();
                        CopyDelete_Issues.newInstance(formattedString,listOfComments.get(position).getUpdate().getId(),copel,String.valueOf(position),"showcopy",IssueCommentsDelete).show(fm,"Dialog");
                    }

                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });

        }
        else {
            // Another user's comment: the own-comment container is hidden.
            holder.user.setVisibility(View.VISIBLE);
            holder.secondUser.setVisibility(View.GONE);

            // Here the sheet opens only for attachment comments; long-pressing another user's
            // plain message does nothing.
            holder.user.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    try
                    {

                        formattedString=String.valueOf(Html.fromHtml(listOfComments.get(position).getUpdate().getMessage())).trim();

                    }catch (Exception e){
                    }

                    if(listOfComments.get(position).getUpdate().getAttachment()!=null){

                        FragmentManager fm= ((AppCompatActivity)context).getSupportFragmentManager();
                        CopyDelete_Issues.newInstance(formattedString,listOfComments.get(position).getUpdate().getId(),copel,String.valueOf(position),"hidecopy",IssueCommentsDelete).show(fm,"Dialog");
                    }

                    return false;
                }
            });

            try{
                // Same rule as for own comments: an empty message shows the attachment file name,
                // and any exception leaves the text unchanged.
                if(listOfComments.get(position).getUpdate().getMessage().equals("")){
                    holder.tv_message.setText(Html.fromHtml(listOfComments.get(position).getUpdate().getAttachment().getDocsName().trim()));

                }else {
                    holder.tv_message.setText(Html.fromHtml(listOfComments.get(position).getUpdate().getMessage().trim()));

                }
            }catch (Exception e){
            }

            try{
                // A date that cannot be parsed leaves the time label as inflated.
                holder.timeOfComment.setText(DateUtils.timeToString(DateUtils.differenceBetweenDates(listOfComments.get(position).getUpdate().getCreatedDate(),"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")));
            }catch(Exception e){
            }

            Glide.with(context).load(listOfComments.get(position).getPictureUrl()).placeholder(R.drawable.image_holder).dontAnimate()
                    .into(holder.image_user);
            holder.tv_userName.setText(listOfComments.get(position).getFullName());

            try {
                if (listOfComments.get(position).getUpdate().getAttachment()!=null) {
                    holder.file_icon.setVisibility(View.VISIBLE);
                    Log.e("DocType", String.valueOf(listOfComments.get(position).getUpdate().getAttachment().getDocsType()));
                    // Sets filename for the icon chain that follows, exactly as in the own-comment
                    // branch.
                    getAttachmentFileImage(String.valueOf(listOfComments.get(position).getUpdate().getAttachment().getDocsType()));
                    if (filename.equals("file_image")) {
                        holder.file_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_image));
                    } else if (filename.equals("file_document")) {
                        holder.file_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_document));
                    } else if (filename.equals("file_excel")) {
                        holder.file_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_excel));
                    } else if (filename.equals("file_pdf")) {
                        holder.file_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_pdf));
                    } else if (filename.equals("file_powerpoint")) {
                        holder.file_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_powerpoint));
                    } else if (filename.equals("file_videos")) {
                        holder.file_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_videos));
                    } else if (filename.equals("file_word")) {
                        holder.file_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_word));
                    }
                }
                else{
                    holder.file_icon.setVisibility(View.GONE);
                }
            }catch (Exception e){
            }

            holder.tv_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(listOfComments.get(position).getUpdate().getAttachment()!=null){
                        data.clear();
                        data.add(listOfComments.get(position).getUpdate().getAttachment().getDocsName());
                        data.add(listOfComments.get(position).getUpdate().getAttachment().getDocsPath());
                        // Other users' attachments go to onClickListener, not
                        // onDownloadFileClickListener.
                        callBack.onClickListener(data);
                    }

                }
            });



        }

    }

    @Override
    public int getItemCount() {
        // The count comes from the list read from Constants in the constructor.
        return listOfComments.size();
    }

    /**
     * Caches the views of both row variants. The fields without "second" belong to other-user
     * rows, and those with "second" or "Two" belong to own-comment rows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public CircleImageView image_user;
        public TextView tv_message;
        public TextView tv_userName;
        public TextView timeOfComment;
        public ViewGroup user;
        public ViewGroup secondUser;
        public CircleImageView image_second;
        public TextView tv_message_second;
        public TextView tv_userName_second;
        public TextView timeOfCommentTwo;
        ImageView file_icon;
        ImageView file_icon_second;
        public TextView workspace_charachter;

        public ProgressBar attachLoader;
        public ProgressBar attachLoaderSecond;
        RelativeLayout second_user_view;


        public MyViewHolder(View itemView) {
            super(itemView);
            image_user = itemView.findViewById(R.id.chat_image);

            file_icon = itemView.findViewById(R.id.file_icon);
            file_icon_second = itemView.findViewById(R.id.file_icon_second);
            workspace_charachter = itemView.findViewById(R.id.workspace_charachter);

            tv_message = itemView.findViewById(R.id.comment_text);
            tv_userName = itemView.findViewById(R.id.user_name);
            timeOfComment = itemView.findViewById(R.id.time_of_comment);

            attachLoader = itemView.findViewById(R.id.attach_loader);
            attachLoaderSecond = itemView.findViewById(R.id.attach_loader_2);


            image_second = itemView.findViewById(R.id.chat_image_comment);
            tv_message_second = itemView.findViewById(R.id.comment_text_user);
            tv_userName_second = itemView.findViewById(R.id.user_name_user);
            timeOfCommentTwo = itemView.findViewById(R.id.time_of_comment_two);

            // Both containers are cast to RelativeLayout but stored as ViewGroup, so only
            // ViewGroup members are used through these fields.
            user = (RelativeLayout) itemView.findViewById(R.id.view_user);
            secondUser = (RelativeLayout) itemView.findViewById(R.id.second_user_view);

            // This is the inner bubble (second_user_innerview), separate from secondUser, which is
            // the outer second_user_view container.
            second_user_view = itemView.findViewById(R.id.second_user_innerview);

        }
    }
    /**
     * Maps a file extension to an icon key stored in filename instead of returning it. Matching is
     * exact and case-sensitive, so "JPG" or ".pdf" falls to "file_document".
     */
    public void getAttachmentFileImage(String type) {
        if (type.equals("jpg") || type.equals("jpeg") || type.equals("png") || type.equals("gif") || type.equals("bmp") || type.equals("tiff"))
        {
            filename = "file_image";
        }
        else if (type.equals("mkv") || type.equals("flv") || type.equals("avi") || type.equals("mov") || type.equals("qt") || type.equals("wmv") || type.equals("rmvb") || type.equals("asf") || type.equals("amv") || type.equals("mp4") || type.equals("m4p") || type.equals("m4v") || type.equals("mpeg") || type.equals("mpv")
                || type.equals("mpe") || type.equals("mpg") || type.equals("mp2"))
        {
            filename = "file_videos";
        }
        else if (type.equals("doc") || type.equals("docx"))
        {
            filename = "file_word";
        }
        else if (type.equals("xls") || type.equals("xlsx"))
        {
            filename = "file_excel";
        }
        else if (type.equals("ppt") || type.equals("pptx"))
        {
            filename = "file_powerpoint";
        }
        else if (type.equals("pdf"))
        {
            filename = "file_pdf";
        }
        else
        {
            filename = "file_document";
        }
    }

    /**
     * Receives the adapter position, as a string, of a comment deleted through the sheet.
     */
    public interface CallBack{

             void callback(String position);
    }

    /**
     * Forwards the sheet's delete callback to the static callBackk, looked up when the callback
     * fires rather than when this adapter was built.
     */
    com.norrodor.android.ui.fragments.IssueDetails.CopyDelete_Issues.CallBack copel=new CopyDelete_Issues.CallBack(){

        @Override
        public void callback(String position) {
            callBackk.callback(position);
        }
    };



}
