/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.cymelin.mvp.uievent;

public class MessageEvent {

}
