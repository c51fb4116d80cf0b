package unnamed;

import com.asao.smsgame.main.Action;

final class ResumeAction extends Action {
  private ListMenu menu;

  ResumeAction(ListMenu menu2) {
    menu = menu2;
  }

  /**
   * Runs whichever menu entry is currently selected.
   */
  public final void perform() {
    ListMenu.runSelectedAction(menu);
  }
}
