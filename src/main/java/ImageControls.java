/*
 * Builds the panel and wires it to Terrain. Each button and the option list is stored into
 * Terrain's fields as it is made, and Zoom out and Resume start disabled. action sends each
 * button's label to setLevel or setOrigLevel. handleEvent copies the list's selection into
 * Terrain's flags and then repaints the map.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.List;
import java.awt.Panel;

/**
 *  The panel at the right of Terrain: Zoom in, Zoom out, Resume and the display options.
 */
class ImageControls extends Panel{
	Terrain parent;

	public ImageControls(Terrain parent){
		this.parent = parent;
		Panel buttons = new Panel();
		buttons.setLayout(new GridLayout(3,1,0,5));
		buttons.add(parent.zoominButton = new Button("Zoom in"));
		buttons.add(parent.zoomoutButton = new Button("Zoom out"));
		buttons.add(parent.resumeButton = new Button("Resume"));
		parent.zoomoutButton.disable();
		parent.resumeButton.disable();
		// Three rows are visible and multiple selection is allowed, so the three options can be on
		// in any mix.
		parent.optlist = new List(3,true);
		parent.optlist.addItem("Hyperlinked places");
		parent.optlist.addItem("All places");
		parent.optlist.addItem("One by one");
		parent.optlist.select(0);
		setLayout(new BorderLayout(0,10));
		add("North",buttons);
		add("Center",parent.optlist);
	}

	public boolean action(Event evt,Object arg){
		// Buttons are told apart only by their labels, so a renamed label must be changed here
		// too.
		if("Zoom in".equals(arg))
			parent.setLevel(true);
		else if("Zoom out".equals(arg))
			parent.setLevel(false);
		else if("Resume".equals(arg))
			parent.setOrigLevel();
		return true;
	}

	/**
	 * The flags follow the options selected; "One by one" starts or stops a StartPoint.
	 */
	public boolean handleEvent(Event evt){
		Terrain t = parent;
		// Anything but a selection change of the option list goes to the default handling, which
		// passes button presses on to action.
		if(evt.target != t.optlist || (evt.id != Event.LIST_SELECT && evt.id != Event.LIST_DESELECT))
			return super.handleEvent(evt);
		t.hyperplaces = t.optlist.isSelected(0);
		t.allplaces = t.optlist.isSelected(1);
		// A StartPoint is made or stopped only when "One by one" changes state. The old thread is
		// stopped before the new state is read, so at most one runs at a time.
		if(t.optlist.isSelected(2) != t.onebyone){
			if(t.starter != null){t.starter.stop();t.starter = null;}
			t.onebyone = t.optlist.isSelected(2);
			if(t.onebyone){
				t.starter = new StartPoint(t);
				t.starter.start();
			}
		}
		t.canvas.repaint();
		return true;
	}
}
