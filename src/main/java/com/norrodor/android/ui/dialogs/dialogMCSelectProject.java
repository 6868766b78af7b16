/*
 * Binds MultiChoiceSheet to ProjectDataModel: names come from the project name, the selected flag
 * is stored on each model, and the host gets the full list through its own nested listener
 * interface.
 */
package com.norrodor.android.ui.dialogs;

import com.google.gson.reflect.TypeToken;
import com.norrodor.android.model.project.ProjectDataModel;

import java.lang.reflect.Type;
import java.util.List;

/** Multi-choice list of ProjectDataModels, searched by project name (see MultiChoiceSheet). */
public class dialogMCSelectProject extends MultiChoiceSheet<ProjectDataModel, dialogMCSelectProject.onMultiChoiceSaveListener> {

    public static dialogMCSelectProject newInstance(String dataList, int check, String title) {
        return withArgs(new dialogMCSelectProject(), dataList, check, title);
    }

    @Override
    protected Type listType() {
        // The anonymous TypeToken keeps the element type, so Gson returns ProjectDataModel
        // objects.
        return new TypeToken<List<ProjectDataModel>>() {
        }.getType();
    }

    @Override
    protected String name(ProjectDataModel item) {
        return item.getProjectName();
    }

    @Override
    protected boolean isSelected(ProjectDataModel item) {
        // getSelected is treated as nullable; Boolean.TRUE.equals maps null to unchecked instead
        // of failing on unboxing.
        return Boolean.TRUE.equals(item.getSelected());
    }

    @Override
    protected void setSelected(ProjectDataModel item, boolean selected) {
        item.setSelected(selected);
    }

    @Override
    protected Class<onMultiChoiceSaveListener> listenerType() {
        return onMultiChoiceSaveListener.class;
    }

    @Override
    protected void deliver(onMultiChoiceSaveListener listener, List<ProjectDataModel> dataList, int which) {
        // Passes the sheet's full list and its check code straight through.
        listener.onMultiChoiceSave(dataList, which);
    }

    /**
     * The host must implement this exact nested interface; MultiChoiceSheet checks for it in
     * onAttach and throws ClassCastException otherwise.
     */
    public interface onMultiChoiceSaveListener {
        void onMultiChoiceSave(List<ProjectDataModel> dataList, int which);
    }
}
