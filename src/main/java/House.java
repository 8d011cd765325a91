/*
 * Shows the house view: a panel of doors, one per room, with OK, Refresh and Quit buttons along
 * the bottom. Room entries arrive through AddRoom, RmvRoom and UpdRoom and are matched by their
 * id. setDoor keeps one current door, which OK activates. Refresh clears the panel, asks the
 * protocol for fresh house info and puts the new-room door back first, while Enter and EnterCreate
 * pass the choice on to the Klient.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Panel;

class House extends Panel{
	public Klient parent;
	private int width;
	private int height;
	private Door currentDoor;
	private int numDoors;
	private Dimension dim;
	private Panel area;
  
	public House(Klient parent){
		super();
		this.parent = parent;
		area = new Panel();
		// gl is declared further down, but field initialisers run before the constructor body, so
		// it is already set here.
		area.setLayout(gl);
		setLayout(new BorderLayout());
		add("Center",area);
		NewDoor newDoor = new NewDoor(this);
    	area.add(newDoor);
	    Container p3= new Panel();
	    p3.setLayout( new GridLayout(1,3));
	    add("South",p3);
		p3.add(new Button("OK"));
		p3.add(new Button("Refresh"));
		p3.add(new Button("Quit"));
		validate();
		}
	
	private FlowLayout gl = new FlowLayout(FlowLayout.LEFT,18,20);

	/**
	 * The previous door is deactivated and repainted before the new one becomes current, so the
	 * old door is redrawn in its deactivated state.
	 */
	public void setDoor(Door door){
		if(currentDoor !=null){
			currentDoor.deactivate();
			currentDoor.repaint();
			}
    	currentDoor = door;
    	currentDoor.repaint();
		}
  
   	public void setNoOfDoors(int no){
		this.numDoors = no;
		if(no <= 9)
			parent.getAppletContext().showStatus("Current number of rooms: "+no );
		else
			parent.getAppletContext().showStatus("Current number of rooms: "+no + ", first 9 are available");
		}
  
   	public void  AddRoom(int nid, String name, int no){
		Door door = new Door(this,nid,name, no);
		area.add(door);
		area.validate();
		}
  
   	public void RmvRoom(int nid){
   		for(int i=0;i< area.countComponents();i++)
   			if(((Door)area.getComponent(i)).getGid() == nid)
   				{
    			area.remove(area.getComponent(i));
    			area.validate();
   				}
   		}
  
   	public void UpdRoom(int gid, String name, int no){
   		for(int i=0;i< area.countComponents();i++)
   			if(((Door)area.getComponent(i)).getGid() == gid)
   				((Door)area.getComponent(i)).update(name,no);
		} 
 
   	public void Enter(int gid, String roomName){  
		parent.enter(gid);
		parent.setRoomName(roomName);
		}
  
   	public void EnterCreate(){
		parent.enterCreate();
		}
  
   	public boolean action(Event evt, Object arg) {
	   	if (arg.equals("OK"))            
			if (currentDoor !=null)  
				currentDoor.activate();
	   	if (arg.equals("Refresh")){            
	           	// The panel is emptied first so rooms the server reports again are not added a
	           	// second time next to the old doors.
	           	area.removeAll();
				parent.getProtocol().GetHouseInfo();
	           	NewDoor newDoor = new NewDoor(this);
	           	area.add(newDoor);
				area.validate();
			}
		if (arg.equals("Quit")){            
	           	this.removeAll();
				this.validate();
           		parent.destroy();
		}
		return true;
		}
	}
