package com.cymelin.userclient.model;

import java.util.List;

/**
 * One page of a paged answer: the rows of this page and the total number of rows.
 */
public class PageData<T> {

    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
