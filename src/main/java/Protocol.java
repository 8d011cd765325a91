/*
 * Opens a TCP connection to the server at App.DEFAULT_PORT and speaks a byte-coded protocol over
 * it. Each sending method writes one command byte followed by its ints and modified-UTF strings.
 * The run loop reads one code byte at a time, then that code's fields, and passes the result to
 * Klient.room or Klient.house. The sending methods are synchronized, so writes from different
 * threads do not interleave within one message. The constructor exits the process if connecting
 * fails, so run only starts on open streams; it loops until server is null or a read fails, and
 * Exit ends the exchange.
 */
import java.applet.Applet;
import java.awt.Image;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/*
  W klasie Protocol siedzą metody wysyłające komendy do serwera


*/
class Protocol extends Thread {
  private DataInputStream Input;
  private DataOutputStream Output;
  private Socket server;
  private Image image;
  
  public Protocol(Applet AParent, String host) {
    Parent = AParent;
    try {
      System.out.println("Starting protocol with host "+host+"\n");
      server = new Socket(host, App.DEFAULT_PORT);
      System.out.println("connected\n");
      Input = new DataInputStream(server.getInputStream());
      Output = new DataOutputStream(server.getOutputStream());
    }
    catch (Exception e) {
      System.err.println("Exception p0:\n"+e);
      // If the Socket constructor threw, server is still null, so this close fails and the inner
      // handler exits the process. If a later stream call failed, the socket is closed first and
      // the process then exits.
      try {
        server.close();
      }
      catch (Exception ee) {
        System.err.println("Exception p1:\n"+ee);
        System.exit(1);
      }
      System.exit(1);
    }
  }

  /**
   * Our own user id, set by code 5. It stays -1 until then, and while it is negative, user, text
   * and face messages are read in full and dropped.
   */
  private int iUID = -1;
  private Applet Parent;

  /**
   * Same layout as EnterCreate after the command byte, except that the room is given as an int
   * number instead of a new room name.
   */
  public synchronized void Enter(String username, String face, int roomnr){
    try {
      System.out.println("Enter...");
      Output.writeByte(12);
      Output.writeInt(roomnr);
      Output.writeByte(1);
      Output.writeUTF(username);
      Output.writeUTF(face);
    }
    catch (Exception e) {
      System.err.println("Exception p2:\n"+e);
    }
  }

  public synchronized void EnterCreate(String username, String face, String roomname){
    try {
      System.out.println("EnterCreate...");
      Output.writeByte(13);
      Output.writeUTF(roomname);
      Output.writeByte(1);
      Output.writeUTF(username);
      Output.writeUTF(face);
    }
    catch (Exception e) {
      System.err.println("Exception p3:\n"+e);
    }
  }

  public synchronized void Text(String text) {
    try {
      System.out.println("Text..."+text);
      Output.writeByte(3);
      Output.writeUTF(text);
    }
    catch (Exception e) {
      System.err.println("Exception p4:\n"+e);
    }
  }

  public synchronized void NewFace(String new_face) {
    try {
      System.out.println("NewFace"+new_face);
      Output.writeByte(7);
      Output.writeUTF(new_face);
    }
    catch (Exception e) {
      System.err.println("Exception p5:\n"+e);
    }
  }

  /**
   * Code 17 carries three strings, always in the order to, from, roomName.
   */
  public synchronized void sendMail(String to, String from, String roomName) {
    try {
      System.out.println("Sending mail to"+to);
      Output.writeByte(17);
      Output.writeUTF(to);
      Output.writeUTF(from);
      Output.writeUTF(roomName);
    }
    catch (Exception e) {
      System.err.println("Exception p213:\n"+e);
    }
  }

  public synchronized void PutDevice(String new_device) {
    try {
      System.out.println("PutDevice "+new_device);
      Output.writeByte(8);
      Output.writeUTF(new_device);
    }
    catch (Exception e) {
      System.err.println("Exception p6:\n"+e);
    }
  }

  /**
   * Stops this reader thread before code 4 is sent, so run is not still reading from streams that
   * are being closed. Clearing server also fails the run loop's condition.
   */
  public synchronized void Exit(){
    try {
      stop();
      System.out.println("This Exit");
      Output.writeByte(4);
      System.out.println("Still Exiting 1");
      Input.close();
      Output.close();
      server.close();
      System.out.println("Still Exiting 2");
      server = null;
      System.out.println("Server after closing: "+server);
    }
    catch (Exception e) {
      System.err.println("Exception p7:\n"+e);
      try {server.close();} catch (Exception ee) {System.err.println("Exception p7:\n"+ee);}
    }
  }
  
  /**
   * Code 10 has no payload; the house listing is handled in run under code 11.
   */
  public synchronized void GetHouseInfo(){
    try {
      System.out.println("GetHouseInfo...");
      Output.writeByte(10);
    }
    catch (Exception e) {
      System.err.println("Exception p8:\n"+e);
    }
  }
  
  public void run() {
    int i=0,iuid;
    byte myinput;
    String name="";
    int users = 0;
    String more = "";    
    int gid = 0;
    int rooms = 0;
    try{
      // A failure here is only logged, and the read loop runs either way.
      Input.reset();
    }
    catch (Exception e) {
      System.out.println("Przy resecie \n\t"+e);
    }
    
    // Exit sets server to null, so the loop ends after the current message.
    while(server != null){
      try{
        System.out.println("Waiting for message\n");
        System.out.println("Server:"+server);
        myinput = Input.readByte();
        System.out.println("Got Code :"+myinput);
        switch (myinput) {
        case 5 : //Userinfo
          iUID = Input.readInt(); // get the UID
          System.out.println("got Userinfo nr: "+iUID);
          break;
        case 2 : //Usernotify
          iuid = Input.readInt(); // get the user
          name = Input.readUTF(); // get the user name
          // The id and name were already read, so dropping the message here still leaves the
          // stream positioned on the next code byte.
          if (iUID < 0){
            break;
          }
          System.out.println("got EnterNotify, name "+name+", iuid "+iuid+"\n");
          Klient.room.addUser(iuid,name);
          break;
        case 4 : // User exiting
          iuid = Input.readInt();
          System.out.println("User exiting nr: "+iuid);
          if (Klient.room != null)
            Klient.room.userRemove(iuid);
          break;
        case 127 : // malicious comment
          System.out.println("Zlosliwy komentarz");
          break;
        case 3 : // Get text from someone
          System.out.println("got Text...");
          iuid = Input.readInt(); // get the UID
          name = Input.readUTF(); // get the text
          if (iUID < 0){
            break;
          }
          System.out.println("got Text, "+name+", iuid "+iuid+"\n");
          Klient.room.userSaid(iuid,name);
          break;
        case 6 : // Get new face
          iuid = Input.readInt(); // get the UID
          more = Input.readUTF(); // get the URL
          if (iUID < 0){
            break;
          }
          System.out.println("got PICTURE, name "+more+", iuid "+iuid+"\n");
          Klient.room.newFace(iuid,more);
          break;
        case 9 : // Get some data
          more = Input.readUTF(); // get the class name
          System.out.println("loading class "+more);
          break;
        case 11 : // house info: number of rooms, then id, users and name of each
          rooms = Input.readInt();
          // The room count reaches the house before any room. For example, rooms = 2 reads two
          // triples of id, user count and name.
          Klient.house.setNoOfDoors(rooms);
          for(i=0;i<rooms;i++){
            gid = Input.readInt();
            users = Input.readInt();
            more = Input.readUTF();
            Klient.house.AddRoom(gid, more, users);
          }
          break;
        case 16 : // updroom
          gid = Input.readInt();
          users = Input.readInt();
          more = Input.readUTF();
          Klient.house.UpdRoom(gid, more, users);
          break;
        case 15 : // rmvroom
          gid = Input.readInt();
          Klient.house.RmvRoom(gid);
          break;
        // Adding a new room reads the same fields as one entry of code 11.
        case 14 : // addnew
          gid = Input.readInt();
          users = Input.readInt();
          more = Input.readUTF();
          Klient.house.AddRoom(gid, more, users);
          break;
        // After an unknown code the framing is lost. Every remaining byte is logged until the
        // stream fails, and then this thread and the applet are stopped.
        default : // on error shut down
          System.out.println("Errors in the channel A");
          System.out.println("BTService: "+myinput+"");
          try{
            while (true){
              myinput = Input.readByte();
              System.out.println("Came: "+myinput+" - "+((char)myinput));
            }
          }
          catch (IOException ie) {
            stop();
            Parent.stop();
            stop();
          }
        }
      } catch(IOException e) {
        // Any read failure, including the end of the stream, stops both the applet and this
        // thread.
        System.out.println("Protocol IOExceptionA: \n"+e);
        Parent.stop();
        stop();
      }
    }
    System.out.println("Very strange way of exiting the protocol");
  }
}
