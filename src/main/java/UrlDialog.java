/*
 * Shows a dialog with a prompt label, a text field and an Ok button, asking for an e-mail address
 * to invite or for a face URL. On an action event the typed text goes to the Klient's sendMail or
 * sendNewFace. The dialog closes only when that call returns normally; if it throws, the event is
 * reported as unhandled and the dialog stays open.
 */
import java.awt.Button;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;

class UrlDialog extends GridFrame 
{
	private Klient applet;
	private TextField url;
	private boolean mail;
	/**
	 * "MAIL" asks for the e-mail address to invite, "FACE" for the URL of a new face.
	 */
	public UrlDialog(String kind, Klient app)
	{
		super(kind.equals("MAIL") ? "Invitation" : "New face");
		applet=app;
		// Any kind other than "MAIL", not only "FACE", selects face mode.
		mail=kind.equals("MAIL");
		c.gridwidth=GridBagConstraints.REMAINDER;
		c.anchor=GridBagConstraints.WEST;
		makeComponent(new Label(mail ? "Enter e-mail address to invite: " : "Enter URL with your face: "));
		url=new TextField(mail ? "" : "default",50);
		makeComponent(url);
		c.anchor=GridBagConstraints.CENTER;
		c.insets=new Insets(10,2,2,10);
		makeComponent(new Button(" Ok "));
		show();
		resize(500,150);
		url.requestFocus();
	}
	public boolean action(Event e,Object arg)
	{
		if(e.id==Event.ACTION_EVENT)
		{
			try
			{
				if(mail)
					applet.sendMail(url.getText());
				else
					applet.sendNewFace(url.getText());
			}
			catch(Exception ex)
			{
				return false;
			}
			hide();
			dispose();
			return true;		
		}
		else
			return false;
	}
}
