/*
 * Shows the 80×80 face image of a User. changeLook stops any pending Loader before starting a new
 * one for the URL. setImage stores the image and drops the loader. Unless the user is moving, it
 * also brings the user to the top and redraws it. paint draws nothing until an image exists.
 */
import java.awt.Graphics;
import java.awt.Image;

class Glowa extends MovingObj{
                           
   private User user;
   private Image im;
   private Loader loader;
   
   public  Glowa(User user, int x, int y){
   	super(x,y,80,80,true);
   	this.user=user;
   }	
   	
   public void paint(Graphics g){
   	if(im!=null)
	g.drawImage(im,zone.x,zone.y,zone.width,zone.height,null);
   }
      
   public void paintArea(Graphics g, int x, int y, int w, int h){
   	user.getRoom().paintUsers(g,x,y,w,h);
   }
   
   public void changeLook(String URL){
   	if(loader!=null)
   	   loader.stop();
      loader = new Loader(URL,user.getRoom().getApplet(),this);
      loader.start();
   } 
   
   public void setImage(Image i){
   	im=i;
   	loader = null;
   	if(!inMove){
   		user.getRoom().userOnTop(user);
	   	Graphics g = user.getRoom().getGraphics();
	   	user.paint(g);
	   	g.dispose();
	}
   } 

}
