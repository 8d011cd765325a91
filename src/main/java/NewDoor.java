/*
 * A door tile drawn from the shared door image with the captions New and Room, and outlined green
 * while active. Activating it calls the parent house's EnterCreate, and its id is -1.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

class NewDoor extends Door{

  public NewDoor(House parent){
    super(parent);
  }
  
  public void paint(Graphics g){
    g.clearRect(0,0,80,140);
    g.drawImage(Door.doorImage,0,20,this);
    g.setFont(new Font(g.getFont().getName(),Font.BOLD,10));
    g.setColor(Color.yellow);
    g.drawString("New",25,17);
    g.drawString("Room",20,136);
    if (active){g.setColor(Color.green);g.drawRect(0,0,79,139);}
  }

  public int getGid(){return -1;}

  public void activate(){parent.EnterCreate();}
  
}
