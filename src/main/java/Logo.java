/*
 * Builds a seven-frame logo animation on its own thread and draws it one frame per update. Frame 0
 * is a plain colour fill; each later frame copies the previous one and fills a Parallelogram on
 * top, and last counts the frames ready so far. update waits until the frame at index exists,
 * draws it and moves on, while print redraws the current frame without advancing; reset and last
 * move index to the start or the end.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

/**
 *
 *  Animated logo, built frame by frame by filling parallelograms over the previous frame.
 *
 */

class Logo implements Runnable{
 Image[] images;
 volatile int last, index; // last is polled by update while run counts it
 int offsetX;
 int offsetY;
 static final int   AnimationLength = 7;    
 int height;
 int width;
 Component Observer;
 Thread Engine;

  public Logo(int x, int y, int w, int h, Color col, Component c) {
       offsetX=x; offsetY=y;
       width= w;
       height = h;
       Observer = c;
       images=new Image[AnimationLength];
       Engine = null;
       images[0] = Observer.createImage(width,height);
       Graphics g = images[0].getGraphics();
       g.setColor(col);
       g.fillRect(0,0,width,height);
       last = 1;
       }

public void start() {
     // No thread is started once every frame is built or while one is still running.
     if((last < AnimationLength) && (Engine==null)) {
          Engine = new Thread(this);
          if (Engine != null){
               Engine.setPriority(Thread.MAX_PRIORITY);
               Engine.start();
               }
          }
     }

 public void run(){
    int i, x, y;
    Parallelogram part = new Parallelogram(width, height);
    for(i=1;i<AnimationLength;i++){
      images[i] = Observer.createImage(width,height);
      Graphics g = images[i].getGraphics();
      switch(i){
         // Positions are fractions of a 334-wide, 118-high reference: with width 334 and height
         // 118, case 1 gives x = 252 and y = 50.
         case 1: x =(int)(width*(252.0/334.0));      y =(int)(height*(25.0/59.0));    break;
         case 2: x =(int)(width*(96.0/334.0));       y =(int)(height*(39.0/118.0));   break;
         case 3: x =(int)(width*(132.0/334.0));      y =(int)(height*(7.0/118.0));    break;
         case 4: x =(int)(width*(134.0/334.0));      y =(int)(height*(27.0/59.0));    break;
         case 5: x =(int)(width*(176.0/334.0));      y =(int)(height*(27.0/118.0));   break;
         case 6: x =(int)(width*(26.0/334.0));       y =(int)(height*(11.0/118.0));   break;
	 default:x =0; y =0;
         }
      g.drawImage(images[i-1],0,0,width,height,Observer);
      part.fill(g, x, y);
      last++;
      }
      Engine = null;
  }

public int length(){
    return AnimationLength;
    }
public void reset(){
     index=0;
     }
public void last(){
     index=AnimationLength-1;
     }
     
public void update(Graphics g) {
    if (index < AnimationLength) {
           // Sleeps in 10 ms steps while the frame to draw has not been built yet.
           while (index == last)
                   try {Thread.sleep(10);} catch (InterruptedException e){System.out.println("Interrupted!");break;};
           g.drawImage(images[index],offsetX,offsetY,Observer);
           index++;
           }
      }

 public void print(Graphics g) {
	if (index < AnimationLength) {
           g.drawImage(images[index],offsetX,offsetY,Observer);
           }
     else  g.drawImage(images[AnimationLength-1],offsetX,offsetY,Observer);
       }
 }
