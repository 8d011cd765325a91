import java.awt.Event;
import java.awt.Frame;
import java.awt.TextArea;

/**
 * <p>Menage the window  with chronological changes</p>
 * <p>Description:Talking Heads</p>
 */



class History extends Frame {
    private TextArea board;
    private Klient   parent;
    /**
     * History: it is constructor of History class
     * @param parent: Client
     */
    public History(Klient parent) {
    this.parent = parent;
    setTitle("Talk history");
    board = new TextArea(20, 40);
    board.setEditable(false);
    add("Center", board);
    pack();
  }
    /**
   * handleEvent: handle events received by this window
   * @param evt: Event
   * @return boolean
   */
      public boolean handleEvent(Event evt) {
    // Closing the window only hides it through the owner, which also updates the controls, so the
    // frame and its text stay for a later showHistory.
    if (evt.id == Event.WINDOW_DESTROY) {
      parent.hideHistory();
    }
    // Every event is reported as handled, so none goes on to default processing.
    return true;
  }
    /**
   * action: it is a function that reacts to a specific event
   * @param evt: Event
   * @param arg: Object
   * @return boolean
   */
      public boolean action(Event evt, Object arg) {
    if (evt.id == Event.WINDOW_DESTROY) {
      parent.hideHistory();
    }
    return true;
  }
    /**
   * addEvent: it adds event
   * @param s: String
   */
      public void addEvent(String s) {
    board.appendText(s + "\n");
    new Event(board, Event.SCROLL_LINE_DOWN, null);
   }
}
