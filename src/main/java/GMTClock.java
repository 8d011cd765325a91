/*
 * An applet that shows the current GMT time, refreshed once a second by a background thread. start
 * creates the thread only when none is running. stop ends it and clears the reference, so a later
 * start makes a new one. Each second the thread updates curTime and asks for a repaint, which
 * paint draws.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Date;

public class GMTClock extends Applet implements Runnable {
    Date curTime;
    Thread updateThread;
    Font f;
    
    public void init() {
        f = new Font("Helvetica", Font.PLAIN, 12);
        // paint may run inside setBackground, before the thread has set the time
        curTime = new Date();
        setBackground(Color.black);
    }

    public void start() {
        if(updateThread == null) {
            updateThread = new Thread(this);
            updateThread.start();
        }
    }

    public void stop() {
        if(updateThread != null) {
            updateThread.stop();
            updateThread = null;
        }
    }

    public void run() {
        // Loops until stop ends the thread; an interrupted sleep just starts the next update
        // early.
        while (true) {
            curTime = new Date();
            repaint();
            try {
                Thread.sleep(1000);
            } catch(InterruptedException e) { }
        }
    }

    public void paint(Graphics g) {
        g.setFont(f);
        g.setColor(Color.white);
        g.drawString("Current GMT time is " + curTime.toGMTString(), 0, 15);
    }

    public String getAppletInfo() {
        return "Displays current GMT time";
    }
}
