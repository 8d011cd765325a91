import java.awt.Graphics;
import java.awt.Rectangle;

// MovingObj.java - This abstract class provides most of the support necessary to make a moving object.  
// The only assumptions that are made are that the object is drawn with a clearRect(...) method, 
// and the shape drawn is one described by the zone rectangle.

abstract class MovingObj{
  
  //The rectangular area for the object
  protected Rectangle zone;
  
  //determines whether move(...) redraws the object on screen (see move(...) below)
  protected boolean activeMove;
  
  //flag to determine whether object is moving or not
  protected boolean inMove;
  
  //the constructor
  public MovingObj(int x, int y, int w, int h, boolean mActive){
    activeMove = mActive;
    inMove=false;
    zone = new Rectangle(x,y,w,h);
  }

  //moves object to the place (x,y)
  public void moveTo(Graphics g, int x, int y){
    // Converts the absolute target into deltas, e.g. zone at (10,20) and moveTo(g,15,18) gives
    // move(g,5,-2).
    move(g,x-zone.x,y-zone.y);
  }

  //moves the object by dx and dy 
  //The activeMove variable does the following...
  //  if true -> copy the drawn area, repaint the uncovered strips and paint the object at its new place
  //  if false -> only the zone is moved, nothing is drawn
  public void move(Graphics g, int dx, int dy) {
    int width, height;
    if (activeMove) {
      // Shifts the pixels already drawn. The strips below are the parts of the old zone left
      // uncovered, cleared and repainted from what lies behind.
      g.copyArea(zone.x, zone.y, zone.width, zone.height, dx, dy);
      if (dx < 0)
        {width = -dx + 1;
          // With dx < 0 the uncovered strip is at the right edge. It is one pixel wider and taller
          // than the shift, the same margin clear() uses.
          g.clearRect(zone.x+zone.width+dx, zone.y, width, zone.height+1);
          paintArea(g, zone.x+zone.width+dx, zone.y, width, zone.height+1);
        }
      if (dy < 0)
        {height = -dy + 1;
         g.clearRect(zone.x, zone.y+zone.height+dy, zone.width+1, height);
         paintArea(g, zone.x, zone.y+zone.height+dy, zone.width+1, height);
        }
      if (dx > 0)
        {width = dx + 1;
          g.clearRect(zone.x, zone.y, width, zone.height+1);
          paintArea(g, zone.x, zone.y, width, zone.height+1);
        }
      if (dy > 0)
        {height = dy + 1;
         g.clearRect(zone.x, zone.y, zone.width+1, height);
         paintArea(g, zone.x, zone.y, zone.width+1, height);
        }
    }
    // The zone must change only after the strips above, which are computed from the old position.
    zone.x += dx;
    zone.y += dy;
    if (activeMove) {paint(g);}
  }

  //clears the object's area and repaints it
  public void clear(Graphics g){
    // Covers one pixel more than the zone in each direction, matching the strips in move().
    g.clearRect(zone.x,zone.y,zone.width+1,zone.height+1);
    paintArea(g,zone.x,zone.y,zone.width+1,zone.height+1);
  }

  //supply the visuals
  public abstract void paint(Graphics g);
  public abstract void paintArea(Graphics g, int x, int y, int w, int h);
  
  //determines whether the inputted rectangle intersects the
  //object's zone
  public boolean inform(Rectangle r){
    return  zone.intersects(r);
  }

  //public access methods
  public Rectangle getZone(){
    // Returns the live rectangle, not a copy, so changes made by a caller move the object.
    return zone;
  }
  
  public void setInMove(boolean tf){
    inMove=tf;
  }

  public boolean isActive(){
    return activeMove;
  }
                        
}
