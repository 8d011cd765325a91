/*
 * Acts as both the applet's stub and its context. The applet under test gets its base URL,
 * parameters and images from here. Its showDocument and showStatus calls land in shown and status,
 * where tests can check them. The constructor runs the applet's start-up in order: stub, frame,
 * size, init, start. close stops the applet and disposes of the frame. waitFor polls a condition
 * with a deadline.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/** Test host: runs an applet in a shown Frame, as javaws does, and records what it asks of the host. */
class AppletHost implements AppletStub, AppletContext {
    final Applet applet;
    final URL base;
    final Map<String, String> params = new HashMap<>();
    final Frame frame = new Frame("test host");
    final Vector<URL> shown = new Vector<>();
    String status;

    /** Starts the applet with its base URL and "name=value" parameters. */
    AppletHost(Applet applet, URL base, int width, int height, String... nameValues) {
        this.applet = applet;
        this.base = base;
        for (String p : nameValues)
            params.put(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
        // The stub is set before init, because getParameter and getDocumentBase reach the host
        // through it.
        applet.setStub(this);
        frame.add(applet);
        frame.setSize(width + 20, height + 40);
        frame.setVisible(true);
        applet.setSize(width, height);
        applet.init();
        applet.start();
        frame.validate();
    }

    void close() {
        applet.stop();
        frame.dispose();
    }

    static void waitFor(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds, then fails with an AssertionError that names
        // what it was waiting for.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    public boolean isActive() { return true; }
    public URL getDocumentBase() { return base; }
    /**
     * The code base is the same as the document base, so both resolve against one directory.
     */
    public URL getCodeBase() { return base; }
    public String getParameter(String name) { return params.get(name); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) { applet.setSize(width, height); }
    public AudioClip getAudioClip(URL url) { return null; }
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return new Vector<Applet>().elements(); }
    /**
     * Both forms only record the URL; the target is ignored.
     */
    public void showDocument(URL url) { shown.add(url); }
    public void showDocument(URL url, String target) { shown.add(url); }
    public void showStatus(String s) { status = s; }
    public void setStream(String key, InputStream stream) {}
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return null; }
}
