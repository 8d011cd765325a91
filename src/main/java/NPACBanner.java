/*
 * Runs a three-part banner animation: a logo, then the two-line title, then the subtitle. init
 * reads the applet parameters and lays out every area as a fraction of the banner size. start
 * builds the Logo, MotionFB and StrAnimation pieces on its first call, resets them on later calls,
 * and launches a thread. That thread's run calls repaint and sleeps in a loop, and each update
 * draws one frame and advances the shared index, which decides which sequence is active. paint
 * redraws everything up to index, and mouse clicks either jump to the finished banner or follow
 * InfoURL.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

// Applet:  NPACBanner
//
// TITLE:
// A three sequence banner for the NPAC home page.
//
// DESCRIPTION:
// Draws the logo, then moves the title in, then writes the subtitle
// character by character.
//
//----------------------------------------------------------

public class NPACBanner extends Applet implements Runnable {

  // total number of frames of the three sequences
  int AnimationLength;
  // page shown when the banner is clicked
  URL InfoURL;

  // ------------------ Logo sequence ---------------------
  int LogoLength;
  Color LogoBGColor;
  Logo LogoImages;
  int LogoOffsetX;
  int LogoOffsetY;
  int LogoWidth;
  int LogoHeight;
  int LogoFrameOffsetX;
  int LogoFrameOffsetY;
  int LogoFrameWidth;
  int LogoFrameHeight;
  long LogoDelay = 400L;

  // ------------------ Title area ------------------------
  int TitleOffsetX;
  int TitleOffsetY;
  int TitleWidth;
  int TitleHeight;
  String fontname = new String("Helvetica");
  int fontsize = 30;
  Font font;
  FontMetrics fontDim;

  // ------------------ Title sequence --------------------
  int NPACLength = 9;
  MotionFB NPACImages;
  int NPACOffsetX;
  int NPACOffsetY;
  int NPACWidth;
  int NPACHeight;
  Image NPAC;
  long NPACDelay = 400L;

  // ------------------ Subtitle sequence -----------------
  int atSULength;
  int atSUOffsetX;
  int atSUOffsetY;
  int atSUWidth;
  int atSUHeight;
  String atSU = new String("at Syracuse University");
  StrAnimation atSUImages;
  long atSUDelay = 100L;

  // ------------------ Banner ----------------------------
  int width = 530;
  int height = 136;
  int BorderWidth = 1;
  Color BackGroundColor = new Color(239, 181, 255);
  Image BackGround;
  Graphics BackGroundGC;
  boolean First = true;
  // current frame of the whole animation
  int index;
  Thread AnimationEngine;
  // true while the animation is held by a mouse click
  boolean userPause = false;

  /**
   * Name, type and description triples for the tunable parameters that init reads.
   */
  public String[][] getParameterInfo() {
    return new String[][]{{"FontName", "String", "Font name"}, {"FontSize", "int", "Font size"},
            {"LogoDelay", "long", "milliseconds"}, {"NPACSeq", "int", "Number of movment steps"},
            {"NPACDelay", "long", "milliseconds"}, {"atSUDelay", "long", "milliseconds"},
            {"TitleOffsetDeltaX", "int", "Addtional offset for the Title"},
            {"TitleOffsetDeltaY", "int", "Addtional offset for the Title"}};
  }

  /**
   * Each parameter overrides its field default only when it is present; a non-numeric value makes
   * the parse call throw NumberFormatException, and init stops at that point.
   */
  public void init() {
    String param;

    param = getParameter("width");
    if (param != null)
      width = Integer.parseInt(param);
    param = getParameter("height");
    if (param != null)
      height = Integer.parseInt(param);
    param = getParameter("InfoURL");
    if (param != null) {
      try {
        InfoURL = new URL(param);
      } catch (MalformedURLException e) {
        // With InfoURL left null, clicks restart the animation instead of opening a page.
        InfoURL = null;
        System.out.println("Malformed URL");
      }
    }
    param = getParameter("LogoDelay");
    if (param != null)
      LogoDelay = Long.parseLong(param);
    // NPACSeq sets how many frames the title sequence takes, and with it that sequence's share of
    // AnimationLength.
    param = getParameter("NPACSeq");
    if (param != null)
      NPACLength = Integer.parseInt(param);
    param = getParameter("NPACDelay");
    if (param != null)
      NPACDelay = Long.parseLong(param);
    param = getParameter("atSUDelay");
    if (param != null)
      atSUDelay = Long.parseLong(param);
    param = getParameter("FontName");
    if (param != null)
      fontname = param;
    param = getParameter("FontSize");
    if (param != null)
      fontsize = Integer.parseInt(param);

    // colors are given as "r,g,b", either as fractions (0..1) or as 0..255 values
    param = getParameter("LogoBGColor");
    if (param != null) {
      StringTokenizer tokens = new StringTokenizer(param, ",", false);
      float r = new Float(tokens.nextToken()).floatValue();
      float g = new Float(tokens.nextToken()).floatValue();
      float b = new Float(tokens.nextToken()).floatValue();
      // The values are read as fractions only when no component is above 1.0. For example,
      // 0.5,0.5,1 goes to the float constructor, while 12,12,189 is cast to ints, so 1,1,1 gives
      // white and not a near-black 0..255 colour.
      if (!(r > 1.0) && !(g > 1.0) && !(b > 1.0))
        LogoBGColor = new Color(r, g, b);
      else
        LogoBGColor = new Color((int) r, (int) g, (int) b);
    }
    else
      LogoBGColor = new Color(12, 12, 189);

    param = getParameter("BackGroundColor");
    if (param != null) {
      StringTokenizer tokens = new StringTokenizer(param, ",", false);
      float r = new Float(tokens.nextToken()).floatValue();
      float g = new Float(tokens.nextToken()).floatValue();
      float b = new Float(tokens.nextToken()).floatValue();
      if (!(r > 1.0) && !(g > 1.0) && !(b > 1.0))
        BackGroundColor = new Color(r, g, b);
      else
        BackGroundColor = new Color((int) r, (int) g, (int) b);
    }
    else
      BackGroundColor = new Color(239, 181, 255);

    setBackground(Color.white);

    int titleDeltaX = 0;
    param = getParameter("TitleOffsetDeltaX");
    if (param != null)
      titleDeltaX = Integer.parseInt(param);
    int titleDeltaY = 0;
    param = getParameter("TitleOffsetDeltaY");
    if (param != null)
      titleDeltaY = Integer.parseInt(param);

    // layout is given relative to the banner size
    BorderWidth = (int) (width * 0.003976143141153082);
    LogoWidth = (int) (width * 0.24652087475149106);
    LogoHeight = (int) (height * 0.7716535433070867);
    LogoOffsetX = (int) (width * 0.05805168986083499);
    LogoOffsetY = (int) (height * 0.11023622047244094);
    LogoFrameOffsetX = LogoOffsetX - BorderWidth;
    LogoFrameOffsetY = LogoOffsetY - BorderWidth;
    LogoFrameWidth = LogoWidth + 2 * BorderWidth;
    LogoFrameHeight = LogoHeight + 2 * BorderWidth;
    TitleWidth = (int) (width * 0.5684413518886681);
    TitleHeight = (int) (height * 0.7424251968503938);
    TitleOffsetX = (int) (width * 0.3737574552683897) + titleDeltaX;
    TitleOffsetY = (int) (height * 0.15748031496062992) + titleDeltaY;

    // black border around the colored background
    BackGround = createImage(width, height);
    BackGroundGC = BackGround.getGraphics();
    BackGroundGC.setColor(Color.black);
    BackGroundGC.fillRect(0, 0, width, height);
    BackGroundGC.setColor(BackGroundColor);
    BackGroundGC.fillRect(BorderWidth, BorderWidth, width - 2 * BorderWidth, height - 2 * BorderWidth);
  }

  /**
   * A live AnimationEngine means the animation is already running. Font metrics and the title
   * image are computed only once, so later calls only reset the sequences.
   */
  public void start() {
    if (AnimationEngine != null)
      return;

    // The title block is as tall as the two title lines, and the subtitle starts directly below
    // it.
    if (font == null) {
      font = new Font(fontname, Font.BOLD, fontsize);
      fontDim = getFontMetrics(font);
      atSUWidth = fontDim.stringWidth(atSU);
      atSUHeight = fontDim.getHeight() + fontDim.getDescent();
      NPACHeight = fontDim.getAscent() + fontDim.getHeight();
      // center the two title parts inside the title area
      NPACOffsetX = TitleOffsetX - (int) ((atSUWidth - TitleWidth) * 0.5);
      NPACOffsetY = TitleOffsetY - (int) ((NPACHeight + atSUHeight - TitleHeight) * 0.5);
      atSUOffsetX = NPACOffsetX;
      atSUOffsetY = NPACOffsetY + NPACHeight;
    }

    if (NPACImages == null) {
      String line1 = new String("Northeast Parallel");
      String line2 = new String("Architectures Center");
      // The image width is taken from the second line only. Both lines are drawn onto a
      // background-coloured image, which is then passed to MotionFB along with the offsets.
      NPACWidth = fontDim.stringWidth(line2);
      NPAC = createImage(NPACWidth, NPACHeight);
      Graphics g = NPAC.getGraphics();
      g.setColor(BackGroundColor);
      g.fillRect(0, 0, NPACWidth, NPACHeight);
      g.setFont(font);
      g.setColor(Color.black);
      // Baselines at ascent and at ascent plus line height place the two lines one line apart
      // inside NPACHeight.
      g.drawString(line1, 0, fontDim.getAscent());
      g.drawString(line2, 0, NPACHeight);
      NPACImages = new MotionFB(NPACLength, NPACOffsetX, NPACOffsetY, NPACWidth, NPACHeight, BackGroundColor,
              NPAC, this);
      NPACImages.start();
    }
    else
      NPACImages.reset();

    if (LogoImages == null) {
      LogoImages = new Logo(LogoOffsetX, LogoOffsetY, LogoWidth, LogoHeight, LogoBGColor, this);
      LogoLength = LogoImages.length();
      LogoImages.start();
    }
    else
      LogoImages.reset();

    if (atSUImages == null) {
      atSUImages = new StrAnimation(atSU, font, atSUOffsetX, atSUOffsetY, BackGroundColor, this);
      atSULength = atSUImages.length();
    }
    else
      atSUImages.reset();

    // index starts at 0, so the first update draws the blank background before any sequence frame.
    if (AnimationEngine == null) {
      index = 0;
      AnimationLength = LogoLength + NPACLength + atSULength;
      AnimationEngine = new Thread(this);
      AnimationEngine.setPriority(Thread.NORM_PRIORITY);
      AnimationEngine.start();
    }
  }

  /**
   * Puts index and every sequence at their last frame, so a later paint shows the finished banner.
   */
  public void stop() {
    if (AnimationEngine != null && AnimationEngine.isAlive())
      AnimationEngine.stop();
    // jump to the finished banner
    index = AnimationLength - 1;
    LogoImages.last();
    NPACImages.last();
    atSUImages.last();
  }

  /**
   * Sleeps for the delay of the sequence the current index belongs to; for example, with
   * LogoLength 5, index 5 still waits LogoDelay. The loop ends once update has pushed index to
   * AnimationLength, and the decrement afterwards leaves it at AnimationLength - 1, the same value
   * stop sets.
   */
  public void run() {
    do {
      repaint();
      try {
        if (index <= LogoLength)
          Thread.sleep(LogoDelay);
        else if (index - LogoLength < NPACLength)
          Thread.sleep(NPACDelay);
        else
          Thread.sleep(atSUDelay);
      } catch (InterruptedException e) {
        System.out.println("Interrupted!");
        break;
      }
    } while (index < AnimationLength);
    index--;
  }

  // draws the next frame of the current sequence
  public synchronized void update(Graphics g) {
    // Index 0 is the background. Indexes 1 to LogoLength are logo frames, LogoLength + 1 to
    // LogoLength + NPACLength - 1 are title frames, and every later index is a subtitle frame. The
    // black logo frame is filled once, at index 1.
    if (index <= LogoLength) {
      if (index == 0)
        g.drawImage(BackGround, 0, 0, this);
      else {
        if (index == 1) {
          g.setColor(Color.black);
          g.fillRect(LogoFrameOffsetX, LogoFrameOffsetY, LogoFrameWidth, LogoFrameHeight);
        }
        LogoImages.update(g);
      }
    }
    else if (index - LogoLength < NPACLength)
      NPACImages.update(g);
    else
      atSUImages.update(g);
    // This increment is the only thing that advances the animation and lets run's loop finish.
    index++;
  }

  // redraws everything reached so far
  public synchronized void paint(Graphics g) {
    // Redraws from the pieces' state instead of replaying frames: each sequence is printed once
    // index has passed its start.
    g.drawImage(BackGround, 0, 0, this);
    if (index > 0) {
      g.setColor(Color.black);
      g.fillRect(LogoFrameOffsetX, LogoFrameOffsetY, LogoFrameWidth, LogoFrameHeight);
      LogoImages.print(g);
    }
    if (index > LogoLength)
      NPACImages.print(g);
    if (index > LogoLength + NPACLength)
      atSUImages.print(g);
  }

  // first click while running shows the finished banner, the next one
  // opens InfoURL (or restarts the animation when there is none)
  public boolean mouseDown(Event evt, int x, int y) {
    // While the thread is alive, clicks alternate through userPause: the first shows the finished
    // banner, the second opens InfoURL or restarts.
    if (AnimationEngine != null && AnimationEngine.isAlive()) {
      if (userPause) {
        // Clearing AnimationEngine lets start pass its guard and create a new thread.
        AnimationEngine = null;
        if (InfoURL != null)
          getAppletContext().showDocument(InfoURL);
        else
          start();
      }
      else {
        // stop already moves every sequence to its end; the explicit paint then shows the whole
        // banner at once.
        stop();
        index = AnimationLength - 1;
        LogoImages.last();
        NPACImages.last();
        atSUImages.last();
        paint(getGraphics());
      }
      userPause = !userPause;
    }
    else {
      // Once the animation has ended on its own, a single click is enough to open InfoURL or
      // restart.
      userPause = false;
      AnimationEngine = null;
      if (InfoURL != null)
        getAppletContext().showDocument(InfoURL);
      else
        start();
    }
    return true;
  }
}
