/*
 * Draws a clickable door image for a House, with the room name above it and the user count below.
 * All doors share one image, loaded once through the house's applet and tracked by a static
 * MediaTracker. A mouse press makes the house select this door and draws a green frame. activate
 * asks the house to enter the room by id, and deactivate clears the flag without repainting.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

class Door extends Canvas{

   static Image doorImage;
   static MediaTracker mt;

   private int GId;
   private String RoomName;
   private int NumUsers;
   protected House  parent;
   protected boolean active;

   public Door(){}

   public Door(House parent, int GId, String RoomName, int NumUsers){
     this(parent);
     this.GId=GId;
     this.RoomName=RoomName;
     this.NumUsers=NumUsers;
   }

   public Door(House parent){
     this.parent    = parent;
     
     // Only the first door loads the image. Later doors reuse it but still wait on the shared
     // tracker, which returns at once when loading is complete.
     if(doorImage==null){

        doorImage = this.parent.parent.getImage(this.parent.parent.getCodeBase(),"door.gif");
        mt = new MediaTracker(this);
        mt.addImage(doorImage,1);
     };
     // Blocks the constructor until the image has loaded. Any exception is swallowed, so painting
     // may begin with an incomplete image.
     try
      { mt.waitForID(1);
      }
     catch (Exception e) { };
     resize(80,140);
     show();
   }

   public int getGid(){
      return GId;
   }

   public void update(String RoomName, int NumUsers){
       this.RoomName = RoomName;
       this.NumUsers = NumUsers;
       repaint();
   }
 
   public void paint(Graphics g){
       g.clearRect(0,0,80,140);
       g.drawImage(doorImage,0,20,this);
       g.setFont(new Font(g.getFont().getName(),Font.BOLD,10));
       g.setColor(Color.yellow);
       g.drawString(RoomName,0,17);
       
	// The singular form is used only for exactly one; zero prints "0 users".
	if(NumUsers==1){
               g.drawString("1 User",0,136); 
	}
	else {
          g.drawString(NumUsers+" users",0,136); 
	}

       if(active){
	  g.setColor(Color.green);
          g.drawRect(0,0,79,139);
       }
   } 

   public boolean handleEvent(Event evt){
      switch(evt.id){
	
       case Event.MOUSE_DOWN:
          parent.setDoor(this);
          active=true;
          repaint();
	  return true;
       }
      return true;
   }
      
   public void activate(){
          parent.Enter(GId,RoomName);
   }
   
   public void deactivate(){
	 active = false;
   }
   
}
