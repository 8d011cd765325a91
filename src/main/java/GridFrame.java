/*
 * A Frame with GridBagLayout: subclasses set the shared constraints c before each makeComponent
 * call, which applies them to that component.
 */
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

class GridFrame extends Frame{
	
	public GridFrame (String title){
		super(title);
		// Field initializers run before this body, so c already exists here even though it is
		// declared below.
		c.insets=new Insets(5,2,5,2);
		setLayout(gridbag);
	}

	private GridBagLayout gridbag = new GridBagLayout();
 	protected GridBagConstraints c = new GridBagConstraints();

   protected void makeComponent(Component comp) {
        gridbag.setConstraints(comp, c); 
    	add(comp);
    }

};
