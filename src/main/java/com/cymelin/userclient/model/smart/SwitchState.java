package com.cymelin.userclient.model.smart;

/**
 * One option of a scene state picker (SceneSwitchSateAdapter): the name shown, the state value it
 * stands for (e.g. "有报警" / "1"), and whether it is the selected option.
 * Kotlin callers write both `selected` and `isSelected`, so both getters exist.
 */
public class SwitchState {

    private String name;
    private String state;
    private boolean selected;

    public SwitchState(String name, String state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
