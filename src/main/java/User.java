/*
 * Represents one user in a Room as three drawn parts: a Glowa, a Dymek and a Name, all placed from
 * the starting point. A drag moves only the Glowa, so moveEnd must follow it to realign the Dymek
 * and Name with the Glowa's new zone. paint draws the Dymek first and the Name last, so later
 * parts cover earlier ones.
 */
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

class User
{
	private int ID;
	private Name name;
	private Point pos;
	private Room room;
	private Dymek dym;
	private Glowa glowa;
	public User(Room r, int id,String nam,Point p)
	{
		room=r;
		ID=id;
		pos=p;
		dym=new Dymek(this,pos.x,pos.y);
		glowa=new Glowa(this,pos.x,pos.y);
		Rectangle tmp=glowa.getZone();
		// The name sits centred five pixels below the Glowa zone; a zone at x=100, width 40, y=50,
		// height 60 anchors it at (120,115).
		name=new Name(this,nam,tmp.x+tmp.width/2,tmp.y+tmp.height+5);
	}
	public void changeFace(String path)
	{
		glowa.changeLook(path);
	}
	public String getName() 
	{
		return name.toString();
	}
	public void move(Graphics g,int dx,int dy) 
	{
		glowa.move(g,dx,dy);
	}
	public void moveEnd()
	{
		Rectangle tmp=glowa.getZone();
		dym.moveEnd(tmp.x,tmp.y);
		name.moveEnd(tmp.x+tmp.width/2,tmp.y+tmp.height+5);
	}
	public int getID() 
	{
		return ID;
	}
	public void paint(Graphics g) 
	{
		paintDymek(g);
		paintGlowa(g);
		paintName(g);
	}
	public void setInMove(boolean t)
	{
		glowa.setInMove(t);
		dym.setInMove(t);
		name.setInMove(t);
	}
	public void paintGlowa(Graphics g)
	{
		glowa.paint(g);
	}
	public void paintDymek(Graphics g)
	{
		dym.paint(g);
	}
	public void paintName(Graphics g)
	{
		name.paint(g);
	}
	public void paintArea(Graphics g,Rectangle r)
	{
		// Each part is repainted only when its inform call for the rectangle returns true.
		if(glowa.inform(r))
			paintGlowa(g);
		if(dym.inform(r))
			paintDymek(g);
		if(name.inform(r))
			paintName(g);
	}
	public void clear(Graphics g)
	{
		// Only parts whose isActive returns false are erased.
		if(!glowa.isActive())
			clearGlowa(g);
		if(!dym.isActive())
			clearDymek(g);
		if(!name.isActive())
			clearName(g);
	}
	public void clearGlowa(Graphics g)
	{
		glowa.clear(g);
	}
	public void clearDymek(Graphics g)
	{
		dym.clear(g);
	}
	public void clearName(Graphics g)
	{
		name.clear(g);
	}
	public Point getPosition()
	{
		return pos;
	}
	public Rectangle getGlowaArea()
	{
		return glowa.getZone();
	}
	public void say(String txt)
	{
		dym.setTxt(txt);
	}
	public Room getRoom()
	{
		return room;
	} 
	public boolean mouseWithin(int x,int y)
	{
		Rectangle tmp=glowa.getZone();
		// The comparisons are strict, so border points count as outside; for a zone at x=100 with
		// width 40, both x=100 and x=140 miss.
		if(x>tmp.x&&x<tmp.x+tmp.width&&y<tmp.y+tmp.height&&y>tmp.y)
			return true;
		return false;
	}    
	public void move(int dx,int dy)
	{
		// This changes the Point given to the constructor and returned by getPosition, but it does
		// not move any of the drawn parts.
		pos.x+=dx;
		pos.y+=dy;
	}
}
