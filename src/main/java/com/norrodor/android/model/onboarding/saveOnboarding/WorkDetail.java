/*
 * Serializable pair of a question id and its answers. answer is a list even for a single answer,
 * so one choice is sent as a one-item array, and a null list is omitted by Gson by default.
 */
package com.norrodor.android.model.onboarding.saveOnboarding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class WorkDetail implements Serializable {

    @SerializedName("questionId")
    @Expose
    private String questionId;

    @SerializedName("answer")
    @Expose
    private List<String> answer;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }
}
