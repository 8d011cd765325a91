/*
 * Runs Terrain inside an AppletHost against an H2 database and a temporary web folder, both
 * prepared once by the class set-up. The database gets the project's schema and three places. The
 * folder gets an overview image and twelve tiles. Each test builds a fresh Terrain with the same
 * parameters, dispatches mouse, action and item events straight to its components, and checks its
 * fields and the URLs the host was asked to show. Work that Terrain finishes later is awaited by
 * polling with AppletHost.waitFor.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileReader;
import java.net.URL;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import javax.imageio.ImageIO;
import org.h2.tools.RunScript;
import org.h2.tools.Server;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Terrain with Terrain.jnlp's parameters against an H2 TCP server holding the schema, two places and a bad row. */
public class TerrainTest {
    /**
     * One H2 TCP server is shared by all tests and stopped in stopDatabase.
     */
    static Server db;
    static File web;
    /**
     * These are the map's west and north edges, the same values as the westing= and northing=
     * parameters passed in start.
     */
    static final int WESTING = 540000, NORTHING = 4794000;
    // Troy, and a place in the tile view of the block the tests open (full-map pixel 2700,1000)
    static final int[][] PLACES = {{4732164, 608425}, {4764000, 621000}};
    Terrain t;
    AppletHost host;

    @BeforeClass
    public static void startDatabase() throws Exception {
        File dir = Files.createTempDirectory("terra").toFile();
        // With -ifNotExists a remote connection may create the database terra. Port 9092 is H2's
        // default, which is why the JDBC URL names no port.
        db = Server.createTcpServer("-tcpPort", "9092", "-baseDir", dir.getPath(), "-ifNotExists").start();
        try (Connection c = DriverManager.getConnection("jdbc:h2:tcp://localhost/terra", "dbuser", "")) {
            RunScript.execute(c, new FileReader("src/main/sql/terra.sql"));
            // The five columns get the name, a north value, an east value, the link and 1.
            PreparedStatement p = c.prepareStatement("INSERT INTO placeQuery VALUES (?, ?, ?, ?, 1)");
            // a place whose link is no URL is passed over
            p.setString(1, "Bad");
            p.setInt(2, 4764000);
            p.setInt(3, 600000);
            p.setString(4, "places.test/bad");
            p.executeUpdate();
            for (int i = 0; i < PLACES.length; i++) {
                p.setString(1, i == 0 ? "Troy" : "Place");
                // Each PLACES row holds its north value first and its east value second.
                p.setInt(2, PLACES[i][0]);
                p.setInt(3, PLACES[i][1]);
                p.setString(4, "http://places.test/" + i);
                p.executeUpdate();
            }
        }
        // msql.host points the database client Terrain uses at this machine.
        System.setProperty("msql.host", "localhost");
        // the overview, and the tiles of rows 5 to 7, columns 16 to 19
        web = Files.createTempDirectory("web").toFile();
        new File(web, "tiles").mkdir();
        // The overview is 320 pixels wide, and 20 columns of 160-pixel tiles make 3200, so one
        // overview pixel spans ten full-map pixels, as openBlock's click assumes.
        ImageIO.write(new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB), "jpg", new File(web, "orig.jpg"));
        // Column 19 lies outside the block openBlock opens; only the flight test loads it.
        for (int r = 5; r <= 7; r++)
            for (int c = 16; c <= 19; c++)
                ImageIO.write(new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB), "jpg",
                        new File(web, "tiles/" + r + "_" + c + ".jpg"));
    }

    @AfterClass
    public static void stopDatabase() {
        db.stop();
    }

    @Before
    public void start() throws Exception {
        t = new Terrain();
        // The host gets the web folder as its base URL, a 500 by 420 size, and a 20 by 20 grid
        // whose edges match WESTING and NORTHING.
        host = new AppletHost(t, web.toURI().toURL(), 500, 420, "cols=20", "rows=20", "northing=4794000",
                "southing=4698000", "easting=636000", "westing=540000", "population=0", "housing=0", "land=0", "water=0");
    }

    @After
    public void stop() {
        // Any flight and display flags are reset before the host closes, so one test's leftovers
        // do not carry into the next.
        t.killFlight();
        t.clearDisplayFlags();
        host.close();
    }

    void mouse(Component c, int id, int x, int y) {
        // The event has time 0, no modifiers, one click and no popup. dispatchEvent runs the
        // listeners on the test thread, so their effects can be checked on the next line.
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false));
    }

    void press(Button b) {
        b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
    }

    @Test
    public void startShowsThePlacesOfTheDatabase() {
        assertEquals(2, t.areas.length);
        for (int i = 0; i < 2; i++) {
            // Troy gives X = (608425 - 540000) / 30 = 2280 after integer division, and Y =
            // (4794000 - 4732164) / 30 = 2061.
            assertEquals((PLACES[i][1] - WESTING) / 30, t.areas[i].X);
            assertEquals((NORTHING - PLACES[i][0]) / 30, t.areas[i].Y);
        }
        assertEquals("Troy", t.areas[0].name);
        assertEquals("http://places.test/0", t.areas[0].url.toString());
    }

    @Test
    public void pointerOverATownNamesIt() {
        // On the overview this is x = 68425 / 300 = 228 and y = 61836 / 300 + 2 = 208.
        mouse(t.canvas, MouseEvent.MOUSE_MOVED, (608425 - WESTING) / 300, (NORTHING - 4732164) / 300 + 2);
        assertEquals("Troy city", t.monitor.getText().trim());
    }

    @Test
    public void zoomButtonsMoveTheLevel() {
        // right after the start a zoom in shows the level-2 view of the frame's corner
        assertArrayEquals(new int[] {WESTING + 1500, NORTHING - 3000}, t.xyToUTM(10, 20, 2));
        // At level 1 each pixel spans twice as much as at level 2: ten pixels give 3000 instead of
        // 1500. Level 7 gives zeros.
        assertArrayEquals(new int[] {WESTING + 3000, NORTHING - 6000}, t.xyToUTM(10, 20, 1));
        assertArrayEquals(new int[] {0, 0}, t.xyToUTM(10, 20, 7));
        assertFalse(t.zoomoutButton.isEnabled() || t.resumeButton.isEnabled());

        press(t.zoominButton);
        assertEquals(2, t.getLevel());
        assertTrue(t.zoomoutButton.isEnabled() && t.resumeButton.isEnabled() && !t.optlist.isEnabled());
        // a click at level 2 makes the clicked point the centre of the view
        int[] clicked = t.xyToUTM(200, 100, 2);
        mouse(t.canvas, MouseEvent.MOUSE_PRESSED, 200, 100);
        assertArrayEquals(clicked, t.xyToUTM(t.canvas.getWidth() / 2, t.canvas.getHeight() / 2, 2));

        press(t.zoominButton);
        assertEquals(3, t.getLevel());
        // At level 3 the zoom-in button is disabled and startMap is false; zooming out to level 2
        // sets both back.
        assertFalse(t.zoominButton.isEnabled() || t.startMap);
        press(t.zoomoutButton);
        assertEquals(2, t.getLevel());
        assertTrue(t.zoominButton.isEnabled() && t.startMap);

        // From level 2, resume returns to level 1 in one step and enables the option list again.
        press(t.resumeButton);
        assertEquals(1, t.getLevel());
        assertFalse(t.zoomoutButton.isEnabled() || t.resumeButton.isEnabled() || t.btnImg.isEnabled());
        assertTrue(t.optlist.isEnabled() && t.zoominButton.isEnabled());
    }

    void choose(int item, boolean on) {
        // List.select and deselect fire no item events, so the event is dispatched by hand to
        // reach Terrain's listener.
        if (on) t.optlist.select(item); else t.optlist.deselect(item);
        t.optlist.dispatchEvent(new java.awt.event.ItemEvent(t.optlist, java.awt.event.ItemEvent.ITEM_STATE_CHANGED,
                item, on ? java.awt.event.ItemEvent.SELECTED : java.awt.event.ItemEvent.DESELECTED));
    }

    @Test
    public void displayOptionsFollowTheList() throws Exception {
        assertTrue(t.hyperplaces && !t.allplaces && t.starter == null);
        choose(1, true);
        choose(0, false);
        assertTrue(t.allplaces && !t.hyperplaces);
        choose(2, true);
        assertTrue(t.onebyone && t.starter.isAlive());
        AppletHost.waitFor("the second town", () -> t.warea[1].name.equals(t.monitor.getText()));
        StartPoint one = t.starter;
        choose(2, false);
        assertNull(t.starter);
        // After the option is cleared, the old thread must end on its own within a second.
        one.join(1000);
        assertFalse(one.isAlive());
        // zooming back to level 1 starts the towns one by one again, with the options off
        press(t.zoominButton);
        press(t.zoomoutButton);
        assertTrue(t.starter.isAlive() && !t.allplaces && !t.onebyone);
    }

    /** A click on the overview at full-map pixel (2730, 970) opens the block of rows 5-7, columns 16-18. */
    void openBlock() throws InterruptedException {
        // Ten times (273, 97) is full-map pixel (2730, 970). With 160-pixel tiles that falls in
        // column 17, row 6, and the block around it starts at column 16, row 5.
        mouse(t.canvas, MouseEvent.MOUSE_PRESSED, 273, 97);
        assertEquals(16, t.currentC);
        assertEquals(5, t.currentR);
        // Tiles load off the test thread, so the block is polled until all nine are in.
        AppletHost.waitFor("the block", () -> {
            for (int r = 5; r <= 7; r++)
                for (int c = 16; c <= 18; c++)
                    if (!t.loaded[r][c]) return false;
            return true;
        });
    }

    @Test
    public void clickLoadsExactlyItsBlock() throws Exception {
        openBlock();
        // The pause gives any extra loading time to show up before the whole grid is checked.
        Thread.sleep(200);
        for (int r = 0; r < 20; r++)
            for (int c = 0; c < 20; c++)
                assertEquals(r + "_" + c, r >= 5 && r <= 7 && c >= 16 && c <= 18, t.loaded[r][c]);
        assertTrue(t.btnImg.isEnabled() && !t.startMap);
        assertEquals("", t.monitor.getText());
        // a second visit finds the block loaded, and the label is emptied all the same
        press(t.resumeButton);
        mouse(t.canvas, MouseEvent.MOUSE_PRESSED, 273, 97);
        AppletHost.waitFor("the empty label", () -> t.monitor.getText().isEmpty());
    }

    @Test
    public void flightRightLoadsTheNextColumnAndStopsAtTheEdge() throws Exception {
        openBlock();
        int x = t.areas[1].X;
        Flight f = new Flight(t, 2);
        f.start();
        f.join(10000);
        assertFalse(f.isAlive());
        assertTrue(t.loaded[5][19] && t.loaded[6][19] && t.loaded[7][19]);
        assertEquals(17, t.currentC);
        // 20 * 160 - 2 * 160 = 2880. The place's X moves left by 2880 - (16 * 160 + 80) = 2880 -
        // 2640 = 240 pixels.
        assertEquals(20 * 160 - 2 * 160, t.scrX);
        assertEquals(x - (t.scrX - (16 * 160 + 80)), t.areas[1].X);
        assertEquals("The edge of the map.", t.monitor.getText());
        assertFalse(t.navigating);
    }

    @Test
    public void clickOnAPlaceShowsItsPage() throws Exception {
        openBlock();
        // (10, 10) hits no place, so nothing is shown; the second click lands five pixels inside
        // the second place.
        mouse(t.canvas, MouseEvent.MOUSE_PRESSED, 10, 10);
        assertTrue(host.shown.isEmpty());
        mouse(t.canvas, MouseEvent.MOUSE_PRESSED, t.areas[1].X + 5, t.areas[1].Y + 5);
        assertEquals(new URL("http://places.test/1"), host.shown.get(0));
    }
}
