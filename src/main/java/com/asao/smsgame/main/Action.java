/*
 * Callback that a soft key, menu entry or finished task runs through perform.
 */
package com.asao.smsgame.main;

/**
 * Something a soft key, a menu item or a finished task does.
 */
public abstract class Action {
  public abstract void perform();
}
