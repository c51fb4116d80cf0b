/*
 * Centre key of a list menu, which picks the entry at the moment of the press.
 */
package unnamed;

import com.asao.smsgame.main.Action;

final class SelectAction extends Action {
  private ListMenu menu;

  SelectAction(ListMenu menu) {
    this.menu = menu;
  }

  /**
   * Runs whichever menu entry is currently selected.
   */
  public final void perform() {
    ListMenu.runSelectedAction(menu);
  }
}
