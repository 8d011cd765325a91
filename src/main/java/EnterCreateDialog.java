/*
 * Shows a form for a user name, face image URL and room name, one field per row, using GridFrame's
 * shared constraints. On Ok it passes the values to the Klient. Only when the image URL is
 * accepted does it hide, make the client enter the room and dispose itself; otherwise the window
 * stays open.
 */
import java.awt.Button;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;

class EnterCreateDialog extends GridFrame{
    private Klient applet;
    private TextField tf;
    private TextField im;
    private TextField rn;

   public EnterCreateDialog(Klient applet){
	super("Your data");
	this.applet=applet;
	// REMAINDER ends the row after each component, so all fields stack in one column.
	c.gridwidth=GridBagConstraints.REMAINDER; 
	c.anchor=GridBagConstraints.WEST;
	makeComponent(new Label("Enter your name dude: "));	
	tf = new TextField("Moron",10);				
   	makeComponent(tf);   	
   	makeComponent(new Label("And URL with your face: "));
	im = new TextField("default",50);				
   	makeComponent(im);   	
   	makeComponent(new Label(" And Room name: "));
	rn = new TextField("Donald Duck's room",20);				
   	makeComponent(rn);
	c.anchor=GridBagConstraints.CENTER;
	c.insets=new Insets(10,2,2,50);
   	makeComponent(new Button(" Ok "));
	pack();
   	show();
	tf.requestFocus();   	
   }
   
   public boolean action(Event evt, Object arg){
   	if(arg.equals(" Ok ")){
   		applet.setUserName(tf.getText());
   		applet.setRoomName(rn.getText());
   		try{applet.setImageURL(im.getText());
   		}catch(Exception e){return false;}
   		hide();
   		applet.EnterRoom();
   		dispose();
   		return true;
	}
	return false;
   }
}
