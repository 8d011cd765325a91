import java.io.IOException;
import java.net.ServerSocket;

/**
 *
 *  Listens on the server's port and reads each connection on a thread of its own.
 *
 */

class ConnectionManager extends Thread{
  private ServerSocket server;

  public ConnectionManager(int port){
    try{
      server = new ServerSocket(port);
      System.out.println("Chat server on port "+port);
    }
    catch(IOException e){
      System.err.println("Cannot listen on port "+port+": "+e);
      System.exit(1);
    }
  }

  public void run(){
    while(true){
      try{
        new ConnectionThread(server.accept()).start();
      }
      catch(IOException e){
        System.err.println("Accept: "+e);
      }
    }
  }
}
