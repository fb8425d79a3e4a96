package com.cymelin.userclient.model.mine;

/**
 * One row of the join-house forms: a title, the hint of its field and the text filled in.
 * A selected row is a drop-down (the field opens a picker instead of taking typing). Rows start
 * enabled; the phone row is editable only when phoneEnabled is set.
 */
public class EditApplyJoin {

    private String name;
    private String hint;
    private String content;
    private boolean selected;
    private boolean enabled = true;
    private boolean phoneEnabled;

    public EditApplyJoin(String name, String hint) {
        this(name, hint, "", false);
    }

    public EditApplyJoin(String name, String hint, boolean selected) {
        this(name, hint, "", selected);
    }

    public EditApplyJoin(String name, String hint, String content) {
        this(name, hint, content, false);
    }

    public EditApplyJoin(String name, String hint, String content, boolean selected) {
        this.name = name;
        this.hint = hint;
        this.content = content;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getHint() {
        return hint;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isPhoneEnabled() {
        return phoneEnabled;
    }

    public void setPhoneEnabled(boolean phoneEnabled) {
        this.phoneEnabled = phoneEnabled;
    }
}
