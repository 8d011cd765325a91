/*
 * Grows a final image from the centre of a background-filled area up to full size, as a run of
 * frames built ahead on its own thread. Slot 0 holds the background and the last slot the final
 * image, and run fills the slots between with the image scaled along an S-curve. last counts slots
 * ready, so update can wait for each before drawing it and advancing index, while print redraws
 * without advancing.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

/**
 *
 *  Animation that grows an image from the centre up to full size, scaled along a tanh curve.
 *
 */

class MotionFB implements Runnable{
 Image[] images;
 Image Final;
 volatile int last, index = 1; // last is polled by update while run counts it
 int AnimationLength;
 int offsetX;
 int offsetY;      
 int height;
 int width;
 Color BackGroundColor;
 Component Observer;
 Thread Engine;
 
  public MotionFB(int len, int x, int y, int w, int h, Color col, Image fin, Component c) {
       AnimationLength = len;
       offsetX=x; offsetY=y;
       width= w;
       height = h;
       BackGroundColor = col;
       Observer = c;
       images = new Image[AnimationLength];
       images[AnimationLength-1] = fin;
       images[0] = Observer.createImage(width,height);
       Graphics g = images[0].getGraphics();
       g.setColor(BackGroundColor);
       g.fillRect(0,0,width,height);
       index = 1;
       last = 1;
       }
	   
public void start() {
    if((last < AnimationLength) && (Engine==null)) {
          Engine = new Thread(this);
          if (Engine != null)
              {
               Engine.setPriority(Thread.NORM_PRIORITY);
               Engine.start();
               }
          }
     }

 public void run(){
    int i, x, y, w, h;
    double scale;
    Image fin= images[AnimationLength-1];
    double dt = 1.0/AnimationLength;
    for(i=1;i<AnimationLength-1;i++){
	images[i]=Observer.createImage(width,height);
        Graphics g = images[i].getGraphics();
	// last equals i here, so with a length of 10, frame 5 uses 0.5 and a scale of 0.5, drawing the
	// image at half size with x a quarter of the width.
	scale = TanH_Scale(last*dt);      
	w =(int)(scale*width);
	h =(int)(scale*height);
	x =(int)(0.5*(width-w));
	y =(int)(0.5*(height-h));      
	g.setColor(BackGroundColor);
	g.fillRect(0,0,width,height);
	g.drawImage(fin, x, y, w, h, Observer);
	last++;
	}
    // Takes last to AnimationLength, past the final slot, so update never waits on that slot.
    last++;  
    Engine = null;
  	}
  	
public double TanH_Scale(double dx){
	// Returns 0.5*(tanh(3dx-1.5)+1), since (e^2x-1)/(e^2x+1) is tanh x; dx 0 gives about 0.05 and
	// dx 1 about 0.95.
	double x = 3.0*dx-1.5;
	double e = Math.exp(x);
	double f = e*e;
	f = (f-1.0)/(f+1.0);
	return 0.5*(f+1.0);
	}
 public void reset(){
     // Restarts at 1, skipping the background-only frame.
     index=1;
 	}
 public void last(){
     index=AnimationLength-1;  
	}
     
public synchronized void update(Graphics g) {
   if (index < AnimationLength) {
           while (index == last)
                   try {Thread.sleep(10);} catch (InterruptedException e){System.out.println("Interrupted!");break;};
           g.drawImage(images[index],offsetX,offsetY,Observer);
           index++;
           }
      }

 public synchronized void print(Graphics g) {
	if (index < AnimationLength) {
           g.drawImage(images[index],offsetX,offsetY,Observer);
           }
     else  g.drawImage(images[AnimationLength-1],offsetX,offsetY,Observer);
       }
 }
