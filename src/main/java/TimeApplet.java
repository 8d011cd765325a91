/*
 * Clock applet whose thread reads the time every second and repaints it in red as hours, minutes
 * and seconds. start creates the thread and stop ends it.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Date;

public class TimeApplet extends Applet implements Runnable {

  Font   theFont = new Font("Courier", Font.BOLD, 10);
  Date   theDate = new Date(); // for a paint that comes before run
  Thread runner;
	
  public void start() {
		runner = new Thread(this);
		runner.start();
	}
  public void stop() {
		if (runner != null) {
		    runner.stop();
		    runner = null;
		}
	}
  /**
   * Loops until stop ends the thread; an interrupted sleep just starts the next tick early.
   */
  public void run() {
		while (true) {
		    theDate = new Date();
		    repaint();
		    try { Thread.sleep(1000); } catch (InterruptedException e){}
		}
	}
 /**
  * Minutes and seconds are padded to two digits but hours are not, as in 9:05:03.
  */
 public void paint(Graphics g) {
		String dateString = new String(
		    String.valueOf(theDate.getHours())
		    + (theDate.getMinutes() < 10 ? ":0" : ":")
		    + String.valueOf(theDate.getMinutes())
		    + (theDate.getSeconds() < 10 ? ":0" : ":")
		    + String.valueOf(theDate.getSeconds()));
	
		g.setFont(theFont);
		g.setColor(Color.red) ;
		g.drawString(dateString, 4, 10);
		
	}
}
