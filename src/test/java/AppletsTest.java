/*
 * Runs the banner, the GMT clock and the time applet in AppletHost, with src/main/web as their
 * base. Each test checks the applet's fields after its thread has ended or been stopped. Painting
 * is checked pixel for pixel against the expected text, drawn with the same font and colours on an
 * equally blank image.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Date;
import org.junit.Test;

public class AppletsTest {
    static final java.net.URL WEB;
    static {
        // A static initializer cannot throw a checked exception, so a bad URL is wrapped in a
        // RuntimeException.
        try { WEB = new File("src/main/web/").toURI().toURL(); } catch (Exception e) { throw new RuntimeException(e); }
    }

    @Test
    public void bannerRunsItsThreeSequencesToTheEnd() throws Exception {
        NPACBanner b = new NPACBanner();
        AppletHost host = new AppletHost(b, WEB, 530, 136, "LogoDelay=5", "NPACDelay=5", "atSUDelay=5");
        try {
            b.AnimationEngine.join(20000);
            assertFalse(b.AnimationEngine.isAlive());
            // After a full run the banner's index stands on its last frame. The logo and NPAC
            // indexes stand one past their last frames, and the atSU index equals the length of
            // its text.
            assertEquals(b.AnimationLength - 1, b.index);
            assertEquals(Logo.AnimationLength, b.LogoImages.index);
            assertEquals(b.NPACLength, b.NPACImages.index);
            assertEquals("at Syracuse University".length(), b.atSUImages.index);
        } finally {
            host.close();
        }
    }

    @Test
    public void clickWhileRunningShowsTheFinishedBanner() throws Exception {
        NPACBanner b = new NPACBanner();
        AppletHost host = new AppletHost(b, WEB, 530, 136);
        try {
            Thread.sleep(500);
            // The 500 ms sleep must leave the banner still in its logo sequence, so that the click
            // lands mid-run.
            assertTrue(b.index < b.LogoLength);
            b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false));
            b.AnimationEngine.join(2000);
            assertFalse(b.AnimationEngine.isAlive());
            // After the click the logo and NPAC indexes stand on their last frames, not past them
            // as in a full run.
            assertEquals(b.AnimationLength - 1, b.index);
            assertEquals(Logo.AnimationLength - 1, b.LogoImages.index);
            assertEquals(b.NPACLength - 1, b.NPACImages.index);
            assertEquals(b.atSULength, b.atSUImages.index);
        } finally {
            host.close();
        }
    }

    // what the applet paints, and what the same text drawn at the same place looks like
    static void assertPaints(java.applet.Applet a, String text, Font font, Color bg, Color fg, int x, int y) {
        // Both images start filled with bg, so they match only if the applet draws exactly that
        // text at (x, y) in that font and colour, and nothing else.
        BufferedImage got = new BufferedImage(a.getWidth(), a.getHeight(), BufferedImage.TYPE_INT_RGB);
        BufferedImage want = new BufferedImage(a.getWidth(), a.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = got.getGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, a.getWidth(), a.getHeight());
        a.paint(g);
        g = want.getGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, a.getWidth(), a.getHeight());
        g.setFont(font);
        g.setColor(fg);
        g.drawString(text, x, y);
        int[] gotPixels = got.getRGB(0, 0, a.getWidth(), a.getHeight(), null, 0, a.getWidth());
        assertTrue("paints " + text, Arrays.equals(want.getRGB(0, 0, a.getWidth(), a.getHeight(), null, 0, a.getWidth()), gotPixels));
    }

    static void assertCurrent(Date d) {
        // The time counts as current if it is within 2.5 seconds of now.
        assertTrue(Math.abs(d.getTime() - System.currentTimeMillis()) < 2500);
    }

    @Test
    public void gmtClockPaintsTheCurrentTime() throws Exception {
        // a paint between init and the clock thread's first loop shows the time already
        GMTClock early = new GMTClock();
        early.init();
        // Only that this paint throws nothing is checked; the image is discarded.
        early.paint(new BufferedImage(300, 20, BufferedImage.TYPE_INT_RGB).getGraphics());
        GMTClock c = new GMTClock();
        AppletHost host = new AppletHost(c, WEB, 300, 20);
        try {
            Date first = c.curTime;
            Thread.sleep(1500);
            c.stop(); // holds the time still while it is compared
            Thread.sleep(50);
            Date d = c.curTime;
            // After 1.5 seconds the clock's time must have moved on from the first one read.
            assertTrue(d.after(first));
            assertCurrent(d);
            assertPaints(c, "Current GMT time is " + d.toGMTString(), c.f, Color.black, Color.white, 0, 15);
        } finally {
            host.close();
        }
    }

    @Test
    public void timeAppletPaintsTheCurrentTime() throws Exception {
        TimeApplet t = new TimeApplet();
        AppletHost host = new AppletHost(t, WEB, 80, 14);
        try {
            // Waits up to 10 seconds for the applet's thread to set theDate.
            AppletHost.waitFor("the time", () -> t.theDate != null);
            t.stop();
            Thread.sleep(50);
            Date d = t.theDate;
            assertCurrent(d);
            // Hours are unpadded, minutes and seconds take two digits: 9 h 5 min 7 s gives
            // "9:05:07".
            String s = d.getHours() + ":" + String.format("%02d:%02d", d.getMinutes(), d.getSeconds());
            assertPaints(t, s, t.theFont, Color.white, Color.red, 4, 10);
        } finally {
            host.close();
        }
    }
}
