import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 *  The house of the chat server: the rooms, each with its name and the connections of its users,
 *  and the connections still in the house, in no room, which are told of every change of the rooms.
 *
 */

class HouseServer{
  private Vector rooms    = new Vector();    // room ids, oldest first
  private Hashtable names = new Hashtable(); // room id -> room name
  private Hashtable users = new Hashtable(); // room id -> Vector of the room's ConnectionThreads
  private Vector house    = new Vector();    // connections in no room
  private int lastRoom = 0;                  // ids are never given twice while the server runs
  private int lastUser = 0;

  /** A message of the protocol: its code, then each part, an Integer as int and a String as UTF. */
  static byte[] message(int code, Object... parts){
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    DataOutputStream d = new DataOutputStream(b);
    try{
      d.writeByte(code);
      for(int i=0;i<parts.length;i++)
        if(parts[i] instanceof Integer)
          d.writeInt(((Integer)parts[i]).intValue());
        else
          d.writeUTF((String)parts[i]);
    }
    catch(IOException e){}
    return b.toByteArray();
  }

  // id, number of users and name, as 11, 14 and 16 give a room
  private Object[] room(Integer id){
    return new Object[]{id, new Integer(((Vector)users.get(id)).size()), names.get(id)};
  }

  private void toAll(Vector to, byte[] msg){
    for(Enumeration e = to.elements(); e.hasMoreElements();)
      ((ConnectionThread)e.nextElement()).send(msg);
  }

  public synchronized void arrive(ConnectionThread c){
    house.addElement(c);
  }

  // 11: the number of rooms, then each room
  public synchronized void houseInfo(ConnectionThread c){
    Object parts[] = new Object[1+3*rooms.size()];
    parts[0] = new Integer(rooms.size());
    for(int i=0;i<rooms.size();i++)
      System.arraycopy(room((Integer)rooms.elementAt(i)),0,parts,1+3*i,3);
    c.send(message(11,parts));
  }

  public synchronized void create(ConnectionThread c, String roomName, String name, String face){
    Integer id = new Integer(++lastRoom);
    rooms.addElement(id);
    names.put(id,roomName);
    users.put(id,new Vector());
    enter(c,id.intValue(),name,face);
  }

  /**
   * The newcomer first learns its id and who is in the room; then every member, the newcomer
   * included, learns of the newcomer. A request for a room that is gone is dropped.
   */
  public synchronized void enter(ConnectionThread c, int roomId, String name, String face){
    Integer id = new Integer(roomId);
    Vector members = (Vector)users.get(id);
    if(members == null || c.room != null)
      return;
    house.removeElement(c);
    c.uid  = ++lastUser;
    c.name = name;
    c.face = face;
    c.room = id;
    c.send(message(5,new Integer(c.uid)));
    for(int i=0;i<members.size();i++){
      ConnectionThread m = (ConnectionThread)members.elementAt(i);
      c.send(message(2,new Integer(m.uid),m.name));
      c.send(message(6,new Integer(m.uid),m.face));
    }
    members.addElement(c);
    toAll(members,message(2,new Integer(c.uid),name));
    toAll(members,message(6,new Integer(c.uid),face));
    toAll(house,message(members.size()==1 ? 14 : 16,room(id)));
  }

  public synchronized void text(ConnectionThread c, String text){
    if(c.room != null)
      toAll((Vector)users.get(c.room),message(3,new Integer(c.uid),text));
  }

  public synchronized void face(ConnectionThread c, String url){
    if(c.room == null)
      return;
    c.face = url;
    toAll((Vector)users.get(c.room),message(6,new Integer(c.uid),url));
  }

  // the class goes to the other members of the room, to be loaded there
  public synchronized void device(ConnectionThread c, String className){
    if(c.room == null)
      return;
    Vector members = (Vector)users.get(c.room);
    for(int i=0;i<members.size();i++)
      if(members.elementAt(i) != c)
        ((ConnectionThread)members.elementAt(i)).send(message(9,className));
  }

  /**
   * Takes the connection out of the house or of its room. The others in the room learn that the
   * user left; a room left empty is removed.
   */
  public synchronized void leave(ConnectionThread c){
    house.removeElement(c);
    if(c.room == null)
      return;
    Vector members = (Vector)users.get(c.room);
    members.removeElement(c);
    toAll(members,message(4,new Integer(c.uid)));
    if(members.size() == 0){
      rooms.removeElement(c.room);
      names.remove(c.room);
      users.remove(c.room);
      toAll(house,message(15,c.room));
    }
    else
      toAll(house,message(16,room(c.room)));
    c.room = null;
  }

  /**
   * Mails an invitation by SMTP to the host named by the system property mail.host. A failed mail
   * is only logged.
   */
  public void invite(String to, String from, String roomName){
    try{
      PrintStream mail = new PrintStream(new URL("mailto:"+to).openConnection().getOutputStream());
      mail.println("To: "+to);
      mail.println("Subject: "+from+" invites you to the chat");
      mail.println();
      mail.println(from+" invites you to the room \""+roomName+"\".");
      mail.println("Join at "+App.HTTP_ADDR);
      mail.close();
      System.out.println("Invitation mailed to "+to);
    }
    catch(Exception e){
      System.err.println("Invitation to "+to+" failed: "+e);
    }
  }
}
