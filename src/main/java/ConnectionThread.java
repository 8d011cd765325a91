import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 *
 *  One client of the chat server: reads its messages and hands them on to the house.
 *
 */

class ConnectionThread extends Thread{
  private Socket socket;
  private DataInputStream Input;
  private DataOutputStream Output;
  int uid;
  String name;
  String face;
  Integer room;   // null while in the house

  public ConnectionThread(Socket s) throws IOException{
    socket = s;
    Input  = new DataInputStream(s.getInputStream());
    Output = new DataOutputStream(s.getOutputStream());
  }

  public synchronized void send(byte msg[]){
    try{
      Output.write(msg);
      Output.flush();
    }
    catch(IOException e){
      System.err.println("Send to user "+uid+": "+e);
    }
  }

  /**
   * Reads until exit (4), an unknown code or the end of the connection; the user then leaves
   * its room and the connection is closed.
   */
  public void run(){
    HouseServer house = App.clHouseServer;
    String s1, s2;
    int id;
    house.arrive(this);
    try{
      while(true){
        byte code = Input.readByte();
        if(code == 4)
          break;
        switch(code){
        case 10 : house.houseInfo(this); break;
        case 12 : // enter: room id, 1, name, face
          id = Input.readInt();
          Input.readByte();
          s1 = Input.readUTF();
          house.enter(this,id,s1,Input.readUTF());
          break;
        case 13 : // create: room name, 1, name, face
          s1 = Input.readUTF();
          Input.readByte();
          s2 = Input.readUTF();
          house.create(this,s1,s2,Input.readUTF());
          break;
        case 3  : house.text(this,Input.readUTF()); break;
        case 7  : house.face(this,Input.readUTF()); break;
        case 8  : house.device(this,Input.readUTF()); break;
        case 17 : // invitation: address, sender, room
          s1 = Input.readUTF();
          s2 = Input.readUTF();
          house.invite(s1,s2,Input.readUTF());
          break;
        default :
          throw new IOException("unknown code "+code);
        }
      }
    }
    catch(IOException e){
      System.out.println("Connection of user "+uid+": "+e);
    }
    house.leave(this);
    try{socket.close();}
    catch(IOException e){}
  }
}
