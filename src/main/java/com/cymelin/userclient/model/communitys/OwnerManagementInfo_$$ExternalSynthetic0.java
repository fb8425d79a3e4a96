/*
 * Declares an empty public class with no fields or methods.
 */
package com.cymelin.userclient.model.communitys;

public class OwnerManagementInfo_$$ExternalSynthetic0 {
}
