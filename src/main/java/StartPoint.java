/**
 *  Shows the towns of warea one by one: each is marked on the overview and named through
 *  printout, about a second each, until the thread is stopped.
 */
class StartPoint extends Thread{
	Terrain parent;

	public StartPoint(Terrain parent){
		this.parent = parent;
	}

	public void run(){
		while(true)
			for(int i=0;i<parent.vecSize;i++){
				parent.currentPos = i;
				parent.printout(parent.warea[i].name);
				parent.canvas.repaint();
				try{ sleep(1000); } catch(InterruptedException e){ return; }
			}
	}
}
