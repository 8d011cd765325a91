import java.awt.Image;
import java.awt.MediaTracker;

/**
 *  Loads tile (row,col) of the map, the image tiles/ROW_COL.jpg beside the start page, into
 *  Terrain's cache. A tile outside the grid or already loaded is skipped; a missing tile is
 *  marked loaded and shows blank.
 */
class ImageMaker extends Thread{
	int row,col;
	Terrain parent;

	public ImageMaker(int row,int col,Terrain parent){
		this.row = row;
		this.col = col;
		this.parent = parent;
	}

	public void run(){
		if(row < 0 || col < 0 || row >= parent.noOfrows || col >= parent.noOfcols)
			return;
		if(!parent.loaded[row][col]){
			Image img = parent.getImage(parent.getDocumentBase(),"tiles/"+row+"_"+col+".jpg");
			MediaTracker tracker = new MediaTracker(parent.canvas);
			tracker.addImage(img,0);
			try{ tracker.waitForID(0); } catch(InterruptedException e){ return; }
			synchronized(parent){
				parent.imgs[row][col] = img;
				parent.loaded[row][col] = true;
			}
			parent.canvas.repaint();
		}
		blockLoaded();
	}

	/**
	 * Once every tile of the block at (currentR,currentC) is in, the wait that initLoad printed is
	 * over and the label is emptied, as a Flight does after its strip; a Flight prints its own.
	 */
	void blockLoaded(){
		Terrain t = parent;
		synchronized(t){
			for(int r=t.currentR;r<t.currentR+3 && r<t.noOfrows;r++)
				for(int c=t.currentC;c<t.currentC+3 && c<t.noOfcols;c++)
					if(!t.loaded[r][c])
						return;
		}
		if(t.btnImg.isEnabled() && !t.navigating)
			t.printout("");
	}
}
