import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;

/**
 *  The map of Terrain. While startMap is on, and at the last level until a drag has loaded a
 *  block, it shows the overview image: at level 1 as it is (300 map units a pixel from the
 *  frame's north-west corner), beyond it magnified twice from (currentWesting, currentNorthing).
 *  Once initLoad has loaded a block it shows the tiles of the view at (scrX, scrY).
 */
class ImageCanvas extends Canvas{
	Terrain parent;
	boolean dragged = false;

	public ImageCanvas(Terrain parent){
		this.parent = parent;
	}

	// the tiles are shown from initLoad on, which also enables the navigation pad
	boolean overview(){
		return parent.startMap || !parent.btnImg.isEnabled();
	}

	int unit(){
		return parent.getLevel() == 1 ? 300 : 150;
	}

	// the overview pixel of a map point at the current level
	int ovX(int easting){
		return (easting - (unit() == 300 ? parent.westing : parent.currentWesting))/unit();
	}
	int ovY(int northing){
		return ((unit() == 300 ? parent.northing : parent.currentNorthing) - northing)/unit();
	}

	public void update(Graphics g){
		paint(g);
	}

	public void paint(Graphics g){
		Terrain t = parent;
		int i;
		if(overview()){
			g.setColor(Color.white);
			g.fillRect(0,0,size().width,size().height);
			int m = 300/unit();
			if(t.level1Image != null)
				g.drawImage(t.level1Image,ovX(t.westing),ovY(t.northing),
					m*t.level1Image.getWidth(this),m*t.level1Image.getHeight(this),this);
			g.setColor(Color.red);
			if(t.allplaces)
				for(i=0;i<t.vecSize;i++)
					g.fillOval(ovX(t.warea[i].easting)-3,ovY(t.warea[i].northing)-3,6,6);
			if(t.starter != null)
				g.fillOval(ovX(t.warea[t.currentPos].easting)-4,ovY(t.warea[t.currentPos].northing)-4,8,8);
			g.setColor(Color.blue);
			if(t.hyperplaces)
				for(i=0;i<t.hypervecSize;i++){
					HrefArea a = t.areas[i];
					g.drawRect(ovX(t.westing+a.origX*30),ovY(t.northing-a.origY*30),a.w*30/unit(),a.h*30/unit());
				}
			return;
		}
		Graphics o = t.offScrGc;
		o.setColor(Color.white);
		o.fillRect(0,0,2*t.SIZE,2*t.SIZE);
		for(int r=t.currentR;r<t.currentR+3 && r<t.noOfrows;r++)
			for(int c=t.currentC;c<t.currentC+3 && c<t.noOfcols;c++)
				if(t.loaded[r][c])
					o.drawImage(t.imgs[r][c],c*t.SIZE-t.scrX,r*t.SIZE-t.scrY,this);
		if(t.hyperplaces){
			o.setColor(Color.blue);
			for(i=0;i<t.hypervecSize;i++){
				HrefArea a = t.areas[i];
				o.drawRect(a.X,a.Y,a.w,a.h);
				o.drawString(a.name,a.X,a.Y-2);
			}
		}
		g.drawImage(t.offScrImage,0,0,this);
		// the canvas is taller than the view: what lies under it is left white
		g.setColor(Color.white);
		g.fillRect(0,2*t.SIZE,size().width,size().height);
	}

	/**
	 * Names the town under the pointer, within a few pixels.
	 */
	public boolean mouseMove(Event evt,int x,int y){
		if(overview())
			for(int i=0;i<parent.vecSize;i++)
				if(Math.abs(ovX(parent.warea[i].easting)-x) <= 3 && Math.abs(ovY(parent.warea[i].northing)-y) <= 3){
					parent.printout(parent.warea[i].name);
					break;
				}
		return true;
	}

	/**
	 * In the tile view a click in a hyperlinked place shows its page. On the overview a click at
	 * level 1 goes to the place; at level 2 the clicked point becomes the centre of the view.
	 * At the last level the view waits for a drag.
	 */
	public boolean mouseDown(Event evt,int x,int y){
		Terrain t = parent;
		dragged = false;
		if(!overview()){
			for(int i=0;i<t.hypervecSize;i++)
				if(t.areas[i].inside(x,y)){
					t.getAppletContext().showDocument(t.areas[i].url);
					break;
				}
		}
		else if(t.getLevel() == 1)
			go(x,y,1);
		else if(t.startMap){
			int utm[] = t.xyToUTM(x,y,2);
			t.currentWesting = utm[0] - (size().width/2)*150;
			t.currentNorthing = utm[1] + (size().height/2)*150;
			repaint();
		}
		return true;
	}

	public boolean mouseDrag(Event evt,int x,int y){
		dragged = true;
		return true;
	}

	public boolean mouseUp(Event evt,int x,int y){
		if(dragged && overview() && !parent.startMap)
			go(x,y,2);
		dragged = false;
		return true;
	}

	// initLoad at the full-map pixel (30 map units a pixel) of an overview point
	void go(int x,int y,int mode){
		int utm[] = parent.xyToUTM(x,y,mode);
		parent.initLoad((utm[0]-parent.westing)/30,(parent.northing-utm[1])/30);
		repaint();
	}
}
