package com.cymelin.userclient.model;

/**
 * A row of the plain item list (layout item_personal_item) of ItemHouseAdapter, told apart from
 * the form rows (EditApplyJoin) by its type alone; the adapter shows such a row as laid out.
 */
public class ItemSelected {
}
