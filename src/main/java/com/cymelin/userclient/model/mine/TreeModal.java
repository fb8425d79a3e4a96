package com.cymelin.userclient.model.mine;

import java.util.List;

/**
 * A node of a community's building tree: 区域 (area), its 楼栋 (buildings), their 单元 (units),
 * each with the next level in treeModalParams. value is the name shown; the id of a unit is the
 * roomUnitId of a check-in application.
 */
public class TreeModal {

    private Long id;
    private String value;
    private List<TreeModal> treeModalParams;

    public Long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public List<TreeModal> getTreeModalParams() {
        return treeModalParams;
    }

    /**
     * The name shown for this node in the options picker (its first column holds the nodes).
     */
    @Override
    public String toString() {
        return value;
    }
}
