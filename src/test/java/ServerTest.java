/*
 * Drives the chat server end to end over real sockets. One server is started per test run on a
 * free port. Each test opens Peer clients that write the binary protocol (a code byte followed by
 * ints, bytes and writeUTF strings) and read back what the server sends. A peer that has asked for
 * the house info also hears room news (codes 14 to 16), which expect skips and news filters down
 * to one room. Two further tests check the invitation mail against a local SMTP server and what
 * App prints for bad command lines.
 */
import static org.junit.Assert.*;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import jakarta.mail.internet.MimeMessage;
import org.junit.BeforeClass;
import org.junit.Test;

public class ServerTest {
    /**
     * Zero until startServer has run, then the running server's port; every Peer connects to it
     * and runApp writes it back into App.DEFAULT_PORT.
     */
    static int port;

    /** Starts the chat server once, in-process, as its command line does. */
    static synchronized void startServer() throws IOException {
        // With synchronized, this check makes a second caller return instead of starting a second
        // server.
        if (port != 0)
            return;
        // Binding to port 0 lets the system choose a free port; the socket is closed at once so
        // the server can bind that same number.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // App.main must return with the server listening, since the tests connect as soon as setUp
        // ends.
        App.main(new String[] {"-port", "" + port, "-http", "http://chat.test/join/"});
    }

    @BeforeClass
    public static void setUp() throws IOException {
        startServer();
    }

    /** A client speaking the protocol over a plain socket. */
    static class Peer {
        final Socket s;
        final DataInputStream in;
        final DataOutputStream out;
        int uid;

        Peer() throws IOException {
            s = new Socket("localhost", port);
            // A read waits at most five seconds, so a message that never comes fails the test with
            // a SocketTimeoutException instead of hanging it.
            s.setSoTimeout(5000);
            in = new DataInputStream(s.getInputStream());
            out = new DataOutputStream(s.getOutputStream());
        }

        /**
         * Parts go out in order: an Integer as a four-byte int, a Byte as one byte, anything else
         * cast to String and written with writeUTF; send(12, room, (byte) 1, "bob", "face-bob")
         * writes 1 + 4 + 1 bytes and then two length-prefixed strings.
         */
        Peer send(int code, Object... parts) throws IOException {
            out.writeByte(code);
            for (Object p : parts) {
                if (p instanceof Integer) out.writeInt((Integer) p);
                else if (p instanceof Byte) out.writeByte((Byte) p);
                else out.writeUTF((String) p);
            }
            out.flush();
            return this;
        }

        /**
         * Reads a message that must have this code; its body is read by the caller. House news (14, 15
         * and 16) that comes first is passed over: a peer in the house hears of every room that changes.
         */
        Peer expect(int code) throws IOException {
            int got;
            // Skipping a news body reads one int for code 15, and an int, an int and a string for
            // 14 and 16. The loop stops at the wanted code or at any code outside 14 to 16, which
            // the assert then fails; asking for 14, 15 or 16 itself returns the first one.
            while ((got = in.readByte()) != code && got >= 14 && got <= 16) {
                in.readInt();
                if (got != 15) {
                    in.readInt();
                    in.readUTF();
                }
            }
            assertEquals(code, got);
            return this;
        }

        int readInt() throws IOException { return in.readInt(); }
        String readUTF() throws IOException { return in.readUTF(); }

        /** Creates a room and reads what entering it brings. */
        Peer create(String room, String name) throws IOException {
            // The reply comes as 5 with the peer's own id, then 2 with its name and 6 with its
            // face, in that order.
            send(13, room, (byte) 1, name, "face-" + name);
            uid = expect(5).readInt();
            expectUser(2, uid, name);
            expectUser(6, uid, "face-" + name);
            return this;
        }

        void expectUser(int code, int id, String s) throws IOException {
            expect(code);
            assertEquals(id, readInt());
            assertEquals(s, readUTF());
        }

        /** The next house message (14, 15 or 16) about the room, passing over other rooms': {code, id, users}. */
        int[] news(String name, int id) throws IOException {
            // Every message on this socket is taken to be house news. Code 15 carries no name, so
            // it is matched by id; 14 and 16 are matched by name, so news("session", 0) finds the
            // room's first 14 before its id is known.
            while (true) {
                int code = in.readByte(), rid = in.readInt();
                if (code == 15) {
                    if (rid == id) return new int[] {15, rid, 0};
                } else {
                    int users = in.readInt();
                    if (in.readUTF().equals(name)) return new int[] {code, rid, users};
                }
            }
        }

        /** Asks for the house info (10) and reads the answer (11): room name -> number of users. */
        java.util.Map<String, Integer> rooms() throws IOException {
            java.util.Map<String, Integer> rooms = new java.util.HashMap<>();
            send(10);
            // Each entry of the answer holds an int that is skipped, the user count and the name.
            // If two entries share a name, the later one wins in the map.
            int n = expect(11).readInt();
            for (int i = 0; i < n; i++) {
                readInt();
                int users = readInt();
                rooms.put(readUTF(), users);
            }
            return rooms;
        }

        void close() throws IOException { s.close(); }
    }

    @Test
    public void houseInfoListsARoomMadeByAnotherClient() throws IOException {
        Peer a = new Peer().create("listed", "ann");
        Peer b = new Peer();
        // b has joined no room, yet the house info counts ann in "listed".
        assertEquals(Integer.valueOf(1), b.rooms().get("listed"));
        a.close();
        b.close();
    }

    /** Enter, text, face, device and exit, as two members and a client in the house see them. */
    @Test
    public void aRoomSession() throws IOException {
        Peer house = new Peer();
        house.rooms(); // the server has it in the house once it answers
        Peer a = new Peer().create("session", "ann");
        // The room id comes from this first news and is what bob joins with.
        int[] news = house.news("session", 0);
        int room = news[1];
        assertArrayEquals(new int[] {14, room, 1}, news);

        // Joining by id: b gets its id in 5, then the existing member's 2 and 6; after that both
        // members hear b's own 2 and 6.
        Peer b = new Peer().send(12, room, (byte) 1, "bob", "face-bob");
        b.uid = b.expect(5).readInt();
        assertNotEquals(a.uid, b.uid);
        b.expectUser(2, a.uid, "ann");
        b.expectUser(6, a.uid, "face-ann");
        for (Peer p : new Peer[] {a, b}) {
            p.expectUser(2, b.uid, "bob");
            p.expectUser(6, b.uid, "face-bob");
        }
        assertArrayEquals(new int[] {16, room, 2}, house.news("session", room));

        // Text reaches the sender as well as the other member.
        b.send(3, "hello");
        a.expectUser(3, b.uid, "hello");
        b.expectUser(3, b.uid, "hello");
        b.send(7, "new-face");
        a.expectUser(6, b.uid, "new-face");
        b.expectUser(6, b.uid, "new-face");

        // the device goes to the other member only: the sender's next message is its own text
        a.send(8, "Gadget").send(3, "done");
        b.expect(9);
        assertEquals("Gadget", b.readUTF());
        a.expectUser(3, a.uid, "done");
        b.expectUser(3, a.uid, "done");

        // On leaving, a gets 4 with b's id, the house sees the count drop to 1, and the server
        // ends b's stream, so read returns -1.
        b.send(4);
        assertEquals(b.uid, a.expect(4).readInt());
        assertArrayEquals(new int[] {16, room, 1}, house.news("session", room));
        assertEquals(-1, b.in.read());

        // When the last member's socket closes, the house gets 15, which carries only the room id.
        a.close();
        assertArrayEquals(new int[] {15, room, 0}, house.news("session", room));
        house.close();
    }

    @Test
    public void invitationIsMailedToTheAddress() throws Exception {
        // GreenMail listens for SMTP on port 25 of 127.0.0.1. The JavaMail property mail.host
        // gives the default mail host, so setting it to localhost points the server's mail at
        // GreenMail.
        GreenMail mail = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.start();
        System.setProperty("mail.host", "localhost");
        try {
            Peer a = new Peer().create("party", "ann");
            // Code 17 carries the address, the inviter's name and the room. The body must hold
            // both names and the -http value the server was started with.
            a.send(17, "guest@example.org", "ann", "party");
            assertTrue(mail.waitForIncomingEmail(5000, 1));
            MimeMessage m = mail.getReceivedMessages()[0];
            assertEquals("guest@example.org", m.getAllRecipients()[0].toString());
            String body = GreenMailUtil.getBody(m);
            assertTrue(body, body.contains("ann") && body.contains("party") && body.contains("http://chat.test/join/"));
            a.close();
        } finally {
            // Stopping in finally frees port 25 even when an assertion fails.
            mail.stop();
        }
    }

    static String runApp(String... args) {
        PrintStream old = System.out;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Everything App prints is captured until finally restores the old System.out.
        System.setOut(new PrintStream(b));
        try {
            App.main(args);
        } finally {
            System.setOut(old);
            // App.DEFAULT_PORT is set back to the server's port whatever these arguments did to
            // it.
            App.DEFAULT_PORT = port;
        }
        return b.toString();
    }

    @Test
    public void appRefusesBadArguments() {
        // "-port 0" gets the port message. An unknown flag, or -http with no value, gets the usage
        // text. The \r is removed so Windows line ends compare equal.
        assertEquals("Incorrect port number", runApp("-port", "0").trim());
        String usage = "Incorrect parameters\njava App -port nnn -http string";
        assertEquals(usage, runApp("-verbose").trim().replace("\r", ""));
        assertEquals(usage, runApp("-http").trim().replace("\r", ""));
    }
}
