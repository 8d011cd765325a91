/*
 * Applet that runs the client: it starts in the house view, opens a dialog when a room is chosen,
 * then swaps the house for the room view and tells the server to join or create the room. A
 * Protocol, created in enterHouse and stopped in leaveRoom, carries the server traffic. The
 * hasDialog flag lets only one entry dialog open until EnterRoom clears it, and Gid holds the
 * chosen room id, with -1 meaning a new room is to be created.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Rectangle;
import java.net.URL;

public class Klient extends Applet{
 	public static Room room;
 	public static House house;
	private String username;
    private String roomname;
	private TextAreal textAreal;
	private String sImageURL;
    private History history;
	private Controls controls;
	private Label roomInfo;
	private Protocol protocol;
	private int Gid;
	// the closing text destroy shows; kept so that the repaint draws it again
	private String closingText;
	private boolean hasDialog = false;
	
    /**
     * Synchronized so two quick door choices cannot both pass the hasDialog check; a call made
     * while a dialog is open is ignored.
     */
    public synchronized void enter( int _Gid ){  
        if( hasDialog == true ) {
            return;
        }
        Gid = _Gid;
        hasDialog = true;        
		new EnterDialog(this);
        }
  
    public void enterCreate(){
        if( hasDialog == true ) {
            return;
        }
        hasDialog = true;
		new EnterCreateDialog(this);
        }
  
    public void setRoomName(String s){
		roomname = s;
  		}  
 	public void init(){
		setLayout(new BorderLayout());
		enterHouse();
		}
 	public void enterHouse(){
		Gid = -1;
		house = new House (this);
 		add("Center",house);
	 	// The server host is taken from the applet's code base, and the protocol thread is started
	 	// before the first house info request is sent.
	 	protocol = new Protocol(this, getCodeBase().getHost() );	 
		protocol.start();
		protocol.GetHouseInfo();
		validate();
 		}
	public void EnterRoom(){
  		hasDialog = false;
		remove(house);
		house = null;
  		room = new Room(this);
        history = new History( this );
		room.addHistory(history);
		textAreal = new TextAreal(this);
		controls = new Controls(this);
		roomInfo = new Label("Room: "+roomname+"     Your name: "+username);
 		add("North",  roomInfo ); 
 		add("Center", room);
 		add("South",  textAreal);	
 		add("East",   controls);
 		validate();
        // Gid stays -1 unless enter set it, so a room picked from a door is joined by id while the
        // create path sends the chosen room name.
        if( Gid != -1 ) {
            protocol.Enter( username, sImageURL, Gid );
           }
        else {
            protocol.EnterCreate( username, sImageURL , roomname  );
          }
	}
	public void start(){
		}
	public void stop(){
		}
	public void leaveRoom(){
  		if (history !=null){
  			history.hide(); 
  			history.dispose(); 
  			history = null;
  			}  
		if( protocol != null ) {
		    protocol.Exit();
			protocol.stop();
			protocol= null;
			}
		if (room != null){
			remove(room);
			room = null;
			}  
		if (textAreal != null){
 			remove(textAreal);
			textAreal = null;
			}  
		if (controls != null){	
			remove(controls);
			controls = null; 
  			}     
		if ( roomInfo != null ){   
			remove(roomInfo);
			roomInfo  = null;
			}  
		validate();
		}
  	public void destroy(){
	    System.out.println( "Klient destroyed");
		leaveRoom();
		if (house != null)
			remove(house);
		validate();
		// The text is centred over a width of 500 pixels: a string 200 pixels wide starts at x =
		// 150.
		Graphics g = getGraphics();
		String s = "Thank you for using TalkingHeads";
		int l = g.getFontMetrics().stringWidth(s);
		Rectangle r = g.getClipRect();
		System.out.println(s+" "+r+" "+l);
		g.drawString(s,(500-l)/2, 200);
		closingText = s;
		repaint();
	    super.destroy();
  		}
	public void paint(Graphics g){
		if (closingText != null)
			g.drawString(closingText,(500-g.getFontMetrics().stringWidth(closingText))/2, 200);
		}
    public void showHistory(){
		history.show();
		controls.history_show();
		}
    public void hideHistory(){
    	history.hide();
    	controls.history_hide();
    	}
    public Room getRoom(){
    	return room; 
    	}
    public void setImageURL( String url ) throws Exception {
	    if( url.equals("default") ) {
            // Picks one of six default faces: a random value of 0.5 gives (int)(3.0) + 1 = 4, so
            // 4.gif beside the applet's code.
            int i = (int)( Math.random() * 6 ) + 1;
            sImageURL =new URL( getCodeBase(), Integer.toString(i)+".gif" ).toString();
        }
        else {
            sImageURL = url;
        }
	}
    public void sendNewFace( String url ){
       	try {
        	setImageURL( url );
        }
        catch( Exception exc ) {
    		System.err.println( "Bad URL: " + url);
        	return;
        }
        protocol.NewFace( sImageURL );
    }
    public void sendMail( String mail ){
        protocol.sendMail( mail, username, roomname );
       	}
    public void sendText( String text ){
        protocol.Text( text );
       	}
    public void setUserName( String s ) {
	   	username = s;
		}
    public Protocol getProtocol(){
		return protocol;
        }
}
