/*
 * Keeps the users of the current room in a Vector whose order is the drawing order. paint draws
 * from first to last, so the last element shows on top, and userOnTop moves a user to the end.
 * Network callbacks add, remove, re-face and make users speak, and each also logs a line to the
 * History, which must be set by addHistory before any of them runs. The mouse handlers drag one
 * user: mouseDown picks the topmost hit and clears it, mouseDrag moves it in steps kept inside the
 * panel, and mouseUp ends the move and redraws it. Methods that touch the Vector are synchronized,
 * so network and AWT threads never change it at once.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

//  The Room class is a Panel subclass on which the program 
  //  draws the different users (User objects stored in a 
  //  vector 'users').

class Room extends Panel {
  private Vector users;
  private Applet Parent;
  private History History;
  private User movedUser;
  private boolean mouseDown = false;
  /**
   * Last mouse position during a drag; each move step is measured from it.
   */
  private int oldx, oldy;
  
  public Room(Applet AParent) {
    validate();
    users = new Vector(2,1);
    movedUser = null;
    Parent = AParent;
  }
  
  public Applet getApplet()
  {
    return Parent;
  }
  
  public void addHistory(History AHistory)
  {
    History = AHistory;
  }
  
  public synchronized void paint(Graphics g) {
    for(int i=0;i < users.size();i++)
      ((User)users.elementAt(i)).paint(g);
    Dimension d = size();
    g.setColor(Color.red);
    g.drawRect(0,0,d.width-1,d.height-1);
  }
  
  /**
   * Draws through a clipped copy of g, so output outside the rectangle is cut and the caller's g
   * keeps its own clip.
   */
  public synchronized void paintUsers(Graphics g, int x,int y,int w,int h)
  {
    Rectangle Area = new Rectangle(x,y,w,h);
    Graphics g1 = g.create();
    g1.clipRect(x,y,w,h);
    for(int i=0;i < users.size()-1;i++)
      ((User)users.elementAt(i)).paintArea(g1,Area);
    g1.dispose();
  }
  
  public synchronized void updateBorder(Graphics g)
  {
    g.setColor(Color.red);
    g.drawRect(0,0,size().width-1,size().height-1);
  }
  
  public synchronized void userOnTop(User u) {
    users.removeElement(u);
    users.addElement(u);
  }
  
  public synchronized Point addUser(int iuid, String name)
  {
    double x, y;
    // Positions are random within the panel size less 80 pixels; for example, a width of 400 gives
    // x from 0 to 319. If the panel has no size yet, 100 by 200 is used instead.
    x = size().width - 80;
    if (x <= 0) x = 100;
    y = size().height - 80;
    if (y <= 0) y = 200;
    Point pt = new Point((int)(x*Math.random()),(int)(y*Math.random()));
    User tmp_user = new User(this,iuid,name,pt);
    users.addElement(tmp_user);     //add User object to users vector
    Graphics g = getGraphics();
    tmp_user.paint(g);          //draw the User on screen
    g.dispose();
    History.addEvent(tmp_user.getName() + " has come");
    return(pt);
  }
  
  /**
   * Only the first user with a matching id changes; an unknown id does nothing and logs nothing.
   */
  public synchronized void newFace(int iuid, String comment)
  {
    User tmp;
    for(int q=0;q < users.size();q++)
    {
      tmp = (User)users.elementAt(q);
      if (tmp.getID() == iuid)
      {
        tmp.changeFace(comment);
        History.addEvent(tmp.getName() + " got a new look");
        return;
      }
    }
  }
  
  public synchronized User getUser(int id)
  {
    int i=0;
    while (i<users.size())
    {
      if (((User)users.elementAt(i)).getID() == id)
        break;
      i++;
    }
    return i < users.size() ? (User)users.elementAt(i) : null; // null for an id not here
  }
  
  public synchronized void userRemove(int iuid){
    User tmp = getUser(iuid);
    if (tmp == null) return;
    History.addEvent(tmp.getName() + " has left");
    users.removeElement(tmp);
    repaint();
  }
  
  public synchronized void userSaid(int iuid, String text) {
    User tmp = getUser(iuid);
    if (tmp == null) return;
    userOnTop(tmp);
    // A user being dragged was cleared by mouseDown and is drawn again on release, so it is not
    // painted here.
    if (!mouseDown || tmp != movedUser) {
      Graphics g = getGraphics();
      tmp.paint(g);	//draw the User on screen
      g.dispose();
    }
    tmp.say(text);
    History.addEvent(tmp.getName() + ": " + text);
  }
  
  public synchronized boolean mouseDown(Event e,int x,int y) {
    User next;
    
    // The last element is drawn on top, so the first hit found from the end is the user visible
    // under the mouse, and break grabs only that one.
    for(int i = users.size()-1; i >= 0; i--)  //go from object 'last' to 'first'
    {
      next = (User)users.elementAt(i);
      if (next.mouseWithin(x,y)) {
        userOnTop(next);
        oldx = x; 
        oldy = y; 
        mouseDown = true;
        movedUser = next;
        movedUser.setInMove(true);
        Graphics g = getGraphics();
        movedUser.clear(g); //clear the user being moved
        updateBorder(g);
        g.dispose();
        break;
      }
    }
    return true;
  }

  public synchronized boolean mouseDrag(Event e,int x,int y) {
    if(mouseDown)
    {
      int dx = x-oldx;
      int dy = y-oldy;
      // A move under 5 pixels on both axes is skipped with oldx and oldy kept, so small steps add
      // up until one is large enough.
      if (Math.abs(dx) < 5 && Math.abs(dy) < 5)
        return true;
      Dimension d = size();
      Rectangle r = movedUser.getGlowaArea();
      userOnTop(movedUser);
      // Keeps the head inside the border. For example, r.x = 3 and dx = -10 give -7, so x becomes
      // oldx - 2 and the head stops at x = 1. The right and bottom checks stop it 2 pixels inside
      // the panel.
      if (r.x + dx <= 0) x = oldx - r.x + 1;
      if (r.y + dy <= 0) y = oldy - r.y + 1;
      if (r.x + r.width + dx >= d.width - 2)
        x = oldx + d.width - (r.x + r.width) - 2;
      if (r.y + r.height + dy >= d.height - 2)
        y = oldy + d.height - (r.y + r.height) - 2;
      Graphics g = getGraphics();
      movedUser.move(g,x - oldx,y - oldy);
      g.dispose();
      oldx = x; oldy = y;
    }
    return true;
  }
  
  public synchronized boolean mouseUp(Event e,int x,int y) {
    if (!mouseDown) return true; // no user was grabbed
    mouseDown = false;
    movedUser.moveEnd();
    movedUser.setInMove(false);
    Graphics g = getGraphics();
    movedUser.paint(g); //redraw the moved user
    g.dispose();
    return true;
  }
  
}
