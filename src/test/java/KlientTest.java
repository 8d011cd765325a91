import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;
import java.lang.reflect.Field;
import org.junit.Test;

/** The Klient applet in its test host against the chat server started in-process. */
public class KlientTest {

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static String history(Klient k) throws Exception {
        return ((TextArea) field(field(k, "history"), "board")).getText();
    }

    @Test
    public void enterTalkAndExitARoom() throws Exception {
        ServerTest.startServer();
        App.DEFAULT_PORT = ServerTest.port;
        ServerTest.Peer eve = new ServerTest.Peer().create("Lobby", "Eve");

        Klient k = new Klient();
        AppletHost host = new AppletHost(k, AppletsTest.WEB, 600, 420);
        try {
            // the House shows the room's door with its user count
            AppletHost.waitFor("the door", () -> findDoor("Lobby") != null);
            Door d = findDoor("Lobby");
            assertEquals(1, field(d, "NumUsers"));

            // select the door, press OK, and Ok in the dialog
            d.handleEvent(new Event(d, Event.MOUSE_DOWN, null));
            Klient.house.action(new Event(Klient.house, Event.ACTION_EVENT, "OK"), "OK");
            EnterDialog dialog = null;
            for (Frame f : Frame.getFrames())
                if (f instanceof EnterDialog && f.isShowing())
                    dialog = (EnterDialog) f;
            ((TextField) field(dialog, "tf")).setText("Kim");
            dialog.action(new Event(dialog, Event.ACTION_EVENT, " Ok "), " Ok ");

            eve.expect(2);
            int kim = eve.readInt();
            assertEquals("Kim", eve.readUTF());
            AppletHost.waitFor("both heads", () -> {
                try { return Klient.room.getUser(kim) != null && Klient.room.getUser(eve.uid) != null; }
                catch (RuntimeException e) { return false; }
            });
            assertEquals("Kim", Klient.room.getUser(kim).getName());
            assertTrue(history(k).contains("Eve has come"));
            // a click and release beside every head, before any head was grabbed, moves nobody
            java.awt.Dimension size = Klient.room.size();
            assertTrue(Klient.room.mouseDown(null, size.width - 1, size.height - 1));
            assertTrue(Klient.room.mouseUp(null, size.width - 1, size.height - 1));

            // a typed line comes back as this user's balloon and into History
            TextAreal t = (TextAreal) field(k, "textAreal");
            ((TextField) field(t, "textField")).setText("hello there");
            t.action(new Event(t, Event.ACTION_EVENT, null), null);
            AppletHost.waitFor("the line", () -> {
                try { return history(k).contains("Kim: hello there"); } catch (Exception e) { return false; }
            });
            assertEquals("hello there", field(field(Klient.room.getUser(kim), "dym"), "txt"));
            // a text of many words fills a balloon of many lines
            String words = String.join(" ", java.util.Collections.nCopies(200, "word"));
            eve.send(3, words);
            AppletHost.waitFor("the long line", () -> {
                try { return history(k).contains("Eve: " + words); } catch (Exception e) { return false; }
            });

            // Exit gives the House back; the other member sees the user leave
            Controls c = (Controls) field(k, "controls");
            c.action(new Event(c, Event.ACTION_EVENT, "Exit"), "Exit");
            assertNull(Klient.room);
            assertNotNull(Klient.house);
            assertTrue(k.isAncestorOf(Klient.house));
            eve.expect(6);  // Kim's face
            eve.readInt();
            eve.readUTF();
            eve.expectUser(3, kim, "hello there");
            eve.expectUser(3, eve.uid, words);
            assertEquals(kim, eve.expect(4).readInt());

            // Quit in the House leaves the closing text on the applet
            Klient.house.action(new Event(Klient.house, Event.ACTION_EVENT, "Quit"), "Quit");
            java.awt.image.BufferedImage shot = new java.awt.image.BufferedImage(600, 420, java.awt.image.BufferedImage.TYPE_INT_RGB);
            k.paint(shot.getGraphics());
            boolean text = false;
            for (int x = 0; x < 600; x++)
                text |= shot.getRGB(x, 195) != 0xff000000;
            assertTrue(text);
        } finally {
            host.close();
            eve.close();
        }
    }

    /** The class a device message names is read from App.HTTP_ADDR when its parent has no such class. */
    @Test
    public void networkClassLoaderReadsClassesFromTheServerAddress() throws Exception {
        java.io.File dir = java.nio.file.Files.createTempDirectory("classes").toFile();
        java.io.File src = new java.io.File(dir, "Gadget.java");
        java.nio.file.Files.writeString(src.toPath(), "public class Gadget {}");
        assertEquals(0, javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, src.getPath()));
        String old = App.HTTP_ADDR;
        App.HTTP_ADDR = dir.toURI().toString();
        try {
            NetworkClassLoader loader = new NetworkClassLoader();
            Class<?> c = loader.loadClass("Gadget", true);
            assertSame(loader, c.getClassLoader());
            assertSame(c, loader.loadClass("Gadget", false));
            assertSame(String.class, loader.loadClass("java.lang.String", false));
            assertThrows(ClassNotFoundException.class, () -> loader.loadClass("NoSuchGadget", false));
        } finally {
            App.HTTP_ADDR = old;
        }
    }

    static Door findDoor(String name) {
        if (Klient.house == null)
            return null;
        for (Component c : ((java.awt.Container) Klient.house.getComponent(0)).getComponents())
            try {
                if (name.equals(field(c, "RoomName")))
                    return (Door) c;
            } catch (Exception e) {
                // NewDoor has no name
            }
        return null;
    }
}
