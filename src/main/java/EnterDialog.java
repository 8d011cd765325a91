/*
 * Shows the same name and face URL form with no room field. Ok stores the name, then the image
 * URL. Only when setImageURL does not throw does it close the window and enter the room.
 */
import java.awt.Button;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;

class EnterDialog extends GridFrame{
    private Klient applet;
    private TextField tf;
    private TextField im;

   public EnterDialog(Klient applet){
	super("Your data");
	this.applet=applet;
	c.gridwidth=GridBagConstraints.REMAINDER; 
	c.anchor=GridBagConstraints.WEST;
	makeComponent(new Label("Enter your name dude: "));
	
	tf = new TextField("Moron",10);				
   	makeComponent(tf);
   	
   	makeComponent(new Label("And URL with your face: "));
	im = new TextField("default",50);				
   	makeComponent(im);
   	
	c.anchor=GridBagConstraints.CENTER;
	c.insets=new Insets(10,2,2,10);
   	makeComponent(new Button(" Ok "));
   	show();
   	resize(500,200);
	tf.requestFocus();   	
   }
   
   public boolean action(Event evt, Object arg){
   	if(arg.equals(" Ok ")){
   		applet.setUserName(tf.getText());
   		try{applet.setImageURL(im.getText());
   		}catch(Exception e){return false;}
   		// A rejected URL returns false before this line, leaving the name already set and the
   		// dialog open for another try.
   		hide();
   		applet.EnterRoom();
   		dispose();
   		return true;
	}
	return false;
   }
}
