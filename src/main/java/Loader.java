/*
 * Loads one image from the applet's code base on a low-priority thread, waits on a MediaTracker
 * until loading has finished, then hands the image to the Glowa given to the constructor through
 * setImage, even when loading threw.
 */
import java.applet.Applet;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 *
 *  Creates a new thread to load an image.
 *
 */


class Loader extends Thread{
  
private Image image;
private String sURL;
private Applet applet;
private int id;
private Glowa parent;

   public Loader( String url, Applet applet, Glowa head ) {
     sURL    = url;
     this.applet = applet;
	id = 0;
	parent = head;
	this.setPriority(MIN_PRIORITY);
     }

   public void run(){
       try {
         image = applet.getImage( applet.getCodeBase(), sURL );
         MediaTracker tracker = new MediaTracker( applet );
         tracker.addImage( image, ++id );
         tracker.waitForID( id );
         } 
       catch( Exception ex ) {
         System.err.println( "Loader exception: "+ex );
         }
	parent.setImage(image);
      }
  }
