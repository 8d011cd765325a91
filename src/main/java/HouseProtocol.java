import java.awt.Image;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 *
 *  Menage the connection between Klient and House when in the main window
 *
 */


class HouseProtocol extends Thread{
private DataInputStream Input;
private DataOutputStream OutputStream;
private Image image;
private House clHouse;
private int iUID;

  public HouseProtocol(String host, House H){
Socket s0 = null;
clHouse = H;
iUID = -1;
    try     {
      System.out.println("Starting house protocol with host "+ host+ "\n" );
      // The host comes from the caller, the port is the chat server's default.
      s0 = new Socket(host, App.DEFAULT_PORT);
      System.out.println("connected\n" );
     Input = new DataInputStream(s0.getInputStream());
     OutputStream = new DataOutputStream(s0.getOutputStream());
      }
      catch (Exception E){
        System.err.println("Exception:\n" + E );
        try{s0.close();}
        catch (Exception E2)         {
          System.err.println("Exception:\n" + E2 );
          System.exit(1);
          }
          System.exit(1);
          }
      }
  /**This function is executed by user request to refresh the house information.
    The function sends the house info request (message 10) to the server. */

  public void GetHouseInfo(){
      try{     
        System.out.println("GetHouseInfo..." );
        // The request is the single type byte 10 with no body. The answer arrives later as message
        // 11 on the run thread.
        OutputStream.writeByte(10);
        }
      catch (Exception E){
        System.err.println("Exception:\n" + E );
        }
    }
	
  /**Main code of Thread. Listens to messages from the server. On a house info message (11)
	it reads the number of rooms and then calls clHouse.AddRoom for each room described. */	
  public void run(){
   int i;
    while( true ) {
	 try{ 	    	
      System.out.println( "HouseProtocol - Waiting for message\n");
      // Each message starts with a one-byte type. For types other than 11 only that byte is
      // consumed.
      byte bMsgType = Input.readByte();
      switch( bMsgType ) {
       default:
       break;
	   case 11:
	    System.out.println(  "HouseInfo "); 
		// Message 11 body: an int room count, then for each room an int id, an int number of users
		// and a UTF name. AddRoom takes them as id, name, number.
		int _iNoOfRooms		=Input.readInt(); 
		clHouse.setNoOfDoors(_iNoOfRooms);
		for(i = 0;i<_iNoOfRooms;i++){
			int _iGid = Input.readInt(); 
			int _iNoOfUsers = Input.readInt();
			String name = Input.readUTF(); 
			clHouse.AddRoom(_iGid, name, _iNoOfUsers);
		 }
	   break;
		}
		}catch (Exception E){
        System.err.println("Exception:\n" + E );
        if (E instanceof IOException) return; // the connection is gone
        }
      }    
    }
  }
