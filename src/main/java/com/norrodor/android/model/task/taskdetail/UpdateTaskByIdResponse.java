package com.norrodor.android.model.task.taskdetail;

import com.norrodor.android.model.task.tasklisting.TaskDetailResponse;

/** The answer to a task update: success, message and the task, as the task detail answer. */
public class UpdateTaskByIdResponse extends TaskDetailResponse {
}
