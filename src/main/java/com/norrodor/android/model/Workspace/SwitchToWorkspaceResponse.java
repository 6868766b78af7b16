/*
 * Gson answer to a workspace switch, wrapping one Entity of this package under the key workspace;
 * null when absent.
 */
package com.norrodor.android.model.Workspace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SwitchToWorkspaceResponse implements Serializable {

    @SerializedName("workspace")
    @Expose
    private Entity workspace;

    public Entity getWorkspace() {
        return workspace;
    }
}
