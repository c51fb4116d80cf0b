/*
 * When performed, opens a quit confirmation dialog whose OK choice exits through ExitAction and
 * whose No choice closes the dialog through CancelAction.
 */
package unnamed;

import com.asao.smsgame.main.Action;

final class ShowDialogAction extends Action {
  ShowDialogAction(ListMenu listMenu) {}

  public final void perform() {
    GameEngine.showDialog(UiStrings.labelNotice[0],
        UiStrings.msgQuitConfirm[0],
        UiStrings.labelOk[0], new ExitAction(this),
        UiStrings.labelNo[0], new CancelAction(this),
        1);
  }
}
