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
	public UrlDialog(Klient app)
	{
		super("New face");
		applet=app;
		c.gridwidth=GridBagConstraints.REMAINDER;
		c.anchor=GridBagConstraints.WEST;
		makeComponent(new Label("Enter URL with your face: "));
		url=new TextField("default",50);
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
				applet.sendNewFace(url.getText());
			}
			catch(Exception ex)
			{
				// If sending throws, the event is reported unhandled and the dialog stays open, so
				// the user can correct the URL and press Ok again.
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
