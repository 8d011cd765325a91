/*
 * Builds a column of five buttons for a client window and sends their clicks back to the owning
 * Klient. The history button's label is its state: history_show and history_hide swap it, isShown
 * reads it, and action dispatches on it. The label strings set here must therefore match the ones
 * compared in action.
 */
import java.awt.Button;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Panel;

class Controls extends Panel{

  private Klient parent;
  private Button invitationButton;
  private Button newFaceButton;  
  private Button historyButton;

  public Controls(Klient parent){			
     this.parent=parent;
     resize(80,300);
     // Five rows, one for each button added below.
     setLayout(new GridLayout(5,1));	
     add(invitationButton = new Button("Invitation"));
     add(historyButton    = new Button("Show history"));
     add(newFaceButton    = new Button("New face"));	
     add(new Button("Refresh"));
     add(new Button("Exit"));	
  }

  public void history_show(){
     historyButton.setLabel("Hide history");
  }

  public void history_hide(){
      historyButton.setLabel("Show history");
  }

  public boolean isShown(){
     if(historyButton.getLabel().equals("Show history"))
        return false;
     else
	 return true;
  }

  /**
   * Dispatches on the clicked button's label text. It returns true for every event, including
   * unmatched ones, so no action goes past this panel.
   */
  public boolean action(Event evt,Object arg){
       if(arg.equals("Hide history"))	{
	   parent.hideHistory();
      }	
      if(arg.equals("Show history")){
	   parent.showHistory();
      }
      if(arg.equals("Invitation")){
	  new UrlDialog("MAIL",parent);
      }
      if(arg.equals("New face")){
	  new UrlDialog("FACE",parent);
      }
      if(arg.equals("Refresh")){
	  parent.getRoom().repaint();
      }
      if(arg.equals("Exit")){
	  System.out.println("Leaving Room");
	  // Leaves the room before entering the house.
	  parent.leaveRoom();
          System.out.println("Entering House");
	  parent.enterHouse();
      }

      return true;
   }

}
