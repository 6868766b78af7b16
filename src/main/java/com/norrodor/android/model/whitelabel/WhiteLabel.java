/*
 * Wraps a response as a success flag and a Data object under "data", with getters only.
 */
package com.norrodor.android.model.whitelabel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WhiteLabel {

    /**
     * Primitive boolean, so it is false when the key is absent.
     */
    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("data")
    @Expose
    private Data data;

    public boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }
}
