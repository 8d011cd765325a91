/*
 * Input row with a text field and an OK button, framed by a red border, that hands each entered
 * line to its Klient through sendText.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.TextField;

class TextAreal extends Panel {
  private TextField textField;
  private Klient parent;

  public TextAreal(Klient parent)
  {
    this.parent =  parent;
    setLayout(new FlowLayout());
    textField = new TextField(40);
    add(textField);
    add(new Button(" OK "));
  }

  public void paint(Graphics g)
  {
    Dimension d = size();

    g.setColor(Color.red);
    g.drawRect(0, 1, d.width-1, d.height-2);
  }

  /**
   * Runs for any action in the panel, whether the button or Enter in the field. An empty line is
   * sent as one space and longer lines are cut to 256 characters, and then the field is cleared
   * and refocused.
   */
  public boolean action(Event evt, Object what)
  {
      String msg = textField.getText();
      if ("".equals(msg))
        msg = " ";

      if (msg.length() > 256)
        msg = msg.substring(0, 256);
    parent.sendText(msg);
    textField.setText("");
    textField.requestFocus();
    return true;
  }
}
