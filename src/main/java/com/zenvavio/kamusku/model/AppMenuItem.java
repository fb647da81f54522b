/*
 * Plain mutable holder for one menu entry: a string resource id, a selected flag and an activity
 * class, each with a getter and setter that do no checks.
 */
package com.zenvavio.kamusku.model;

public class AppMenuItem {
    private int stringId;
    private boolean selected;
    private Class activityClass;


    public Class getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(Class activityClass) {
        this.activityClass = activityClass;
    }


    public int getStringId() {
        return stringId;
    }

    public void setStringId(int stringId) {
        this.stringId = stringId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
