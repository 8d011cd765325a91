import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;

/**
 *  The navigation pad under the map: arrows for prepareImages' directions and a stop in the
 *  middle. Disabled until initLoad enables it.
 */
class BtnImage extends Canvas{
	Terrain parent;
	// the direction of each cell, left to right: left, up, stop, down, right
	static final int cells[] = {3,4,0,1,2};

	public BtnImage(Terrain parent){
		this.parent = parent;
		disable();
	}

	public Dimension preferredSize(){
		return new Dimension(320,40);
	}

	public void paint(Graphics g){
		int w = size().width/5, h = size().height;
		for(int i=0;i<5;i++){
			int x = i*w+w/2, y = h/2;
			g.drawRect(i*w,0,w-1,h-1);
			switch(cells[i]){
			case 0: g.fillRect(x-7,y-7,14,14); break;
			case 1: g.fillPolygon(new int[]{x-10,x+10,x},new int[]{y-6,y-6,y+10},3); break;
			case 2: g.fillPolygon(new int[]{x-6,x-6,x+10},new int[]{y-10,y+10,y},3); break;
			case 3: g.fillPolygon(new int[]{x+6,x+6,x-10},new int[]{y-10,y+10,y},3); break;
			case 4: g.fillPolygon(new int[]{x-10,x+10,x},new int[]{y+6,y+6,y-10},3); break;
			}
		}
	}

	/**
	 * An arrow ends any flight and starts one in its direction; the stop only ends it.
	 */
	public boolean mouseDown(Event evt,int x,int y){
		if(!isEnabled())
			return true;
		int dir = cells[Math.min(4,x*5/size().width)];
		parent.killFlight();
		if(dir != 0){
			parent.direction = dir;
			parent.flight = new Flight(parent,dir);
			parent.flight.start();
		}
		return true;
	}
}
