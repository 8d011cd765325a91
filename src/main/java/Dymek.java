/*
 * Draws a speech balloon for a User: a white rounded box sized to fit its text wrapped by
 * StringLinerizer, with each line centred. setTxt recomputes the size, and when the balloon is not
 * moving it erases the old box and draws the new one on the room's graphics. The bottom edge stays
 * fixed, so a longer text makes the balloon grow upward. Repainting a damaged area is left to the
 * room's user painting.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

class Dymek extends MovingObj{
   
   private String txt;
   private User user;
   private final int blank = 8;
   private final int LineWidth = 20;
   
				
   public Dymek(User user, int x, int y){

	// Starts with zero size 8 pixels above y; setTxt then gives it a real size.
	super(x,y-8,0,0,false);
	this.user=user;
	setTxt("What's up doc?");			
   }
   
   private Dimension getRectDim(FontMetrics FM, String str){
 		Dimension dim = new Dimension();
		int maxwidth=0;
		int t;
		StringLinerizer stringbreak = new StringLinerizer(str, LineWidth);

		// Height is one font line per wrapped line plus one padding. For example, 2 lines at
		// height 12 give 20 + 12 = 32. Width is the widest line plus padding on both sides, so 50
		// gives 66.
		dim.height = (stringbreak.countLines())*FM.getHeight()+blank;
		while(stringbreak.hasMoreLines())
		 if((t=FM.stringWidth(stringbreak.nextLine())) >maxwidth)
			    maxwidth=t;
		
		dim.width= maxwidth + 2 * blank;
		return dim;
   }
   
   private int justify(String str, FontMetrics FM, int SpaceWidth){
   		// Splits the free space evenly: a width of 66 and text of 50 give an offset of 8.
   		return (SpaceWidth - FM.stringWidth(str)) / 2;
   }
      
   public void paint(Graphics g){
 		FontMetrics FM=g.getFontMetrics();
 		int y=zone.y;
		int x;

		g.setColor(Color.white);
		g.fillRoundRect(zone.x,zone.y,zone.width,zone.height,6,6);
		g.setColor(Color.black);
		g.drawRoundRect(zone.x,zone.y,zone.width,zone.height,6,6);
		int linesep  = FM.getHeight();
		StringLinerizer stringbreak = new StringLinerizer(txt, LineWidth);

		while(stringbreak.hasMoreLines()){
		 String s = stringbreak.nextLine();
		 x = justify(s, FM, zone.width);
		 // y moves down before drawing because drawString takes a baseline, so the first line sits
		 // one line height below the top.
		 y+=linesep;
		 g.drawString(s,zone.x+x,y);
		}
   }
   
   public void paintArea(Graphics g, int x, int y, int w, int h){
   	user.getRoom().paintUsers(g,x,y,w,h);
   }
   
   public void setTxt(String txt){
   	   this.txt=txt;
   	   Graphics g = user.getRoom().getGraphics();
   	   if(!inMove)
   	   	 clear(g);

	 Dimension Rectdim = getRectDim(g.getFontMetrics(), this.txt);
	 // Keeps the bottom fixed: new y = old y + old height - new height.
	 zone.reshape(zone.x,zone.y+zone.height-Rectdim.height,Rectdim.width,Rectdim.height);
   	   if(!inMove)
	    paint(g);
	 g.dispose();
  }
   
   // places the balloon above the point where the move ended
   public void moveEnd(int x, int y){
   	zone.x = x;
   	zone.y = y - zone.height - 8;
  } 
};
