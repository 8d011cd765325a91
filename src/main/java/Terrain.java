/*
 * Applet that browses a terrain map made of SIZE-pixel tiles at three zoom levels. init reads the
 * grid size, the UTM bounds and four average values from applet parameters and lays out the
 * panels. It then has ImageMapInit load the level-one image, fetch linkable places inside the
 * bounds into HrefArea regions and build the fixed list of named places. A click passed to
 * initLoad picks a 3x3 window of tiles and starts loading it, and prepareImages and shouldWait
 * then load and check the strip on the side the view moves toward. setLevel and setOrigLevel step
 * the zoom level and switch the buttons to match, and xyToUTM maps pixels back to UTM.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.TextField;
import java.io.DataInputStream;
import java.net.URL;
import java.util.Vector;

public class Terrain extends Applet3D {
	
	        ImageControls controls;
	        ImageCanvas canvas;
	        Label monitor;	
	        TextField info;
	        List optlist;
	        Flight flight;
	        Msql msql;
	        MsqlResult result;
	        int direction;      
	        int noOfrows,noOfcols;
	        /**
	         * startMap is true while the overview map is shown; prepareImages mode 9 and reaching
	         * the top zoom level clear it, and setOrigLevel or zooming out of the top level set it
	         * again.
	         */
	        boolean painted = true, painted2 = true,startMap=true,clicked=false;
	        boolean backward=false,navigating=false, fromsearch = false,onebyone=false,allplaces=false,hyperplaces=true;
	        boolean latlong = false,reading=false;
	        /**
	         * Edge length in pixels of one square tile; the 80 tested in prepareImages is half of
	         * it.
	         */
	        int SIZE = 160;
	        /**
	         * scrX and scrY are the view's pixel offset within the full tile grid; currentR and
	         * currentC are the top-left tile of the 3x3 window.
	         */
	        int scrX,scrY,currentR,currentC;
	        /**
	         * One cached image and one loaded flag per tile, both sized rows by cols in
	         * resetCache; shouldWait reads the flags.
	         */
	        Image imgs [][];
		boolean loaded[][];     
		HrefArea areas[];
		/**
		 * savedwarea keeps the list built in makeWholeareaVec so setOrigLevel can put warea back
		 * after it has been replaced.
		 */
		WholeArea warea[],savedwarea[];
	        static DataInputStream is=null;
	        int searchX,searchY;
		boolean  searched=false;
	        /**
	         * UTM bounds of the whole map, read once in init and used for the place query and for
	         * xyToUTM mode 1.
	         */
	        int northing,southing,easting,westing;
			    
	        Button resumeButton,helpButton,zoominButton,zoomoutButton,searchButton;
	        Choice dispOpt;
		BtnImage btnImg;
		Image offScrImage;
		Graphics offScrGc;
		/**
		 * Average population, housing, land and water values, in that order, from the applet
		 * parameters.
		 */
		int[] avgval={0,0,0,0};
		StartPoint starter;
		int currentPos,vecSize,hypervecSize;
		String level1file="orig.jpg",level2file;
		Image level1Image,level2Image; 
		/**
		 * Zoom levels run from 1 to totalLevel, and currentLevel starts at the overview.
		 */
		final int totalLevel=3;
                private int currentLevel = 1;
                MediaTracker levelTracker ;
                /**
                 * UTM origin of the top-left corner at the current level; xyToUTM mode 2 measures
                 * from it, and every return to level 1 resets it to westing and northing.
                 */
                int currentNorthing,currentWesting;


/**
 * Order matters here: the tile cache needs rows and cols, and ImageMapInit needs the UTM bounds
 * and the canvas, so both are set before it runs. A missing or non-numeric parameter makes
 * parseInt throw, and init stops at that point.
 */
public void init (){

            	// Off-screen buffer of 2*SIZE square, 320 by 320 pixels.
            	offScrImage = createImage(SIZE*2,SIZE*2);
            	offScrGc    = offScrImage.getGraphics(); 

            	noOfcols 	= Integer.parseInt(getParameter("cols"));
            	noOfrows 	= Integer.parseInt(getParameter("rows"));
            	resetCache();    

            	northing = Integer.parseInt(getParameter("northing"));
		southing = Integer.parseInt(getParameter("southing"));
		easting = Integer.parseInt(getParameter("easting"));
		westing = Integer.parseInt(getParameter("westing"));
		currentWesting = westing;
		currentNorthing = northing;
		avgval[0] = Integer.parseInt(getParameter("population"));
		avgval[1] = Integer.parseInt(getParameter("housing")); 
		avgval[2] = Integer.parseInt(getParameter("land")) ;
		avgval[3] = Integer.parseInt(getParameter("water"));
        	// Null layout, so the panels keep the absolute bounds set with reshape.
        	setLayout(null);
		Panel p = new Panel();
	    	p.reshape(15,15,320,395);
            	p.setLayout (new BorderLayout());             	
                p.add("Center",canvas = new ImageCanvas(this));
		p.add("North",monitor = new Label());
		info = new TextField("Click the mouse on the image where to go.");
		p.add("South",btnImg = new BtnImage(this));
		monitor.setBackground(Color.white);
		monitor.setForeground(Color.blue);
            	add(p);
                add(controls = new ImageControls(this));
            	controls.reshape(340,15,140,390);
		ImageMapInit();
		printout("Move around the mouse to know the city name.");
            }

/**
 * Each tile is loaded by its own ImageMaker thread; the loaded flags are not checked here, and the
 * result is always true.
 */
public boolean prepareImage(int row,int col){
		ImageMaker imgMk = new ImageMaker(row,col,this);
		imgMk.start();
		return true;
	}  

/**
 * Mode 9 loads the whole 3x3 window whose top-left tile is row, col. Mode 3 loads only the strip
 * of three tiles next to it in direction dir (1 below, 2 right, 3 left, 4 above), and mode 6 adds
 * a second strip at right angles to it. A strip is requested only when it lies inside the grid;
 * any other dir returns without loading, and any other mode does nothing.
 */
public void prepareImages(int row,int col,int mode,int dir){
	        
		switch(mode){
			case 9:
			     { 
				prepareImage(row,col);
				prepareImage(row,col+1);
				prepareImage(row,col+2);	
				prepareImage(row+1,col);
				prepareImage(row+1,col+1);
				prepareImage(row+1,col+2);
				prepareImage(row+2,col);
				prepareImage(row+2,col+1);
				prepareImage(row+2,col+2);
		                startMap = false;
				break;	
			     }	
			case 3:
			   	switch(dir){
					case 1:	
						if(row+3 < noOfrows){
						prepareImage(row+3,col);
						prepareImage(row+3,col+1);
						prepareImage(row+3,col+2);		
						}// if row ..	
						break;
					case 2:	
						if(col+3 < noOfcols){
						prepareImage(row,col+3);
						prepareImage(row+1,col+3);
						prepareImage(row+2,col+3);		
						}// if col ..
						break;
					case 3:
						if(col > 0){
							prepareImage(row,col-1);
							prepareImage(row+1,col-1);
							prepareImage(row+2,col-1);	
						}// if col ..	
						break;
					case 4:
						if(row > 0){
							prepareImage(row-1,col);
							prepareImage(row-1,col+1);
							prepareImage(row-1,col+2);
						}// if row ..
						break;
					default:
						return;
				}
				break;
			case 6:
				switch(dir){
					case 1:
						if(row+3 < noOfrows){
                                                        prepareImage(row+3,col);
                                                	prepareImage(row+3,col+1);
                                                	prepareImage(row+3,col+2);
                                                	// Half a tile is 80 pixels: in the left half of the
                                                	// current tile the extra column goes on the left,
                                                	// otherwise on the right. For example, scrX 410
                                                	// gives 410 % 160 = 90, so column col+3 is loaded.
                                                	if((scrX % SIZE) < 80 ){
								if(col > 0){  
								prepareImage(row+1,col-1);
                                                        	prepareImage(row+2,col-1);	
								prepareImage(row+3,col-1);	
								} // if col..
  
                                                        	
                                                	} else {
                                                 		if(col+3 < noOfcols){ 
									prepareImage(row+1,col+3);
									prepareImage(row+2,col+3);
									prepareImage(row+3,col+3);	
								} // if col+3..
                                                 	}
						}//if row+3..
						break;		
					case 2:
						if(col+3 < noOfcols){ 
							prepareImage(row,col+3);
							prepareImage(row+1,col+3);
							prepareImage(row+2,col+3);		
							// The same half-tile test on the vertical offset picks the row above
							// or the row below.
							if((scrY % SIZE ) < 80 ){
								if(row>0){
									
									prepareImage(row-1,col+1);
                                                 			prepareImage(row-1,col+2);
                                                 			prepareImage(row-1,col+3);	
								} // if row..	
							} else {
								if(row+3 < noOfrows){ 
									prepareImage(row+3,col+1);
                                                 			prepareImage(row+3,col+2);
                                                 			prepareImage(row+3,col+3);	
								} // if row+3..
          
							} // if scrY % SIZE
					} //if col+3	
					break;
					case 3:
						if(col > 0){  
							prepareImage(row,col-1);
							prepareImage(row+1,col-1);
							prepareImage(row+2,col-1);		
							if((scrY % SIZE ) < 80 ){
								if(row>0){	
									prepareImage(row-1,col-1);
                                                			prepareImage(row-1,col);
                                                			prepareImage(row-1,col+1);
								} // if row..	
							} else {
								if(row+3 < noOfrows){
                                                			prepareImage(row+3,col-1);
                                                			prepareImage(row+3,col);
                                                			prepareImage(row+3,col+1);
								} // if row+3..
							} // if scrY % SIZE
						} // if col..	
						break;
					case 4:
						if(row > 0){  	
                                                	prepareImage(row-1,col);
                                                	prepareImage(row-1,col+1);
                                                	prepareImage(row-1,col+2);
                                                	// Moving up, the extra column is chosen as when
                                                	// moving down, but it spans rows row-1 to row+1.
                                                	if((scrX % SIZE) < 80 ){
								if(col>0){	
									prepareImage(row-1,col-1);
									prepareImage(row,col-1);	
									prepareImage(row+1,col-1);	
								} // if col..	
                                                        	
                                                	} else {
                                                 		if(col+3 < noOfcols){
									prepareImage(row-1,col+3);
									prepareImage(row,col+3);
									prepareImage(row+1,col+3);	
								} //if col+3..
							} // else 
						}// if row..	
						break;
					default:
						return;
				} // direction case..
				break;
		} // switch case ...
	   }


/**
 * Clears the status label above the map, then sets the new text.
 */
void printout(String str)
	{
	  	   monitor.setText("");
                   monitor.setText(str);
       	}
/**
 * Same as printout, for the info text field.
 */
void printinfo(String str){
		info.setText("");
		info.setText(str);
	}

/**
 * Starts loading the level-one image, reads the linked places while it loads, then blocks until
 * the image is in before building the place list. If the wait is interrupted, it returns early and
 * makeWholeareaVec is not run.
 */
void ImageMapInit(){
	
	Vector hyperVec=new Vector();
	levelTracker = new MediaTracker(canvas);
	level1Image = getImage(getDocumentBase(),level1file);
	levelTracker.addImage(level1Image,1);
	try { 
		msql = new Msql();
		// Only places strictly inside the map's UTM bounds and flagged as linkable are fetched;
		// Query stores the rows in result.
		Query("select areaname, northing, easting, hyperlink from placeQuery where isHyperlinkable = 1 and northing < " + northing + " and northing > " + southing + " and easting < " + easting + " and easting > " + westing );
                String[] row;
		String ndata;
		int intND,intED;
                while((row = result.FetchRow()) != null){
                  try{
		
		
		intED = Integer.valueOf(row[2]).intValue();
                intND = Integer.valueOf(row[1]).intValue();
                ndata = row[0];
		
		// UTM to pixels at 30 units a pixel from the top-left corner; northing grows upward, so it
		// is subtracted from the top edge. Easting westing+3000 gives x 100, and a northing 600
		// below the top gives y 20.
		intED = intED - westing;
                intND =  northing -intND;

                // A malformed link throws here and, like a non-numeric coordinate, drops only that
                // row.
                URL hurl = new URL(row[3]);		
                
		hyperVec.addElement(new HrefArea(this,ndata,intED/30,intND/30,50,50,hurl));
		  } catch (Exception e) { System.out.println(e.getMessage()); } // a bad row is skipped
	       }
                                
	} catch (Exception e) { 
			System.out.println(e.getMessage());
			// A failed query leaves the map without links.
		}
	
	

	// The array is sized after the loop, so it holds only the rows that parsed, and it is empty
	// when the query failed.
	areas = new HrefArea[hyperVec.size()];
	hyperVec.copyInto(areas);
	hypervecSize = hyperVec.size();

	try { levelTracker.waitForID(1);} catch (InterruptedException e) { 
		printout("Image loading error...");
		return;
		}
	makeWholeareaVec(); 
}

/**
 * Picks the 3x3 tile window around a click at pixel xx, yy of the full grid, aiming to put the
 * clicked tile in the middle, and starts loading it. For example, xx 500 and yy 200 give c = 3-1 =
 * 2, r = 1-1 = 0, scrX 400 and scrY 80.
 */
public void initLoad(int xx,int yy){
	int c,r;
	int i;
	btnImg.enable();
	// Clicks outside the grid are rejected before the window changes, though btnImg has already
	// been enabled.
	if(xx<0 || yy<0 || xx >= noOfcols*SIZE || yy >= noOfrows*SIZE) { System.out.println("Out of size error, check the size ...");return;}
	
	printout("Please wait, images are loading ... ");
	c=xx/SIZE-1; r=yy/SIZE-1;scrX = c*SIZE + SIZE/2; scrY = r*SIZE + SIZE/2;

	// Near an edge the window is clamped to stay inside the grid. In the example, with 4 columns,
	// c 2 equals cols-2, so c drops to 1 and scrX becomes 320.
	if(c < 0) {c=0;scrX = c*SIZE;}
	if(r < 0) {r=0;scrY = r*SIZE;}
	if(c == (noOfcols-2)) {c--; scrX = (c+1)*SIZE;}
	if(r == (noOfrows-2)) {r--; scrY = (r+1)*SIZE;}
	currentC =c; currentR = r;
	// Each link area is reset and then shifted by the view offset, so its X and Y are measured
	// from the view's corner.
	for(i=areas.length;--i>=0;) {
		areas[i].reset();
		areas[i].X = (areas[i].X-scrX);
                areas[i].Y = (areas[i].Y-scrY);

		}

		prepareImages( r,  c, 9,-1);  
		resumeButton.enable();
		zoomoutButton.enable();
	return;
	}


/**
 * Drops every cached tile and clears all loaded flags; noOfrows and noOfcols must already be set.
 */
public void resetCache(){
 
               imgs    = new Image[noOfrows][noOfcols];
	       loaded  = new boolean[noOfrows][noOfcols];
	       for(int i=0;i<noOfrows;i++)
			for(int j=0;j<noOfcols;j++)
				loaded[i][j] = false;
	}

/**
 * Returns false only when all three tiles of the next strip in direction dir are loaded, and true
 * for any unknown dir. The caller must make sure that strip lies inside the grid, as the indexes
 * are not checked.
 */
public boolean shouldWait(int dir){
		switch(dir){
			case 1:
				if(loaded[currentR+3][currentC] && loaded[currentR+3][currentC+1] && loaded[currentR+3][currentC+2]) return false;
				else return true;
			case 2:
				if(loaded[currentR][currentC+3] && loaded[currentR+1][currentC+3] && loaded[currentR+2][currentC+3]) return false;	
				else return true;
			case 3:
				if(loaded[currentR][currentC-1] && loaded[currentR+1][currentC-1] && loaded[currentR+2][currentC-1]) return false;	
				else return true;
			case 4:
				if(loaded[currentR-1][currentC] && loaded[currentR-1][currentC+1] && loaded[currentR-1][currentC+2]) return false;	
				else return true;
			default:
				return true;
			
		}
				
	}
 
/**
 * Stops the flight thread if there is one and clears the reading and navigating flags; it can be
 * called when no flight runs.
 */
public void killFlight(){
     reading =false;
     navigating=false;     
     if(flight != null) {flight.stop();flight = null;}
}

/**
 * Opens a connection for each query and closes it once result is set, so result must be read after
 * the call. On any failure it closes the connection and shows a red error line, and result keeps
 * whatever it held before.
 */
public void Query(String qry)
	{
	  try{
		msql.Connect("dbhost.example","dbuser",false);

		msql.SelectDB("terra");

		
		result = msql.Query(qry);
                
		msql.Close();
	    }
	  catch(Exception e){
		System.out.println(e.getMessage()); 
		try{ msql.Close(); } catch(Exception ee){} // the connection opened above is not left open
	monitor.setForeground(Color.red);
	 monitor.setText("Socket connection error, can't run any more ....");

	    }
	} 
/**
 * Stops the start-point thread and turns off all four display modes, hyperplaces included.
 */
public void clearDisplayFlags(){
		if(starter!=null){starter.stop();starter=null;}
		onebyone = false;
		allplaces = false;
		hyperplaces=false;
		latlong=false;
		
}

/**
 * Returns to the overview map in one step. It stops any flight, resets the link areas, restores
 * the saved place list and the level-1 UTM origin, and switches the buttons to their level-1
 * state.
 */
public void setOrigLevel(){
		int i;

			for(i=areas.length;--i>=0;) 
				areas[i].reset();

			killFlight();
			
			zoomoutButton.disable();
			resumeButton.disable();
			btnImg.disable();

			optlist.enable();
			zoominButton.enable();
                        searched = false;
                	startMap = true;
			printout("Click the mouse on the image where to go.");
			currentLevel = 1;
			warea = savedwarea;
			currentWesting = westing;
			currentNorthing = northing;
			canvas.repaint();
		
	}

/**
 * dir true zooms in one level and false zooms out one level, never past 1 or totalLevel. Zooming
 * in from the overview enables zoom-out and resume, and reaching the top level disables zoom-in
 * and clears startMap. Zooming out to level 1 starts a new StartPoint thread and resets the UTM
 * origin.
 */
public void setLevel(boolean dir){
	clearDisplayFlags();
        if(dir){
                if(currentLevel == 1){
			
			zoomoutButton.enable();
			resumeButton.enable();
			optlist.disable();
			if(starter!=null) {onebyone = false; starter.stop();starter=null;}
			
		}
                // Levels go 1, 2, 3; a call at level 3 changes only the prompt.
                if(currentLevel <  totalLevel ){
                        currentLevel ++;
			printout("Click the mouse where to go.");
                }

		if(currentLevel == totalLevel){
                        printout("Drag the mouse to zoom in ....");
			startMap = false;
			zoominButton.disable();
		}

        } else {
		if(currentLevel == totalLevel){
			btnImg.disable();
                        startMap = true;
			zoominButton.enable();
									
		}
                if(currentLevel > 1 ){
                        currentLevel --;
			printout("Click the mouse where to go.");
		}

		if(currentLevel == 1){
			zoomoutButton.disable();
			optlist.enable();	
			starter = new StartPoint(this); 
			starter.start();
			currentWesting = westing;
			currentNorthing = northing;
			
		}
        }  
	canvas.repaint();

}
public int getLevel(){return currentLevel;}

/**
 * Builds the fixed list of 61 named places, each with its northing and easting, with names padded
 * to the same width. warea and savedwarea get the same objects, so a change to an element shows in
 * both arrays.
 */
private void makeWholeareaVec(){

 Vector warea1 = new Vector();

 warea1.addElement(new WholeArea("Albany city           ",4724395,598419,this));
 warea1.addElement(new WholeArea("Altamont village      ",4728514,578924,this));
 warea1.addElement(new WholeArea("Amsterdam city        ",4754665,566014,this));
 warea1.addElement(new WholeArea("Argyle village        ",4788240,622574,this));
 warea1.addElement(new WholeArea("Averill Park CDP      ",4721296,618610,this));
 warea1.addElement(new WholeArea("Ballston Spa village  ",4762116,593605,this));
 warea1.addElement(new WholeArea("Broadalbin village    ",4767738,565327,this));
 warea1.addElement(new WholeArea("Castleton-on-Hudson   ",4709634,602591,this));
 warea1.addElement(new WholeArea("Cobleskill village    ",4725305,542106,this));
 warea1.addElement(new WholeArea("Cohoes city           ",4736376,605662,this));
 warea1.addElement(new WholeArea("Colonie village       ",4730468,595420,this));
 warea1.addElement(new WholeArea("Corinth village       ",4788737,594930,this));
 warea1.addElement(new WholeArea("Country Knolls CDP    ",4752055,597482,this));
 warea1.addElement(new WholeArea("Delanson village      ",4733122,566700,this));
 warea1.addElement(new WholeArea("Delmar CDP            ",4719757,595654,this));
 warea1.addElement(new WholeArea("East Glenville CDP    ",4745842,588562,this));
 warea1.addElement(new WholeArea("East Greenbush CDP    ",4716588,606392,this));
 warea1.addElement(new WholeArea("Esperance village     ",4734918,560735,this));
 warea1.addElement(new WholeArea("Fonda village         ",4755815,551135,this));
 warea1.addElement(new WholeArea("Fort Edward village   ",4791655,614995,this));
 warea1.addElement(new WholeArea("Fort Johnson village  ",4756352,562048,this));
 warea1.addElement(new WholeArea("Fultonville village   ",4754909,551353,this));
 warea1.addElement(new WholeArea("Galway village        ",4763354,578891,this));
 warea1.addElement(new WholeArea("Gloversville city     ",4766596,553181,this));
 warea1.addElement(new WholeArea("Hampton Manor CDP     ",4719482,604239,this));
 warea1.addElement(new WholeArea("Johnstown city        ",4761945,550985,this));
 warea1.addElement(new WholeArea("Latham CDP            ",4733285,602557,this));
 warea1.addElement(new WholeArea("Loudonville CDP       ",4729048,601047,this));
 warea1.addElement(new WholeArea("Mayfield village      ",4772398,559687,this));
 warea1.addElement(new WholeArea("Mechanicville city    ",4750990,606933,this));
 warea1.addElement(new WholeArea("Menands village       ",4727305,604143,this));
 warea1.addElement(new WholeArea("Middleburgh village   ",4716493,554972,this));
 warea1.addElement(new WholeArea("Milton CDP            ",4765176,593440,this));
 warea1.addElement(new WholeArea("Nassau village        ",4707748,614057,this));
 warea1.addElement(new WholeArea("Niskayuna CDP         ",4741097,590087,this));
 warea1.addElement(new WholeArea("Niverville CDP        ",4700123,611119,this));
 warea1.addElement(new WholeArea("North Ballston Spa CDP",4763585,593478,this));
 warea1.addElement(new WholeArea("Northville village    ",4785797,567324,this));
 warea1.addElement(new WholeArea("Poestenkill CDP       ",4727782,617585,this));
 warea1.addElement(new WholeArea("Ravena village        ",4703374,597626,this));
 warea1.addElement(new WholeArea("Rensselaer city       ",4722104,603675,this));
 warea1.addElement(new WholeArea("Roessleville CDP      ",4728143,597982,this));
 warea1.addElement(new WholeArea("Rotterdam CDP         ",4736730,585520,this));
 warea1.addElement(new WholeArea("Round Lake village    ",4754542,598228,this));
 warea1.addElement(new WholeArea("Saratoga Springs city ",4769039,599426,this));
 warea1.addElement(new WholeArea("Schaghticoke village  ",4750619,615394,this));
 warea1.addElement(new WholeArea("Schenectady city      ",4739361,587649,this));
 warea1.addElement(new WholeArea("Schoharie village     ",4724036,556308,this));
 warea1.addElement(new WholeArea("Schuylerville village ",4773118,615505,this));
 warea1.addElement(new WholeArea("Scotia village        ",4742681,584930,this));
 warea1.addElement(new WholeArea("Stillwater village    ",4756156,610538,this));
 warea1.addElement(new WholeArea("Tribes Hill CDP       ",4755238,556959,this));
 warea1.addElement(new WholeArea("Troy city             ",4732164,608425,this));
 warea1.addElement(new WholeArea("Valley Falls village  ",4750795,617322,this));
 warea1.addElement(new WholeArea("Victory village       ",4772163,614560,this));
 warea1.addElement(new WholeArea("Voorheesville village ",4722102,587447,this));
 warea1.addElement(new WholeArea("Waterford village     ",4738536,608007,this));
 warea1.addElement(new WholeArea("Watervliet city       ",4731058,605815,this));
 warea1.addElement(new WholeArea("Westmere CDP          ",4726731,592176,this));
 warea1.addElement(new WholeArea("West Sand Lake CDP    ",4721634,614239,this));
 warea1.addElement(new WholeArea("Wyantskill CDP        ",4727178,610649,this));
	
 warea=new WholeArea[warea1.size()]; 
 savedwarea=new WholeArea[warea1.size()];

 warea1.copyInto(warea);
 warea1.copyInto(savedwarea);

 vecSize = warea1.size();

}
 /**
  * Converts pixel x, y to UTM easting (index 0) and northing (index 1). Mode 1 uses 300 units a
  * pixel from the map's corner, and mode 2 uses 150 units a pixel from the current origin. For
  * example, x 10 and y 4 in mode 1 give westing+3000 and northing-1200, and any other mode prints
  * a warning and returns 0, 0.
  */
 public int [] xyToUTM(int x, int y,int mode){
        int utm[]=new int[2];
	utm[1]=0;utm[0]=0;
	switch(mode){
		case 1:
			utm[0]=westing+ x*300;
			utm[1]=northing- y*300;
			break;
		case 2:
			utm[0]=currentWesting + x*150;
			utm[1]=currentNorthing- y*150;
			break;

		default: System.out.println("undefined UTM converting ...");
			 break;

	}	       
        return utm;
}


 }// Applet class ..
