package com.cymelin.userclient.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a two-level list: item type 0 is a header, 1 a child row under it. data holds the bean
 * the row shows; selected is the row's check state.
 */
public class BaseEntity extends AbstractExpandableItem<BaseEntity> implements MultiItemEntity {

    private final int itemType;
    private Object data;
    private boolean selected;

    public BaseEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int getLevel() {
        return itemType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
