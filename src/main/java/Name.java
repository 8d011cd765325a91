/*
 * A text label moved as a MovingObj whose zone is sized to the name plus 8 pixels of padding.
 * Moves only shift its zone, and uncovered areas are repainted by the user's room.
 */
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

class Name extends MovingObj{
  
  private String name;
  private User user;
  
  public Name(User user, String name, int x, int y){
    super(x,y,0,0,false);
    this.user = user;
    setName(name);
  }
  
  public String toString(){
    return name;
  }

 /**
  * Keeps the horizontal centre: a zone at x 100 with width 40 (centre 120) becomes x 90 for a
  * 60-wide label.
  */
 public void setName(String name){
    this.name = name;
    FontMetrics fm = user.getRoom().getGraphics().getFontMetrics();
    int centerX = zone.x + zone.width / 2;
    zone.height = fm.getHeight();
    zone.width = fm.stringWidth(this.name) + 8;
    zone.x = centerX - zone.width / 2;
   }
  
  public void paint(Graphics g){
    g.setColor(Color.lightGray);
    g.fillRect(zone.x, zone.y, zone.width, zone.height);
    g.setColor(Color.black);
    g.drawString(name,zone.x + 4,zone.y + zone.height - 4);
  }

  public void paintArea(Graphics g, int x, int y, int w, int h){
    user.getRoom().paintUsers(g,x,y,w,h);
  }
  
  public void moveEnd(int x, int y){
    zone.x = x;
    zone.y = y;
    zone.height = 0;
    zone.width = 0;
    setName(name);
  }
    
}
