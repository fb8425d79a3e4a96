/*
 * Bundles a name with a list of SceneModeCondition objects so they move together as one
 * Serializable value; the list is kept by reference, so later changes to it show through the
 * getter.
 */
package com.cymelin.userclient.model.smart;

import java.io.Serializable;
import java.util.List;

public class SceneModeConditionsParam implements Serializable {

    private String name;
    private List<SceneModeCondition> sceneModeConditions;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SceneModeCondition> getSceneModeConditions() {
        return sceneModeConditions;
    }

    public void setSceneModeConditions(List<SceneModeCondition> sceneModeConditions) {
        this.sceneModeConditions = sceneModeConditions;
    }
}
