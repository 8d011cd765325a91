import java.awt.Graphics;
import java.awt.Image;

class Glowa extends MovingObj{
                           
   private User un;
   private Image im;
   private Loader loader;
   
   public  Glowa(User un, int x, int y){
   	super(x,y,80,80,true);
   	this.un=un;
   }	
   	
   public void paint(Graphics g){
   	if(im!=null)
	g.drawImage(im,zone.x,zone.y,zone.width,zone.height,null);
   }
      
   public void paintArea(Graphics g, int x, int y, int w, int h){
   	un.getRoom().paintUsers(g,x,y,w,h);
   }
   
   public void changeLook(String URL){
   	// An earlier load still in progress is stopped, so only the latest URL's loader runs.
   	if(loader!=null)
   	   loader.stop();
      loader = new Loader(URL,un.getRoom().getApplet(),this);
      loader.start();
   } 
   
   public void setImage(Image i){
   	im=i;
   	// Called with the loaded image. Unless the head is moving, the user is raised and redrawn at
   	// once.
   	loader = null;
   	if(!inMove){
   		un.getRoom().userOnTop(un);
	   	Graphics g = un.getRoom().getGraphics();
	   	un.paint(g);
	   	g.dispose();
	}
   } 

}
