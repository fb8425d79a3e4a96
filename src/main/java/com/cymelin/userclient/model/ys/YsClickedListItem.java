package com.cymelin.userclient.model.ys;

/**
 * The recording picked in the playback list: its row, its kind (cloud or memory-card type code),
 * its start and end in epoch milliseconds, and its index in the list.
 */
public class YsClickedListItem {

    private final int position;
    private final int type;
    private final long beginTime;
    private final long endTime;
    private final int index;

    public YsClickedListItem(int position, int type, long beginTime, long endTime, int index) {
        this.position = position;
        this.type = type;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.index = index;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
