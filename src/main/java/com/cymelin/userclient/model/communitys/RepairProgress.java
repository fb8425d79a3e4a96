/*
 * Carries one progress entry of a repair service as a serializable bean. repairServiceId links the
 * entry to its parent service and progressTime stamps it. Every field is boxed and stays null
 * until set, and the class sorts, validates and links nothing by itself.
 */
package com.cymelin.userclient.model.communitys;

import java.io.Serializable;
import java.util.Date;

public class RepairProgress implements Serializable {

    private Long repairProgressId;
    private Long repairServiceId;
    private String progressContent;
    private Date progressTime;


    public Long getRepairProgressId() {
        return repairProgressId;
    }

    public void setRepairProgressId(Long repairProgressId) {
        this.repairProgressId = repairProgressId;
    }

    public Long getRepairServiceId() {
        return repairServiceId;
    }

    public void setRepairServiceId(Long repairServiceId) {
        this.repairServiceId = repairServiceId;
    }

    public String getProgressContent() {
        return progressContent;
    }

    public void setProgressContent(String progressContent) {
        this.progressContent = progressContent;
    }

    public Date getProgressTime() {
        return progressTime;
    }

    public void setProgressTime(Date progressTime) {
        this.progressTime = progressTime;
    }
}
