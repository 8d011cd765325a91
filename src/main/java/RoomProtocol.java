/*
 * Connects to the server for one Room and exchanges the same byte-coded messages as Protocol. Each
 * send writes a command byte and its fields, and run reads a code byte and its fields, then
 * updates the Room given to the constructor. Unlike Protocol, the sending methods are not
 * synchronized, and code 9 loads and instantiates a class by name through NetworkClassLoader. A
 * failed connect ends the process.
 */
import java.awt.Image;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/*
  W klasie Protocol siedzą metody wysylajace komendy do serwera
  */
class RoomProtocol extends Thread {
  private DataInputStream Input;
  private DataOutputStream OutputStream;
  private Room Room;
  private Image image;
  /**
   * -1 until code 5 arrives; while it is negative, codes 2, 3 and 6 are read in full and dropped.
   */
  private int iUID;
  private Socket server;
  
  public RoomProtocol(String host, Room ARoom) {
    Room = ARoom;
    iUID = -1;
    try {
      System.out.println("Starting room protocol with host "+host+"\n");
      server = new Socket(host, App.DEFAULT_PORT);
      System.out.println("connected\n");
      Input = new DataInputStream(server.getInputStream());
      OutputStream = new DataOutputStream(server.getOutputStream());
    }
    catch (Exception e) {
      System.err.println("Exception:\n"+e);
      try {server.close();}
        catch (Exception ee) {
        System.err.println("Exception:\n"+ee);
        System.exit(1);}
      System.exit(1);
    }
  }
  
  public void Enter(String username, String face, int roomnr){
    try {
      System.out.println("Enter...");
      OutputStream.writeByte(12);
      OutputStream.writeInt(roomnr);
      OutputStream.writeByte(1);
      OutputStream.writeUTF(username);
      OutputStream.writeUTF(face);
    }
    catch (Exception e) {
      System.err.println("Exception:\n"+e);
    }
  }
  
  public void EnterCreate(String username, String face, String roomname){
    try {
      System.out.println("EnterCreate...");
      OutputStream.writeByte(13);
      OutputStream.writeUTF(roomname);
      OutputStream.writeByte(1);
      OutputStream.writeUTF(username);
      OutputStream.writeUTF(face);
    }
    catch (Exception e) {
      System.err.println("Exception:\n"+e);
    }
  }
  
  public void Text(String text) {
    try {
      System.out.println("Text..."+text);
      OutputStream.writeByte(3);
      OutputStream.writeUTF(text);
    }
    catch (Exception e) {
      System.err.println("Exception:\n"+e);
    }
  }
  
  public void NewFace(String new_face) {
    try {
      System.out.println("NewFace"+new_face);
      OutputStream.writeByte(7);
      OutputStream.writeUTF(new_face);
    }
    catch (Exception e) {
      System.err.println("Exception:\n"+e);
    }
  }
  
  public void PutDevice(String new_device) {
    try {
      System.out.println("PutDevice "+new_device);
      OutputStream.writeByte(8);
      OutputStream.writeUTF(new_device);
    }
    catch (Exception e) {
      System.err.println("Exception:\n"+e);
    }
  }
  
  /**
   * Code 4 is sent first; if that write fails, the failure is logged and the socket is still
   * closed.
   */
  public void Exit(){
    try {
      System.out.println("Exit");
      OutputStream.writeByte(4);
    }
    catch (Exception e) {
      System.err.println("Exception:\n"+e);
    }
    try {server.close();} // ends the run thread too
      catch (Exception e) {System.err.println("Exception:\n"+e);}
  }
  
  public void run() {
    int i=0,iuid;
    String name="";
    String more = "";
    while(true){
      try{
        System.out.println("Waiting for message\n");
        // readByte is signed, so a code byte above 127 arrives negative and falls to default.
        i = Input.readByte();
        switch (i) {
        case 5 : // Userinfo
          iUID = Input.readInt(); // get the UID of us
          System.out.println("got Userinfo nr: "+iUID);
          break;
        case 9 : // Get some data
          more = Input.readUTF(); // get the class name
          System.out.println("loading class "+more);
          // loadClass with resolve set to true links the class; newInstance then runs its
          // no-argument constructor, and the object it creates is not kept.
          Class applet_class = new NetworkClassLoader().
            loadClass(more, true);
          // only a class from the server's class folder is made, none that the client holds
          if (applet_class.getClassLoader() instanceof NetworkClassLoader)
            applet_class.newInstance();
          break;
        case 2 : // Usernotify
          iuid = Input.readInt(); // get the user
          name = Input.readUTF(); // get the user name
          if (iUID < 0) break; // first we wait for Userinfo
          System.out.println("got EnterNotify, name "+name+", iuid "+iuid+"\n");
          Room.addUser(iuid,name);
          break;
        case 3 : // Get text from someone
          System.out.println("got Text...");
          iuid = Input.readInt(); // get the UID
          name = Input.readUTF(); // get the text
          if (iUID < 0) break;
          System.out.println("got Text, "+name+", iuid "+iuid+"\n");
          Room.userSaid(iuid,name);
          break;
        case 6 : // Get new face
          iuid = Input.readInt(); // get the UID
          more = Input.readUTF(); // get the URL
          if (iUID < 0) break;
          System.out.println("got PICTURE, name "+more+", iuid "+iuid+"\n");
          Room.newFace(iuid,more);
          break;
        case 4 : // User exiting
          iuid = Input.readInt();
          System.out.println("User exiting nr: "+iuid);
          // An id not in the room is ignored by Room.userRemove.
          Room.userRemove(iuid);
          break;
        default : // unknown codes are ignored
          break;
        }
      }
      catch (Exception e) {
        // Other exceptions, such as those from class loading, are logged, and the loop reads the
        // next code byte.
        System.err.println("Exception:\n"+e);
        if (e instanceof IOException) return; // the connection is gone
      }
    }
  }
}
