/*
 * Holds a remark's id and name plus a selected flag.
 */
package com.braratra.Unity.model.entity;

/**
 * 备注（remark 表），selected 为点单时是否选中
 */
public class RemarkEntity {

    private String objectId;
    private String name;
    /**
     * selected is the only settable field and starts false.
     */
    private boolean selected;

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
