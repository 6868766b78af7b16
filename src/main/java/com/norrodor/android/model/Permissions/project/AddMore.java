/*
 * Groups a label and a cando flag with three nested permission objects that Gson builds from the
 * keys createAddSubTask, attachment and repeatTask. Each nested getter returns whatever Gson
 * produced, so it is null when the key is missing, and callers check it before reading its flags.
 */
package com.norrodor.android.model.Permissions.project;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddMore {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("cando")
    @Expose
    private Boolean cando;
    @SerializedName("createAddSubTask")
    @Expose
    private CreateAddSubTask createAddSubTask;
    @SerializedName("attachment")
    @Expose
    private Attachment attachment;
    @SerializedName("repeatTask")
    @Expose
    private RepeatTask repeatTask;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getCando() {
        return cando;
    }

    public void setCando(Boolean cando) {
        this.cando = cando;
    }

    public CreateAddSubTask getCreateAddSubTask() {
        return createAddSubTask;
    }

    public void setCreateAddSubTask(CreateAddSubTask createAddSubTask) {
        this.createAddSubTask = createAddSubTask;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public RepeatTask getRepeatTask() {
        return repeatTask;
    }

    public void setRepeatTask(RepeatTask repeatTask) {
        this.repeatTask = repeatTask;
    }

}
