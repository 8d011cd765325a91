/**
 *  Moves the tile view a few pixels at a time in one of prepareImages' directions (1 down,
 *  2 right, 3 left, 4 up). Before the view leaves the 3x3 block the next strip is loaded and the
 *  block moves one tile on; at the edge of the map the flight stops.
 */
class Flight extends Thread{
	Terrain parent;
	int direction;
	static final int STEP = 4;

	public Flight(Terrain parent,int direction){
		this.parent = parent;
		this.direction = direction;
	}

	public void run(){
		Terrain t = parent;
		int dx = (direction == 2) ? STEP : (direction == 3) ? -STEP : 0;
		int dy = (direction == 1) ? STEP : (direction == 4) ? -STEP : 0;
		t.navigating = true;
		try{
			while(t.navigating){
				int x = t.scrX+dx, y = t.scrY+dy;
				// The view is two tiles square, so it stays in the block while its corner is
				// within the block's first two tiles.
				if(x < t.currentC*t.SIZE || y < t.currentR*t.SIZE || x > (t.currentC+1)*t.SIZE || y > (t.currentR+1)*t.SIZE){
					int r = t.currentR+dy/STEP, c = t.currentC+dx/STEP;
					if(r < 0 || c < 0 || r+3 > t.noOfrows || c+3 > t.noOfcols){
						t.printout("The edge of the map.");
						break;
					}
					t.printout("Please wait, images are loading ... ");
					t.prepareImages(t.currentR,t.currentC,3,direction);
					while(t.shouldWait(direction))
						sleep(50);
					t.currentR = r;
					t.currentC = c;
					t.printout("");
				}
				t.scrX = x;
				t.scrY = y;
				for(int i=t.areas.length;--i>=0;){
					t.areas[i].X -= dx;
					t.areas[i].Y -= dy;
				}
				t.canvas.repaint();
				sleep(50);
			}
		}
		catch(InterruptedException e){}
		t.navigating = false;
	}
}
