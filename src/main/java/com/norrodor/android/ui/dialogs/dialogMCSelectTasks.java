/*
 * Binds MultiChoiceSheet to TasksinProject: the name used for search is the task title, and the
 * selected flag is read and written on each task, which the host receives in the full list through
 * its own nested listener.
 */
package com.norrodor.android.ui.dialogs;

import com.google.gson.reflect.TypeToken;
import com.norrodor.android.model.TasksinProject;

import java.lang.reflect.Type;
import java.util.List;

/** Multi-choice list of TasksinProjects, searched by task title (see MultiChoiceSheet). */
public class dialogMCSelectTasks extends MultiChoiceSheet<TasksinProject, dialogMCSelectTasks.onMultiChoiceSaveListener> {

    /**
     * Only fills the arguments; parsing happens later in MultiChoiceSheet.onCreate.
     */
    public static dialogMCSelectTasks newInstance(String dataList, int check, String title) {
        return withArgs(new dialogMCSelectTasks(), dataList, check, title);
    }

    @Override
    protected Type listType() {
        // The anonymous TypeToken keeps the element type, so Gson returns TasksinProject objects.
        return new TypeToken<List<TasksinProject>>() {
        }.getType();
    }

    @Override
    protected String name(TasksinProject item) {
        return item.getTaskTitle();
    }

    @Override
    protected boolean isSelected(TasksinProject item) {
        return item.isSelected();
    }

    @Override
    protected void setSelected(TasksinProject item, boolean selected) {
        item.setSelected(selected);
    }

    @Override
    protected Class<onMultiChoiceSaveListener> listenerType() {
        return onMultiChoiceSaveListener.class;
    }

    @Override
    protected void deliver(onMultiChoiceSaveListener listener, List<TasksinProject> dataList, int which) {
        // Passes the sheet's full list and its check code straight through.
        listener.onMultiChoiceSave(dataList, which);
    }

    /**
     * The host must implement this exact nested interface, or MultiChoiceSheet.onAttach throws
     * ClassCastException.
     */
    public interface onMultiChoiceSaveListener {
        void onMultiChoiceSave(List<TasksinProject> dataList, int which);
    }
}
