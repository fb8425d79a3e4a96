package com.cymelin.userclient.model;

/**
 * One row of a single-choice list (CheckedAdapter): the name shown, the value code it stands for
 * (label), and whether the row is checked.
 */
public class ItemChecked {

    private String name;
    private String label;
    private boolean checked;

    public ItemChecked(String name, String label) {
        this.name = name;
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
